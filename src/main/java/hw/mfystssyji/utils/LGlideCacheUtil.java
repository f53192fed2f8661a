/*
 * Walks the app's cache directory recursively, either adding up file lengths into a short size
 * string or deleting every entry beneath it. One lazily created instance is shared, and it keeps
 * no other state.
 */
package hw.mfystssyji.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of the app's cache directory, where the image cache lives.
 */
public class LGlideCacheUtil {
    private static LGlideCacheUtil inst;

    public static LGlideCacheUtil getInstance() {
        if (inst == null) {
            inst = new LGlideCacheUtil();
        }
        return inst;
    }

    /**
     * Deletes everything under the cache directory, keeping the directory itself.
     */
    public void clearImageMemoryCache(Context context) {
        File[] files = context.getCacheDir().listFiles();
        if (files != null) {
            for (File file : files) {
                deleteFile(file);
            }
        }
    }

    /**
     * The cache directory's size, e.g. "0.0B", "1.2KB", "3.4MB".
     */
    public String getCacheSize(Context context) {
        return getFormatSize(getFolderSize(context.getCacheDir()));
    }

    /**
     * Depth-first, so a directory is emptied before its own delete is tried. Delete results are
     * ignored, so entries that cannot be removed simply remain.
     */
    private void deleteFile(File file) {
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                deleteFile(child);
            }
        }
        file.delete();
    }

    private long getFolderSize(File file) {
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                // Only plain files add bytes. A directory contributes just the sum of what lies
                // beneath it.
                size += child.isDirectory() ? getFolderSize(child) : child.length();
            }
        }
        return size;
    }

    private static String getFormatSize(double size) {
        String[] units = {"B", "KB", "MB", "GB"};
        int unit = 0;
        // Divides by 1024 until below 1024 or the GB unit is reached. 1536 bytes gives 1.5, shown
        // as "1.5KB". Sizes beyond that stay in GB, e.g. "2048.0GB".
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f", size) + units[unit];
    }
}
