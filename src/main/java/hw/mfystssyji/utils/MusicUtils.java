package hw.mfystssyji.utils;

import hw.mfystssyji.serializable.tingshulist;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the play list that PlayService plays by index.
 */
public class MusicUtils {

    /**
     * setMusicList replaces this list rather than changing it, so a reference taken earlier keeps
     * the old rows.
     */
    public static List<tingshulist> sMusicList = new ArrayList<tingshulist>();

    // Copies the rows, so later changes to the caller's list do not move the play list.
    public static void setMusicList(List<tingshulist> list) {
        sMusicList = new ArrayList<tingshulist>(list);
    }
}
