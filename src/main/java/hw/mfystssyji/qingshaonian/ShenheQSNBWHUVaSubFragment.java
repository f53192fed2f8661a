package hw.mfystssyji.qingshaonian;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import hw.mfystssyji.ADFilterTool;
import hw.mfystssyji.QsnDialog;
import hw.mfystssyji.QuitDialog;
import hw.mfystssyji.R;
import hw.mfystssyji.utils.Keys;

import java.io.IOException;
import java.io.InputStream;

/**
 * Hosts one WebView that injects page-specific hiding scripts, plays fullscreen video in a
 * separate container and handles back presses. It must be attached to a ShenheqingsnTabActivity,
 * whose tabLayout it shows and hides.
 */
public class ShenheQSNBWHUVaSubFragment extends Fragment {
    private WebView webView;
    private VideoChromeClient webChromeClient;
    private View customView;
    private FrameLayout videoContainer;
    /**
     * Set in onAttach, which runs before onCreateView, so it is non-null by the time any WebView
     * callback fires.
     */
    private ShenheqingsnTabActivity activity;
    private WebChromeClient.CustomViewCallback customViewCallback;
    QuitDialog quitDialog;
    /**
     * Chooses which injected script runs, by substring match on the host. The shown code assigns
     * it only when the view is created, so navigating to another site keeps the original site's
     * script choice. A null value selects the branch whose test accepts null.
     */
    String currentUrl=null;
    /**
     * Holds the lowercased URL of the most recent intercepted request. It is written from the
     * background thread that runs shouldInterceptRequest.
     */
    String lastRequestUrl=null;
    /**
     * 0 or 1 shows the tab bar after a page finishes; any other value hides it. Only 1 is assigned
     * in this class.
     */
    private int tabLayoutMode=1;
    /**
     * When true, entering fullscreen video forces landscape. It is a boxed Boolean, so a null
     * value would throw on unboxing in onShowCustomView.
     */
    private Boolean isLandscape = true;

    private String[] parameters;
    QsnDialog qsnDialog;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wsubfragment, container, false);
        videoContainer = (FrameLayout) view.findViewById(R.id.video_view);
        webView = (WebView) view.findViewById(R.id.video_webview);
        WebSettings settings = webView.getSettings();
        settings.setBuiltInZoomControls(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSavePassword(true);
        settings.setSaveFormData(true);
        settings.setJavaScriptEnabled(true);
        settings.setGeolocationEnabled(true);
        // Needs the fragment to be attached, since getActivity() supplies the files directory.
        settings.setGeolocationDatabasePath(getActivity().getFilesDir().getPath());
        settings.setDomStorageEnabled(true);
        settings.setSupportZoom(false);
        // 设置缓存模式
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        /* 设置支持混合模式 */
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // On API 21 and above both blocks run. This later call wins, so the effective
        // mixed-content mode is COMPATIBILITY_MODE, not ALWAYS_ALLOW.
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        if (Build.VERSION.SDK_INT >= 17) {
            // Only API 17 and above can turn off the gesture requirement. Older versions keep
            // requiring a tap before media plays.
            webView.getSettings().setMediaPlaybackRequiresUserGesture(false); // 设置视频自动播放
        }

        webChromeClient = new VideoChromeClient();
        webView.setWebChromeClient(webChromeClient);

        // This subclass keeps AdFilterWebViewClient's request interception and URL filtering, and
        // only adds visibility, SSL and page-finish handling.
        webView.setWebViewClient(new AdFilterWebViewClient(){
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                webView.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // This undoes the hiding done in onReceivedError once a new page begins.
                webView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Modes 0 and 1 show the activity's tab bar after every page finish; any other
                // value hides it. onProgressChanged sets the bar visible again on every tick, so a
                // hidden bar only holds after the last progress update.
                if (tabLayoutMode==0||tabLayoutMode==1) {
                    activity.tabLayout.setVisibility(View.VISIBLE);
                }else{
                    activity.tabLayout.setVisibility(View.GONE);
                }
                super.onPageFinished(view, url);
                // Both stored flags must parse as integers. A null or non-numeric value throws
                // NumberFormatException from this callback. Writing "1" afterwards means the
                // dialog appears only once across page loads.
                if (Integer.parseInt(Keys.getqingshaonianmoshistatus())==0&&Integer.parseInt(Keys.getcsjorgdtstatus())==1) {//显示提示信息
                    showQsnDialog();
                    Keys.putqingshaonianmostatus("1");
                }
                // A class string with several names, such as 'btn-top menu', matches elements that
                // carry all of those classes in any order. Every statement checks the element
                // before touching it, so a missing element is skipped silently.
                String str = "javascript:function hideOther() {" +
                        "if(document.getElementsByClassName('toolBar-toolFav unfav')[0])document.getElementsByClassName('toolBar-toolFav unfav')[0].style.display='none';" +
                        "if(document.getElementsByClassName('btn-top menu')[0])document.getElementsByClassName('btn-top menu')[0].style.display='none';}";
                view.loadUrl(str);
                // setInterval receives the function object, not the name. Each timer keeps calling
                // the hideOther that existed when it was scheduled, even after a later injected
                // script redefines the global hideOther.
                view.loadUrl("javascript:setInterval(hideOther,100);");

          }
        });
        currentUrl=Keys.getelevenurl();
        webView.loadUrl("https://"+Keys.getelevenurl());//加载网络上html页面
        return view;
    }
    /**
     * The dialog cannot be dismissed by back or outside touch. Only the OK button closes it, and
     * clicks on other ids are ignored.
     */
    private void showQsnDialog(){
        View view = getLayoutInflater().inflate(R.layout.qsndialog_layout, null);
        qsnDialog = new QsnDialog(getActivity(), 0, 0, view, R.style.MyUsualDialog, new QsnDialog.LeaveMyDialogListener() {
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.textview_ok:
                        qsnDialog.cancel();
                        break;
                }
            }
        });
        qsnDialog.setCancelable(false);
        qsnDialog.show();
    }
    /**
     * Does nothing when no fullscreen view is showing, because onHideCustomView returns early.
     */
    public  void hideCustomView() {
        webChromeClient.onHideCustomView();
    }
    public  boolean inCustomView() {
        if (customView == null) {
            return false;
        }
        return true;
    }

    /**
     * This is not a Fragment callback; the host activity must forward key events here. Back is
     * handled in order: leave fullscreen video, then go back in history, then offer to quit. Back
     * is always consumed, and every other key returns false.
     */
    public  boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (inCustomView()) {
                hideCustomView();
                return true;
            }

            if (webView.canGoBack()) {
                webView.goBack();
                return true;
               }else{
                showQuitDialog();
            }

            return true;
        }
        return false;
    }
    /**
     * The dialog cannot be cancelled by back. OK ends the whole process with System.exit(0),
     * skipping the normal activity and fragment teardown.
     */
    private void showQuitDialog(){
        View view = getLayoutInflater().inflate(R.layout.quitdialog_layout, null);
        quitDialog = new QuitDialog(getActivity(), 0, 0, view, R.style.MyUsualDialog, new QuitDialog.LeaveMyDialogListener() {
            public void onClick(View view) {
                switch (view.getId()) {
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

    public class VideoChromeClient extends WebChromeClient {
        private View loadingProgressView;//加载进度view
        private Bitmap defaultVideoPoster;

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            Toast.makeText(activity, message,
                    Toast.LENGTH_LONG).show();
            result.confirm();
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            if (isLandscape) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
            webView.setVisibility(View.GONE);//不可见
            if (customView != null) {
                callback.onCustomViewHidden();
                return;
            }
            videoContainer.addView(view); // 添加全屏视频view
            customView = view;
            customViewCallback = callback;
            videoContainer.setVisibility(View.VISIBLE);//可见
        }

        @Override
        public void onHideCustomView() {
            if (customView == null) {//不是全屏播放状态
                return;
            }

            // 还原屏幕方向
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            customView.setVisibility(View.GONE);

            // 从视频容器中移除全屏视频view
            videoContainer.removeView(customView);
            // customView is cleared before the callback runs. If the callback re-enters,
            // inCustomView() already reports false.
            customView = null;
            videoContainer.setVisibility(View.GONE);
            // The callback is notified only after the view has been removed from the container, so
            // WebView gets its video view back detached.
            customViewCallback.onCustomViewHidden();
            // 显示WebView视图
            webView.setVisibility(View.VISIBLE);

        }

        @Override
        public Bitmap getDefaultVideoPoster() {
            if (defaultVideoPoster == null) {
                defaultVideoPoster = BitmapFactory.decodeResource(getResources(), R.drawable.videoicon);
            }
            return defaultVideoPoster;//视频播放前的图片
        }

        @Override
        public View getVideoLoadingProgressView() {
            return loadingProgressView;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            activity.tabLayout.setVisibility(View.VISIBLE);
            // A null currentUrl skips this branch and every later one except the branch just
            // below, whose test accepts null.
            if (currentUrl!=null){
                if (currentUrl.contains("m.lizhi.fm")){
                    // The 'app_btn', 'down' and 'downLoad' loops always remove box[0].
                    // getElementsByClassName returns a live collection, so each removal moves the
                    // next match to index 0. With 3 matches, three passes remove index 0 three
                    // times and leave none.
                    String str="javascript:function hideOther() {" +
                            "if(document.getElementsByClassName('timer_modal_root')[0])document.getElementsByClassName('timer_modal_root')[0].style.display='none';" +
                            "if(document.getElementsByClassName('tip_container animated error')[0])document.getElementsByClassName('tip_container animated error')[0].style.display='none';" +
                            "if(document.getElementsByClassName('player_root_userInfo')[0])document.getElementsByClassName('player_root_userInfo')[0].style.display='none';" +
                            "if(document.getElementsByClassName('voice-sheet-item-tip').length>0){var box=document.getElementsByClassName('voice-sheet-item-tip');for(var i = 0;i<(box.length);i++){if(box[i])box[i].style.display='none';}}" +
                            "if(document.getElementsByClassName('opt').length>0){var box=document.getElementsByClassName('opt');for(var i = 0;i<(box.length);i++){if(box[i])box[i].style.display='none';}}" +
                            "if(document.getElementsByClassName('opt').length>0){var opt=document.getElementsByClassName('opt');for(var i = 0;i<(opt.length);i++){if(opt[i])opt[i].style.display='none';}}" +
                            "if(document.getElementsByClassName('voice_info')[0])document.getElementsByClassName('voice_info')[0].style.display='none';" +
                            "if(document.getElementsByClassName('cmd_hoc')[0])document.getElementsByClassName('cmd_hoc')[0].style.display='none';" +
                            "if(document.getElementsByClassName('down_button_red_fill cmd_hoc')[0])document.getElementsByClassName('down_button_red_fill cmd_hoc')[0].style.display='none';" +
                            "if(document.getElementsByClassName('about_us_root')[0])document.getElementsByClassName('about_us_root')[0].style.display='none';" +
                            "if(document.getElementsByClassName('down_button down_button_red_fill cmd_hoc')[0])document.getElementsByClassName('down_button down_button_red_fill cmd_hoc')[0].style.display='none';" +
                            "if(document.getElementsByClassName('down_button down_button_red_fill cmd_hoc')[1])document.getElementsByClassName('down_button down_button_red_fill cmd_hoc')[1].style.display='none';" +
                            "if(document.getElementsByClassName('banner_com')[0])document.getElementsByClassName('banner_com')[0].style.display='none';" +
                            "if(document.getElementsByClassName('ani_nav')[0])document.getElementsByClassName('ani_nav')[0].style.display='none';" +
                            "if(document.getElementsByClassName('opt_component_root')[0])document.getElementsByClassName('opt_component_root')[0].style.display='none';" +
                            "if(document.getElementsByClassName('down_modal_root')[0])document.getElementsByClassName('down_modal_root')[0].style.display='none';" +
                            "if(document.getElementsByClassName('watch cmd_hoc')[0])document.getElementsByClassName('watch cmd_hoc')[0].style.display='none';" +
                            "if(document.getElementsByClassName('player_root_similar')[0])document.getElementsByClassName('player_root_similar')[0].style.display='none';" +
                            "if(document.getElementsByClassName('down_button_red_fill')[1])document.getElementsByClassName('down_button_red_fill')[1].style.display='none';" +
                            "if(document.getElementsByClassName('player_root_comment')[0])document.getElementsByClassName('player_root_comment')[0].style.display='none';" +
                            "if(document.getElementsByClassName('btn')[0])document.getElementsByClassName('btn')[0].style.display='none';" +
                            "if(document.getElementsByClassName('down_button_red_fill')[0])document.getElementsByClassName('down_button_red_fill')[0].style.display='none';" +
                            "if(document.getElementsByClassName('pre lzIcon-action-prev_song')[0])document.getElementsByClassName('pre lzIcon-action-prev_song')[0].style.display='none';" +
                            "if(document.getElementsByClassName('pre lzIcon-action-next_song')[0])document.getElementsByClassName('pre lzIcon-action-next_song')[0].style.display='none';" +
                            "if(document.getElementsByClassName('app_btn').length>0){var box=document.getElementsByClassName('app_btn');for(var i = (box.length);i>0;i--){if(box[0])box[0].remove();}}" +
                            "if(document.getElementsByClassName('header').length>0){var header=document.getElementsByClassName('header');if(header[0].getElementsByTagName('a').length>0){var TagName=header[0].getElementsByTagName('a');if(TagName[0])TagName[0].style.display='none';}}" +
                            "if(document.getElementsByClassName('down').length>0){var box=document.getElementsByClassName('down');for(var i = (box.length);i>0;i--){box[0].remove();}}" +
                            "if(document.getElementsByClassName('downLoad').length>0){var box=document.getElementsByClassName('downLoad');for(var i = (box.length);i>0;i--){box[0].remove();}}" +
                            "if(document.getElementsByClassName('channel_panel isAll').length>0){var obox=document.getElementsByClassName('channel_panel isAll');if(obox[0].getElementsByClassName('item').length>0){var lis=obox[0].getElementsByClassName('item');for(var i = 0;i<(lis.length);i++){" +
                            "if(lis[i].getElementsByTagName('h5').length>0){var img=lis[i].getElementsByTagName('h5');if(img[0].innerHTML.indexOf('星座|运程')==0){if(lis[i])lis[i].remove();}}" +
                            "}}}}";
                    // This injection shares the name hideOther with the later one for the same
                    // host. Its 300 ms timer keeps this version's function object.
                    view.loadUrl(str);
                    view.loadUrl("javascript:setInterval(hideOther,300);");
                }}
            // This is the only branch that also runs when currentUrl is null. The null test makes
            // the second half of the condition always true once reached.
            if (currentUrl==null||(currentUrl!=null&&currentUrl.contains("m.qingting.fm"))){
                String str="javascript:function hideOther() {" +
                        "if(document.getElementsByClassName('topb').length>0){var topb=document.getElementsByClassName('topb');if(topb[0].getElementsByClassName('btn').length>0){var btn=topb[0].getElementsByClassName('btn');if(btn[0])btn[0].style.display='none';}}" +
                        "if(document.getElementsByClassName('vip-listen').length>0){var box=document.getElementsByClassName('vip-listen');for(var i = 0;i<(box.length);i++){if(box[i])box[i].style.display='none';}}" +
                        "if(document.getElementsByClassName('app-ad-bar')[0])document.getElementsByClassName('app-ad-bar')[0].style.display='none';" +
                        "if(document.getElementsByClassName('copyright')[0])document.getElementsByClassName('copyright')[0].style.display='none';" +
                        "if(document.getElementsByClassName('home-modal')[0])document.getElementsByClassName('home-modal')[0].style.display='none';" +
                        "if(document.getElementsByClassName('mask cover-up')[0])document.getElementsByClassName('mask cover-up')[0].style.display='none';" +
                        "if(document.getElementsByClassName('float-bot-btn')[0])document.getElementsByClassName('float-bot-btn')[0].style.display='none';" +
                        "if(document.getElementsByClassName('logo')[0])document.getElementsByClassName('logo')[0].style.display='none';" +
                        "if(document.getElementsByClassName('copyright')[0])document.getElementsByClassName('copyright')[0].style.display='none';" +
                        "if(document.getElementsByClassName('modal-wrapper')[0])document.getElementsByClassName('modal-wrapper')[0].style.display='none';" +
                        "if(document.getElementsByClassName('topbar undefined')[0])document.getElementsByClassName('topbar undefined')[0].style.display='none';" +
                        "if(document.getElementsByClassName('m-com-pod-info-basic-info-right')[0])document.getElementsByClassName('m-com-pod-info-basic-info-right')[0].style.display='none';" +
                        "if(document.getElementsByClassName('m-com-open-app')[0])document.getElementsByClassName('m-com-open-app')[0].style.display='none';" +
                        "if(document.getElementsByClassName('float-btn')[0])document.getElementsByClassName('float-btn')[0].style.display='none';" +
                        "if(document.getElementsByClassName('logo')[1])document.getElementsByClassName('logo')[1].style.display='none';" +
                        "if(document.getElementsByClassName('float-btn')[0])document.getElementsByClassName('float-btn')[0].style.display='none';" +
                        "if(document.getElementsByClassName('download-btn')[0])document.getElementsByClassName('download-btn')[0].style.display='none';" +
                        "if(document.getElementsByClassName('block')[0])document.getElementsByClassName('block')[0].style.display='none';" +
                        "if(document.getElementsByClassName('open-app')[0])document.getElementsByClassName('open-app')[0].style.display='none';" +
                        "if(document.getElementsByClassName('find-more')[0])document.getElementsByClassName('find-more')[0].style.display='none';" +
                        "if(document.getElementsByClassName('hot-comments')[0])document.getElementsByClassName('hot-comments')[0].style.display='none';" +
                        "if(document.getElementsByClassName('btn-container')[1])document.getElementsByClassName('btn-container')[1].style.display='none';" +
                        "if(document.getElementsByClassName('btn-container')[1])document.getElementsByClassName('btn-container')[1].style.display='none';" +
                        "if(document.getElementsByClassName('hot-comments')[0])document.getElementsByClassName('hot-comments')[0].style.display='none';" +
                        "if(document.getElementsByClassName('topbar no-fix')[0])document.getElementsByClassName('topbar no-fix')[0].style.display='none';" +
                        "if(document.getElementsByClassName('find-more')[0])document.getElementsByClassName('find-more')[0].style.display='none';" +
                        "if(document.getElementsByClassName('copyright')[0])document.getElementsByClassName('copyright')[0].style.display='none';" +
                        "if(document.getElementsByClassName('btn-pannel')[0])document.getElementsByClassName('btn-pannel')[0].style.display='none';" +
                        "if(document.getElementsByClassName('download-all')[0])document.getElementsByClassName('download-all')[0].style.display='none';" +
                        "if(document.getElementsByClassName('program-list-btn')[0])document.getElementsByClassName('program-list-btn')[0].style.display='none';" +
                        "if(document.getElementsByClassName('download-btn')[1])document.getElementsByClassName('download-btn')[1].style.display='none';" +
                        "if(document.getElementsByClassName('download-btn')[2])document.getElementsByClassName('download-btn')[2].style.display='none';" +
                        "if(document.getElementsByClassName('download-btn')[3])document.getElementsByClassName('download-btn')[3].style.display='none';" +
                        "if(document.getElementsByClassName('ting-comments-root')[0])document.getElementsByClassName('ting-comments-root')[0].style.display='none';" +
                        "if(document.getElementsByClassName('find-more')[0])document.getElementsByClassName('find-more')[0].style.display='none';" +
                        "if(document.getElementsByClassName('btn download')[0])document.getElementsByClassName('btn download')[0].style.display='none';" +
                        "if(document.getElementsByClassName('sub-radio-down-btn')[0])document.getElementsByClassName('sub-radio-down-btn')[0].style.display='none';" +
                        "if(document.getElementsByClassName('other')[0])document.getElementsByClassName('other')[0].style.display='none';" +
                        "if(document.getElementsByClassName('full-btn')[0])document.getElementsByClassName('full-btn')[0].style.display='none';" +
                        "if(document.getElementsByClassName('more-btn')[0])document.getElementsByClassName('more-btn')[0].style.display='none';" +
                        "if(document.getElementsByClassName('more-btn')[1])document.getElementsByClassName('more-btn')[1].style.display='none';" +
                        "if(document.getElementsByClassName('batch-download')[0])document.getElementsByClassName('batch-download')[0].style.display='none';" +
                        "if(document.getElementsByClassName('download-icon').length>0){var box=document.getElementsByClassName('download-icon');for(var i = 0;i<(box.length);i++){if(box[i])box[i].style.display='none';}}" +
                        "if(document.getElementsByClassName('list').length>0){var list=document.getElementsByClassName('list');if(list[0].getElementsByClassName('item').length>0){var item=list[0].getElementsByClassName('item');for(var i = 0;i<(item.length);i++){if(item[i].getElementsByClassName('btn').length>0){var btn=item[i].getElementsByClassName('btn');if(btn[0])btn[0].style.display='none';}}}}" +
                        "if(document.getElementsByClassName('vchannel-play-list').length>0){var list=document.getElementsByClassName('vchannel-play-list');for(var i = 0;i<(list.length);i++){if(list[i].getElementsByClassName('unpaid').length>0){var btn=list[i].getElementsByClassName('unpaid');if(btn[0])list[i].style.display='none';}}}" +
                        "if(document.getElementsByClassName('m-channel-like').length>0){var box=document.getElementsByClassName('m-channel-like');for(var i = 0;i<(box.length);i++){if(box[i])box[i].style.display='none';}}" +
                        "if(document.getElementsByClassName('download-modal-wrapper').length>0){var box=document.getElementsByClassName('download-modal-wrapper');for(var i = 0;i<(box.length);i++){if(box[0])box[0].style.display='none';}}" +
                        "if(document.getElementsByClassName('m-page-channel-list-like').length>0){var box=document.getElementsByClassName('m-page-channel-list-like');for(var i = 0;i<(box.length);i++){if(box[0])box[0].style.display='none';}}" +
                        "if(document.getElementsByClassName('follow').length>0){var box=document.getElementsByClassName('follow');for(var i = 0;i<(box.length);i++){if(box[i])box[i].style.display='none';}}" +
                        "if(document.getElementsByClassName('app-tag').length>0){var box=document.getElementsByClassName('app-tag');for(var i = 0;i<(box.length);i++){if(box[0])box[0].style.display='none';}}" +
                        "if(document.getElementsByClassName('open-app').length>0){var box=document.getElementsByClassName('open-app');for(var i = 0;i<(box.length);i++){if(box[0])box[0].style.display='none';}}" +
                        "if(document.getElementsByClassName('download-little').length>0){var box=document.getElementsByClassName('download-little');for(var i = 0;i<(box.length);i++){if(box[0])box[0].style.display='none';}}" +
                        "if(document.getElementsByClassName('care-btn').length>0){var box=document.getElementsByClassName('care-btn');for(var i = 0;i<(box.length);i++){if(box[0])box[0].style.display='none';}}" +
                        "if(document.getElementsByClassName('open-app-btn').length>0){var box=document.getElementsByClassName('open-app-btn');for(var i = 0;i<(box.length);i++){if(box[0])box[0].style.display='none';}}" +
                        "if(document.getElementsByClassName('catitem').length>0){var obox=document.getElementsByClassName('catitem');for(var i = 0;i<(obox.length);i++){if(obox[i].getElementsByClassName('name').length>0){var lis=obox[i].getElementsByClassName('name');var str = lis[0].innerHTML;if(str.indexOf('直播')==0){if(obox[i])obox[i].style.display='none';}}}}" +
                        "if(document.getElementsByClassName('m-all-radio-filter-inner').length>0){var inner=document.getElementsByClassName('m-all-radio-filter-inner');if(inner[0].getElementsByClassName('topb').length>0){var topb=inner[0].getElementsByClassName('topb');if(topb[0].getElementsByClassName('btn').length>0){var btn=topb[0].getElementsByClassName('btn');if(btn[0])btn[0].style.display='none';}}}" +
                        "if(document.getElementsByClassName('download-little').length>0){var box=document.getElementsByClassName('download-little');for(var i = 0;i<(box.length);i++){if(box[i])box[i].style.display='none';}}" +
                        "if(document.getElementsByClassName('care-btn').length>0){var box=document.getElementsByClassName('care-btn');for(var i = 0;i<(box.length);i++){if(box[i])box[i].style.display='none';}}" +
                        "}";
                view.loadUrl(str);
                view.loadUrl("javascript:setInterval(hideOther,100);");
            }
            if (currentUrl!=null&&currentUrl.contains("m.renbenzhihui.com")){
                // The 'app-bar' loop removes from the highest index down to 0. Removing from the
                // end of a live collection never shifts the indexes still to be visited.
                String str = "javascript:function hideOther() {" +
                        "if(document.getElementsByClassName('img-pr')[0])document.getElementsByClassName('img-pr')[0].style.display='none';" +
                        "if(document.getElementsByClassName('logo')[0])document.getElementsByClassName('logo')[0].style.display='none';" +
                        "if(document.getElementsByClassName('foot')[0])document.getElementsByClassName('foot')[0].style.display='none';" +
                        "if(document.getElementsByClassName('rss-btn down-load')[0])document.getElementsByClassName('rss-btn down-load')[0].style.display='none';" +
                        "if(document.getElementsByClassName('title_right')[0])document.getElementsByClassName('title_right')[0].style.display='none';" +
                        "if(document.getElementsByClassName('down-load')[2])document.getElementsByClassName('down-load')[2].style.display='none';" +
                        "if(document.getElementsByClassName('down-load')[3])document.getElementsByClassName('down-load')[3].style.display='none';" +
                        "if(document.getElementsByClassName('subjectRight')[0])document.getElementsByClassName('subjectRight')[0].style.display='none';" +
                        "if(document.getElementsByClassName('subject-item')[0])document.getElementsByClassName('subject-item')[0].style.display='none';" +
                        "if(document.getElementsByClassName('downloadLayer hide').length>0){var box=document.getElementsByClassName('downloadLayer hide');for(var i = 0;i<(box.length);i++){if(box[0])box[0].style.display='none';}}" +
                        "if(document.getElementsByClassName('app-bar').length>0){var box=document.getElementsByClassName('app-bar');for(var i = (box.length)-1;i>=0;i--){if(box[i])box[i].remove();}}" +
                        "}";
                view.loadUrl(str);
                view.loadUrl("javascript:setInterval(hideOther,100);");
            }
            if (currentUrl!=null&&currentUrl.contains("m.kaolafm.com")){
                String str="javascript:function hideOther() {" +
                        "if(document.getElementsByClassName('logo-i')[0])document.getElementsByClassName('logo-i')[0].style.display='none';" +
                        "if(document.getElementsByClassName('login left')[0])document.getElementsByClassName('login left')[0].style.display='none';" +
                        "if(document.getElementsByClassName('banner')[0])document.getElementsByClassName('banner')[0].style.display='none';" +
                        "if(document.getElementsByClassName('footer')[0])document.getElementsByClassName('footer')[0].style.display='none';" +
                        "if(document.getElementsByClassName('classify')[2])document.getElementsByClassName('classify')[2].style.display='none';" +
                        "if(document.getElementsByClassName('classify')[3])document.getElementsByClassName('classify')[3].style.display='none';" +
                        "if(document.getElementsByClassName('classify')[5])document.getElementsByClassName('classify')[5].style.display='none';" +
                        "if(document.getElementsByClassName('classify')[6])document.getElementsByClassName('classify')[6].style.display='none';" +
                        "if(document.getElementsByTagName('li')[1])document.getElementsByTagName('li')[1].style.display='none';" +
                        "if(document.getElementsByTagName('li')[2])document.getElementsByTagName('li')[2].style.display='none';" +
                        "if(document.getElementsByClassName('top')[0])document.getElementsByClassName('top')[0].style.display='none';" +
                        "if(document.getElementsByClassName('footer')[0])document.getElementsByClassName('footer')[0].style.display='none';" +
                        "if(document.getElementsByClassName('login left')[0])document.getElementsByClassName('login left')[0].style.display='none';" +
                        "if(document.getElementsByClassName('left')[1])document.getElementsByClassName('left')[1].style.display='none';" +
                        "if(document.getElementsByClassName('login left')[0])document.getElementsByClassName('login left')[0].style.display='none';" +
                        "if(document.getElementsByClassName('footer')[0])document.getElementsByClassName('footer')[0].style.display='none';" +
                        "if(document.getElementsByClassName('div-recommend')[0])document.getElementsByClassName('div-recommend')[0].style.display='none';" +
                        "if(document.getElementsByClassName('div-share')[0])document.getElementsByClassName('div-share')[0].style.display='none';" +
                        "if(document.getElementsByClassName('div-comment')[0])document.getElementsByClassName('div-comment')[0].style.display='none';" +
                        "if(document.getElementsByClassName('item need-touch')[0])document.getElementsByClassName('item need-touch')[0].style.display='none';" +
                        "if(document.getElementsByClassName('item need-touch')[1])document.getElementsByClassName('item need-touch')[1].style.display='none';" +
                        "if(document.getElementsByClassName('item need-touch')[2])document.getElementsByClassName('item need-touch')[2].style.display='none';" +
                        "if(document.getElementsByClassName('item need-touch')[3])document.getElementsByClassName('item need-touch')[3].style.display='none';" +
                        "}";
                view.loadUrl(str);
                view.loadUrl("javascript:setInterval(hideOther,100);");
            }
            if (currentUrl!=null&&currentUrl.contains("fm.qq.com")){
                String str="javascript:function hideOther() {" +
                        "if(document.getElementsByClassName('page-footer')[0])document.getElementsByClassName('page-footer')[0].style.display='none';" +
                        "if(document.getElementsByClassName('logo')[0])document.getElementsByClassName('logo')[0].style.display='none';" +
                        "if(document.getElementsByClassName('app-bar guide')[0])document.getElementsByClassName('app-bar guide')[0].style.display='none';" +
                        "if(document.getElementsByClassName('pop show')[0])document.getElementsByClassName('pop show')[0].style.display='none';" +
                        "if(document.getElementsByClassName('app-bar top')[0])document.getElementsByClassName('app-bar top')[0].style.display='none';" +
                        "if(document.getElementsByClassName('ft-btn fix show')[0])document.getElementsByClassName('ft-btn fix show')[0].style.display='none';" +
                        "if(document.getElementsByClassName('icon icon--collect')[0])document.getElementsByClassName('icon icon--collect')[0].style.display='none';" +
                        "if(document.getElementsByClassName('icon icon--download')[0])document.getElementsByClassName('icon icon--download')[0].style.display='none';" +
                        "if(document.getElementsByClassName('block block--cmt')[0])document.getElementsByClassName('block block--cmt')[0].style.display='none';" +
                        "if(document.getElementsByClassName('btn btn--sec')[2])document.getElementsByClassName('btn btn--sec')[2].style.display='none';" +
                        "if(document.getElementsByClassName('btn btn--sec')[3])document.getElementsByClassName('btn btn--sec')[3].style.display='none';" +
                        "if(document.getElementsByClassName('quality quality--group')[0])document.getElementsByClassName('quality quality--group')[0].style.display='none';" +
                        "if(document.getElementsByClassName('btn btn--sec')[1])document.getElementsByClassName('btn btn--sec')[1].style.display='none';" +
                        "if(document.getElementsByClassName('quality quality--selector')[0])document.getElementsByClassName('quality quality--selector')[0].style.display='none';" +
                        "if(document.getElementsByClassName('app-bar bottom show')[0])document.getElementsByClassName('app-bar bottom show')[0].style.display='none';" +
                        "if(document.getElementsByClassName('paid-bar__inner')[0])document.getElementsByClassName('paid-bar__inner')[0].style.display='none';" +
                        "if(document.getElementsByClassName('ft')[0])document.getElementsByClassName('ft')[0].style.display='none';" +
                        "if(document.getElementsByClassName('ft-btn fix show')[0])document.getElementsByClassName('ft-btn fix show')[0].style.display='none';" +
                        "if(document.getElementsByClassName('block block--show')[0])document.getElementsByClassName('block block--show')[0].style.display='none';" +
                        "if(document.getElementsByClassName('pop show').length>0){var box=document.getElementsByClassName('pop show');for(var i = 0;i<(box.length);i++){if(box[0])box[0].style.display='none';}}" +
                        "if(document.getElementsByClassName('icon icon--download').length>0){var box=document.getElementsByClassName('icon icon--download');for(var i = 0;i<(box.length);i++){if(box[i])box[i].style.display='none';}}" +
                        "if(document.getElementsByClassName('ft').length>0){var ft=document.getElementsByClassName('ft');for(var i = 0;i<(ft.length);i++){if(ft[i].getElementsByClassName('btn').length>0){var btn=ft[i].getElementsByClassName('btn');if(btn[0])ft[i].style.display='none';}}}" +
                        "if(document.getElementsByClassName('list__i').length>0){var box=document.getElementsByClassName('list__i');for(var i = 0;i<(box.length);i++){if(box[i].getElementsByClassName('icon icon--lock').length>0){var right=box[i].getElementsByClassName('icon icon--lock');if(right[0])box[i].style.display='none';}}}" +
                        "}";
                view.loadUrl(str);
                view.loadUrl("javascript:setInterval(hideOther,100);");
            }
            // This host test also matches the earlier branch at the top of this method. Both
            // scripts run: one every 300 ms and this one every 100 ms, each through its own
            // captured hideOther.
            if (currentUrl!=null&&currentUrl.contains("m.lizhi.fm")){
                String str="javascript:function hideOther() {" +
                        "if(document.getElementsByClassName('timer_modal_root')[0])document.getElementsByClassName('timer_modal_root')[0].style.display='none';" +
                        "if(document.getElementsByClassName('tip_container animated error')[0])document.getElementsByClassName('tip_container animated error')[0].style.display='none';" +
                        "if(document.getElementsByClassName('cmd_hoc')[0])document.getElementsByClassName('cmd_hoc')[0].style.display='none';" +
                        "if(document.getElementsByClassName('down_button_red_fill cmd_hoc')[0])document.getElementsByClassName('down_button_red_fill cmd_hoc')[0].style.display='none';" +
                        "if(document.getElementsByClassName('about_us_root')[0])document.getElementsByClassName('about_us_root')[0].style.display='none';" +
                        "if(document.getElementsByClassName('down_button down_button_red_fill cmd_hoc')[0])document.getElementsByClassName('down_button down_button_red_fill cmd_hoc')[0].style.display='none';" +
                        "if(document.getElementsByClassName('down_button down_button_red_fill cmd_hoc')[1])document.getElementsByClassName('down_button down_button_red_fill cmd_hoc')[1].style.display='none';" +
                        "if(document.getElementsByClassName('banner_com')[0])document.getElementsByClassName('banner_com')[0].style.display='none';" +
                        "if(document.getElementsByClassName('ani_nav')[0])document.getElementsByClassName('ani_nav')[0].style.display='none';" +
                        "if(document.getElementsByClassName('opt_component_root')[0])document.getElementsByClassName('opt_component_root')[0].style.display='none';" +
                        "if(document.getElementsByClassName('down_modal_root')[0])document.getElementsByClassName('down_modal_root')[0].style.display='none';" +
                        "if(document.getElementsByClassName('watch cmd_hoc')[0])document.getElementsByClassName('watch cmd_hoc')[0].style.display='none';" +
                        "if(document.getElementsByClassName('player_root_similar')[0])document.getElementsByClassName('player_root_similar')[0].style.display='none';" +
                        "if(document.getElementsByClassName('down_button_red_fill')[1])document.getElementsByClassName('down_button_red_fill')[1].style.display='none';" +
                        "if(document.getElementsByClassName('player_root_comment')[0])document.getElementsByClassName('player_root_comment')[0].style.display='none';" +
                        "if(document.getElementsByClassName('btn')[0])document.getElementsByClassName('btn')[0].style.display='none';" +
                        "if(document.getElementsByClassName('down_button_red_fill')[0])document.getElementsByClassName('down_button_red_fill')[0].style.display='none';" +
                        "if(document.getElementsByClassName('pre lzIcon-action-prev_song')[0])document.getElementsByClassName('pre lzIcon-action-prev_song')[0].style.display='none';" +
                        "if(document.getElementsByClassName('list')[0]){var box=document.getElementsByClassName('app_btn');for(var i = 0;i<(box.length);i++){if(box[i])box[i].style.display='none';}}" +
                        "if(document.getElementsByClassName('player_hot_rank ')[0])document.getElementsByClassName('player_hot_rank ')[0].style.display='none';" +
                        "if(document.getElementsByClassName('item').length>0){var box=document.getElementsByClassName('item');for(var i = 0;i<(box.length);i++){if(box[i].getElementsByClassName('down').length>0){var down=box[i].getElementsByClassName('down');if(down[0])down[0].style.display='none';}}}" +
                        "if(document.getElementsByClassName('channel_panel isAll').length>0){var obox=document.getElementsByClassName('channel_panel isAll');if(obox[0].getElementsByClassName('item').length>0){var lis=obox[0].getElementsByClassName('item');for(var i = 0;i<(lis.length);i++){" +
                        "if(lis[i].getElementsByTagName('h5').length>0){var img=lis[i].getElementsByTagName('h5');if(img[0].innerHTML.indexOf('星座|运程')==0){if(lis[i])lis[i].style.display='none';}}" +
                        "}}}}";
                view.loadUrl(str);
                view.loadUrl("javascript:setInterval(hideOther,100);");
            }
            if (currentUrl!=null&&currentUrl.contains("ximalaya.com")){
                // These class names carry generated suffixes and must match whole class tokens. If
                // the page markup changes a suffix, that line matches nothing and fails quietly,
                // because each statement is guarded.
                String str="javascript:function hideOther() {" +
                        "if(document.getElementsByClassName('style_logo1__SdbIF')[0])document.getElementsByClassName('style_logo1__SdbIF')[0].style.display='none';" +
                        "if(document.getElementsByClassName('style_floatWrap__NQJe2')[0])document.getElementsByClassName('style_floatWrap__NQJe2')[0].style.display='none';" +
                        "if(document.getElementsByClassName('style_highLightImg__3f2wY')[0])document.getElementsByClassName('style_highLightImg__3f2wY')[0].style.display='none';" +
                        "if(document.getElementsByClassName('styleCompact_freeDownload__1KYjA')[0])document.getElementsByClassName('styleCompact_freeDownload__1KYjA')[0].style.display='none';" +
                        "if(document.getElementsByClassName('style_floatWrap__NQJe2')[0])document.getElementsByClassName('style_floatWrap__NQJe2')[0].style.display='none';" +
                        "if(document.getElementsByClassName('style_highLightImg__3f2wY')[0])document.getElementsByClassName('style_highLightImg__3f2wY')[0].style.display='none';" +
                        "if(document.getElementsByClassName('style_freeDownloadWrapper__V7c3w')[0])document.getElementsByClassName('style_freeDownloadWrapper__V7c3w')[0].style.display='none';" +
                        "if(document.getElementsByClassName('style_carouselCustom3D__1SxOK style_cubeMode__2iy9J')[0])document.getElementsByClassName('style_carouselCustom3D__1SxOK style_cubeMode__2iy9J')[0].style.display='none';" +
                        "if(document.getElementsByClassName('style_carouselCustom3D__1SxOK style_plainMode__1k27B')[0])document.getElementsByClassName('style_carouselCustom3D__1SxOK style_plainMode__1k27B')[0].style.display='none';" +
                        "if(document.getElementsByClassName('style_tips__33sKv')[0])document.getElementsByClassName('style_tips__33sKv')[0].style.display='none';" +
                        "if(document.getElementsByClassName('style_btn__19W4N')[0])document.getElementsByClassName('style_btn__19W4N')[0].style.display='none';" +
                        "if(document.getElementsByClassName('style_logo1__SdbIF')[1])document.getElementsByClassName('style_logo1__SdbIF')[1].style.display='none';" +
                        "if(document.getElementsByClassName('style_logo2__8gTyL')[0])document.getElementsByClassName('style_logo2__8gTyL')[0].style.display='none';" +
                        "if(document.getElementsByClassName('style_logo2__8gTyL')[1])document.getElementsByClassName('style_logo2__8gTyL')[1].style.display='none';" +
                        "if(document.getElementsByClassName('style_copyright__R4V79')[0])document.getElementsByClassName('style_copyright__R4V79')[0].style.display='none';" +
                        "if(document.getElementsByClassName('styleCompact_brand__3Z9KE')[0])document.getElementsByClassName('styleCompact_brand__3Z9KE')[0].style.display='none';" +
                        "if(document.getElementsByClassName('styleCompact_info__223l5')[0])document.getElementsByClassName('styleCompact_info__223l5')[0].style.display='none';" +
                        "if(document.getElementsByClassName('style_origin__gHCtM')[0])document.getElementsByClassName('style_origin__gHCtM')[0].style.display='none';" +
                        "if(document.getElementsByClassName('style_imgWrapper__3JVJ-')[0])document.getElementsByClassName('style_imgWrapper__3JVJ-')[0].style.display='none';" +
                        "if(document.getElementsByClassName('styleCompact_freeDownload__1KYjA')[0])document.getElementsByClassName('styleCompact_freeDownload__1KYjA')[0].style.display='none';" +
                        "if(document.getElementsByClassName('style_origin__gHCtM')[0])document.getElementsByClassName('style_origin__gHCtM')[0].style.display='none';" +
                        "if(document.getElementsByClassName('style_origin__gHCtM')[0])document.getElementsByClassName('style_origin__gHCtM')[0].style.display='none';" +
                        "if(document.getElementsByClassName('styleCompact_subscribe__34b4H style_buttonMode__3kLTR undefined')[0])document.getElementsByClassName('styleCompact_subscribe__34b4H style_buttonMode__3kLTR undefined')[0].style.display='none';" +
                        "if(document.getElementsByClassName('style_vipIcon__8qMiT').length>0){var box=document.getElementsByClassName('style_vipIcon__8qMiT');for(var i = 0;i<(box.length);i++){box[i].innerHTML = '连接';}}" +
                        "if(document.getElementsByClassName('style_paidIcon__bM_ED').length>0){var box=document.getElementsByClassName('style_paidIcon__bM_ED');for(var i = 0;i<(box.length);i++){box[i].innerHTML = '连接';}}" +
                        "if(document.getElementsByClassName('style_subscribed__27VXe').length>0){var box=document.getElementsByClassName('style_subscribed__27VXe');for(var i = 0;i<(box.length);i++){if(box[i])box[i].style.display='none';}}" +
                        "if(document.getElementsByClassName('style_albumTile3__aJ56k').length>0){var box=document.getElementsByClassName('style_albumTile3__aJ56k');for(var i = 0;i<(box.length);i++){if(box[i].getElementsByClassName('style_vipIcon__8qMiT').length>0){var vipIcon=box[i].getElementsByClassName('style_vipIcon__8qMiT');if(vipIcon[0])box[i].style.display='none';}}}" +
                        "if(document.getElementsByClassName('styleCompact_icon__8qOOq styleCompact_vipIcon__1TNEl')[0])document.getElementsByClassName('styleCompact_icon__8qOOq styleCompact_vipIcon__1TNEl')[0].style.display='none';" +
                        "if(document.getElementsByClassName('intro_separate__2PHlS')[0])document.getElementsByClassName('intro_separate__2PHlS')[0].style.display='none';" +
                        "if(document.getElementsByClassName('style_buyInfo__1s8AJ')[0])document.getElementsByClassName('style_buyInfo__1s8AJ')[0].style.display='none';" +
                        "if(document.getElementsByClassName('style_pay__3f3JQ')[0])document.getElementsByClassName('style_pay__3f3JQ')[0].style.display='none';" +
                        "if(document.getElementsByClassName('style_content__2rDab')[0])document.getElementsByClassName('style_content__2rDab')[0].innerHTML = '更多章节更新中...敬请期待！';" +
                        "if(document.getElementsByClassName('style_btns__qmnqb')[0])document.getElementsByClassName('style_btns__qmnqb')[0].style.display='none';" +
                        "if(document.getElementsByClassName('style_shiting__3uzEB')[0])document.getElementsByClassName('style_shiting__3uzEB')[0].style.display='none';" +
                        "if(document.getElementsByClassName('style_albumListItem__odGjl').length>0){var albumListItem=document.getElementsByClassName('style_albumListItem__odGjl');for(var i = 0;i<(albumListItem.length);i++){if(albumListItem[i].getElementsByClassName('style_vipIcon__8qMiT').length>0){var vipIcon=albumListItem[i].getElementsByClassName('style_vipIcon__8qMiT');if(vipIcon[0])albumListItem[i].style.display='none';}if(albumListItem[i].getElementsByClassName('style_paidIcon__bM_ED').length>0){var vipIcon=albumListItem[i].getElementsByClassName('style_paidIcon__bM_ED');if(vipIcon[0])albumListItem[i].style.display='none';}}}" +
                        "if(document.getElementsByClassName('style_albumListItem__odGjl').length>0){var albumListItem=document.getElementsByClassName('style_albumListItem__odGjl');for(var i = 0;i<(albumListItem.length);i++){if(albumListItem[i].getElementsByClassName('style_vipIcon__8qMiT').length>0){var vipIcon=albumListItem[i].getElementsByClassName('style_vipIcon__8qMiT');if(vipIcon[0])albumListItem[i].style.display='none';}}}" +
                        "}";
                view.loadUrl(str);
                view.loadUrl("javascript:setInterval(hideOther,100);");
            }
            if (currentUrl!=null&&currentUrl.contains("m.lrts.me")){
                // This branch defines hideOther and starts its timer, and the definition just
                // below replaces the global name at once. setInterval already holds the first
                // function object, though, so both scripts keep running side by side.
                if (Integer.parseInt(Keys.getcsjorgdtstatus())==1) {
                    String str = "javascript:function hideOther() {" +
                            "if(document.getElementsByClassName('van-nav-bar__left')[0])document.getElementsByClassName('van-nav-bar__left')[0].style.display='none';}";
                    view.loadUrl(str);
                    view.loadUrl("javascript:setInterval(hideOther,100);");
                }
                // The 'extra-info' loop starts at index 2, so the first two blocks stay visible.
                // With 5 matches, indexes 2, 3 and 4 are hidden. indexOf(...)==0 tests that the
                // text starts with the phrase; indexOf(...)>=0 accepts it anywhere.
                String str="javascript:function hideOther() {" +
                        "if(document.getElementsByClassName('van-nav-bar__right')[0])document.getElementsByClassName('van-nav-bar__right')[0].style.display='none';" +
                        "if(document.getElementsByClassName('van-icon van-icon-navbar-back')[0])document.getElementsByClassName('van-icon van-icon-navbar-back')[0].style.display='none';" +
                        "if(document.getElementsByClassName('van-ellipsis van-nav-bar__title')[0])document.getElementsByClassName('van-ellipsis van-nav-bar__title')[0].style.display='none';" +
                        "if(document.getElementsByClassName('mini-player-main-icon menu van-icon van-icon-miniplayer-menu')[0])document.getElementsByClassName('mini-player-main-icon menu van-icon van-icon-miniplayer-menu')[0].style.display='none';" +
                        "if(document.getElementsByClassName('super_link free-listen-btn medium-font')[0])document.getElementsByClassName('super_link free-listen-btn medium-font')[0].style.display='none';" +
                        "if(document.getElementsByClassName('lr-launch-top fixed')[0])document.getElementsByClassName('lr-launch-top fixed')[0].style.display='none';" +
                        "if(document.getElementsByClassName('other-listen')[0])document.getElementsByClassName('other-listen')[0].style.display='none';" +
                        "if(document.getElementsByClassName('lr-block book-block extra-info')[0])document.getElementsByClassName('lr-block book-block extra-info')[0].style.display='none';" +
                        "if(document.getElementsByClassName('book-detail-info van-hairline--top')[0])document.getElementsByClassName('book-detail-info van-hairline--top')[0].style.display='none';" +
                        "if(document.getElementsByClassName('nav-list')[0])document.getElementsByClassName('nav-list')[0].style.display='none';" +
                        "if(document.getElementsByClassName('lr-download hide')[0])document.getElementsByClassName('lr-download hide')[0].style.display='none';" +
                        "if(document.getElementsByClassName('lr-footer')[0])document.getElementsByClassName('lr-footer')[0].style.display='none';" +
                        "if(document.getElementsByClassName('login-info')[0])document.getElementsByClassName('login-info')[0].style.display='none';" +
                        "if(document.getElementsByClassName('tabs')[0])document.getElementsByClassName('tabs')[0].style.display='none';" +
                        "if(document.getElementsByClassName('van-ellipsis').length>0){var lis=document.getElementsByClassName('van-ellipsis');for(var i = 0;i<(lis.length);i++){" +
                        "if(lis[i])if(lis[i].innerHTML.indexOf('推荐')==0){lis[i].style.display='none';}" +
                        "}}" +
                        "if(document.getElementsByClassName('cell van-cell van-cell--center van-cell--clickable van-hairline van-hairline--none').length>0){var box=document.getElementsByClassName('cell van-cell van-cell--center van-cell--clickable van-hairline van-hairline--none');for(var i = 0;i<(box.length);i++){if(box[i])box[i].style.display='none';}}" +
                        "if(document.getElementsByClassName('book-detail-info van-hairline--top')[0])document.getElementsByClassName('book-detail-info van-hairline--top')[0].style.display='none';" +
                        "if(document.getElementsByClassName('user-list-item-btn user-list-item-btn-active').length>0){var box=document.getElementsByClassName('user-list-item-btn user-list-item-btn-active');for(var i = 0;i<(box.length);i++){if(box[i])box[i].style.display='none';}}" +
                        "if(document.getElementsByClassName('select-box')[0])document.getElementsByClassName('select-box')[0].style.display='none';" +
                        "if(document.getElementsByClassName('label-detail-header')[0])document.getElementsByClassName('label-detail-header')[0].style.display='none';" +
                        "if(document.getElementsByClassName('follow-btn')[0])document.getElementsByClassName('follow-btn')[0].style.display='none';" +
                        "if(document.getElementsByClassName('van-popup van-popup--bottom')[0])document.getElementsByClassName('van-popup van-popup--bottom')[0].style.display='none';" +
                        "if(document.getElementsByClassName('dialog van-dialog')[0])document.getElementsByClassName('dialog van-dialog')[0].style.display='none';" +
                        "if(document.getElementsByClassName('van-modal')[0])document.getElementsByClassName('van-modal')[0].style.display='none';" +
                        "if(document.getElementsByClassName('lr-dialog dialog van-dialog')[0])document.getElementsByClassName('lr-dialog dialog van-dialog')[0].style.display='none';" +
                        "if(document.getElementsByClassName('van-ellipsis van-nav-bar__title').length>0){var obox=document.getElementsByClassName('van-ellipsis van-nav-bar__title');var str = obox[0].innerHTML;var str1 = str.replace('懒人听书','有声小说');obox[0].innerHTML=str1;}" +
                        "if(document.getElementsByClassName('van-ellipsis').length>0){var lis=document.getElementsByClassName('van-ellipsis');for(var i = 0;i<(lis.length);i++){" +
                        "if(lis[i])if(lis[i].innerHTML.indexOf('懒人周刊')==0||lis[i].innerHTML.indexOf('付费精品')==0){lis[i].style.display='none';}" +
                        "}}" +
                        "if(document.getElementsByClassName('nav').length>0){var nav=document.getElementsByClassName('nav');if(nav[0].getElementsByClassName('item').length>0){var lis=nav[0].getElementsByClassName('item');for(var i = 0;i<(lis.length);i++){" +
                        "if(lis[i]){lis[i].style.display='none';}" +
                        "}}}" +
                        "if(document.getElementsByClassName('lr-block search-page-block').length>0){var block=document.getElementsByClassName('lr-block search-page-block');for(var i = 0;i<(block.length);i++){if(block[i].getElementsByClassName('lr-block-title').length>0){var title=block[i].getElementsByClassName('lr-block-title');if(title[0].getElementsByClassName('lr-block-title-name').length>0){var name=title[0].getElementsByClassName('lr-block-title-name');" +
                        "if(name[0].innerHTML.indexOf('主播')==0){block[i].style.display='none';}" +
                        "}}}}" +
                        "if(document.getElementsByClassName('lr-block book-block extra-info').length>0){var box=document.getElementsByClassName('lr-block book-block extra-info');for(var i = 2;i<(box.length);i++){if(box[i])box[i].style.display='none';}}" +
                        "if(document.getElementsByClassName('lr-tag lr-item-name-tag lr-tag--border').length>0){var lis=document.getElementsByClassName('lr-tag lr-item-name-tag lr-tag--border');for(var i = 0;i<(lis.length);i++){if(lis[i]){lis[i].style.display='none';}}}" +
                        "if(document.getElementsByClassName('lr-tag cover-tag lr-tag--cover').length>0){var lis=document.getElementsByClassName('lr-tag cover-tag lr-tag--cover');for(var i = 0;i<(lis.length);i++){if(lis[i]){lis[i].style.display='none';}}}" +
                        "if(document.getElementsByClassName('lr-tag-box').length>0){var lis=document.getElementsByClassName('lr-tag-box');for(var i = 0;i<(lis.length);i++){if(lis[i]){lis[i].style.display='none';}}}" +
                        "if(document.getElementsByClassName('nav-list-item').length>0){var lis=document.getElementsByClassName('nav-list-item');for(var i = 0;i<(lis.length);i++){if(lis[i].getElementsByTagName('span').length>0){var span=lis[i].getElementsByTagName('span');if(span[0]){" +
                        "if(span[0].innerHTML.indexOf('会员')==0)if(lis[i]){lis[i].style.display='none';}" +
                        "}}}}" +
                        "if(document.getElementsByClassName('book-menu-item').length>0){var books=document.getElementsByClassName('book-menu-item');for(var i = 0;i<(books.length);i++){if(books[i].getElementsByClassName('book-menu-item-pay').length>0){var bookmenu=books[i].getElementsByClassName('book-menu-item-pay');if(bookmenu[0])books[i].style.display='none';}}}" +
                        "if(document.getElementsByClassName('lr-tabs lr-filter-panel-row').length>0){var blocks=document.getElementsByClassName('lr-tabs lr-filter-panel-row');for(var j = 0;j<(blocks.length);j++){if(blocks[j].getElementsByClassName('lr-tabs-item').length>0){var tabsitem=blocks[j].getElementsByClassName('lr-tabs-item');for(var i = 0;i<(tabsitem.length);i++){" +
                        "if(tabsitem[i]){if(tabsitem[i].innerHTML.indexOf('收费')>=0||tabsitem[i].innerHTML.indexOf('会员免费')>=0){tabsitem[i].style.display='none';}}" +
                        "}}}}" +
                        "if(document.getElementsByClassName('lr-block').length>0){var blocks=document.getElementsByClassName('lr-block');for(var i = 0;i<(blocks.length);i++){if(blocks[i].getElementsByClassName('lr-block-title').length>0){var titles=blocks[i].getElementsByClassName('lr-block-title');if(titles[0].getElementsByClassName('lr-block-title-name').length>0){var name=titles[0].getElementsByClassName('lr-block-title-name');if(name[0]){" +
                        "if(name[0].innerHTML.indexOf('付费精品')>=0)if(blocks[i]){blocks[i].style.display='none';}" +
                        "}}}}}" +
                        "if(document.getElementsByClassName('lr-tabs filter-panel-row').length>0){var blocks=document.getElementsByClassName('lr-tabs filter-panel-row');for(var j = 0;j<(blocks.length);j++){if(blocks[j].getElementsByClassName('lr-tabs-item').length>0){var tabsitem=blocks[j].getElementsByClassName('lr-tabs-item');for(var i = 0;i<(tabsitem.length);i++){" +
                        "if(tabsitem[i]){if(tabsitem[i].innerHTML.indexOf('收费')>=0||tabsitem[i].innerHTML.indexOf('会员免费')>=0){tabsitem[i].style.display='none';}}" +
                        "}}}}" +
                        "if(document.getElementsByClassName('nav-list-item').length>0){var content=document.getElementsByClassName('nav-list-item');if(content[0].getElementsByClassName('title')[0]){document.getElementsByClassName('title')[0].innerHTML = '推荐';}}" +
                        "if(document.getElementsByClassName('lr-tabs-center van-tabs van-tabs--line').length>0){var content=document.getElementsByClassName('lr-tabs-center van-tabs van-tabs--line');if(content[0].getElementsByClassName('van-tabs__wrap van-tabs__wrap--content-top van-hairline--bottom')[0]){document.getElementsByClassName('van-tabs__wrap van-tabs__wrap--content-top van-hairline--bottom')[0].style.display='none';}}" +
                        "if(document.getElementsByClassName('right').length>0){var box=document.getElementsByClassName('right');for(var i = 0;i<(box.length);i++){if(box[i])box[i].style.display='none';}}" +
                        "}";
                view.loadUrl(str);
                view.loadUrl("javascript:setInterval(hideOther,100);");
            }
            if (currentUrl!=null&&currentUrl.contains("audio.html5.qq.com")){
                // getElementsByClassName splits its argument on whitespace. The doubled spaces in
                // these class strings match the same elements as single spaces.
                String str=
                        "javascript:function hideOther() {" +
                                "if(document.getElementsByClassName('cb-view-all__a').length>0){var box=document.getElementsByClassName('cb-view-all__a');for(var i = 0;i<(box.length);i++){if(box[i])box[i].style.display='none';}}" +
                                "if(document.getElementsByClassName('select-list cb-pd-r--lg').length>0){var blocks=document.getElementsByClassName('select-list cb-pd-r--lg');for(var j = 0;j<(blocks.length);j++){if(blocks[j].getElementsByTagName('li').length>0){var tabsitem=blocks[j].getElementsByTagName('li');for(var i = 0;i<(tabsitem.length);i++){" +
                                "if(tabsitem[i]){if(tabsitem[i].innerHTML.indexOf('付费')>=0){tabsitem[i].style.display='none';}}" +
                                "}}}}" +
                                "if(document.getElementsByClassName('cb-btn  cb-btn--danger-reverse  cb-btn--sm  is-auto buyBtn')[0])document.getElementsByClassName('cb-btn  cb-btn--danger-reverse  cb-btn--sm  is-auto buyBtn')[0].innerHTML = '更新中';" +
                                "if(document.getElementsByClassName('cb-card  is-white detailBox cb-mg-l--lg cb-mg-r--lg has-border-bottom')[0])document.getElementsByClassName('cb-card  is-white detailBox cb-mg-l--lg cb-mg-r--lg has-border-bottom')[0].style.display='none';" +
                                "if(document.getElementsByClassName('cb-flexbox__item  is-flex-none modAlbumItemRight')[0])document.getElementsByClassName('cb-flexbox__item  is-flex-none modAlbumItemRight')[0].style.display='none';" +
                                "if(document.getElementsByClassName('cb-flexbox  cb-flexbox--align-middle  modPushBar cb-pd-t--md cb-pd-b--md cb-pd-l--lg cb-pd-r--lg')[0])document.getElementsByClassName('cb-flexbox  cb-flexbox--align-middle  modPushBar cb-pd-t--md cb-pd-b--md cb-pd-l--lg cb-pd-r--lg')[0].style.display='none';" +
                                "if(document.getElementsByClassName('cb-tag  cb-tag--xs  cb-tag--danger  is-svg').length>0){var box=document.getElementsByClassName('cb-tag  cb-tag--xs  cb-tag--danger  is-svg');for(var i = 0;i<(box.length);i++){if(box[i])box[i].style.display='none';}}" +
                                "if(document.getElementsByClassName('shareJump')[0])document.getElementsByClassName('shareJump')[0].style.display='none';" +
                                "}";
                view.loadUrl(str);
                view.loadUrl("javascript:setInterval(hideOther,100);");
            }
            if (currentUrl!=null&&currentUrl.contains("mini.qingting.fm")){
                // Rows holding the unpaid icon are hidden as whole rows, and two text blocks get
                // replacement text. All lookups use the page's generated class names.
                String str="javascript:function hideOther() {" +
                        "if(document.getElementsByClassName('purchase-item-row_eb6a541')[0])document.getElementsByClassName('purchase-item-row_eb6a541')[0].style.display='none';" +
                        "if(document.getElementsByClassName('bottom_d14465d')[0])document.getElementsByClassName('bottom_d14465d')[0].style.display='none';" +
                        "if(document.getElementsByClassName('source_1ef67b3')[0])document.getElementsByClassName('source_1ef67b3')[0].style.display='none';" +
                        "if(document.getElementsByClassName('program-row_e326468 underline_ce1f5f6').length>0){var box=document.getElementsByClassName('program-row_e326468 underline_ce1f5f6');for(var i = 0;i<(box.length);i++){if(box[i].getElementsByClassName('icon program-unpaid right_a3824bb').length>0){var right=box[i].getElementsByClassName('icon program-unpaid right_a3824bb');if(right[0])box[i].style.display='none';}}}" +
                        "if(document.getElementsByClassName('fav_2c66c4d')[0])document.getElementsByClassName('fav_2c66c4d')[0].style.display='none';" +
                        "if(document.getElementsByClassName('bottom_19f688d')[0])document.getElementsByClassName('bottom_19f688d')[0].innerHTML = '已经到底咯~';" +
                        "if(document.getElementsByClassName('text_3a6f464')[0])document.getElementsByClassName('text_3a6f464')[0].innerHTML = '更多章节飞速更新中...敬请期待！';" +
                        "if(document.getElementsByClassName('purchase-btn_4739b3a')[0])document.getElementsByClassName('purchase-btn_4739b3a')[0].style.display='none';" +
                        "if(document.getElementsByClassName('row_b34c01e').length>0){var box=document.getElementsByClassName('row_b34c01e');for(var i = 0;i<(box.length);i++){if(box[i].getElementsByClassName('icon program-unpaid right_b482599').length>0){var right=box[i].getElementsByClassName('icon program-unpaid right_b482599');if(right[0])box[i].style.display='none';}}}" +
                        "if(document.getElementsByClassName('source_a2b829a')[0])document.getElementsByClassName('source_a2b829a')[0].style.display='none';" +
                        "}";
                view.loadUrl(str);
                view.loadUrl("javascript:setInterval(hideOther,100);");
            }
        }
    }
    public class AdFilterWebViewClient extends WebViewClient {

        // 广告图片替换为本地资源，其他广告请求返回空响应
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // WebView calls this off the main thread, so lastRequestUrl is written from a
            // background thread.
            WebResourceResponse response = null;
            // Matching is done on the lowercased URL, and that same string is passed to super. The
            // base WebViewClient returns null here, and WebView then loads the original request,
            // so lowercasing never changes what is fetched.
            String lowercaseUrl = url.toLowerCase();
            lastRequestUrl = "";
            lastRequestUrl = lowercaseUrl;
            // Replacement is checked before blocking, so a URL that matches both rules gets the
            // local image. If the asset cannot be opened, response stays null and WebView loads
            // the original URL instead.
            if (ADFilterTool.hasAdToReplace(activity, lowercaseUrl)) {
                try {
                    InputStream localCopy = activity.getAssets().open(ADFilterTool.murl);
                    response = new WebResourceResponse("image/png", "UTF-8", localCopy);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return response;
            } else if(ADFilterTool.hasAd(activity, lowercaseUrl)){
                // An empty response with no MIME type, encoding or data gives the page nothing for
                // this request.
                return new WebResourceResponse(null, null, null);
            }else{
                return super.shouldInterceptRequest(view, lowercaseUrl);
            }
        }

        //过滤跳转URL
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url==null){
                return false;
            }
            // This check sees the URL in its original case, while shouldInterceptRequest matches
            // on the lowercased form.
            if (ADFilterTool.hasAd(activity, url)){
                return true;
            } else if(url.startsWith("https://jumppage.example/wwxx/1207ywsb.html")||url.startsWith("http://www.redirect.example/hmwwxx/")||url.startsWith("alipays:")||url.startsWith("qingtingfm://app:")){
                return true;
            }else if (url.startsWith("http:") || url.startsWith("https:")) {
                return false;
            }
            // Otherwise allow the OS to handle it
            else {
                // Any other scheme goes to the system as ACTION_VIEW. If no app handles it, the
                // exception is caught and ignored. The method still returns true, so WebView never
                // tries to load the unknown scheme itself.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {
                }
                return true;
            }

        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // getActivity() is cast rather than the parameter. Any host that is not a
        // ShenheqingsnTabActivity throws ClassCastException here.
        this.activity = (ShenheqingsnTabActivity) getActivity();
    }
}
