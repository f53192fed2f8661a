/*
 * Lets the player push the current track to the UI and signal release.
 */
package hw.mfystssyji.interfaces;

import hw.mfystssyji.bean.MusicItem;

public interface AudioUI {
    void updateUI(MusicItem currentMusicItem);

    void onRelease();
}
