/*
 * Drives TabActivity and the screens opened from it. Behaviour is steered through two
 * SharedPreferences files: keys holds page URLs and the csjorgdtstatus, qingshaonianmoshistatus
 * and password status values, and SamSarah holds the gate, count, date and unlock-time values.
 * Pages are reached with show, which sets the pager item and drains the main looper. Web views are
 * found by R.id.video_webview in the fragment at a page index. A gated page unlocks only after the
 * gate's OK is clicked and sayYourName is then called on the static CsjConstants.lastListener,
 * which the @After method clears. Back handling, load errors, youth mode through MimaActivity, the
 * me rows and the feedback, agreement and privacy screens are also checked.
 */
package hw.mfystssyji;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.icu.util.Calendar;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import chuanshanjia.CsjConstants;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebTabTest {
    /**
     * A single ACTION_DOWN back event, shared by every onKeyDown call in this class and in
     * YouthModeTest's use of the shared helper.
     */
    private static final KeyEvent BACK = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
    /**
     * Compared verbatim with the gate dialog's R.id.tip text, line breaks included.
     */
    private static final String TIP = "oh...功能被限制了！！！\n您是否愿意观看一段视频广告\n看完以后解锁该功能";

    @After
    public void forgetReward() {
        CsjConstants.lastListener = null;
    }

    @Test
    public void homePageLoadsEighthUrlShowsTabsAndNoticeOnceAndGoesBack() {
        keys().edit().putString("eighturl", "home.example/kids/").commit();
        TabActivity tabs = Robolectric.buildActivity(TabActivity.class).setup().get();
        WebView web = webView(tabs, 0);
        assertEquals("https://home.example/kids/", shadowOf(web).getLastLoadedUrl());
        assertEquals(View.INVISIBLE, web.getVisibility());
        tabs.tabLayout.setVisibility(View.GONE);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // onPageFinished is called twice to prove the notice is shown once: only one QsnDialog may
        // exist afterwards, and qingshaonianmoshistatus must read "1".
        client.onPageFinished(web, "http://home.example/kids/");
        client.onPageFinished(web, "http://home.example/kids/");
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(View.VISIBLE, tabs.tabLayout.getVisibility());
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof QsnDialog).count());
        assertEquals("1", keys().getString("qingshaonianmoshistatus", "0"));
        ShadowDialog.getLatestDialog().findViewById(R.id.textview_ok).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // With two history entries canGoBack is true, so the first Back calls goBack once. That
        // leaves one entry, so the second Back opens QuitDialog instead.
        shadowOf(web).pushEntryToHistory("http://home.example/kids/");
        shadowOf(web).pushEntryToHistory("http://home.example/kids/2");
        assertTrue(tabs.onKeyDown(KeyEvent.KEYCODE_BACK, BACK));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertTrue(tabs.onKeyDown(KeyEvent.KEYCODE_BACK, BACK));
        Dialog quit = ShadowDialog.getLatestDialog();
        assertTrue(quit instanceof QuitDialog && quit.isShowing());
        quit.findViewById(R.id.textView_canel).performClick();
        assertFalse(quit.isShowing());
        assertFalse(tabs.isFinishing());

        // Built outside TabActivity's Back path. The test only requires its OK button to dismiss
        // it.
        QuitDialog bare = new QuitDialog(tabs, 0, 0, LayoutInflater.from(tabs).inflate(R.layout.quitdialog_layout, null), R.style.MyUsualDialog);
        bare.show();
        bare.findViewById(R.id.textview_ok).performClick();
        assertFalse(bare.isShowing());
    }

    @Test
    public void homeBackFromMarkedPagesReturnsToFirstPageAndNoticeNeedsStatusOneOrFour() {
        // Status "0" makes the closing check expect no QsnDialog after a page finishes and the
        // notice status to stay "0".
        keys().edit().putString("csjorgdtstatus", "0").commit();
        TabActivity tabs = Robolectric.buildActivity(TabActivity.class).setup().get();
        WebView web = webView(tabs, 0);
        ShadowWebView shadow = shadowOf(web);
        for (String marked : new String[]{"http://tv.cctv.com/v/v3/a", "http://tv.cctv.com/v/vs5/b", "http://m.qingting.fm/vchannels/c"}) {
            shadow.pushEntryToHistory("http://first.example/");
            shadow.pushEntryToHistory(marked);
            assertTrue(tabs.onKeyDown(KeyEvent.KEYCODE_BACK, BACK));
            // The marked URL is the assertion message, so a failure names the pattern that broke.
            assertEquals(marked, "http://first.example/", shadow.getLastLoadedUrl());
            shadow.getWebViewClient().doUpdateVisitedHistory(web, "http://first.example/", false);
            assertFalse(marked, web.canGoBack());
        }
        assertEquals(0, shadow.getGoBackInvocations());

        shadow.getWebViewClient().onPageFinished(web, "http://first.example/");
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        assertEquals("0", keys().getString("qingshaonianmoshistatus", "0"));
    }

    @Test
    public void classicPageGateUnlocksOnlyOnTheRewardAndCancelGoesHome() {
        keys().edit().putString("niceurl", "classic.example/list/").commit();
        gateUnlocksOnlyOnTheReward(1, "https://classic.example/list/", "mCirDialog", "starttime1", "tenriqi", "nicecishuvalue", "cishuvalue");
    }

    @Test
    public void programmePageGateUnlocksOnlyOnTheRewardAndCancelGoesHome() {
        keys().edit().putString("tenurl", "programme.example/list/").commit();
        // Page 1 is unlocked with one reward first; the same gate sequence is then run on page 2
        // with its own keys.
        show(Robolectric.buildActivity(TabActivity.class).setup().get(), 1);
        watchAd();
        gateUnlocksOnlyOnTheReward(2, "https://programme.example/list/", "TmtenCirDialog", "starttime2", "jdjmriqi", "tencishuvalue", "jdjmcishuvalue");
    }

    /**
     * Runs the gate sequence for one gated page in a new TabActivity. The page loads nothing until
     * it is unlocked. Showing it opens a CirformDialog with TIP and sets the first count key to
     * "2", so at least one count key is required. Cancel dismisses the gate and returns the pager
     * to page 0. Showing it again and pressing OK alone still loads nothing, here or in a freshly
     * built activity. Only sayYourName unlocks it: the start time is then set, url loads, the gate
     * key and every count key become "1", and the date key holds today().
     */
    private static void gateUnlocksOnlyOnTheReward(int page, String url, String gateKey, String startKey, String dateKey, String... countKeys) {
        TabActivity tabs = Robolectric.buildActivity(TabActivity.class).setup().get();
        WebView web = webView(tabs, page);
        assertNull(shadowOf(web).getLastLoadedUrl());
        show(tabs, page);
        Dialog gate = ShadowDialog.getLatestDialog();
        assertTrue(gate instanceof CirformDialog && gate.isShowing());
        assertEquals(TIP, ((TextView) gate.findViewById(R.id.tip)).getText().toString());
        assertEquals("2", samSarah().getString(countKeys[0], null));
        gate.findViewById(R.id.textView_canel).performClick();
        assertFalse(gate.isShowing());
        assertEquals(0, tabs.viewPager.getCurrentItem());

        show(tabs, page);
        ShadowDialog.getLatestDialog().findViewById(R.id.textview_ok).performClick();
        assertNull(shadowOf(web).getLastLoadedUrl());
        // An activity built while the reward is still pending must not load the page either.
        assertNull(shadowOf(webView(Robolectric.buildActivity(TabActivity.class).setup().get(), page)).getLastLoadedUrl());
        // The listener registered by the OK click is what unlocks the page. No start time exists
        // until this call.
        CsjConstants.lastListener.sayYourName();
        assertTrue(samSarah().getLong(startKey, 0) > 0);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertEquals("1", samSarah().getString(gateKey, null));
        // The load-error and Back checks run on the unlocked page before the count keys are read.
        backAfterALoadErrorGoesBackAndTheNextLoadShowsThePage(tabs, web);
        for (String key : countKeys) {
            assertEquals(key, "1", samSarah().getString(key, null));
        }
        assertEquals(today(), samSarah().getString(dateKey, null));
    }

    @Test
    public void unlockLastsAnHourAndTheSecondRewardUnlocksTheDayAndOtherStatusesAskNoAd() {
        TabActivity tabs = Robolectric.buildActivity(TabActivity.class).setup().get();
        show(tabs, 1);
        Dialog first = watchAd();
        show(tabs, 0);
        show(tabs, 1);
        // Within the unlock period, leaving page 1 and coming back opens no new gate: the latest
        // dialog is still the first one.
        assertSame(first, ShadowDialog.getLatestDialog());

        // A start time of 0 puts the unlock far in the past, so returning to page 1 must ask again
        // and the second reward is needed.
        samSarah().edit().putLong("starttime1", 0).commit();
        show(tabs, 0);
        show(tabs, 1);
        Dialog second = watchAd();
        assertTrue(second != first);
        // After the second reward the gate value and count value both read "0", which the test
        // name treats as the page unlocked for the day.
        assertEquals("0", samSarah().getString("mCirDialog", null));
        assertEquals("0", samSarah().getString("cishuvalue", null));
        // The start time is cleared again and the network is removed. Page 1 must still open
        // without a new gate and only show the network toast, so the day unlock holds without the
        // hourly time.
        samSarah().edit().putLong("starttime1", 0).commit();
        ConnectivityManager cm = (ConnectivityManager) tabs.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        show(tabs, 0);
        show(tabs, 1);
        assertSame(second, ShadowDialog.getLatestDialog());
        assertEquals("网络不给力，检查下网络吧", ShadowToast.getTextOfLatestToast());
        TabActivity again = Robolectric.buildActivity(TabActivity.class).setup().get();
        // No niceurl is stored in this test, so a newly built activity loads page 1's built-in
        // https address.
        assertEquals("https://tv.cctv.com/", shadowOf(webView(again, 1)).getLastLoadedUrl());

        // With status "3", OK on page 2's dialog must register no listener. starttime2 reads 0
        // rather than the -1 default, so a 0 is stored instead of an unlock time.
        keys().edit().putString("csjorgdtstatus", "3").commit();
        CsjConstants.lastListener = null;
        TabActivity noAds = Robolectric.buildActivity(TabActivity.class).setup().get();
        show(noAds, 2);
        ShadowDialog.getLatestDialog().findViewById(R.id.textview_ok).performClick();
        assertNull(CsjConstants.lastListener);
        assertEquals(0L, samSarah().getLong("starttime2", -1));
    }

    /**
     * Public because YouthModeTest reuses it. It expects no earlier goBack on this web view, since
     * it asserts a count of exactly 1. A host-lookup error on the second entry must hide the view.
     * Back must then go back once, and the next onPageStarted must show the view again.
     */
    public static void backAfterALoadErrorGoesBackAndTheNextLoadShowsThePage(Activity host, WebView web) {
        ShadowWebView shadow = shadowOf(web);
        shadow.pushEntryToHistory("https://page.example/1");
        shadow.pushEntryToHistory("https://page.example/2");
        shadow.getWebViewClient().onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "offline", "https://page.example/2");
        assertEquals(View.GONE, web.getVisibility());
        assertTrue(host.onKeyDown(KeyEvent.KEYCODE_BACK, BACK));
        assertEquals(1, shadow.getGoBackInvocations());
        shadow.getWebViewClient().onPageStarted(web, "https://page.example/1", null);
        assertEquals(View.VISIBLE, web.getVisibility());
    }

    private static Dialog watchAd() {
        Dialog gate = ShadowDialog.getLatestDialog();
        assertTrue(gate.isShowing());
        gate.findViewById(R.id.textview_ok).performClick();
        CsjConstants.lastListener.sayYourName();
        return gate;
    }

    @Test
    public void meRowsOpenTheirScreensAndRateOnlyWhenAMarketResolves() {
        // The manufacturer is set to one of the names youthRowShowsOnlyOnTheNamedMakers expects to
        // show the youth row, which is the first row clicked below.
        ShadowBuild.setManufacturer("OPPO");
        TabActivity tabs = Robolectric.buildActivity(TabActivity.class).setup().get();
        // No csjorgdtstatus is stored here and the rows are read from fragment 3. youthRow reads
        // fragment 1 in the tests that store status "2".
        View me = tabs.fragments.get(3).getView();
        // Each pair is a row id and the activity class its click must start.
        Object[][] rows = {{R.id.Vrl_meee_qingshaonmos, MimaActivity.class}, {R.id.rl_me_feedback, FeedBack.class},
                {R.id.rl_me_protocol, XBQuanxianActivity.class}, {R.id.Vrl_meee_yinshi, XVaYinshiActivity.class}};
        for (Object[] row : rows) {
            me.findViewById((Integer) row[0]).performClick();
            assertEquals(((Class<?>) row[1]).getName(), shadowOf(tabs).getNextStartedActivity().getComponent().getClassName());
        }

        me.findViewById(R.id.Vrl_mee_evaluate).performClick();
        // No activity resolves the market intent yet, so the rate row must start nothing.
        assertNull(shadowOf(tabs).getNextStartedActivity());
        ResolveInfo market = new ResolveInfo();
        market.activityInfo = new ActivityInfo();
        market.activityInfo.packageName = "store.example";
        market.activityInfo.name = "store.example.Details";
        shadowOf(tabs.getPackageManager()).addResolveInfoForIntent(new Intent().setData(Uri.parse("market://details?id=android.browser")), market);
        me.findViewById(R.id.Vrl_mee_evaluate).performClick();
        Intent rate = shadowOf(tabs).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=hw.mfystssyji", rate.getDataString());
    }

    @Test
    public void feedbackThanksAndAgreementPagesShowTheirText() {
        FeedBack feedback = Robolectric.buildActivity(FeedBack.class).setup().get();
        ((EditText) feedback.findViewById(R.id.Thelp_feedback)).setText("多一些儿歌");
        feedback.findViewById(R.id.but_help_feedback).performClick();
        assertEquals("感谢您的反馈。", ShadowToast.getTextOfLatestToast());
        // Sending the feedback must close the screen after the thanks toast.
        assertTrue(feedback.isFinishing());
        XBQuanxianActivity protocol = Robolectric.buildActivity(XBQuanxianActivity.class).setup().get();
        WebView page = protocol.findViewById(R.id.video_webview);
        assertEquals("file:///android_asset/quanxian.html", shadowOf(page).getLastLoadedUrl());
        View video = new View(protocol);
        // onShowCustomView must place the given view as child 0 of video_view. Back must then
        // return to the page and leave it VISIBLE.
        shadowOf(page).getWebChromeClient().onShowCustomView(video, () -> { });
        assertSame(video, ((ViewGroup) protocol.findViewById(R.id.video_view)).getChildAt(0));
        assertTrue(protocol.onKeyDown(KeyEvent.KEYCODE_BACK, BACK));
        assertEquals(View.VISIBLE, page.getVisibility());
        backAfterALoadErrorGoesBackAndTheNextLoadShowsThePage(protocol, page);
        XVaYinshiActivity privacy = Robolectric.buildActivity(XVaYinshiActivity.class).setup().get();
        String secret = ((TextView) privacy.findViewById(R.id.dtext)).getText().toString();
        // Longer than 20 characters and not the error text, so the privacy text must have been
        // read successfully.
        assertTrue(secret.length() > 20 && !secret.equals("加载错误"));
    }

    @Test
    public void youthRowShowsOnlyOnTheNamedMakers() {
        keys().edit().putString("csjorgdtstatus", "2").commit();
        // The lower-case spelling of the second name is expected to hide the row, so the
        // manufacturer match is case-sensitive. The last name must hide it too.
        for (String maker : new String[]{"realme", "OPPO", "OnePlus", "oppo", "Xiaomi"}) {
            ShadowBuild.setManufacturer(maker);
            TabActivity tabs = Robolectric.buildActivity(TabActivity.class).setup().get();
            boolean named = !maker.equals("oppo") && !maker.equals("Xiaomi");
            assertEquals(maker, named ? View.VISIBLE : View.GONE, youthRow(tabs).getVisibility());
        }
    }

    @Test
    public void mimaConfirmTurnsYouthModeOnAndOffAndTheRowLabelFollows() {
        keys().edit().putString("csjorgdtstatus", "2").commit();
        ActivityController<TabActivity> me = Robolectric.buildActivity(TabActivity.class).setup();
        // Before any password is set, the row shows the off label.
        assertEquals(label(R.string.me_item_guanbimoshi), youthLabel(me));
        MimaActivity mima = Robolectric.buildActivity(MimaActivity.class).setup().get();
        mima.findViewById(R.id.mima_ok).performClick();
        // An empty password must only prompt and keep youth mode off.
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        ((EditText) mima.findViewById(R.id.mima_edit)).setText("1234");
        mima.findViewById(R.id.mima_ok).performClick();
        assertEquals("青少年模式已开启", ShadowToast.getTextOfLatestToast());
        assertTrue(mima.isFinishing());
        // The confirm status is stored as the string form of QUEREN_MIMA.
        assertEquals(String.valueOf(MimaActivity.QUEREN_MIMA), keys().getString("querenshurumimastatus", null));
        assertEquals(label(R.string.me_item_openmoshi), youthLabel(me));

        mima = Robolectric.buildActivity(MimaActivity.class).setup().get();
        // Once the mode is on, MimaActivity must open in its closing state.
        assertEquals("输入密码关闭青少年模式", ((TextView) mima.findViewById(R.id.mima_title)).getText().toString());
        ((EditText) mima.findViewById(R.id.mima_edit)).setText("0000");
        mima.findViewById(R.id.mima_ok).performClick();
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        // A wrong password must keep the screen open.
        assertFalse(mima.isFinishing());
        ((EditText) mima.findViewById(R.id.mima_edit)).setText("1234");
        mima.findViewById(R.id.mima_ok).performClick();
        assertEquals("青少年模式已关闭", ShadowToast.getTextOfLatestToast());
        // The password that turned the mode on must also turn it off, and the label must return to
        // the off text.
        assertEquals(label(R.string.me_item_guanbimoshi), youthLabel(me));
    }

    private static View youthRow(TabActivity tabs) {
        // Youth rows sit in fragment 1 under status "2", the status both youth-row tests store.
        return tabs.fragments.get(1).getView().findViewById(R.id.Vrl_meee_qingshaonmos);
    }

    /** The label on 我的 when the user comes back to the tab. */
    private static String youthLabel(ActivityController<TabActivity> me) {
        // Takes the activity through a full leave-and-return cycle, so any refresh done on return
        // updates the row before its label is read.
        me.pause().stop().restart().start().resume();
        return ((TextView) youthRow(me.get()).findViewById(R.id.mqingshaonmos)).getText().toString();
    }

    private static String label(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static void show(TabActivity tabs, int page) {
        tabs.viewPager.setCurrentItem(page);
        // Runs the work posted by the page change, such as gate dialogs and loads, before callers
        // inspect them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static WebView webView(TabActivity tabs, int page) {
        return tabs.fragments.get(page).getView().findViewById(R.id.video_webview);
    }

    private static String today() {
        Calendar c = Calendar.getInstance();
        // Fields are joined without padding, with 1 added because Calendar months start at 0.
        // Month index 2 and day 5 therefore append "35" to the year.
        return "" + c.get(Calendar.YEAR) + (c.get(Calendar.MONTH) + 1) + c.get(Calendar.DATE);
    }

    private static SharedPreferences keys() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("keys", Context.MODE_PRIVATE);
    }

    private static SharedPreferences samSarah() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("SamSarah", Context.MODE_PRIVATE);
    }
}
