package hw.mfystssyji;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import hw.mfystssyji.bean.MusicItem;
import hw.mfystssyji.mdoel.Zuowen;

import java.util.ArrayList;

/**
 * Starts the app's screens from the list and grid fragments.
 */
public class UIHelper {

    /**
     * Opens the album list for title (its threefenlei) with imgpath as its cover.
     */
    public static void startsublistActivity(Context context, String title, String imgpath, ArrayList<MusicItem> list) {
        // context should be an Activity, because no new-task flag is added. The extras "data" and
        // "tupian" must match the keys the album screen reads.
        Intent intent = new Intent(context, threelistActivity.class);
        intent.putExtra("data", title);
        intent.putExtra("tupian", imgpath);
        context.startActivity(intent);
    }

    /**
     * The listening-book variant of the album list; it opens the same screen.
     */
    public static void startsubdhlistActivity(Context context, String title, String imgpath, ArrayList<MusicItem> list) {
        startsublistActivity(context, title, imgpath, list);
    }

    /**
     * Opens the player; it plays the list that MusicUtils holds.
     */
    public static void startMusicActivity(Context context, int position, ArrayList<MusicItem> list) {
        context.startActivity(new Intent(context, PlayActivity.class));
    }

    public static void startzwcontentactivity(Activity activity, Zuowen zuowen) {
        Intent intent = new Intent(activity, Zwcontentactivity.class);
        // The essay travels as a Serializable extra. Zwcontentactivity reads it back under this
        // same key "zuowen".
        intent.putExtra("zuowen", zuowen);
        activity.startActivity(intent);
    }
}
