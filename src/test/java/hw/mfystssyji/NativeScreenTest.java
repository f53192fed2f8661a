/*
 * Robolectric tests that drive the home tabs, the category and ranking lists, album episodes,
 * search and the "my" tab. They run against a ContentServer started before each test and a
 * PlayService bound through TestHost. Each test starts an activity and waits with TestHost.idle so
 * that server replies are applied. It then taps views and checks the component and extras of the
 * next started Intent, or the rows the adapters now hold. setUp empties the MusicUtils list, so
 * play counts come only from the current test. Tests that stop the server set the field to null,
 * so tearDown does not stop it a second time.
 */
package hw.mfystssyji;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTabHost;
import androidx.recyclerview.widget.RecyclerView;


import hw.mfystssyji.serializable.tingshulist;
import hw.mfystssyji.services.PlayService;
import hw.mfystssyji.stubserver.ContentServer;
import hw.mfystssyji.utils.Keys;
import hw.mfystssyji.utils.MusicUtils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.IntStream;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The native screen: tabs, lists, episodes, history and replies, against the stand-in content server. */
@RunWith(RobolectricTestRunner.class)
public class NativeScreenTest {
    /**
     * The application is used to build intents and to reach the cache directory and the package
     * manager.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private ContentServer server;
    private PlayService service;
    /**
     * The URL is built after the server starts, because it depends on that server's baseUrl.
     */
    private String cover1;

    @Before
    public void setUp() throws Exception {
        server = TestHost.startServer();
        service = TestHost.bindPlayService();
        MusicUtils.setMusicList(new ArrayList<tingshulist>());
        cover1 = server.baseUrl() + "media/cover1.png";
    }

    @After
    public void tearDown() {
        // Guards the tests that stop the server themselves and clear the field.
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void homeTabShowsSliderRecommendedAndSections() throws Exception {
        FirstImplementionsActivity a = start(FirstImplementionsActivity.class, null);
        LinearLayout box = a.findViewById(R.id.box);
        SlideViewPger slider = (SlideViewPger) box.getChildAt(0);
        // Two indicator dots but three distinct page views under topVp: the count of pages differs
        // from the count of dots.
        assertEquals(2, ((ViewGroup) slider.findViewById(R.id.lin_points)).getChildCount());
        assertEquals(3, IntStream.range(0, slider.topVp.getChildCount()).mapToObj(slider.topVp::getChildAt).distinct().count());
        slider.topVp.getChildAt(0).performClick();
        // The title opened depends on which page is current: even pages give "小王子" and odd pages
        // "西游记故事". The check therefore holds whichever page the slider rests on.
        assertEquals(slider.topVp.getCurrentItem() % 2 == 0 ? "小王子" : "西游记故事", next(a, threelistActivity.class).getStringExtra("data"));
        String[] titles = {"读书", "情话", "日谈公园", "小胖子相声", "睡前故事", "勇敢走下去", "其实我还好"};
        for (int i = 0; i < titles.length; i++) {
            // Section headers start at child 2 of box, so titles[0] "读书" is read from child 2 and
            // titles[6] from child 8.
            assertEquals(titles[i], ((TextView) box.getChildAt(i + 2).findViewById(R.id.mtextView)).getText().toString());
        }
        tap(a.findViewById(R.id.mshare_grroup), 1);
        Intent sec = next(a, SecFlActivity.class);
        // The home grid passes only six names, and the position of the tapped cell, 1.
        assertArrayEquals(new String[]{"故事", "情感", "知识", "童谣", "心理", "小说"}, sec.getStringArrayExtra("data"));
        assertEquals(1, sec.getIntExtra("position", -1));
        // Child 2 is the first section. Its flow item at position 1 opens the album with the
        // second cover.
        tap(box.getChildAt(2).findViewById(R.id.flowlayout), 1);
        Intent album = next(a, threelistActivity.class);
        assertEquals("平凡的世界", album.getStringExtra("data"));
        assertEquals(server.baseUrl() + "media/cover2.png", album.getStringExtra("tupian"));
        // Child 5 is the fourth section, "小胖子相声". Its share grid at position 1 opens "杨家将".
        tap(box.getChildAt(5).findViewById(R.id.share_grroup), 1);
        assertEquals("杨家将", next(a, threelistActivity.class).getStringExtra("data"));
    }

    @Test
    public void repliesThatArriveAfterTheScreenClosedAreDropped() throws Exception {
        // Switching to tab 1 starts its request, and the activity is destroyed before any reply is
        // handled.
        ActivityController<FirstImplementionsActivity> c = Robolectric.buildActivity(FirstImplementionsActivity.class).setup();
        ((FragmentTabHost) c.get().findViewById(R.id.tabhost)).setCurrentTab(1);
        c.pause().stop().destroy();
        // The test has no assertion: it passes when delivering the late replies after destroy
        // throws nothing.
        TestHost.idle(2500);
    }

    @Test
    public void categoryTabCellOpensSecondLevelWithNamesAndPosition() throws Exception {
        FirstImplementionsActivity a = start(FirstImplementionsActivity.class, null);
        tab(a, 1);
        AdapterView<?> grid = a.findViewById(R.id.fenleishare_grroup);
        // The category tab holds nine cells. It hands all nine names to SecFlActivity, against the
        // six from the home grid.
        assertEquals(9, grid.getAdapter().getCount());
        tap(grid, 2);
        Intent sec = next(a, SecFlActivity.class);
        assertArrayEquals(new String[]{"故事", "情感", "知识", "童谣", "心理", "小说", "旅游", "评书", "文化"},
                sec.getStringArrayExtra("data"));
        assertEquals(2, sec.getIntExtra("position", -1));
    }

    @Test
    public void secondLevelListsRowsOfItsTabLoadsMoreAndOpensAlbum() throws Exception {
        // Two names with position 1, so the second tab, "故事", is the one checked.
        SecFlActivity a = start(SecFlActivity.class, new Intent(app, SecFlActivity.class)
                .putExtra("data", new String[]{"情感", "故事"}).putExtra("position", 1));
        assertEquals("故事", a.tabLayout.getTabAt(1).getText().toString());
        RecyclerView rv = list(a.fragments.get(1));
        assertEquals(10, rv.getAdapter().getItemCount());
        refreshKeepsTheRows(rv);
        assertEquals("小王子", text(rv, 0, R.id.itemtitle));
        assertEquals("1.0万", text(rv, 0, R.id.itemrenshu));
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent album = next(a, threelistActivity.class);
        assertEquals("小王子", album.getStringExtra("data"));
        assertEquals(cover1, album.getStringExtra("tupian"));
        // Scrolling to the last of the ten rows triggers a load of the next page.
        rv.smoothScrollToPosition(9);
        TestHost.idle(1500);
        // The ten rows of the first page plus two more from the next page make 12.
        assertEquals(12, rv.getAdapter().getItemCount());
    }

    @Test
    public void albumEpisodeTapPlaysWritesHistoryAndShowsDetails() throws Exception {
        threelistActivity a = start(threelistActivity.class, new Intent(app, threelistActivity.class)
                .putExtra("data", "小王子").putExtra("tupian", cover1));
        RecyclerView rv = list(a.fragments.get(1));
        assertEquals(3, rv.getAdapter().getItemCount());
        assertEquals("小王子 第2集", text(rv, 1, R.id.itemtitle));
        // The same row is clicked twice, so the history checks below also prove that a repeated
        // play adds no second entry.
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        TestHost.idle(300);
        // The whole three-episode album is loaded into the play list, and the service plays index
        // 1.
        assertEquals(3, MusicUtils.sMusicList.size());
        assertEquals(1, service.getPlayingPosition());
        assertTrue(service.isPlaying());
        DetailTingShu db = new DetailTingShu(a);
        List<tingshulist> history = db.findhistorySelected(0, 10);
        assertEquals(1, history.size());
        assertEquals("小王子 第2集", history.get(0).getContent());
        assertEquals(cover1, history.get(0).getTupian());
        // The stored position is a string: "1" for the second episode.
        assertEquals("1", history.get(0).getPosition());
        // findallSelected returns the album's three rows. Deleting by the history row's
        // getThreefenlei value removes all of them.
        assertEquals(3, db.findallSelected().size());
        db.del(history.get(0).getThreefenlei());
        assertTrue(db.findallSelected().isEmpty());
        // Selecting tab 0 loads the details fragment, which is then waited on.
        a.tabLayout.getTabAt(0).select();
        TestHost.idle(1000);
        RecyclerView details = list(a.fragments.get(0));
        refreshKeepsTheRows(details);
        refreshKeepsTheRows(rv);
        // Detail row 0 holds the description of episode 2, and row 1 holds its category.
        assertEquals("第2集简介", text(details, 0, R.id.moremiaosuitem));
        assertEquals("故事", text(details, 1, R.id.moreguanjzitem));
    }

    @Test
    public void rankingTabRowsPerCategoryAndMoreOpensCategoryList() throws Exception {
        FirstImplementionsActivity a = start(FirstImplementionsActivity.class, null);
        tab(a, 2);
        RecyclerView rows = a.findViewById(R.id.recyclerview);
        // One row per category, nine in all. Each row holds its own horizontal list of ten items.
        assertEquals(9, rows.getAdapter().getItemCount());
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("故事", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView items = row.findViewById(R.id.rv_item);
        assertEquals(10, items.getAdapter().getItemCount());
        items.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("西游记故事", next(a, threelistActivity.class).getStringExtra("data"));
        // "more" on the "故事" row passes that name as "fenleitext". The same intent is then used to
        // start LFlHuaActivity.
        row.findViewById(R.id.more_title).performClick();
        Intent more = next(a, LFlHuaActivity.class);
        assertEquals("故事", more.getStringExtra("fenleitext"));
        LFlHuaActivity l = start(LFlHuaActivity.class, more);
        assertEquals("故事", l.tabLayout.getTabAt(0).getText().toString());
        RecyclerView rv = list(l.fragments.get(0));
        assertEquals(10, rv.getAdapter().getItemCount());
        refreshKeepsTheRows(rv);
        assertEquals("小王子", text(rv, 0, R.id.itemtitle));
    }

    @Test
    public void searchListsMatchingAlbums() throws Exception {
        SearchActivity s = start(SearchActivity.class, new Intent(app, SearchActivity.class).putExtra("data", "童话"));
        RecyclerView rv = s.findViewById(R.id.recyclerview);
        assertEquals(3, rv.getAdapter().getItemCount());
        refreshKeepsTheRows(rv);
        assertEquals("安徒生童话", text(rv, 0, R.id.itemtitle));
        assertEquals("格林童话", text(rv, 1, R.id.itemtitle));
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("格林童话", next(s, threelistActivity.class).getStringExtra("data"));
    }

    @Test
    public void myTabSwitchesVersionCacheAndCue() throws Exception {
        // With the server stopped no images are fetched. The cache then holds only the 2048-byte
        // file written below, which is shown as 2048 / 1024 = "2.0KB".
        server.stop(); // no images, so the cache holds only the file written here
        server = null;
        try (FileOutputStream out = new FileOutputStream(new File(app.getCacheDir(), "img"))) {
            out.write(new byte[2048]);
        }
        FirstImplementionsActivity a = start(FirstImplementionsActivity.class, null);
        tab(a, 3);
        // All four switches are turned on. A second activity must then show each one selected,
        // which proves the choices were stored and not kept in the view.
        a.findViewById(R.id.iv_eyeshield_switch).performClick();
        a.findViewById(R.id.switch_no_wifi_play).performClick();
        a.findViewById(R.id.iv_neirong_switch).performClick();
        a.findViewById(R.id.iv_night_switch).performClick();
        SharedPreferences prefs = ApplicationController.getPreferences();
        assertTrue(prefs.getBoolean("sp_key_eye_shield_switch", false));
        assertTrue(ApplicationController.getInstance().isOpenEyeShield);
        assertTrue(prefs.getBoolean("sp_key_no_wifi_play_video_switch", false));
        assertTrue(prefs.getBoolean("sp_key_eye_neirong_switch", false));
        FirstImplementionsActivity b = start(FirstImplementionsActivity.class, null);
        tab(b, 3);
        assertTrue(b.findViewById(R.id.iv_eyeshield_switch).isSelected());
        assertTrue(b.findViewById(R.id.switch_no_wifi_play).isSelected());
        assertTrue(b.findViewById(R.id.iv_neirong_switch).isSelected());
        assertTrue(b.findViewById(R.id.iv_night_switch).isSelected());
        // A second click turns the switch off and writes false. The default of true makes sure the
        // value really was written.
        b.findViewById(R.id.iv_neirong_switch).performClick();
        assertFalse(prefs.getBoolean("sp_key_eye_neirong_switch", true));
        // ll_m_2 toggles "isCue" between "1" ("是") and "0" ("否").
        b.findViewById(R.id.ll_m_2).performClick();
        assertEquals("是", ((TextView) b.findViewById(R.id.tv_m_2)).getText().toString());
        assertEquals("1", Keys.getsharevalue("isCue"));
        b.findViewById(R.id.ll_m_2).performClick();
        assertEquals("否", ((TextView) b.findViewById(R.id.tv_m_2)).getText().toString());
        assertEquals("0", Keys.getsharevalue("isCue"));
        assertEquals("12.0", ((TextView) b.findViewById(R.id.tv_m_3)).getText().toString());
        assertEquals("2.0KB", ((TextView) b.findViewById(R.id.tv_cache)).getText().toString());
        // Clearing the cache empties the cache directory and resets the label to "0.0B".
        b.findViewById(R.id.ll_m_4).performClick();
        assertEquals("0.0B", ((TextView) b.findViewById(R.id.tv_cache)).getText().toString());
        assertEquals(0, app.getCacheDir().listFiles().length);
    }

    @Test
    public void myTabLinksAndHistoryPlaysARow() throws Exception {
        FirstImplementionsActivity a = start(FirstImplementionsActivity.class, null);
        tab(a, 3);
        a.findViewById(R.id.rl_me_feedback).performClick();
        next(a, FeedBack.class);
        a.findViewById(R.id.rl_me_protocol).performClick();
        next(a, XBQuanxianActivity.class);
        a.findViewById(R.id.rl_yin_protocol).performClick();
        next(a, XVaYinshiActivity.class);
        a.findViewById(R.id.rl_me_tuijian).performClick();
        // Recommending opens a chooser that wraps an ACTION_SEND intent.
        Intent share = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        a.findViewById(R.id.rl_me_evaluate).performClick();
        // With no market app resolvable, rating starts nothing.
        assertNull(shadowOf(a).getNextStartedActivity()); // no market app
        ResolveInfo market = new ResolveInfo();
        market.activityInfo = new ActivityInfo();
        market.activityInfo.packageName = "market";
        market.activityInfo.name = "market.Store";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent().setData(Uri.parse("market://details?id=android.browser")), market);
        // Once a market activity resolves, the click starts a market details URI that names the
        // app's package.
        a.findViewById(R.id.rl_me_evaluate).performClick();
        assertEquals("market://details?id=hw.mfystssyji", shadowOf(a).getNextStartedActivity().getDataString());

        DetailTingShu db = new DetailTingShu(a);
        // Writes two history rows for "小王子" whose audio points at this run's server.
        for (int i = 1; i <= 2; i++) {
            tingshulist row = new tingshulist();
            row.setThreefenlei("小王子");
            row.setContent("小王子 第" + i + "集");
            row.setYinpin(server.baseUrl() + "media/ep1.wav");
            db.insertDetailHistory(row);
        }
        a.findViewById(R.id.rl_me_shouchang).performClick();
        BendStoreActivity store = start(BendStoreActivity.class, next(a, BendStoreActivity.class));
        RecyclerView rv = store.findViewById(R.id.recyclerview);
        assertEquals(3, rv.getAdapter().getItemCount());
        refreshKeepsTheRows(rv);
        assertEquals("小王子 第2集", text(rv, 1, R.id.content));
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        Thread.sleep(300); // the row plays from a worker thread
        TestHost.idle(300);
        // Playing from history loads the two history episodes, plays index 1 and stores "playpos"
        // 1.
        assertEquals(2, MusicUtils.sMusicList.size());
        assertEquals(1, service.getPlayingPosition());
        assertTrue(service.isPlaying());
        assertEquals(1, ApplicationController.getPreferences().getInt("playpos", -1));
    }

    @Test
    public void emptyOrFailedReplyStopsTheSpinners() throws Exception {
        // A search with no matches still stops the spinner and leaves one adapter item.
        SearchActivity s = start(SearchActivity.class, new Intent(app, SearchActivity.class).putExtra("data", "没有这本书"));
        assertShown(s);
        assertEquals(1, ((RecyclerView) s.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        // With the server stopped every request fails. Each screen must still hide the spinner and
        // show its layout, and the category list stays empty.
        server.stop();
        server = null;
        LFlHuaActivity l = start(LFlHuaActivity.class, new Intent(app, LFlHuaActivity.class).putExtra("fenleitext", "故事"));
        assertShown(l);
        assertEquals(0, list(l.fragments.get(0)).getAdapter().getItemCount());
        assertShown(start(SecFlActivity.class, new Intent(app, SecFlActivity.class).putExtra("data", new String[]{"故事"})));
        assertShown(start(threelistActivity.class, new Intent(app, threelistActivity.class).putExtra("data", "小王子")));
    }

    private static <T extends Activity> T start(Class<T> cls, Intent intent) throws InterruptedException {
        // A null intent lets Robolectric use its default launch intent.
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        // Waits 2500 so the first requests are answered before the caller reads any view.
        TestHost.idle(2500);
        return activity;
    }

    /**
     * Switches the tab host and waits so the new tab's fragment can load its data.
     */
    private static void tab(FirstImplementionsActivity a, int index) throws InterruptedException {
        // Robolectric's TabHost shadow keeps the indicators out of the TabWidget, so the tab is chosen as its click would
        ((FragmentTabHost) a.findViewById(R.id.tabhost)).setCurrentTab(index);
        TestHost.idle(2500);
    }

    /**
     * Passes no view and uses the position as the id, so the item listener gets only the position.
     */
    private static void tap(View adapterView, int position) {
        ((AdapterView<?>) adapterView).performItemClick(null, position, position);
    }

    private static Intent next(Activity a, Class<?> expected) {
        // Each call takes the next intent off the shadow's queue, so consecutive calls check
        // consecutive launches. A null intent fails on getComponent.
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** A second pull-to-refresh shows the first page again in place of the rows shown. */
    private static void refreshKeepsTheRows(RecyclerView rv) throws InterruptedException {
        // The count is taken before the refresh. Ten rows staying ten, not twenty, shows that the
        // refresh replaced the rows instead of appending to them.
        int shown = rv.getAdapter().getItemCount();
        ((XRecyclerView) rv).refresh();
        TestHost.idle(2500);
        assertEquals(shown, rv.getAdapter().getItemCount());
    }

    private static RecyclerView list(Fragment f) {
        // The fragment's view must already be created, or getView returns null.
        return f.getView().findViewById(R.id.recyclerview);
    }

    private static String text(RecyclerView rv, int position, int id) {
        // Works only for rows that are laid out, because findViewHolderForAdapterPosition returns
        // null for rows off screen.
        return ((TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    private static void assertShown(Activity a) {
        // The spinner must be gone and the content layout visible once a reply, empty or failed,
        // has been handled.
        assertEquals(View.GONE, a.findViewById(R.id.loading).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.secfllayout).getVisibility());
    }
}
