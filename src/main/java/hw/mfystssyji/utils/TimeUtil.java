/*
 * Formats a play position given in milliseconds as minutes and seconds.
 */
package hw.mfystssyji.utils;

import java.util.Locale;

public class TimeUtil {

    // Milliseconds to "mm:ss", e.g. 75000 gives "01:15".
    public static String formatInt(int ms) {
        // Integer division drops leftover milliseconds. Minutes are not capped, so 3700000 gives
        // "61:40".
        int seconds = ms / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
