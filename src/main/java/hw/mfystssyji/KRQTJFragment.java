/*
 * Hosts a WebView that shows a remote page inside a tab of TabActivity, with access gated by a
 * daily counter kept in shared preferences. Each time the fragment becomes visible, cunchudate
 * rolls the stored date and counter forward, and setUserVisibleHint then either shows
 * CirformDialog or leaves the page as it is. Confirming the dialog loads an ad through
 * CsjConstants, and that ad's listener calls entryrqyemian, which decrements the counter, stamps
 * the time and loads the page. The fields mCirDialog, nicecishuvalue and starttime1 mirror
 * preference keys and are shared by these methods; the page loads only while mCirDialog is 0 or
 * the last stamp is younger than ApplicationController.shijanjiange. VideoChromeClient moves
 * fullscreen video into a separate FrameLayout, and onKeyDown, which is not a Fragment callback
 * and runs only when called from outside, handles back navigation, leaving fullscreen and the quit
 * dialog.
 */
package hw.mfystssyji;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.icu.util.Calendar;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import chuanshanjia.CsjConstants;

import hw.mfystssyji.utils.Keys;
import hw.mfystssyji.utils.NetworkUtils;
import java.util.ArrayList;
import java.util.Date;

/**
 * Every use of the activity field (tab bar, pager, toasts, orientation) relies on onAttach having
 * cast the host to TabActivity first.
 */
public class KRQTJFragment extends Fragment {

    private WebView videoWebView;
    Handler handlerOne;
    private VideoChromeClient chromeClient;
    private FrameLayout videoview;

    private View customView;
    private TabActivity activity;
    private WebChromeClient.CustomViewCallback customViewCallback;
    private String getstr;
    /**
     * Collects the pieces appended by StringSplit and is never cleared, so init_allvalue reads
     * indexes 0 and 2 from the pieces of the first split.
     */
    ArrayList<String> list = new ArrayList<String>();
    /**
     * Mirrors the "mCirDialog" preference: 1 means access is gated by the time window and the
     * dialog, 0 means the page loads with no dialog for the rest of the day.
     */
    private int mCirDialog = 1;
    String tenriqi;
    String dangtianriqi;
    /**
     * Remaining unlocks for the current day; entryrqyemian decrements it and switches mCirDialog
     * to 0 when it reaches zero.
     */
    int nicecishuvalue = 1;
    CirformDialog mCirformDialog;

    String httpUrl = null;
    String subHttpUrl = null;
    /**
     * Set just before jumping back to the first history entry, so that doUpdateVisitedHistory
     * wipes the older entries once the new page is recorded.
     */
    boolean needClearHistory = false;
    private Boolean isLandscape = true;

    QuitDialog quitDialog;
    /**
     * Read by onPageFinished: 0 or 1 shows the tab bar and any other value hides it; init_allvalue
     * may overwrite it from list.
     */
    private int topShowTurnOff = 1;
    private int buttonShowTurnOff = 0;
    /**
     * Time in milliseconds of the last unlock, compared with ApplicationController.shijanjiange to
     * decide whether the page may load.
     */
    long starttime1 = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.psubfragment, container, false);
        videoview = (FrameLayout) v.findViewById(R.id.video_view);
        videoWebView = (WebView) v.findViewById(R.id.video_webview);
        WebSettings webSettings = videoWebView.getSettings();
        webSettings.setBuiltInZoomControls(true);/*设置出现缩放工具 ，是否使用WebView内置的缩放组件，false为不缩放*/
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true);/* 扩大比例的缩放 */
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSavePassword(true); //保存密码
        webSettings.setSaveFormData(true);/*表单存储*/
        webSettings.setJavaScriptEnabled(true);/*启用JavaScript*/
        webSettings.setGeolocationEnabled(true); //设置是否开启定位功能
        // Points geolocation storage at the app's private files directory, so the fragment must
        // already be attached when this runs.
        webSettings.setGeolocationDatabasePath(getActivity().getFilesDir().getPath());/*设置定位目录*/
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//设置缓存的状态

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Both blocks run on API 21 and later; this call is applied second, so compatibility mode
        // is the mixed-content setting that takes effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            videoWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        } //兼容http和https
        // Lets page media start without a tap; the call is skipped below API 17.
        if (Build.VERSION.SDK_INT >= 17) {
            videoWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        chromeClient = new VideoChromeClient();
        videoWebView.setWebChromeClient(chromeClient);
        videoWebView.setWebViewClient(new ExternalSchemeWebViewClient() {


            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Hiding the view on error also changes onKeyDown: while the view is GONE, back
                // goes straight to goBack without the detail-page check.
                videoWebView.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Makes the view visible again at the start of each load, after an earlier error
                // may have hidden it.
                videoWebView.setVisibility(View.VISIBLE);
            }


            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError sslError) {
                handler.cancel();// 遇到SSL证书错误时，停止加载页面
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // topShowTurnOff defaults to 1, so the tab bar shows unless init_allvalue has
                // loaded another value.
                if (topShowTurnOff == 0 || topShowTurnOff == 1) {
                    activity.tabLayout.setVisibility(View.VISIBLE);
                } else {
                    activity.tabLayout.setVisibility(View.GONE);
                }
                super.onPageFinished(view, url);
            }

            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                super.doUpdateVisitedHistory(view, url, isReload);
                // Runs after the target page has entered history, so clearing here leaves that
                // page as the only entry; canGoBack then turns false and the next back press shows
                // the quit dialog.
                if (needClearHistory) {
                    needClearHistory = false;
                    videoWebView.clearHistory();
                }
            }
        });

        // 视频访问
        SharedPreferences preferences = getActivity().getSharedPreferences("SamSarah", 0);
        // The preference is stored as a string, so it must be parsed; a non-numeric value would
        // throw NumberFormatException.
        mCirDialog = Integer.parseInt(preferences.getString("mCirDialog", "1"));
        httpUrl = Keys.getniceurl();

        starttime1 = preferences.getLong("starttime1", 0);
        // Example: after cunchudate has reset starttime1 to 0 for a new day, the elapsed time
        // equals the current epoch millis, far beyond the interval, so nothing loads until an
        // unlock; with mCirDialog 0 the page loads at once.
        if (mCirDialog == 0 || (mCirDialog == 1 && System.currentTimeMillis() - starttime1 < ApplicationController.shijanjiange)) {
            videoWebView.loadUrl("https://" + Keys.getniceurl());
        }
        return v;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the transition to visible does any work; hiding the tab leaves all state untouched.
        if (isVisibleToUser) {
            // Must run first, because it sets tenriqi and dangtianriqi, which the comparison below
            // dereferences, and it writes the mCirDialog value read next.
            cunchudate();
            SharedPreferences preferences = getActivity().getSharedPreferences("SamSarah", 0);
            mCirDialog = Integer.parseInt(preferences.getString("mCirDialog", "1"));

            // On a new day the count comes from Keys.getfirststatus(), replacing the total_value
            // that cunchudate just assigned; on the same day it comes from the "cishuvalue" key
            // that entryrqyemian writes.
            if (!tenriqi.equals(dangtianriqi)) {
                nicecishuvalue = Integer.parseInt(Keys.getfirststatus());
            } else {
                nicecishuvalue = Integer.parseInt(preferences.getString("cishuvalue", "1"));
            }
            starttime1 = preferences.getLong("starttime1", 0);
            // The dialog appears only when gating is on and the last unlock is older than the
            // interval.
            if (mCirDialog == 1 && (System.currentTimeMillis() - starttime1 > ApplicationController.shijanjiange)) {
                CirformDialog("oh...\u529f\u80fd\u88ab\u9650\u5236\u4e86\uff01\uff01\uff01\n\u60a8\u662f\u5426\u613f\u610f\u89c2\u770b\u4e00\u6bb5\u89c6\u9891\u5e7f\u544a\n\u770b\u5b8c\u4ee5\u540e\u89e3\u9501\u8be5\u529f\u80fd");
            } else {
                // Inside the window, or with gating off, no dialog is needed, so at most a
                // connectivity warning is shown.
                if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                    Toast.makeText(getActivity(), "\u7f51\u7edc\u4e0d\u7ed9\u529b\uff0c\u68c0\u67e5\u4e0b\u7f51\u7edc\u5427", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Compares today's date string with the one stored under "tenriqi" and resets the daily state.
     * A new day restores the total_value count, turns gating back on and zeroes starttime1. The
     * same day with a zero count keeps access open, and any other case keeps gating on.
     */
    void cunchudate() {
        long time = System.currentTimeMillis();
        Calendar c = Calendar.getInstance();
        Date now = new Date();
        //时间格式字符串
        String time1 = now.toLocaleString();
        //提取时间中的年，月，日
        int year = c.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so one is added to get the calendar month.
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DATE);
        // The parts are joined without padding, so month 3 and day 5 add the digits "35" after the
        // year; entryrqyemian builds its stored value the same way, which keeps the two strings
        // comparable.
        tenriqi = Integer.toString(year) + Integer.toString(month) + Integer.toString(day);
        SharedPreferences sp = getActivity().getSharedPreferences("SamSarah", 0);
        // The default "0" never equals a real date string, so a first run with no recorded unlock
        // counts as a new day.
        dangtianriqi = sp.getString("tenriqi", "0");
        nicecishuvalue = Integer.parseInt(sp.getString("nicecishuvalue", "1"));
        // Zero remaining means the day's unlocks are used up, and mCirDialog 0 lets the page load
        // freely.
        if (tenriqi.equals(dangtianriqi) && nicecishuvalue == 0) {
            SharedPreferences.Editor editor = getActivity().getSharedPreferences("SamSarah", 0).edit();
            editor.putString("mCirDialog", "0");
            editor.commit();
        } else if (!tenriqi.equals(dangtianriqi)) {
            nicecishuvalue = ApplicationController.total_value;   //每日初始值
            String cishuvalue = String.valueOf(nicecishuvalue);
            SharedPreferences.Editor editor = getActivity().getSharedPreferences("SamSarah", 0).edit();
            editor.putString("nicecishuvalue", cishuvalue);
            editor.putString("mCirDialog", "1");
            // A zero start time makes the elapsed time exceed the interval, which forces the
            // dialog on the first visit of the day.
            editor.putLong("starttime1", 0);
            editor.commit();
        } else {
            SharedPreferences.Editor editor = getActivity().getSharedPreferences("SamSarah", 0).edit();
            editor.putString("mCirDialog", "1");
            editor.commit();
        }

    }

    /**
     * Expects list to hold at least three pieces whenever it is non-empty; index 1 is skipped, and
     * a shorter list throws IndexOutOfBoundsException.
     */
    public void init_allvalue() {
        if (list.size() > 0) {
            topShowTurnOff = Integer.parseInt(list.get(0));
            buttonShowTurnOff = Integer.parseInt(list.get(2));
        }
    }

    /**
     * Splits needSplitStr with seperateFlag treated as a regular expression, as String.split does,
     * then appends and prints every piece; for example, "1,0,1" split on "," adds "1", "0" and
     * "1".
     */
    public void StringSplit(String needSplitStr, String[] unused, String seperateFlag) {
        String[] parts = new String[needSplitStr.split(seperateFlag).length];
        parts = needSplitStr.split(seperateFlag);
        for (int i = 0; i < parts.length; i++) {
            list.add(parts[i]);
            System.out.println(parts[i]);
        }
    }

    public boolean inCustomView() {
        // customView is non-null exactly while VideoChromeClient is showing fullscreen video.
        return (customView != null);
    }

    public void hideCustomView() {
        chromeClient.onHideCustomView();
    }

    /**
     * Returns true for every back press so the caller treats it as consumed, and false for any
     * other key.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // if in fullscreen mode
            if (inCustomView()) {
                // Fullscreen video takes priority, so back leaves fullscreen before any page
                // navigation.
                hideCustomView();
                return true;
            }
            if (videoWebView.canGoBack()) {
                if (videoWebView.getVisibility() != View.GONE) {
                    WebBackForwardList history = videoWebView.copyBackForwardList();
                    String historyUrl = history.getItemAtIndex(history.getCurrentIndex()).getUrl();
                    // On pages whose URL contains one of these three fragments, back returns to
                    // the first history entry instead of stepping back one page, and
                    // needClearHistory then makes that entry the only one left.
                    if (historyUrl.contains("tv.cctv.com/v/v3") ||
                            historyUrl.contains("m.mgtv.com/b") ||
                            historyUrl.contains("msite/prd/detail.html")) {
                        needClearHistory = true;
                        videoWebView.loadUrl(history.getItemAtIndex(0).getUrl());
                    } else {
                        videoWebView.goBack();
                    }
                } else {
                    videoWebView.goBack();
                }
                return true;
            } else {
                // With no history left, back asks whether to quit instead of leaving the tab.
                showQuitDialog();
                return true;
            }
        }
        return false;
    }

    private void showQuitDialog() {
        View dialogView = getLayoutInflater().inflate(R.layout.quitdialog_layout, null);
        //创建一个自定义的dialog
        quitDialog = new QuitDialog(getActivity(), 0, 0,
                dialogView, R.style.MyUsualDialog, new QuitDialog.LeaveMyDialogListener() {

            @Override
            public void onClick(View v) {
                // Cancel only dismisses the dialog, while OK ends the whole process through
                // System.exit(0).
                switch (v.getId()) {
                    case R.id.textView_canel:
                        quitDialog.cancel();


                        break;
                    case R.id.textview_ok:
                        System.exit(0);
                        break;

                }
            }
        });
        //添加show之后，在点击dialog之外的地方没有反应
        quitDialog.setCancelable(false);
        quitDialog.show();
    }

    /**
     * Shows the gating prompt with the given text. Cancel returns the pager to page 0, and OK
     * starts an ad; the page unlocks only through that ad's listener.
     */
    private void CirformDialog(String subtitle) {
        View dialogView = getLayoutInflater().inflate(R.layout.cirformdialog_layout, null);
        TextView textView = (TextView) dialogView.findViewById(R.id.tip);
        textView.setText(subtitle);


        mCirformDialog = new CirformDialog(getActivity(), 0, 0,
                dialogView, R.style.MyUsualDialog, new CirformDialog.LeaveMyDialogListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.textView_canel:
                        mCirformDialog.cancel();
                        // Moves the user off this tab so the locked page is not left on screen.
                        activity.viewPager.setCurrentItem(0);
                        break;
                    case R.id.textview_ok:
                        mCirformDialog.cancel();
                        // Only updates the field; the stored start time changes in entryrqyemian.
                        starttime1 = System.currentTimeMillis();
                        // When the status parses to anything other than 1, no ad loads and nothing
                        // unlocks; the dialog simply closes.
                        if (Integer.parseInt(Keys.getcsjorgdtstatus()) == 1) {
                            CsjConstants movieConstants = new CsjConstants(ApplicationController.getInstance().getmActivity(), null);
                            movieConstants.initTTSDKConfig();
                            final String feedAdCodeId = "YOUR_AD_CODE_ID";
                            movieConstants.loadJilishipinAd(feedAdCodeId, 1);
                            movieConstants.setOnClickListener(new MyInterface() {
                                @Override
                                public void sayYourName() {
                                    // The unlock happens only when CsjConstants invokes this
                                    // listener.
                                    entryrqyemian();
                                }
                            });
                        }
                        break;

                }
            }
        });
        //添加show之后，在点击dialog之外的地方没有反应
        mCirformDialog.setCancelable(false);
        mCirformDialog.show();
    }

    /**
     * Uses up one unlock: it decrements the count, saves it under both count keys together with
     * the date and time, then loads the page if a network is available.
     */
    public void entryrqyemian() {
        SharedPreferences.Editor editor = getActivity().getSharedPreferences("SamSarah", 0).edit();
        nicecishuvalue--;
        // Example: a count of 3 becomes 2 and gating stays on; a count of 1 becomes 0, so
        // mCirDialog becomes 0 and the page stays open for the rest of the day.
        if (nicecishuvalue > 0) {
            editor.putString("mCirDialog", "1");
        } else {
            editor.putString("mCirDialog", "0");
        }
        String cishuvalue = String.valueOf(nicecishuvalue);
        editor.putString("nicecishuvalue", cishuvalue);
        editor.putString("cishuvalue", cishuvalue);

        Calendar c = Calendar.getInstance();
        Date now = new Date();
        //时间格式字符串
        String time1 = now.toLocaleString();
        //提取时间中的年，月，日
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DATE);
        String today = Integer.toString(year) + Integer.toString(month) + Integer.toString(day);
        // Saved so that cunchudate sees the same day on the next visit and keeps the remaining
        // count instead of resetting it.
        editor.putString("tenriqi", today);
        // Restarts the interval, so the page loads without a dialog until
        // ApplicationController.shijanjiange milliseconds have passed.
        editor.putLong("starttime1", System.currentTimeMillis());
        editor.commit();

        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            Toast.makeText(getActivity(), "\u7f51\u7edc\u4e0d\u7ed9\u529b\uff0c\u68c0\u67e5\u4e0b\u7f51\u7edc\u5427", Toast.LENGTH_SHORT).show();
        } else {
            videoWebView.loadUrl("https://" + Keys.getniceurl());
        }

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Uses getActivity() rather than the argument, and the cast throws ClassCastException if
        // the host is not a TabActivity.
        this.activity = (TabActivity) getActivity();
    }

    /**
     * Shows fullscreen video by swapping the WebView for videoview, and forces landscape
     * orientation while the video is shown.
     */
    public class VideoChromeClient extends WebChromeClient {
        private Bitmap defaultVideoPoster;
        private View loadingProgressView;

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // Confirming right away lets the page's script continue, and returning true stops the
            // WebView from showing its own alert dialog.
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
            result.confirm();
            return true;
        }

        @Override
        public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
            isLandscape.booleanValue();
            // Rotation and hiding happen before the duplicate check, so a second request still
            // leaves the screen landscape with the page hidden.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            videoWebView.setVisibility(View.GONE);
            // a custom view is already shown
            if (customView != null) {
                // Refuses the new view by telling its callback straight away that it was hidden,
                // which keeps the first view on screen.
                callback.onCustomViewHidden();
                return;
            }
            videoview.addView(view);
            customView = view;
            customViewCallback = callback;
            videoview.setVisibility(View.VISIBLE);
        }

        @Override
        public void onHideCustomView() {
            // With no view shown there is nothing to restore, so the orientation is left as it is.
            if (customView == null) {
                return;
            }
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            customView.setVisibility(View.GONE);
            videoview.removeView(customView);
            customView = null;
            videoview.setVisibility(View.GONE);
            // Notifies the WebView, through the callback saved in onShowCustomView, that the
            // fullscreen view is gone.
            customViewCallback.onCustomViewHidden();
            videoWebView.setVisibility(View.VISIBLE);
        }

        @Override
        public Bitmap getDefaultVideoPoster() {
            // Decoded on the first request and cached for all later calls.
            if (defaultVideoPoster == null) {
                defaultVideoPoster = BitmapFactory.decodeResource(getResources(), R.drawable.videoicon);
            }
            return defaultVideoPoster;
        }

        @Override
        public View getVideoLoadingProgressView() {
            return loadingProgressView;
        }
    }

}
