package hw.mfystssyji;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;

import hw.mfystssyji.services.PlayService;
import hw.mfystssyji.stubserver.ContentServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part for tests and StartApp: what Android and the content server would give the app here.
 */
public final class TestHost {
    private TestHost() {
    }

    /** The stand-in content server on the port that R.string.s_url_login names. */
    public static ContentServer startServer() throws Exception {
        return ContentServer.start(ContentServer.DEFAULT_PORT);
    }

    /** Robolectric binds services only to a binder registered for them, and plays only media it is told about. */
    public static PlayService bindPlayService() {
        // Every data source reports a 60000 ms duration and a 10 ms preparation delay; without
        // this the shadow player has no media to prepare.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60000, 10));
        Application app = RuntimeEnvironment.getApplication();
        PlayService service = Robolectric.setupService(PlayService.class);
        // Binding the PlayService component now yields this instance's binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PlayService.class), service.onBind(null));
        return service;
    }

    /** Runs the main looper for about ms milliseconds of app time, giving network replies real time to arrive. */
    public static void idle(int ms) throws InterruptedException {
        // ms / 100 steps of 100 ms each; under 100 ms nothing runs. For example, 2000 gives 20
        // steps and about 0.6 s of wall time.
        for (int i = 0; i < ms / 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Real sleep lets the server's threads answer between looper steps.
            Thread.sleep(30);
        }
    }
}
