/*
 * Tests the youth-mode flow: QsnShenHeRSplashActivity's consent dialog, then
 * ShenheqingsnTabActivity and QingsnTabActivity with their tabs and web pages. Settings come from
 * the keys SharedPreferences file: csjorgdtstatus picks the tab set, elevenurl and twelveurl the
 * page URLs, and qingshaonianmoshistatus records whether the notice has been shown. Page behaviour
 * is checked by calling each page's WebViewClient directly with requests built by request. Back
 * handling reuses WebTabTest's load-error helper before expecting a QuitDialog.
 */
package hw.mfystssyji.qingshaonian;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.Settings;
import android.view.KeyEvent;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import hw.mfystssyji.QsnDialog;
import hw.mfystssyji.QsnShenHeRSplashActivity;
import hw.mfystssyji.QuitDialog;
import hw.mfystssyji.R;
import hw.mfystssyji.WebTabTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class YouthModeTest {

    @Test
    public void splashDeclineClosesAgreeOpensYouthTabs() {
        QsnShenHeRSplashActivity splash = Robolectric.buildActivity(QsnShenHeRSplashActivity.class).setup().get();
        // Declining consent must finish the splash without starting anything, and must store
        // nothing, since the next launch shows the dialog again.
        ShadowDialog.getLatestDialog().findViewById(R.id.textView_canel).performClick();
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());

        splash = Robolectric.buildActivity(QsnShenHeRSplashActivity.class).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        consent.findViewById(R.id.textview_ok).performClick();
        assertFalse(consent.isShowing());
        // Agreeing must dismiss the dialog, start ShenheqingsnTabActivity and finish the splash.
        assertEquals(ShenheqingsnTabActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        splash = Robolectric.buildActivity(QsnShenHeRSplashActivity.class).setup().get();
        assertEquals(ShenheqingsnTabActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // Identity with the previous dialog proves the third launch created no new consent dialog
        // and went straight on.
        assertTrue(ShadowDialog.getLatestDialog() == consent);
    }

    @Test
    public void shenheTabsShowMusicPageBannerAndNetworkDialog() {
        ShenheqingsnTabActivity tabs = Robolectric.buildActivity(ShenheqingsnTabActivity.class).setup().get();
        // With no csjorgdtstatus stored there are three tabs and csjConstants is set.
        assertEquals(3, tabs.tabLayout.getTabCount());
        assertEquals("首页", tabs.tabLayout.getTabAt(0).getText());
        assertEquals("少儿音乐", tabs.tabLayout.getTabAt(1).getText());
        assertEquals("我的", tabs.tabLayout.getTabAt(2).getText());
        assertTrue(tabs.fragments.get(0) instanceof ShenheQSNBWHUVaSubFragment);
        assertTrue(tabs.fragments.get(1) instanceof BWHKRQTJFragment);
        assertTrue(tabs.fragments.get(2) instanceof BWHUVaMyTabFragment);
        assertNotNull(tabs.csjConstants);

        tabs.findViewById(R.id.center_bar).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("网络不可用", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // AlertDialog button clicks reach their listener through a posted message, so the looper
        // is drained before the started intent is read.
        shadowOf(tabs.getMainLooper()).idle();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(tabs).getNextStartedActivity().getAction());
        // Choosing settings must also finish the tab activity.
        assertTrue(tabs.isFinishing());
    }

    @Test
    public void homePagesLoadElevenUrlShowNoticeOnceFilterAdsAndHandleBack() {
        keys().edit().putString("elevenurl", "youth.example/home/").commit();
        ShenheqingsnTabActivity shenhe = Robolectric.buildActivity(ShenheqingsnTabActivity.class).setup().get();
        homePage(shenhe, shenhe.fragments.get(0), "https://jumppage.example/wwxx/1207ywsb.html", "http://www.redirect.example/hmwwxx/a");

        // The first page already set the status to "1". Resetting it to "0" lets homePage expect
        // one new notice for this activity too.
        keys().edit().putString("qingshaonianmoshistatus", "0").commit();
        QingsnTabActivity qingsn = Robolectric.buildActivity(QingsnTabActivity.class).setup().get();
        Intent app = homePage(qingsn, qingsn.fragments.get(0), "https://jcyjzx.com/wwxx/1207ywsb.html", "http://www.yygjuu.club/hmwwxx/a");
        // Only the QingsnTabActivity variant is required to mark the app-scheme intent as
        // browsable.
        assertTrue(app.hasCategory(Intent.CATEGORY_BROWSABLE));
    }

    @Test
    public void musicPageLoadsTwelveUrlFiltersAdsAndHandlesBack() {
        keys().edit().putString("twelveurl", "music.example/kids/").commit();
        ShenheqingsnTabActivity tabs = Robolectric.buildActivity(ShenheqingsnTabActivity.class).setup().get();
        WebView web = webView(tabs.fragments.get(1));
        assertEquals("https://music.example/kids/", shadowOf(web).getLastLoadedUrl());
        filtersAdsAndJumps(tabs, web, "https://site-a.example/page.html", "http://site-b.example/path/x");
        // Back is handled by the page being shown, so the pager is moved to the music page before
        // the Back checks.
        tabs.viewPager.setCurrentItem(1);
        backGoesBackThenAsksToQuit(tabs, web);
    }

    @Test
    public void qingsnTabsAreHomeAndMine() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // getActivityInfo throws if the activity is not declared, so this checks the manifest
        // entry.
        assertNotNull(app.getPackageManager().getActivityInfo(new ComponentName(app, QingsnTabActivity.class), 0));
        QingsnTabActivity tabs = Robolectric.buildActivity(QingsnTabActivity.class).setup().get();
        assertEquals(2, tabs.tabLayout.getTabCount());
        assertEquals("首页", tabs.tabLayout.getTabAt(0).getText());
        assertEquals("我的", tabs.tabLayout.getTabAt(1).getText());
        assertTrue(tabs.fragments.get(0) instanceof QSNBWHUVaSubFragment);
        assertTrue(tabs.fragments.get(1) instanceof BWHUVaMyTabFragment);
        assertNotNull(tabs.csjConstants);
        assertEquals("https://m.qingting.fm/", shadowOf(webView(tabs.fragments.get(0))).getLastLoadedUrl());
    }

    @Test
    public void otherAdModesDropBannerAndNoticeAndOnlyTwoAndFourDropMusic() {
        ShenheqingsnTabActivity tabs = null;
        for (String mode : new String[]{"4", "3", "2"}) {
            keys().edit().putString("csjorgdtstatus", mode).commit();
            tabs = Robolectric.buildActivity(ShenheqingsnTabActivity.class).setup().get();
            // Status "3" keeps three tabs and the other two modes give two. The mode is the
            // message, so a failure names it.
            assertEquals(mode, mode.equals("3") ? 3 : 2, tabs.tabLayout.getTabCount());
            assertEquals("我的", tabs.tabLayout.getTabAt(tabs.tabLayout.getTabCount() - 1).getText());
            assertNull(tabs.csjConstants);
        }
        // two tabs: Back on 我的 is the home page's Back
        tabs.viewPager.setCurrentItem(1);
        // After the loop tabs is the status "2" activity, and Back from the selected page must
        // open QuitDialog.
        assertTrue(tabs.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(ShadowDialog.getLatestDialog() instanceof QuitDialog);

        WebView home = webView(tabs.fragments.get(0));
        shadowOf(home).getWebViewClient().onPageFinished(home, "http://m.qingting.fm/");
        // In these modes a finished home page must show no notice and leave the status at "0".
        assertEquals(0, notices());
        assertEquals("0", keys().getString("qingshaonianmoshistatus", "0"));
    }

    /**
     * Checks one activity's home page, which must load elevenurl with https. The notice count is
     * taken relative to before, because ShadowDialog keeps dialogs from earlier activities in the
     * same test. Two page finishes must add exactly one QsnDialog and set the status to "1". jumps
     * needs at least two URLs for the filter step.
     */
    private static Intent homePage(Activity host, Fragment page, String... jumps) {
        WebView web = webView(page);
        assertEquals("https://youth.example/home/", shadowOf(web).getLastLoadedUrl());
        WebViewClient client = shadowOf(web).getWebViewClient();
        long before = notices();
        client.onPageFinished(web, "http://youth.example/home/");
        client.onPageFinished(web, "http://youth.example/home/");
        assertEquals(before + 1, notices());
        assertEquals("1", keys().getString("qingshaonianmoshistatus", "0"));
        ShadowDialog.getLatestDialog().findViewById(R.id.textview_ok).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        backGoesBackThenAsksToQuit(host, web);
        return filtersAdsAndJumps(host, web, jumps);
    }

    /** Returns the Intent that hands an app scheme to the system. */
    private static Intent filtersAdsAndJumps(Activity host, WebView web, String... jumps) {
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Returning null lets the WebView load an ordinary script itself.
        assertNull(client.shouldInterceptRequest(web, request("http://youth.example/app.js")));
        // Both blocked URLs carry their ad markers in upper case, so the client must match them
        // without regard to case. This one must get an empty response, with no MIME type and no
        // data.
        WebResourceResponse empty = client.shouldInterceptRequest(web, request("https://POS.baidu.com/s?id=1"));
        assertNull(empty.getMimeType());
        assertNull(empty.getData());
        // An image ad is replaced by a png response with data rather than blocked outright.
        WebResourceResponse image = client.shouldInterceptRequest(web, request("http://cdn.example/AD/Banner/1.jpg"));
        assertEquals("image/png", image.getMimeType());
        assertNotNull(image.getData());

        // A normal page link is not overridden and stays in the WebView.
        assertFalse(client.shouldOverrideUrlLoading(web, request("https://youth.example/next")));
        for (String url : new String[]{jumps[0], jumps[1], "alipays://platformapi/startapp", "qingtingfm://app:open", "http://cnzz.com/x"}) {
            assertTrue(url, client.shouldOverrideUrlLoading(web, request(url)));
        }
        // None of the five URLs above may start an activity; they are only swallowed.
        assertNull(shadowOf(host).getNextStartedActivity());
        assertTrue(client.shouldOverrideUrlLoading(web, request("weixin://dl/business")));
        Intent app = shadowOf(host).getNextStartedActivity();
        assertEquals("weixin://dl/business", app.getDataString());
        return app;
    }

    private static void backGoesBackThenAsksToQuit(Activity host, WebView web) {
        // Requires no earlier goBack on web, since the shared helper asserts a count of exactly 1.
        WebTabTest.backAfterALoadErrorGoesBackAndTheNextLoadShowsThePage(host, web);
        // The error-path Back must have gone back inside the page, not opened QuitDialog.
        assertFalse(ShadowDialog.getLatestDialog() instanceof QuitDialog);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // With history now used up, this Back must open QuitDialog, and cancel must keep the host
        // running.
        assertTrue(host.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        Dialog quit = ShadowDialog.getLatestDialog();
        assertTrue(quit instanceof QuitDialog && quit.isShowing());
        quit.findViewById(R.id.textView_canel).performClick();
        assertFalse(quit.isShowing());
        assertFalse(host.isFinishing());
    }

    private static WebView webView(Fragment page) {
        return page.getView().findViewById(R.id.video_webview);
    }

    private static long notices() {
        // Counts every QsnDialog shown so far in this test, whether or not it is still showing.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof QsnDialog).count();
    }

    private static SharedPreferences keys() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("keys", Context.MODE_PRIVATE);
    }

    private static WebResourceRequest request(String url) {
        // The proxy answers getUrl with the parsed URL, every boolean method with false, getMethod
        // with "GET" and anything else with null. For example, isForMainFrame is false and
        // getRequestHeaders is null.
        return (WebResourceRequest) Proxy.newProxyInstance(YouthModeTest.class.getClassLoader(), new Class<?>[]{WebResourceRequest.class},
                (proxy, method, args) -> method.getName().equals("getUrl") ? Uri.parse(url)
                        : method.getReturnType() == boolean.class ? false : method.getName().equals("getMethod") ? "GET" : null);
    }
}
