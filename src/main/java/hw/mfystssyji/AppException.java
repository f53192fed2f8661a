package hw.mfystssyji;

import android.content.Context;
import android.util.Log;

/**
 * The process's uncaught-exception handler: logs the exception, then hands it on to the handler
 * that was the default before.
 */
public class AppException {
    private static final String TAG = "AppException";

    /**
     * Takes whichever default handler is set at the moment of this call. The returned handler
     * forwards to that one even if the default changes later.
     */
    public static Thread.UncaughtExceptionHandler getAppExceptionHandler(Context context) {
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        return new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable ex) {
                Log.e(TAG, "uncaught exception in " + thread.getName(), ex);
                // With no earlier default handler, the exception is only logged and nothing else
                // runs here.
                if (previous != null) {
                    previous.uncaughtException(thread, ex);
                }
            }
        };
    }
}
