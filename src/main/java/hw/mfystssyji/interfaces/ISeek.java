/*
 * Read-only playback queries plus play-mode switching, each answered as int.
 */
package hw.mfystssyji.interfaces;

public interface ISeek {
    /**
     * 得到当前的播放模式
     *
     * @return int
     */

    int getCurrentPlayMode();

    int switchPlayMode();

    int getCurrentPosition();

    int getDuration();
}
