/*
 * Robolectric tests of playback through the bottom bar and PlayActivity, both driving the bound
 * PlayService. playFirstEpisode opens album "小王子" and clicks its first row, which leaves a
 * three-episode list playing at index 0. The click and finishEpisode helpers wait after each
 * action so service callbacks can update the views before the checks. finishEpisode advances the
 * main looper by 61 seconds, past the 01:00 length shown, so the current episode ends and the play
 * mode decides what comes next.
 */
package hw.mfystssyji;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import hw.mfystssyji.serializable.tingshulist;
import hw.mfystssyji.services.PlayService;
import hw.mfystssyji.stubserver.ContentServer;
import hw.mfystssyji.utils.MusicUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Playback: the bottom bar and PlayActivity over PlayService, with an album's episodes from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {
    private ContentServer server;
    private PlayService service;

    @Before
    public void setUp() throws Exception {
        server = TestHost.startServer();
        // Binding happens before each test so every test reads the same service the activities
        // control.
        service = TestHost.bindPlayService();
        MusicUtils.setMusicList(new ArrayList<tingshulist>());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void barAndPlayerShowTitleAndTimeAndControlPlayback() throws Exception {
        threelistActivity a = playFirstEpisode();
        // The bar is the fragment hosted in the album activity, and its views are read from that
        // fragment's root.
        View bar = a.fragment.getView();
        assertEquals("小王子 第1集", text(bar, R.id.tv_play_title));
        assertTrue(text(bar, R.id.subtv_play_time).endsWith("/01:00"));
        click(bar, R.id.iv_play);
        assertFalse(service.isPlaying());
        click(bar, R.id.iv_play);
        assertTrue(service.isPlaying());
        click(bar, R.id.iv_next);
        assertEquals("小王子 第2集", text(bar, R.id.tv_play_title));
        click(bar, R.id.rl_controller);
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(PlayActivity.class.getName(), open.getComponent().getClassName());

        // The player is built from the intent the bar started, so it shows the episode now
        // playing, episode 2.
        View p = player(open);
        assertEquals("小王子 第2集", text(p, R.id.tv_artist));
        assertTrue(text(p, R.id.tv_play_time).endsWith("/01:00"));
        click(p, R.id.btn_play);
        assertFalse(service.isPlaying());
        click(p, R.id.btn_play);
        assertTrue(service.isPlaying());
        click(p, R.id.btn_next);
        assertEquals("小王子 第3集", text(p, R.id.tv_artist));
        click(p, R.id.btn_pre);
        assertEquals("小王子 第2集", text(p, R.id.tv_artist));
        SeekBar seek = p.findViewById(R.id.sb_audio);
        // Down and up at the centre of the bar seek to half the length: 60 s × 0.5 = 30000 ms, and
        // the check allows 3000 ms either way.
        touch(seek, MotionEvent.ACTION_DOWN);
        touch(seek, MotionEvent.ACTION_UP);
        TestHost.idle(200);
        assertTrue(Math.abs(service.getCurrentPosition() - 30000) < 3000);
        click(p, R.id.btn_play_mode);
        // One mode click from the service's starting mode gives mode 1.
        assertEquals(1, service.getCurrentPlayMode());
    }

    @Test
    public void playModesAndWrapAroundThroughThePlayerButtons() throws Exception {
        playFirstEpisode();
        // Writes "playpos" 5, past the last of the three indexes, before a PlayActivity that is
        // only created and started and then gets one mode click.
        ApplicationController.getPreferences().edit().putInt("playpos", 5).commit();
        Robolectric.buildActivity(PlayActivity.class).create().start().get().findViewById(R.id.btn_play_mode).performClick();
        assertEquals(0, service.getCurrentPlayMode());
        View p = player(null);
        // From index 0, "previous" wraps to the last index, 2, and "next" from 2 wraps back to 0.
        click(p, R.id.btn_pre);
        assertEquals(2, service.getPlayingPosition());
        click(p, R.id.btn_next);
        assertEquals(0, service.getPlayingPosition());
        click(p, R.id.btn_play_mode); // single: a finished episode starts again
        finishEpisode();
        assertEquals(0, service.getPlayingPosition());
        assertTrue(service.isPlaying());
        click(p, R.id.btn_play_mode);
        click(p, R.id.btn_play_mode); // order: a finished episode goes on to the next, the last to the first
        finishEpisode();
        // In order mode, the end of episode 0 moves to 1. "Next" then goes to 2, and the end of 2
        // wraps to 0, so the title is 第1集 again.
        assertEquals(1, service.getPlayingPosition());
        click(p, R.id.btn_next);
        finishEpisode();
        assertEquals(0, service.getPlayingPosition());
        assertEquals("小王子 第1集", text(p, R.id.tv_artist));
    }

    private threelistActivity playFirstEpisode() throws InterruptedException {
        // No cover extra is passed here; only the album name is needed to load its episodes.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), threelistActivity.class).putExtra("data", "小王子");
        threelistActivity a = Robolectric.buildActivity(threelistActivity.class, intent).setup().get();
        TestHost.idle(2500);
        RecyclerView rv = ((Fragment) a.fragments.get(1)).getView().findViewById(R.id.recyclerview);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        TestHost.idle(300);
        return a;
    }

    private static View player(Intent intent) throws InterruptedException {
        // A null intent starts the player without extras, so it shows whatever the service is
        // playing.
        PlayActivity p = Robolectric.buildActivity(PlayActivity.class, intent).setup().get();
        TestHost.idle(300);
        return p.getWindow().getDecorView();
    }

    private static void click(View root, int id) throws InterruptedException {
        root.findViewById(id).performClick();
        TestHost.idle(300);
    }

    private static void finishEpisode() throws InterruptedException {
        // The episodes last 01:00, so 61 seconds of looper time is enough for the current one to
        // finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        TestHost.idle(300);
    }

    private static void touch(SeekBar seek, int action) {
        long now = SystemClock.uptimeMillis();
        // Both events use the same time and the centre point, so together they form a tap at half
        // the bar's width.
        seek.dispatchTouchEvent(MotionEvent.obtain(now, now, action, seek.getWidth() / 2f, seek.getHeight() / 2f, 0));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
