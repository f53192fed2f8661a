/*
 * Checks the quick-controls bottom bar of FirstImplementionsActivity from start to finish. The
 * content server is started and PlayService is bound through TestHost before the activity is
 * built, recreated and its main looper drained. While the MusicUtils list is empty, each of the
 * four controls must show the same toast and start nothing. After one story is added, the
 * controller shows the network toast while no active network is reported, and opens PlayActivity
 * once the saved network info is restored. The static list is replaced in finally so later tests
 * start with it empty.
 */
package hw.mfystssyji;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import hw.mfystssyji.fragment.QuickControlsFragment;
import hw.mfystssyji.serializable.tingshulist;
import hw.mfystssyji.stubserver.ContentServer;
import hw.mfystssyji.utils.MusicUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlayerFrameTest {

    @Test
    public void bottomBarBindsPlayServiceToastsWithoutListOrNetworkAndOpensPlayer() throws Exception {
        ContentServer server = TestHost.startServer();
        try {
            Object service = TestHost.bindPlayService();
            // recreate() destroys the activity and builds it again, so the count of exactly one
            // QuickControlsFragment below would fail if the rebuilt activity added a second copy.
            FirstImplementionsActivity host = Robolectric.buildActivity(FirstImplementionsActivity.class).setup().recreate().get();
            // Drains posted main-looper work, such as fragment transactions, before the fragment
            // and service checks read their state.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, host.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof QuickControlsFragment).count());
            assertSame(service, host.TmPlayService);

            for (int id : new int[]{R.id.iv_play, R.id.iv_next, R.id.iv_pre, R.id.rl_controller}) {
                // Reset before each click so each control is judged by its own toast, not by the
                // one the previous control left.
                ShadowToast.reset();
                host.findViewById(id).performClick();
                assertEquals("请选择节目哦", ShadowToast.getTextOfLatestToast());
            }
            assertNull(shadowOf(host).getNextStartedActivity());

            tingshulist story = new tingshulist();
            story.setContent("小熊的故事");
            // One item is enough to get past the empty-list toast. sMusicList is static, which is
            // why finally replaces it.
            MusicUtils.setMusicList(Collections.singletonList(story));
            ConnectivityManager cm = (ConnectivityManager) host.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo online = cm.getActiveNetworkInfo();
            shadowOf(cm).setActiveNetworkInfo(null);
            host.findViewById(R.id.rl_controller).performClick();
            assertEquals("网络不给力，检查下网络吧", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(host).getNextStartedActivity());

            shadowOf(cm).setActiveNetworkInfo(online);
            host.findViewById(R.id.rl_controller).performClick();
            Intent next = shadowOf(host).getNextStartedActivity();
            assertEquals(PlayActivity.class.getName(), next.getComponent().getClassName());
            // PlayActivity is built from the captured intent, so it gets exactly the extras the
            // bottom bar sent. tv_artist must then show the story's content text.
            PlayActivity player = Robolectric.buildActivity(PlayActivity.class, next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("小熊的故事", ((TextView) player.findViewById(R.id.tv_artist)).getText().toString());
            assertNotNull(player.TmPlayService);
        } finally {
            MusicUtils.sMusicList = new ArrayList<tingshulist>();
            server.stop();
        }
    }
}
