package hw.mfystssyji.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Reads this app's package information.
 */
public class LPackageUtil {

    /**
     * The versionName of the manifest, or "" when the package can't be read.
     */
    public static String getVersionName(Context context) {
        try {
            // Flags 0 asks only for the basic package fields, which include versionName.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
