/*
 * Shows a web page in a WebView only after the user unlocks it by watching a rewarded video ad,
 * with the unlock state kept in the "SamSarah" SharedPreferences. onCreateView sets up the WebView
 * and loads the page only if the stored flag is 0 or the last ad ended less than
 * ApplicationController.shijanjiange milliseconds ago. When the tab becomes visible,
 * setUserVisibleHint first runs cunchudate to reset the daily count on a new day, then may offer
 * the ad through CirformDialog. The ad's listener calls Gentryrqyemian, which spends one unit of
 * the count, stores the date and unlock time, and loads the page. VideoChromeClient moves
 * fullscreen video into videoview and back, and onKeyDown uses the same state to decide what the
 * back key does.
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
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import chuanshanjia.CsjConstants;

import hw.mfystssyji.utils.Keys;
import hw.mfystssyji.utils.NetworkUtils;
import java.util.ArrayList;
import java.util.Date;

public class KJDJMFragment extends Fragment {
       private WebView videoWebView;
       /**
        * Kept as a field so hideCustomView can call onHideCustomView directly, without going
        * through the WebView.
        */
       private VideoChromeClient chromeClient;
    /**
     * Callback received in onShowCustomView; it must be invoked on hide so the WebView knows
     * fullscreen has ended.
     */
    private WebChromeClient.CustomViewCallback customViewCallback;
       /**
        * Container that holds the fullscreen video view while the WebView is hidden.
        */
       private FrameLayout videoview;
       /**
        * Non-null exactly while fullscreen video is shown; inCustomView and both VideoChromeClient
        * callbacks test it.
        */
       private View customView;
       /**
        * Set in onAttach; gives access to tabLayout, viewPager and screen orientation, so it must
        * be assigned before any page finishes loading.
        */
       private TabActivity activity;

   String subHttpUrl = null;
   String httpUrl =null ;
private int buttonShowTurnOff = 0;
    /**
     * Starts at 1, so onPageFinished shows the tab bar; any value other than 0 or 1 would hide it.
     */
    private int topShowTurnOff = 1;


    /**
     * Compared with System.currentTimeMillis(), so the interval ApplicationController.shijanjiange
     * is in milliseconds.
     */
    long starttime2 = 0L; //上一次播放广告开始时间 默认为0
    /**
     * Stored in preferences as a string under the same key and read back with Integer.parseInt, so
     * a non-numeric stored value would throw.
     */
    private  int TmtenCirDialog = 1 ; //对话框状态，默认为1，1需要看广告解锁，0已解锁
    int tencishuvalue= 1; //剩余广告次数
    /**
     * Both hold year, month and day concatenated with no separators or padding.
     */
    String dangtianriqi,tenriqi; //标志日期
    CirformDialog mCirformDialog;
    private String getstr;
    QuitDialog quitDialog ;
    private Boolean isLandscape = true;
    /**
     * Set by onKeyDown just before it jumps to the first history entry; doUpdateVisitedHistory
     * then clears the history once and resets this flag.
     */
    boolean needClearHistory = false;
    ArrayList<String> list = new ArrayList<>() ;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Runs while attached, so getActivity() is non-null for the settings and preference reads
        // below.
        View view = inflater.inflate(R.layout.psubfragment, container, false);

        videoview = (FrameLayout) view.findViewById(R.id.video_view);
        videoWebView = (WebView) view.findViewById(R.id.video_webview);


        WebSettings settings = videoWebView.getSettings();
        settings.setBuiltInZoomControls(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSavePassword(true);
        settings.setSaveFormData(true);
        settings.setJavaScriptEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setGeolocationDatabasePath(getActivity().getFilesDir().getPath());
        settings.setDomStorageEnabled(true);
        settings.setSupportZoom(false);
        settings.setCacheMode(WebSettings.LOAD_NORMAL);
        if (Build.VERSION.SDK_INT >= 21) {
            // On API 21 and above, the call at the next check overwrites this, so compatibility
            // mode is the mode that takes effect.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            videoWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Lets page media start without a tap on API 17 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
           videoWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);

        // Assigns the field in the same expression, so hideCustomView and onKeyDown reach this
        // same client.
        videoWebView.setWebChromeClient(chromeClient = new VideoChromeClient());

        videoWebView.setWebViewClient(new ExternalSchemeWebViewClient(){

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

                // The hidden state also tells onKeyDown to use a plain goBack; onPageStarted shows
                // the view again on the next load.
                videoWebView.setVisibility(View.GONE);

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                videoWebView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

                // Any SSL error cancels the load instead of proceeding.
                handler.cancel();

            }

            @Override
            public void onPageFinished(WebView view, String url) {

                if (topShowTurnOff == 0 ||topShowTurnOff == 1 ) {
                    activity.tabLayout.setVisibility(View.VISIBLE);
                }else
                    activity.tabLayout.setVisibility(View.GONE);

                super.onPageFinished(view, url);


            }

            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                super.doUpdateVisitedHistory(view, url, isReload);
                // This runs after the new entry is recorded, so clearing here leaves only the page
                // just loaded in history.
                if (needClearHistory) {
                    needClearHistory = false;
                    videoWebView.clearHistory();
                }
            }

        });

       //读取存储的值
        SharedPreferences sp = getActivity().getSharedPreferences("SamSarah", 0);
        // Re-read on every view creation, so a flag written by Gentryrqyemian or cunchudate takes
        // effect the next time the view is built.
        TmtenCirDialog = Integer.parseInt(sp.getString("TmtenCirDialog","1"));

        httpUrl=Keys.gettenurl();
        //读取上一次播放广告的时间，初始是0
        starttime2 = sp.getLong("starttime2",0);

       // For example, with the flag at 1 and starttime2 at 0, the elapsed time is far above the
       // interval, so nothing loads and the page stays blank until the ad is watched; with the
       // flag at 0, the page always loads.
       if ((TmtenCirDialog ==0 )||(TmtenCirDialog == 1 && (System.currentTimeMillis() - starttime2) <  ApplicationController.shijanjiange )) {
           videoWebView.loadUrl("https://"+Keys.gettenurl());
       }
        return view;
    }


    //处理哪天的状态
    void cunchudate(){
        //获取当前时间
        long time = System.currentTimeMillis();
        // Builds today's key from the year, the month plus one (Calendar months start at 0) and
        // the day of month, matching the format Gentryrqyemian stores under "jdjmriqi".
        Calendar calendar = Calendar.getInstance();
        String date = new Date().toLocaleString();

        int year = calendar.get(Calendar.YEAR);
        int mon = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE);

        //当前日期
        tenriqi = Integer.toString(year)+Integer.toString(mon)+Integer.toString(day);
        //是存储的哪天
        SharedPreferences sp =  getActivity().getSharedPreferences("SamSarah", 0);
        // The default "0" never equals a built key, so a first run counts as a new day.
        dangtianriqi = sp.getString("jdjmriqi","0");
        //存储的次数
        tencishuvalue =  Integer.parseInt(sp.getString("tencishuvalue","1"));
        // Same day with no views left: storing "0" makes setUserVisibleHint skip the dialog and
        // lets onCreateView load.
        if(tenriqi.equals(dangtianriqi) && (tencishuvalue) ==0) {
            //当天次数已用完，不再弹出对话框
            SharedPreferences mySharePreferences = getActivity().getSharedPreferences("SamSarah", Activity.MODE_PRIVATE);
            SharedPreferences.Editor editor = mySharePreferences.edit();
            editor.putString("TmtenCirDialog","0");
            editor.commit();
        }
        else{
            //不是同1天
            if(!tenriqi.equals(dangtianriqi)) {
                // New day: the count is reset to total_value, the flag goes back to 1, and
                // starttime2 becomes 0 so the interval counts as elapsed and the ad is offered
                // again.
                tencishuvalue =  ApplicationController.total_value;
                //存储
                SharedPreferences mySharePreferences = getActivity().getSharedPreferences("SamSarah", Activity.MODE_PRIVATE);
                SharedPreferences.Editor editor = mySharePreferences.edit();
                editor.putString("tencishuvalue", String.valueOf(tencishuvalue));
                editor.putString("TmtenCirDialog","1");
                editor.putLong("starttime2",0);
                editor.commit();
            }
            else{
                // Same day with views left: the flag returns to 1, and starttime2 is left alone,
                // so the unlock interval still applies.
                SharedPreferences mySharePreferences = getActivity().getSharedPreferences("SamSarah", Activity.MODE_PRIVATE);
                SharedPreferences.Editor editor = mySharePreferences.edit();
                editor.putString("TmtenCirDialog","1");
                editor.commit();
            }
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Does its work only when the fragment becomes visible; cunchudate must run first because
        // it sets tenriqi and dangtianriqi, which are compared below.
        super.setUserVisibleHint(isVisibleToUser);
        //可见的时候
        if (isVisibleToUser) {
            //处理哪天的状态
            cunchudate();
            SharedPreferences sp = getActivity().getSharedPreferences("SamSarah", 0);
            // Re-read because cunchudate may have just rewritten the flag.
            TmtenCirDialog = Integer.parseInt(sp.getString("TmtenCirDialog","1"));
            if(!tenriqi.equals(dangtianriqi)){
                // On a new day the count comes from Keys.getfirststatus(); otherwise it comes from
                // "jdjmcishuvalue", which Gentryrqyemian writes.
                tencishuvalue = Integer.parseInt(Keys.getfirststatus());
            }
            else {
                tencishuvalue = Integer.parseInt(sp.getString("jdjmcishuvalue", "1"));
            }
            starttime2 = sp.getLong("starttime2",0);
            // The dialog appears only while locked and once more than the interval has passed
            // since the last unlock.
            if (TmtenCirDialog ==1 && (System.currentTimeMillis()-starttime2 > ApplicationController.shijanjiange)) {
                CirformDialog("oh...功能被限制了！！！\n您是否愿意观看一段视频广告\n看完以后解锁该功能");
            }
            else{

            // This branch only warns when offline; it does not load the page itself.
            if(!NetworkUtils.isNetworkAvailable(getActivity())) {
                        Toast.makeText(getActivity(),"网络不给力，检查下网络吧",Toast.LENGTH_SHORT).show();
                    }
               }
        }
    }
    public boolean inCustomView() {
        return (customView != null);
    }
/**
 * 隐藏视频全屏
 */
public void hideCustomView() {
    // Does nothing when no fullscreen view is present, because onHideCustomView returns early.
    chromeClient.onHideCustomView();

}
    /**
     * Not an override, so it runs only when the host passes key events to it; it returns true when
     * the back key is consumed.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            // Leaving fullscreen takes priority over navigating history.
            if (inCustomView()) {
                hideCustomView();
                return true;
            }
            if (videoWebView.canGoBack()){
                if (videoWebView.getVisibility() != View.GONE ) {
                    WebBackForwardList webBackForwardList = videoWebView.copyBackForwardList();
                    WebHistoryItem webHistoryItem = webBackForwardList.getItemAtIndex(webBackForwardList.getCurrentIndex());
                    String url = webHistoryItem.getUrl();
                    // While the page is visible and the current URL matches one of these three
                    // patterns, back jumps to the first history entry and clears the history
                    // instead of going back one step.
                    if (url.contains("tv.cctv.com/v/v3") || (url.contains("m.mgtv.com/b")) || url.contains("msite/prd/detail.html")) {
                        needClearHistory = true;
                        videoWebView.loadUrl(webBackForwardList.getItemAtIndex(0).getUrl());
                    } else
                        videoWebView.goBack();
                } else
                    videoWebView.goBack();
                return true;
            }
            {
                showQuitDialog();
                return true;
            } }
        return false;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Casts the host to TabActivity; any other host activity would throw ClassCastException
        // here.
        this.activity = (TabActivity) getActivity();
    }

    //弹出退出对话框
    private void showQuitDialog() {
        // The dialog cannot be dismissed by back or outside taps; the cancel button closes it and
        // the OK button ends the process with System.exit(0).
        View view = getLayoutInflater().inflate(R.layout.quitdialog_layout, null);
        quitDialog = new QuitDialog(getActivity(),0,0,view,R.style.MyUsualDialog, new QuitDialog.LeaveMyDialogListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()){
                    case R.id.textView_canel:
                        quitDialog.cancel();
                        break;
                    case R.id.textview_ok:

                        System.exit(0);
                        break;
                }
            }
        });
        quitDialog.setCancelable(false);
        quitDialog.show();
    }

    //弹出确认对话框
    private void CirformDialog(String xyz) {
        // The cancel button switches the pager to item 0, so declining the ad also leaves this
        // tab.
        View view = getLayoutInflater().inflate(R.layout.cirformdialog_layout, null);
        ((TextView)view.findViewById(R.id.tip)).setText(xyz);
        mCirformDialog = new CirformDialog(getActivity(),0,0,view,R.style.MyUsualDialog, new CirformDialog.LeaveMyDialogListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()){
                    case R.id.textView_canel:
                        mCirformDialog.cancel();
                        activity.viewPager.setCurrentItem(0);
                        break;
                    case R.id.textview_ok:
                        //取消对话框
                        mCirformDialog.cancel();
                        // Kept only in memory here; the unlock time is saved to preferences only
                        // when Gentryrqyemian runs after the ad.
                        starttime2 = System.currentTimeMillis();
                        // The ad is loaded only when Keys.getcsjorgdtstatus() parses to 1;
                        // otherwise the dialog closes and nothing is unlocked.
                        if(Integer.parseInt(Keys.getcsjorgdtstatus())==1){
                            //广告模块开始显示
                            CsjConstants ccc = new CsjConstants(ApplicationController.getInstance().getmActivity(), null);
                            ccc.initTTSDKConfig();
                            ccc.loadJilishipinAd("YOUR_AD_SLOT_ID", 1);
                            //设置监听器
                            ccc.setOnClickListener(new MyInterface() {
                                @Override
                                public void sayYourName() {
                                    // The ad module calls this listener, which performs the
                                    // unlock.
                                    Gentryrqyemian();
                                }
                            });}
                        break;
                }
            }
        });
        mCirformDialog.setCancelable(false);
        mCirformDialog.show();
    }




    /**
     * Public so the ad listener can trigger the unlock; it uses the attached activity, so it must
     * run while the fragment is attached.
     */
    public void Gentryrqyemian() {
        //处理标注日期
        SharedPreferences mySharePreferences = activity.getSharedPreferences("SamSarah", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharePreferences.edit();

        //存储剩余计数
        tencishuvalue--;//次数--

        // For example, a count of 1 drops to 0 and the flag becomes "0", so cunchudate keeps it at
        // 0 and later visits that day load without the dialog.
        if(tencishuvalue > 0)
            editor.putString("TmtenCirDialog","1");
        else
            editor.putString("TmtenCirDialog","0");
        editor.putString("tencishuvalue", String.valueOf(tencishuvalue));
        // The same count is written under both keys; setUserVisibleHint reads "jdjmcishuvalue" and
        // cunchudate reads "tencishuvalue".
        editor.putString("jdjmcishuvalue", String.valueOf(tencishuvalue));

        Calendar calendar = Calendar.getInstance();
        String date = new Date().toLocaleString();
        int year = calendar.get(Calendar.YEAR);
        int mon = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE);

        // Marks today so that cunchudate treats later visits as the same day.
        editor.putString("jdjmriqi", Integer.toString(year)+Integer.toString(mon)+Integer.toString(day));
        // onCreateView loads the page freely while less than the interval has passed since this
        // time.
        editor.putLong("starttime2",System.currentTimeMillis());
        editor.commit();

        if(!NetworkUtils.isNetworkAvailable(getActivity())){
            Toast.makeText(getActivity(),"网络不给力，检查下网络吧",Toast.LENGTH_SHORT).show();
        } else{

            videoWebView.loadUrl("https://" + Keys.gettenurl());
        }
    }
    public class VideoChromeClient extends WebChromeClient {

        private View loadingProgressView;
        private Bitmap defaultVideoPoster;
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            // JavaScript alerts are shown as a toast and confirmed at once, so the page never
            // waits on a dialog.
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
            result.confirm();
            return true;
        }

        @Override
        public void onShowCustomView(View view,CustomViewCallback callback) {
            isLandscape.booleanValue();
            // The orientation change happens before the duplicate check, so a second request still
            // forces landscape and leaves the WebView hidden.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            videoWebView.setVisibility(View.GONE);
            if (customView != null) {
                // Only one fullscreen view is kept, so a second request is ended at once through
                // its own callback.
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
            if (customView == null)
                return;

            // Restores portrait and removes the fullscreen view before notifying the WebView, then
            // shows the WebView again.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            customView.setVisibility(View.GONE);
            videoview.removeView(customView);
            customView = null;

            videoview.setVisibility(View.GONE);

            customViewCallback.onCustomViewHidden();

            videoWebView.setVisibility(View.VISIBLE);
        }

        @Override
        public Bitmap getDefaultVideoPoster() {
            // Decoded once on first request and cached for later calls.
            if (defaultVideoPoster == null) {
                defaultVideoPoster = BitmapFactory.decodeResource(getResources(),
                        R.drawable.videoicon);
            }
            return defaultVideoPoster;
        }

        @Override
        public View getVideoLoadingProgressView() {
            return loadingProgressView;
        }

    }




}
