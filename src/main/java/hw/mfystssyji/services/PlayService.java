/*
 * A bound and started service around Android's MediaPlayer. play releases any old player, creates
 * a new one for the row's URL and prepares it asynchronously. When preparation finishes,
 * onPrepared moves the player from mPreparing into mPlayer, starts it and begins the progress
 * loop. Completion picks the next row by play mode, and an error releases the player. Every change
 * is reported through the single OnMusicEventListener, and play reposts itself to the main thread.
 */
package hw.mfystssyji.services;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.PowerManager;

import hw.mfystssyji.utils.MusicUtils;

import java.io.IOException;
import java.util.Random;

/**
 * Streams the yinpin URLs of MusicUtils.sMusicList by index. mPlayer stays null until the
 * current track is prepared, so duration and position read 0 before that.
 */
public class PlayService extends Service {

    private static final int MODE_ORDER = 0;
    private static final int MODE_SINGLE = 1;
    private static final int MODE_RANDOM = 2;
    /**
     * The interval, in milliseconds, between progress reports.
     */
    private static final int PUBLISH_DELAY = 1000;

    /**
     * Null until onPrepared sets it and again after release, so outside callers must check it for
     * null.
     */
    public MediaPlayer mPlayer;
    /**
     * Stays -1 until the first play. play sets it before preparing, so it names the chosen row
     * even while loading or after a failed stream.
     */
    public int mPlayingPosition = -1;
    /**
     * Holds the player between prepareAsync and onPrepared, so release can free it if play runs
     * again or the service is destroyed in the meantime.
     */
    private MediaPlayer mPreparing;
    private int mPlayMode = MODE_ORDER;
    private OnMusicEventListener mListener;
    private PlayBinder mBinder = new PlayBinder();
    /**
     * Bound to the main looper, so both the progress loop and play calls reposted from other
     * threads run on the main thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private Random mRandom = new Random();

    // Sends the position every second while playing.
    private Runnable mPublishRunnable = new Runnable() {
        @Override
        public void run() {
            // The loop ends itself on the first tick that finds nothing playing, for example after
            // pause. startPublish restarts it.
            if (isPlaying()) {
                if (mListener != null) {
                    mListener.onPublish(getCurrentPosition());
                }
                mHandler.postDelayed(this, PUBLISH_DELAY);
            }
        }
    };

    public class PlayBinder extends Binder {
        public PlayService getService() {
            return PlayService.this;
        }
    }

    public interface OnMusicEventListener {
        void onPublish(int progress);

        void onChange(int position);

        void changefmcontroltitle();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onDestroy() {
        // Drops pending progress ticks and reposted play calls before the players are released.
        mHandler.removeCallbacksAndMessages(null);
        release();
        super.onDestroy();
    }

    public void setOnMusicEventListener(OnMusicEventListener l) {
        mListener = l;
    }

    public int getPlayingPosition() {
        return mPlayingPosition;
    }

    /**
     * Starts streaming the row at position. Calls from other threads are posted to the main
     * thread, so they run after the caller's following statements.
     */
    public void play(final int position) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    play(position);
                }
            });
            return;
        }
        // Out-of-range positions, including any position on an empty list, return before release,
        // so the current track keeps playing.
        if (position < 0 || position >= MusicUtils.sMusicList.size()) {
            return;
        }
        // Frees the current player and any player still preparing before a new one is made, so an
        // old stream is not left running.
        release();
        mPlayingPosition = position;
        // Started as well as bound, so playback goes on when every screen has unbound.
        startService(new Intent(this, PlayService.class));
        MediaPlayer player = new MediaPlayer();
        mPreparing = player;
        player.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // mPreparing is cleared first so that a later release frees this player only once,
                // through mPlayer.
                mPreparing = null;
                mPlayer = mp;
                mp.start();
                startPublish();
                notifyChange();
            }
        });
        // A failed stream stops here instead of running on to the next row through onCompletion.
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                release();
                notifyChange();
                return true;
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Single mode restarts the same row. Random mode may pick any row, including the
                // current one. Order mode goes through next, which wraps from the last row to the
                // first.
                if (mPlayMode == MODE_SINGLE) {
                    play(mPlayingPosition);
                } else if (mPlayMode == MODE_RANDOM) {
                    play(mRandom.nextInt(MusicUtils.sMusicList.size()));
                } else {
                    next();
                }
            }
        });
        try {
            // getYinpin gives the stream URL. If this throws, the catch releases the player but
            // leaves mPlayingPosition on this row, so resume can try it again.
            player.setDataSource(MusicUtils.sMusicList.get(position).getYinpin());
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            release();
        }
        // Reported at once so listeners see the new row while it is still loading; onPrepared
        // reports a second time when playback starts.
        notifyChange();
    }

    /**
     * Continues the prepared track and returns the playing index, -1 when nothing is chosen. A
     * chosen row with no player (a failed stream, or a position set from outside) is played anew.
     */
    public int resume() {
        // Only a prepared player that is stopped gets started; one that is already playing is left
        // alone.
        if (mPlayer != null && !mPlayer.isPlaying()) {
            mPlayer.start();
            startPublish();
        } else if (mPlayer == null && mPreparing == null && mPlayingPosition >= 0) {
            // Retries the chosen row when there is no player and none preparing, for example after
            // onError.
            play(mPlayingPosition);
        }
        return mPlayingPosition;
    }

    public void pause() {
        if (isPlaying()) {
            // The progress loop is not stopped here; its next tick sees isPlaying false and ends.
            mPlayer.pause();
        }
    }

    public void next() {
        if (MusicUtils.sMusicList.isEmpty()) {
            return;
        }
        // Wraps around: with 5 rows, 4 goes to 0, and -1 (nothing chosen yet) also goes to 0.
        play((mPlayingPosition + 1) % MusicUtils.sMusicList.size());
    }

    public void pre() {
        if (MusicUtils.sMusicList.isEmpty()) {
            return;
        }
        // Wraps the other way: with 5 rows, 0 or -1 goes to 4, and 3 goes to 2.
        play(mPlayingPosition <= 0 ? MusicUtils.sMusicList.size() - 1 : mPlayingPosition - 1);
    }

    public void seek(int msec) {
        if (mPlayer != null) {
            // Ignored while the track is still preparing, because mPlayer is only set in
            // onPrepared.
            mPlayer.seekTo(msec);
        }
    }

    public boolean isPlaying() {
        return mPlayer != null && mPlayer.isPlaying();
    }

    public int getCurrentPosition() {
        return mPlayer == null ? 0 : mPlayer.getCurrentPosition();
    }

    public int getDuration() {
        return mPlayer == null ? 0 : mPlayer.getDuration();
    }

    // 0 order, 1 single, 2 random; returns the new mode.
    public int switchPlayMode() {
        // With the mode at 2, this gives (2 + 1) % 3 = 0, back to order.
        mPlayMode = (mPlayMode + 1) % 3;
        return mPlayMode;
    }

    public int getCurrentPlayMode() {
        return mPlayMode;
    }

    private void startPublish() {
        // Removing first keeps a single loop running when resume and onPrepared both call this.
        mHandler.removeCallbacks(mPublishRunnable);
        mHandler.post(mPublishRunnable);
    }

    private void notifyChange() {
        if (mListener != null) {
            // Both callbacks fire on every change. Nothing is sent while no listener is set.
            mListener.onChange(mPlayingPosition);
            mListener.changefmcontroltitle();
        }
    }

    /**
     * Each field is set to null after its release, so later calls do nothing more.
     */
    private void release() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        if (mPreparing != null) {
            mPreparing.release();
            mPreparing = null;
        }
    }
}
