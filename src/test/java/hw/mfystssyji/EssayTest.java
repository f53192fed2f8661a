/*
 * Robolectric tests that drive the essay screens against a ContentServer started for each test.
 * Each test builds an activity and waits through TestHost.idle for replies to arrive. It then taps
 * laid-out cells and checks the next started intent or the rows shown. Values written into the
 * "keys" preferences (cur_search, cur_nianji) choose which query the list screen makes. So they
 * must be written before the screen is built. The helper methods at the end select tabs, find
 * grids, tap cells and start Autolistactivity from a captured intent.
 */
package hw.mfystssyji;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import hw.mfystssyji.fragment.LFLTabFragment;
import hw.mfystssyji.fragment.LQimengTabFragment;
import hw.mfystssyji.fragment.QimengTabFragment;
import hw.mfystssyji.mdoel.Zuowen;
import hw.mfystssyji.menu.MainTabsSecond;
import hw.mfystssyji.stubserver.ContentServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EssayTest {
    /**
     * Started before and stopped after every test, so no test sees another test's server.
     */
    private ContentServer server;

    @Before
    public void setUp() throws Exception {
        server = TestHost.startServer();
    }

    @After
    public void tearDown() {
        // Runs even when a test fails, so a failure does not leave the server running.
        server.stop();
    }

    @Test
    public void secondScreenShowsTabsAndListenToast() {
        SecondImplementionsActivity a = Robolectric.buildActivity(SecondImplementionsActivity.class).setup().get();
        ShadowTabHost host = shadowOf((TabHost) a.findViewById(R.id.tabhost));
        // Labels follow MainTabsSecond's order; the tab at index 1 has an empty label.
        String[] labels = {"启蒙", "", "话题", "分类"};
        assertEquals(labels.length, MainTabsSecond.values().length);
        for (int i = 0; i < labels.length; i++) {
            View indicator = shadowOf(host.getSpecByTag(MainTabsSecond.values()[i].getName())).getIndicatorAsView();
            TextView tv = indicator.findViewById(R.id.tv_indicator);
            assertEquals(labels[i], tv.getText().toString());
            // Tab 1's text is invisible and it has no top icon. Every other tab is visible with a
            // top drawable, which is index 1 of getCompoundDrawables.
            assertEquals(i == 1 ? View.INVISIBLE : View.VISIBLE, tv.getVisibility());
            assertEquals(i != 1, tv.getCompoundDrawables()[1] != null);
        }
        // Tags are the MainTabsSecond names, so the first tab's fragment is found under its label.
        assertTrue(a.getSupportFragmentManager().findFragmentByTag("启蒙") instanceof LQimengTabFragment);
        a.findViewById(R.id.listen).performClick();
        assertEquals("点击了图片", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void qimengCellOpensItsCategory() throws Exception {
        SecondImplementionsActivity a = Robolectric.buildActivity(SecondImplementionsActivity.class).setup().get();
        AdapterView<?> grid = grid(a.getSupportFragmentManager().findFragmentByTag("启蒙"));
        // The Qimeng grid is filled locally with 8 cells, so no wait is needed before counting.
        assertEquals(8, grid.getCount());
        assertEquals("聊聊历史", cellText(grid, 3));
        Intent next = tap(a, grid, 3);
        assertEquals(LFlHuaActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("聊聊历史", next.getStringExtra("fenleitext"));
        // A default of -1 makes a missing extra fail distinctly from a real position 0.
        assertEquals(3, next.getIntExtra("position", -1));
    }

    @Test
    public void topicsFromServerOpenTheirEssays() throws Exception {
        SecondImplementionsActivity a = Robolectric.buildActivity(SecondImplementionsActivity.class).setup().get();
        Fragment topics = tab(a, 2);
        assertTrue(topics instanceof QimengTabFragment);
        // Lets the topic request's reply reach the grid before counting. Without it the grid would
        // still be empty.
        TestHost.idle(2000);
        AdapterView<?> grid = grid(topics);
        assertEquals(3, grid.getCount());
        assertEquals("写景", cellText(grid, 1));
        Intent next = tap(a, grid, 1);
        assertEquals(gridviewactivity.class.getName(), next.getComponent().getClassName());
        assertEquals("写景", next.getStringExtra("fenleitext"));

        // The essay screen is built from the captured intent, so it receives the fenleitext "写景".
        gridviewactivity essays = Robolectric.buildActivity(gridviewactivity.class, next).setup().get();
        TestHost.idle(2000);
        AdapterView<?> zw = essays.findViewById(R.id.zwgridview);
        // titles reads the adapter's Zuowen rows, not the drawn views.
        assertEquals(Arrays.asList("美丽的校园", "秋天的公园", "家乡的小河"), titles(zw));
        Intent content = tap(essays, zw, 2);
        // The tapped row reaches the content screen as a Serializable extra under "zuowen".
        assertEquals("家乡的小河", ((Zuowen) content.getSerializableExtra("zuowen")).getBiaoti());

        // Back on the topic tab the kept list fills the new grid, with no server to ask.
        server.stop();
        // Switching away and back builds a fresh grid view for the topic tab.
        tab(a, 3);
        assertEquals(3, grid(tab(a, 2)).getCount());
    }

    @Test
    public void searchBoxOpensEssayListForTheWord() throws Exception {
        SecondImplementionsActivity a = Robolectric.buildActivity(SecondImplementionsActivity.class).setup().get();
        Fragment topics = tab(a, 2);
        EditText edit = topics.getView().findViewById(R.id.Tedit_search);
        assertEquals("话题", ((TextView) topics.getView().findViewById(R.id.Tmtitle)).getText().toString());
        // The search field starts hidden; each tap on search_bar toggles it.
        assertEquals(View.GONE, edit.getVisibility());
        topics.getView().findViewById(R.id.search_bar).performClick();
        assertEquals(View.VISIBLE, edit.getVisibility());
        edit.setText("朋友");
        // Only the Enter key-down is sent, and that alone starts the search.
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(Autolistactivity.class.getName(), next.getComponent().getClassName());
        assertEquals("朋友", next.getStringExtra("neirong"));
        // getNextStartedActivity only records an intent, so list() starts Autolistactivity itself
        // with the same extras.
        assertEquals(Arrays.asList("我的好朋友"), titles(list(next)));

        // An empty word still opens the list; the server finds nothing for it.
        edit.setText("");
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // getNextStartedActivity removes what it returns, so this is the intent from the second,
        // empty search.
        next = shadowOf(a).getNextStartedActivity();
        assertEquals("", next.getStringExtra("neirong"));
        assertEquals(0, list(next).getCount());
        topics.getView().findViewById(R.id.search_bar).performClick();
        assertEquals(View.GONE, edit.getVisibility());
    }

    @Test
    public void fenleiGridComesFromLDocUtil() throws Exception {
        SecondImplementionsActivity a = Robolectric.buildActivity(SecondImplementionsActivity.class).setup().get();
        Fragment fenlei = tab(a, 3);
        assertTrue(fenlei instanceof LFLTabFragment);
        AdapterView<?> grid = grid(fenlei);
        // The 16 fenlei cells are filled locally. Cell 5 is checked for the extras it sends.
        assertEquals(16, grid.getCount());
        Intent next = tap(a, grid, 5);
        assertEquals(LFlHuaActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("", next.getStringExtra("fenleitext"));
    }

    @Test
    public void essayListByGradeCategoryAndKeywordWithMoreOnPull() throws Exception {
        // cur_search picks the query: "0" by the grade in cur_nianji, "3" by the fenlei extra, "1"
        // by the neirong keyword, "2" from the local store.
        put("cur_search", "0");
        put("cur_nianji", "三年级");
        AutoRefreshListView byGrade = list(new Intent());
        assertEquals(Arrays.asList("我的妈妈", "我的好朋友", "美丽的校园", "运动会"), titles(byGrade));
        // The list's context is its Autolistactivity, whose started intents are inspected.
        Intent next = tap((Activity) byGrade.getContext(), byGrade, 1);
        Zwcontentactivity content = Robolectric.buildActivity(Zwcontentactivity.class, next).setup().get();
        assertEquals("我的好朋友", ((TextView) content.findViewById(R.id.zwtitle)).getText().toString());
        // Only the start of the content is checked.
        assertTrue(((TextView) content.findViewById(R.id.zwcontent)).getText().toString().startsWith("我的好朋友。这是一篇三年级"));
        put("cur_search", "3");
        assertEquals(Arrays.asList("我的妈妈", "我的好朋友", "我的老师", "我的爷爷"),
                titles(list(new Intent().putExtra("fenlei", "写人"))));

        put("cur_search", "1");
        AutoRefreshListView listView = list(new Intent().putExtra("neirong", "这篇作文"));
        // The first page holds 10 rows. Scrolling to the last row and going idle asks for more,
        // and 12 = 10 + 2 extra rows ending with "我的书包".
        assertEquals(10, listView.getCount());
        listView.setSelection(9);
        TestHost.idle(300);
        // Called directly so the list sees an idle scroll state at its last row, which is what
        // starts the load.
        listView.onScrollStateChanged(listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        TestHost.idle(2000);
        assertEquals(12, listView.getCount());
        assertEquals("我的书包", titles(listView).get(11));
    }

    @Test
    public void localModeReadsStoreAndReloadsOnReturn() throws Exception {
        // The rows are written before the screen exists. Each INSERT gives values by position,
        // with the title first and fixed grade, category and body after it.
        SQLiteDatabase db = new DetailNewsDao.ZuowenDBHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        for (String t : new String[]{"存一", "存二"}) {
            db.execSQL("INSERT INTO zuowen VALUES (?, '写人', '300字', '', '三年级', '正文')", new Object[]{t});
        }
        db.close();
        put("cur_search", "2");
        AutoRefreshListView listView = list(new Intent());
        assertEquals(Arrays.asList("存一", "存二"), titles(listView));
        Autolistactivity a = (Autolistactivity) listView.getContext();
        listView.performItemClick(listView.getChildAt(1), 1, 1);
        // In local mode a tap starts the content screen for a result with request code 1.
        assertEquals(1, shadowOf(a).getNextStartedActivityForResult().requestCode);
        db = new DetailNewsDao.ZuowenDBHelper(a).getWritableDatabase();
        db.execSQL("DELETE FROM zuowen WHERE biaoti = ?", new Object[]{"存一"});
        db.close();
        // The result is matched to that request by its target screen. Its arrival makes the list
        // re-read the store, so the deleted "存一" disappears.
        shadowOf(a).receiveResult(new Intent(a, Zwcontentactivity.class), Activity.RESULT_CANCELED, null);
        assertEquals(Arrays.asList("存二"), titles(listView));
    }

    @Test
    public void shouChangListsTheGradesEssays() throws Exception {
        put("cur_nianji", "四年级");
        // ShouChangActivity reads the grade from cur_nianji, set just above to "四年级".
        ShouChangActivity a = Robolectric.buildActivity(ShouChangActivity.class).setup().get();
        TestHost.idle(2000);
        AdapterView<?> listView = a.findViewById(R.id.listview);
        assertEquals(Arrays.asList("我的老师", "秋天的公园", "一次难忘的旅行"), titles(listView));
        assertEquals("秋天的公园", ((TextView) listView.getChildAt(1).findViewById(R.id.tv_content)).getText().toString());
    }

    private static void put(String key, String value) {
        // Writes the same "keys" file that Keys reads. commit stores the value before the next
        // screen is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("keys", Context.MODE_PRIVATE).edit()
                .putString(key, value).commit();
    }

    /** Selects tab i (Robolectric's TabHost keeps no clickable TabWidget) and returns the fragment it shows. */
    private static Fragment tab(SecondImplementionsActivity a, int i) {
        ((TabHost) a.findViewById(R.id.tabhost)).setCurrentTab(i);
        // Runs the pending fragment transaction so the new tab's fragment can be found.
        shadowOf(Looper.getMainLooper()).idle();
        return a.getSupportFragmentManager().findFragmentByTag(MainTabsSecond.values()[i].getName());
    }

    private static AdapterView<?> grid(Fragment f) {
        // Every grid fragment tested here uses the galv_grroup id.
        return f.getView().findViewById(R.id.galv_grroup);
    }

    private static String cellText(AdapterView<?> grid, int pos) {
        // pos is a child index, so it only works for cells currently laid out.
        return ((TextView) grid.getChildAt(pos).findViewById(R.id.mitemNameGrid)).getText().toString();
    }

    /** Taps the laid-out cell pos and returns the activity that started. */
    private static Intent tap(Activity a, AdapterView<?> view, int pos) throws Exception {
        // Lets layout finish, so the target cell exists as a child view.
        TestHost.idle(200);
        // AdapterView keeps only visible children: pos 9 with first visible 6 is child 3.
        View cell = view.getChildAt(pos - view.getFirstVisiblePosition());
        // Fails clearly when the row is off screen rather than clicking null.
        assertNotNull(cell);
        view.performItemClick(cell, pos, view.getItemIdAtPosition(pos));
        return shadowOf(a).getNextStartedActivity();
    }

    /** Starts Autolistactivity with the intent's extras and returns its list once the reply arrived. */
    private static AutoRefreshListView list(Intent intent) throws Exception {
        // Copies the extras and retargets the intent, so one captured from another screen can be
        // launched here.
        Intent start = new Intent(intent).setClass(RuntimeEnvironment.getApplication(), Autolistactivity.class);
        Autolistactivity a = Robolectric.buildActivity(Autolistactivity.class, start).setup().get();
        TestHost.idle(2000);
        AutoRefreshListView listView = a.findViewById(R.id.listview);
        assertEquals(View.VISIBLE, listView.getVisibility());
        // Checks that the list fills its parent's height once the reply has arrived.
        assertEquals(((View) listView.getParent()).getHeight(), listView.getHeight());
        return listView;
    }

    private static List<String> titles(AdapterView<?> view) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < view.getCount(); i++) {
            // Every item is cast to Zuowen, so an adapter holding another type fails here.
            titles.add(((Zuowen) view.getItemAtPosition(i)).getBiaoti());
        }
        return titles;
    }
}
