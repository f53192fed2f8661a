/*
 * Hosts a WebView that loads an address from Keys, reshapes each finished page with injected
 * scripts, and moves full-screen video into a separate frame. onCreateView configures the WebView,
 * attaches both clients and starts the first load. onPageFinished then reveals the WebView, sets
 * the host activity's tab bar and may show a one-time dialog. VideoChromeClient swaps the player
 * view in and out of videoview, and customView marks whether full screen is active. onKeyDown
 * turns the back key into leaving full screen, stepping back through history, or asking to quit,
 * in that order. The callbacks all rely on the activity field, which onAttach assigns.
 */
package hw.mfystssyji;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import hw.mfystssyji.utils.Keys;
import java.util.ArrayList;

/**
 * 第二个页面：加载网址，控制WebView及全屏视频的显示，处理返回键。
 */
public class SubFragment extends Fragment {
    /**
     * Container for the page's full-screen player view; it is visible only while a custom view is
     * attached.
     */
    private FrameLayout videoview;
    private TabActivity activity;
    /**
     * Non-null exactly while a full-screen view is shown; inCustomView and both chrome callbacks
     * test it to decide what to do.
     */
    private View customView;
    private WebView videoWebView;
    private VideoChromeClient chromeClient;
    /**
     * Saved in onShowCustomView and invoked in onHideCustomView so the WebView learns that full
     * screen has ended.
     */
    private WebChromeClient.CustomViewCallback customViewCallback;
    String httpUrl = null;
    String subHttpUrl = null;
    ArrayList<String> list = new ArrayList<String>();
    /**
     * Set to 0 after every finished page and back to 1 when the back key steps through history.
     */
    int jinru_chushihua = 1;
    /**
     * Set by onKeyDown just before reloading the first history entry, so that the next history
     * update wipes the back stack.
     */
    boolean needClearHistory = false;
    /**
     * Starts at 1, which means onPageFinished shows the tab bar; any value other than 0 or 1 hides
     * it.
     */
    private int topShowTurnOff = 1;
    private int buttonShowTurnOff = 0;
    private Boolean isLandscape = true;
    Handler handlerOne;
    QuitDialog quitDialog;//自定义的退出对话框
    QsnDialog mMyDialog;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.msubfragment, container, false);
        videoview = (FrameLayout) root.findViewById(R.id.video_view);
        videoWebView = (WebView) root.findViewById(R.id.video_webview);
        WebSettings webSettings = videoWebView.getSettings();
        webSettings.setBuiltInZoomControls(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSavePassword(true);
        webSettings.setSaveFormData(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setGeolocationEnabled(true);
        // Geolocation data is stored in the app's private files directory, so getActivity() must
        // already be attached here.
        webSettings.setGeolocationDatabasePath(getActivity().getFilesDir().getPath());
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            videoWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            videoWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);  //允许视频无需用户手势自动播放
        }
        // Stays hidden until the first onPageFinished shows it, so the user never sees the page
        // before the scripts have run.
        videoWebView.setVisibility(View.INVISIBLE);
        chromeClient = new VideoChromeClient();
        videoWebView.setWebChromeClient(chromeClient);
        videoWebView.setWebViewClient(new ExternalSchemeWebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // A load error hides the WebView completely, and onKeyDown then does nothing for
                // back except consume the key.
                videoWebView.setVisibility(View.GONE);
            }
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling aborts the load whenever the certificate fails, instead of
                // proceeding.
                handler.cancel();// 证书无效时不继续加载
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs on every finished page, including history navigations, so the tab bar state
                // is re-applied each time.
                if (topShowTurnOff == 0 || topShowTurnOff == 1)
                {
                    activity.tabLayout.setVisibility(View.VISIBLE);
                } else {
                    activity.tabLayout.setVisibility(View.GONE);
                }
                super.onPageFinished(view, url);
                // Only pages from this one host get the hiding function. Each guarded lookup
                // checks that the element exists first, so a missing element is skipped instead of
                // throwing.
                if (url != null && url.contains("www.tuxiaobei.com")) {
                    {
                        // 定时隐藏页面中不需要显示的部分
                        view.loadUrl("javascript:"
                                + "function hideOther() {"
                                + "if(document.getElementsByClassName('tuxiaobei-mobile mobile-menu')[0])document.getElementsByClassName('tuxiaobei-mobile mobile-menu')[0].style.display='none';"
                                + "if(document.getElementsByClassName('logo')[0])document.getElementsByClassName('logo')[0].style.display='none';"
                                + "if(document.getElementsByClassName('swiper-container slideBox').length>0){if(document.getElementsByClassName('conBox')[0])document.getElementsByClassName('conBox')[0].style.display='none';}"
                                + "if(document.getElementsByClassName('footer')[0])document.getElementsByClassName('footer')[0].style.display='none';"
                                + "if(document.getElementsByClassName('menuCon mip-layout-nodisplay mip-element show').length>0){var inner=document.getElementsByClassName('menuCon mip-layout-nodisplay mip-element show');if(inner[0].getElementsByTagName('ul').length>0){var topb=inner[0].getElementsByTagName('ul');if(topb[0].getElementsByTagName('li').length>0){var btn=topb[0].getElementsByTagName('li');if(btn[5])btn[5].style.display='none';}}}"
                                + "if(document.getElementsByClassName('nav-list nav-box').length>0){var inner=document.getElementsByClassName('nav-list nav-box');if(inner[0].getElementsByClassName('items ').length>0){var topb=inner[0].getElementsByClassName('items ');if(topb[1].getElementsByTagName('a').length>0){var btn=topb[1].getElementsByTagName('a');if(btn[0])btn[0].innerHTML = '每天开心';}}}"
                                + "if(document.getElementsByClassName('app-download')[0])document.getElementsByClassName('app-download')[0].style.display='none';"
                                + "if(document.getElementsByClassName('detail').length<=0){if(document.getElementsByClassName('conBox')[2])document.getElementsByClassName('conBox')[2].style.display='none';}if(document.getElementsByClassName('detail').length>0){if(document.getElementsByClassName('conBox')[3])document.getElementsByClassName('conBox')[3].style.display='none';}"
                                + "if(document.getElementsByClassName('video').length>0){if(document.getElementsByTagName('div')[14])document.getElementsByTagName('div')[14].style.display='none';}if(document.getElementsByClassName('conBox').length>0){var blocks=document.getElementsByClassName('conBox');if(blocks[1]){if(blocks[1].innerHTML.indexOf('推荐应用')>=0){blocks[1].remove();}}}"
                                + "if(document.getElementsByClassName('conBox').length>0){box=document.getElementsByClassName('conBox');if(box[0].getElementsByClassName('title').length>0){var portal=box[0].getElementsByClassName('title');if(portal[0])portal[0].style.display='none';}}"
                                + "}");
                        // Repeats hideOther every 100 ms, so content inserted after load is hidden
                        // too. Each finished page on this host starts another interval.
                        view.loadUrl("javascript:setInterval(hideOther,100);");
                    }
                }
                // Defines a function that clicks the element with id 164 if it exists and hides
                // every element with class icon; it is injected on every page, whatever the host.
                view.loadUrl("javascript:"
                        + "function hideOtherinit() {"
                        + "if(document.getElementById('164'))document.getElementById('164').click();"
                        + "if(document.getElementsByClassName('icon').length>0)"
                        + "{"
                        + "var box=document.getElementsByClassName('icon');"
                        + "for(var i = 0;i<(box.length);i++)"
                        + "{"
                        + "if(box[i])box[i].style.display='none';"
                        + "}"
                        + "} }");
                // Called in a separate load so that the definition above is already in place.
                view.loadUrl("javascript:hideOtherinit();");
                jinru_chushihua = 0;
                // The first successful page end reveals the WebView that was hidden in
                // onCreateView.
                videoWebView.setVisibility(View.VISIBLE);
                // Both Keys values are parsed as integers, so a non-numeric string throws
                // NumberFormatException. The dialog shows when the first value is 0 and the second
                // is 1 or 4. Writing "1" afterwards stops it from appearing again, as long as Keys
                // keeps that value.
                if ((Integer.parseInt(Keys.getqingshaonianmoshistatus()) == 0)&&((Integer.parseInt(Keys.getcsjorgdtstatus()) == 1)||(Integer.parseInt(Keys.getcsjorgdtstatus()) == 4))) {
                    showQsnDialog();
                    Keys.putqingshaonianmostatus("1");
                }
            }

            @Override
            public void doUpdateVisitedHistory(WebView view, String url,
                                               boolean isReload) {
                super.doUpdateVisitedHistory(view, url, isReload);
                // Clearing here rather than in onKeyDown waits until the reloaded first entry is
                // in history, so it becomes the only entry and canGoBack turns false.
                if (needClearHistory) {
                    needClearHistory = false;
                    videoWebView.clearHistory();
                }
            }
        });
        httpUrl = Keys.geteighturl();
        videoWebView.loadUrl("https://" + Keys.geteighturl());
        return root;
    }
    private void showQsnDialog(){
        LayoutInflater inflater = getLayoutInflater();
        View mLayout = inflater.inflate(R.layout.qsndialog_layout, null);
        // Only the OK button closes the dialog; with setCancelable(false) below, back or an
        // outside tap cannot dismiss it.
        mMyDialog = new QsnDialog(getActivity(), 0, 0, mLayout, R.style.MyUsualDialog, new QsnDialog.LeaveMyDialogListener() {
            @Override
            public void onClick(View view) {
                if (view.getId() == R.id.textview_ok) {
                    mMyDialog.cancel();
                }
            }
        });
        mMyDialog.setCancelable(false);
        mMyDialog.show();
    }
    /**
     * Handles JavaScript alerts and full-screen video for videoWebView, sharing customView and
     * customViewCallback with the enclosing fragment.
     */
    public class VideoChromeClient extends WebChromeClient {
        private Bitmap defaultVideoPoster;
        private View loadingProgressView;
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            // Alerts are shown as a long toast, and the result is confirmed at once so the page
            // script is not left blocked.
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
            result.confirm();
            return true;
        }
        @Override
        public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
            // Landscape orientation is requested and the WebView is hidden even when the request
            // is refused below.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            videoWebView.setVisibility(View.GONE);
            // A second full-screen request while one is active is declined at once through its own
            // callback.
            if (customView != null) {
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
            // Without an active full-screen view there is nothing to undo, so orientation and
            // visibility are left alone.
            if (customView == null) return;
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //旋转回来
            customView.setVisibility(View.GONE);
            videoview.removeView(customView);
            customView = null;
            videoview.setVisibility(View.GONE);
            // The callback is told only after the view has been removed and the state reset.
            customViewCallback.onCustomViewHidden();
            videoWebView.setVisibility(View.VISIBLE);
        }
        //默认视频播放时的背景
        @Override
        public Bitmap getDefaultVideoPoster() {
            // The poster is decoded once, on first request, and the same Bitmap is returned
            // afterwards.
            if (defaultVideoPoster == null) defaultVideoPoster = BitmapFactory.decodeResource(getResources(), R.drawable.videoicon);
            return defaultVideoPoster;
        }
        @Override
        public View getVideoLoadingProgressView() {
            return loadingProgressView;
        }
    }
    public boolean inCustomView() {
        return (customView != null);
    }
    public void hideCustomView() {
        chromeClient.onHideCustomView();
    }
    /**
     * Consumes every back press and returns false for all other keys. The order matters: full
     * screen is closed before history, and history before the quit dialog.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (inCustomView()) {
                hideCustomView();
                return true;
            } else if (videoWebView.canGoBack()) {
                jinru_chushihua = 1;
                if (videoWebView.getVisibility() != View.GONE) {
                    WebBackForwardList webbackforwardlist = videoWebView.copyBackForwardList();
                    // The URL of the current history entry decides between a normal step back and
                    // a jump to the start.
                    String historyUrl = webbackforwardlist.getItemAtIndex(webbackforwardlist.getCurrentIndex()).getUrl();

                    // For pages whose address contains one of these paths, back returns to the
                    // first entry instead of the previous one. For example, with history A, B, C
                    // at index 2, where C matches, A is reloaded and history is then cleared, so
                    // the next back press opens the quit dialog.
                    if (historyUrl.contains("tv.cctv.com/v/v3") || historyUrl.contains("tv.cctv.com/v/vs5") || historyUrl.contains("m.qingting.fm/vchannels"))  {
                        // 回到历史中的第一个网址，加载后清空历史记录
                        needClearHistory = true;
                        videoWebView.loadUrl(webbackforwardlist.getItemAtIndex(0).getUrl());
                    } else {
                        // Any other page simply goes one step back.
                        videoWebView.goBack();
                    }
                }
                return true;
            } else {
                // Reached only when history is empty, which includes right after the
                // history-clearing reload above.
                showQuitDialog();
                return true;
            }
        }
        return false;
    }
    private void showQuitDialog(){
        LayoutInflater inflater = getLayoutInflater();
        View mLayout = inflater.inflate(R.layout.quitdialog_layout, null);
        // Cancel closes the dialog; OK ends the whole process with System.exit rather than
        // finishing the activity.
        quitDialog = new QuitDialog(getActivity(), 0, 0, mLayout, R.style.MyUsualDialog, new QuitDialog.LeaveMyDialogListener() {
            @Override
            public void onClick(View view) {
                int id = view.getId();
                if (id == R.id.textView_canel) {
                    quitDialog.cancel();
                } else if (id == R.id.textview_ok) {
                    System.exit(0);
                }
            }
        });
        quitDialog.setCancelable(false);
        quitDialog.show();
    }
    /**
     * Static, so the flag and its reset handler are shared by every instance of this fragment.
     */
    private static boolean isExit;
    private static Handler exitHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    };
    /**
     * The first call sets isExit and posts a reset two seconds later. A second call inside that
     * window finishes the activity.
     */
    private void exit() {     //按一次提示,两秒内再按一次退出程序
        if (!isExit) {
            isExit = true;
            Toast.makeText(activity, "再按一次后退键退出程序", Toast.LENGTH_SHORT).show();
            exitHandler.sendEmptyMessageDelayed(0, 2000);
        } else activity.finish();
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host is not a TabActivity. Every later use of
        // activity relies on this having run.
        this.activity = (TabActivity) getActivity();
    }
}
