/*
 * Exercises two screens that fill themselves from the content server, which is started before each
 * test and stopped after it. SubFenLeiActivity opened at position 0 must page a MyAdapter of three
 * pages, start on the middle one and show fifteen titles in a CenterShowHorizontalScrollView.
 * Tapping a title must underline only that title and scroll it towards the strip's centre. The
 * recycle-nest MainActivity must show nine category rows that cover its loading view, each row
 * with a nested list. A row's more link must open LFlHuaActivity with the row title as the
 * fenleitext extra.
 */
package hw.mfystssyji;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;


import hw.mfystssyji.recyclenestdemo.MainActivity;
import hw.mfystssyji.recyclenestdemo.RvAdapter;
import hw.mfystssyji.stubserver.ContentServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RestTest {
    private ContentServer server;

    @Before
    public void setUp() throws Exception {
        server = TestHost.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void subFenLeiPagesTheCategoryAndCentresTappedTitle() throws Exception {
        SubFenLeiActivity a = Robolectric.buildActivity(SubFenLeiActivity.class,
                new Intent().putExtra("position", 0)).setup().get();
        // About two seconds of looper time, with real sleeps between steps, so the server's reply
        // arrives and is bound before the pager is read.
        TestHost.idle(2000);
        ViewPager pager = a.findViewById(R.id.sflviewPager);
        assertTrue(pager.getAdapter() instanceof MyAdapter);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());

        CenterShowHorizontalScrollView strip = a.findViewById(R.id.scrollView);
        LinearLayout titles = strip.getLinear();
        assertEquals(15, titles.getChildCount());
        assertEquals("小说", ((TextView) titles.getChildAt(0).findViewById(R.id.sfltext)).getText().toString());
        assertEquals(View.VISIBLE, titles.getChildAt(3).findViewById(R.id.unlinetext).getVisibility());
        View tapped = titles.getChildAt(7);
        tapped.performClick();
        for (int i = 0; i < 40; i++) { // Robolectric draws no frames: run the ones that move the smooth scroll
            // Forty 20 ms steps give 800 ms in all, so the smooth scroll must settle within that
            // budget for the scrollX check at the end.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            strip.computeScroll();
        }
        for (int i = 0; i < 15; i++) {
            assertEquals(i == 7 ? View.VISIBLE : View.GONE, titles.getChildAt(i).findViewById(R.id.unlinetext).getVisibility());
        }
        // centred is the scrollX that puts the tapped title's middle at the strip's middle: the
        // title's left edge minus (half the strip width minus half the title width). For example,
        // left 700, strip 400 and title 100 give 700 - (200 - 50) = 550.
        int centred = tapped.getLeft() - (strip.getWidth() / 2 - tapped.getWidth() / 2);
        assertTrue(centred > 0);
        // A HorizontalScrollView can scroll no further than the content width minus its own width.
        // So with titles 900 wide and a 400 strip, the 550 above is capped at 500.
        assertEquals(Math.min(centred, titles.getWidth() - strip.getWidth()), strip.getScrollX());
    }

    @Test
    public void recycleNestShowsCategoryRowsAfterStoryReply() throws Exception {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView rows = a.findViewById(R.id.center_reclycleview);
        // Three seconds of looper time, so the story reply is parsed and the adapter set before
        // its count is read.
        TestHost.idle(3000);
        assertTrue(rows.getAdapter() instanceof RvAdapter);
        assertEquals(9, rows.getAdapter().getItemCount());
        View loading = a.findViewById(R.id.loading);
        // The list must span at least the vertical range of the loading view, so the rows occupy
        // the area where loading was shown.
        assertTrue(rows.getTop() <= loading.getTop() && rows.getBottom() >= loading.getBottom());
        View first = rows.getChildAt(0);
        assertEquals("故事", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        // The first row's nested list must hold ten entries.
        assertEquals(10, ((RecyclerView) first.findViewById(R.id.rv_item)).getAdapter().getItemCount());
        first.findViewById(R.id.more_title).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(LFlHuaActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("故事", next.getStringExtra("fenleitext"));
    }
}
