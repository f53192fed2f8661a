/*
 * Drives a bottom bar that shows the current track title, elapsed and total time, a seek bar, a
 * rotating icon, and previous, play/pause and next buttons. Every playback action goes through
 * TmPlayService on the host BaseActivity, which may be null until the host binds it, so each use
 * checks it first. While a track plays, updatePlayTime re-posts itself through the handler every
 * 300 ms to refresh the time and progress; cancelMessage ends that loop. The host is asked to bind
 * the service in onStart only when it is FirstImplementionsActivity, but it is asked to unbind in
 * onStop for any host.
 */
package hw.mfystssyji.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import hw.mfystssyji.BaseActivity;
import hw.mfystssyji.PlayActivity;
import hw.mfystssyji.R;
import hw.mfystssyji.circle.FocusTextView;
import hw.mfystssyji.circle.subrotatecircleimageview;
import hw.mfystssyji.interfaces.IPlayAudio;
import hw.mfystssyji.utils.MusicUtils;
import hw.mfystssyji.utils.NetworkUtils;
import hw.mfystssyji.utils.TimeUtil;

/**
 * Bottom Music Quick Controls
 */
public class QuickControlsFragment extends Fragment implements View.OnClickListener {

    private String TAG = "QuickControlsFragment";

    private ImageView ivPlay, ivnext, ivpre;
    private subrotatecircleimageview playIcon;
    private SeekBar musicProgress;
    private RelativeLayout rlController;
    private TextView tvPlayTime, mTitle;
    private FocusTextView tvplaytitle;

    /**
     * True between onPause and onResume. While it is set, setProgress ignores external progress
     * updates.
     */
    private boolean isPause;
    private IPlayAudio audioPlayService;
    private static final int UPDATE_PLAY_TIME = 1;
    private View rootView;

    public static QuickControlsFragment newInstance() {
        return new QuickControlsFragment();
    }

    public void initaudioplayservice(IPlayAudio iPlayAudio) {

        audioPlayService = iPlayAudio;
    }

    private BaseActivity TmActivity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires the host to be a BaseActivity; any other host throws
        // ClassCastException here.
        TmActivity = (BaseActivity) getActivity();


    }

    /**
     * Substring test on the host's fully qualified class name, so a title such as "Play" matches
     * any host whose class name contains it.
     */
    public boolean iscuractivity(String title) {
        String className = getActivity().getClass().getName();
        if (className.contains(title)) {
            return true;
        }
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance across configuration changes. onAttach runs again for each new host
        // and refreshes TmActivity.
        setRetainInstance(true);
    }

    /**
     * Uses the service's mPlayingPosition as an index into the shared music list, so that position
     * must be inside the list whenever the list is non-empty and the service is bound.
     */
    public void inittvplaytitle() {
        if (MusicUtils.sMusicList.size() > 0) {
            if (null != TmActivity.TmPlayService) {
                tvplaytitle.setText(MusicUtils.sMusicList.get(TmActivity.TmPlayService.mPlayingPosition).getContent());
            }
        }

    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        View rootView = inflater.inflate(R.layout.fmsubcontroller, container, false);
        tvPlayTime = (TextView) rootView.findViewById(R.id.subtv_play_time);
        playIcon = (subrotatecircleimageview) rootView.findViewById(R.id.iv_play_icon);
        ivpre = (ImageView) rootView.findViewById(R.id.iv_pre);
        ivPlay = (ImageView) rootView.findViewById(R.id.iv_play);
        ivnext = (ImageView) rootView.findViewById(R.id.iv_next);
        tvplaytitle = (FocusTextView) rootView.findViewById(R.id.tv_play_title);
        rlController = (RelativeLayout) rootView.findViewById(R.id.rl_controller);
        musicProgress = (SeekBar) rootView.findViewById(R.id.play_progress);
        musicProgress.setOnSeekBarChangeListener(mSeekBarChangeListener);

        ivpre.setOnClickListener(this);
        ivPlay.setOnClickListener(this);
        ivnext.setOnClickListener(this);
        rlController.setOnClickListener(this);
        // Runs as soon as the views exist, so a bar created while a track is already playing
        // starts rotating and ticking right away.
        updateUI();
        return rootView;
    }


    @Override
    public void onStart() {
        super.onStart();
        if (getActivity().getClass().getName().contains("FirstImplementionsActivity")) {
            TmActivity.allowBindService();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onResume() {
        super.onResume();
        isPause = false;

    }


    @Override
    public void onPause() {
        isPause = true;
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        TmActivity.allowUnbindService();

    }


    private SeekBar.OnSeekBarChangeListener mSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        // Seeks only when the drag ends, not on each intermediate change. The value is in the
        // units of getDuration, because updateUI and onPlay use that as the bar's maximum.
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            int progress = seekBar.getProgress();
            if (null != TmActivity.TmPlayService) {
                TmActivity.TmPlayService.seek(progress);
            }

        }
    };


    public void setProgress(int progress) {
        if (isPause) {
            return;
        }
        musicProgress.setProgress(progress);
    }

    /**
     * Removing any pending tick first keeps at most one UPDATE_PLAY_TIME message queued, even when
     * this is called from updateUI while a loop is already running. The loop stops only through
     * cancelMessage or when the service is null at the next tick.
     */
    public void updatePlayTime() {
        cancelMessage();
        if (null != TmActivity.TmPlayService) {
            int position = TmActivity.TmPlayService.getCurrentPosition();
            int duration = TmActivity.TmPlayService.getDuration();
            tvPlayTime.setText(TimeUtil.formatInt(position) + "/" + TimeUtil.formatInt(duration));
            musicProgress.setProgress(position);
            handler.sendEmptyMessageDelayed(UPDATE_PLAY_TIME, 300);
        }

    }

    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (msg.what == UPDATE_PLAY_TIME) {
                updatePlayTime();
            }
            super.handleMessage(msg);
        }

        ;
    };

    public void cancelMessage() {
        handler.removeMessages(UPDATE_PLAY_TIME);
    }

    /**
     * Empty lists and negative positions are ignored. The seek bar maximum is set from the
     * service's duration before the play/pause icon is chosen.
     */
    public void onPlay(int position) {
        if (MusicUtils.sMusicList.isEmpty() || position < 0) {
            return;
        }
        if (null != TmActivity.TmPlayService) {
            musicProgress.setMax(TmActivity.TmPlayService.getDuration());
        }
        onItemPlay(position);
        if (null != TmActivity.TmPlayService) {
            if (TmActivity.TmPlayService.isPlaying() == true) {
                ivPlay.setImageResource(android.R.drawable.ic_media_pause);
            } else {
                ivPlay.setImageResource(android.R.drawable.ic_media_play);
            }
        }

        updateUI();


    }

    private void onItemPlay(int position) {


    }

    /**
     * The title is refreshed whether or not the service is bound or playing. The time loop is
     * started only while playing and is cancelled otherwise.
     */
    public void updateUI() {
        if (null != TmActivity.TmPlayService) {
            if (null != TmActivity.TmPlayService) {
                if (TmActivity.TmPlayService.isPlaying()) {
                    playIcon.startrotate();
                    musicProgress.setMax(TmActivity.TmPlayService.getDuration());
                    updatePlayTime();
                } else {
                    cancelMessage();
                }

            }
        }
        inittvplaytitle();

    }


    @Override
    public void onClick(View v) {

        // The network and empty-list checks come before the switch, so even tapping the bar to
        // open PlayActivity needs a network connection and at least one track.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            Toast.makeText(getActivity(), "网络不给力，检查下网络吧", Toast.LENGTH_SHORT).show();
            return;
        }
        if (MusicUtils.sMusicList.isEmpty()) {
            Toast.makeText(TmActivity, "请选择节目哦", Toast.LENGTH_SHORT).show();
            return;
        }
        switch (v.getId()) {

            case R.id.iv_next:
                if (null != TmActivity.TmPlayService)
                    TmActivity.TmPlayService.next();

                break;
            case R.id.iv_play:
                if (null != TmActivity.TmPlayService) {
                    if (TmActivity.TmPlayService.isPlaying()) {
                        TmActivity.TmPlayService.pause();
                        ivPlay.setImageResource(android.R.drawable.ic_media_play);
                        playIcon.stoprotate();
                    } else {
                        // The value returned by resume is handed to onPlay as the track position,
                        // so a negative return leaves the seek bar and icon unchanged.
                        onPlay(TmActivity.TmPlayService.resume());

                        playIcon.startrotate();
                    }
                }

                break;
            case R.id.iv_pre:
                if (null != TmActivity.TmPlayService)
                    TmActivity.TmPlayService.pre();

                break;

            case R.id.rl_controller:
                startActivity(new Intent(TmActivity, PlayActivity.class));

                break;


        }
    }

    public void onMusicListChanged() {

    }
}
