package hw.mfystssyji.interfaces;

import hw.mfystssyji.bean.MusicItem;

public interface IPlayAudio {
    /**
     * 暂停播放
     */
    void pause();

    /**
     * 打开音频
     */
    void openAudio();

    /**
     * 下一个
     */

    void next();

    /**
     * 上一个
     */

    void pre();

    /**
     * 播放音乐
     */

    void start();

    /**
     * 获取当前播放状态
     */

    boolean isPlaying();

    /**
     * 切换播放模式
     *
     * @return int
     */
    int switchPlayMode();

    /**
     * 得到当前的播放模式
     *
     * @return int
     */
    int getCurrentPlayMode();

    /**
     * 得到已经播放到歌曲的位置
     *
     * @return int
     */
    int getCurrentPosition();

    /**
     * SeekBar滑到指定位置
     *
     * @param msec
     */
    void seekTo(int msec);

    /**
     * 获取当前音乐总时长
     *
     * @return int
     */
    int getDuration();

    /**
     * 获取当前正在播放音乐
     *
     * @return MusicItem
     */
    MusicItem getCurrentMusicItem();
}
