/*
 * Player screen with a title, play/pause, previous, next, play-mode buttons, an elapsed/total time
 * label and a seek bar, all driving the TmPlayService inherited from BaseActivity. The service is
 * bound in onResume and unbound in onPause, which is why each use checks it for null. Track data
 * comes from MusicUtils.sMusicList, indexed by the service's playing position. While audio plays,
 * updatePlayTime re-posts itself through handler every 300 ms. Pausing or the onChange and
 * onPublish callbacks refresh the buttons, title and progress.
 */
package hw.mfystssyji;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;

import hw.mfystssyji.circle.rotatecircleimageview;
import hw.mfystssyji.serializable.tingshulist;
import hw.mfystssyji.utils.MusicUtils;
import hw.mfystssyji.utils.TimeUtil;

import java.util.ArrayList;

public class PlayActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Message code for the self-repeating time refresh; both handler and cancelMessage match on
	 * it.
	 */
	private static final int UPDATE_PLAY_TIME = 1; 
	
	private ImageView mPlayBackImageView;
	private LinearLayout mPlayContainer; 
	
	private Button mStartPlayButton; 
	private TextView mSingerTextView;
	private TextView mMusicTitle;
	private TextView tvplaytime;
	private SeekBar mPlaySeekBar;
	
	private Button btnpre;
	private Button btnnext; 
	private Button btnplaymode;
	
	/**
	 * Pages served by mPagerAdapter; 2 is only the starting capacity.
	 */
	private ArrayList<View> mViewPagerContent = new ArrayList<View>(2); 
	rotatecircleimageview mrotateImageView;
	
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.audio_content);
		setupViews();
	}
    
    private void setupViews()
    {
    	mMusicTitle = (TextView)findViewById(R.id.tv_artist);
    	btnpre = (Button)findViewById(R.id.btn_pre);
    	mStartPlayButton = (Button)findViewById(R.id.btn_play);
    	btnnext = (Button)findViewById(R.id.btn_next);
    	btnplaymode = (Button)findViewById(R.id.btn_play_mode);
    	mPlaySeekBar = (SeekBar)findViewById(R.id.sb_audio);
    	tvplaytime = (TextView)findViewById(R.id.tv_play_time);
    	// A saved position past the end of the current list leaves the title to the service.
    	int pos = ApplicationController.getPreferences().getInt("playpos",0);
    	if (MusicUtils.sMusicList.size() > pos)
    	mMusicTitle.setText(MusicUtils.sMusicList.get(pos).getContent());
    	
    	mrotateImageView = (rotatecircleimageview)findViewById(R.id.mrotateImageView);
    	btnnext.setOnClickListener(this);
    	btnplaymode.setOnClickListener(this);
    	mStartPlayButton.setOnClickListener(this);
    	btnpre.setOnClickListener(this);
    	
    	
    	// Playback is moved only when the finger lifts (onStopTrackingTouch), not while dragging.
    	mPlaySeekBar.setOnSeekBarChangeListener(mSeekBarChangeListener);
    }
    @Override
	protected void onResume() {
		super.onResume();
		allowBindService();
	}

	@Override
	protected void onPause() {
		allowUnbindService();
		super.onPause();
	}
	public void updatePlayTime()
	{
		cancelMessage();
		if (TmPlayService != null)
		{
			// Redraws time and progress, then schedules itself again every 300 ms through
			// handler; cancelMessage first keeps only one update queued.
			tvplaytime.setText(TimeUtil.formatInt(TmPlayService.getCurrentPosition())+"/"+TimeUtil.formatInt(TmPlayService.getDuration()));
			mPlaySeekBar.setProgress(TmPlayService.getCurrentPosition());
			handler.sendEmptyMessageDelayed(UPDATE_PLAY_TIME, 300);
		}
	}
	public void cancelMessage()
	{
		handler.removeMessages(UPDATE_PLAY_TIME);
	}
	public void pre()
	{
		if (TmPlayService != null)
			TmPlayService.pre();
	}
	public void play()
	{
		if (TmPlayService != null)
		{
			// If playing, it pauses, shows the play icon and stops the rotation. Otherwise it
			// resumes and passes the index returned by resume to onPlay, which fixes the icon and
			// restarts the time loop.
			if (TmPlayService.isPlaying())
			{
				TmPlayService.pause();
				mStartPlayButton.setBackgroundResource(R.drawable.player_btn_play_normal);
				 
				mrotateImageView.stoprotate();
			}
			else
			{
				onPlay(TmPlayService.resume());
				mrotateImageView.startrotate();
			}
		}
	}
	
	public void next()
	{
		if (TmPlayService != null)
		TmPlayService.next();
	}
	
	private void prenextrotateimage()
	{
		
		// After previous or next, the rotating image is reset to the default bitmap and redrawn.
		mrotateImageView.setrotatebitmap(BitmapFactory.decodeResource(getResources(), R.drawable.rotateiamgeview));
		mrotateImageView.invalidate();
	}
	
	private void setLrc(int type)
	{
		
	}
	
	private void setBackground(int type)
	{
		
	}
	
	private void onPlay(int finalPosition)
	{
		
		// An empty list returns before the get below could fail.
		if (MusicUtils.sMusicList.size() == 0)
			return;
		tingshulist music = MusicUtils.sMusicList.get(finalPosition);
		

		if (MusicUtils.sMusicList.size() > 0)
		music = MusicUtils.sMusicList.get(finalPosition);
		
		if (TmPlayService.mPlayer != null)
		{
			mPlaySeekBar.setMax(TmPlayService.mPlayer.getDuration());
		}
		
		// The icon follows the state after the call: the pause icon while playing, the play icon
		// otherwise.
		if (TmPlayService.isPlaying())
		{
			mStartPlayButton.setBackgroundResource(R.drawable.player_btn_pause_normal);
		}else {
			mStartPlayButton.setBackgroundResource(R.drawable.player_btn_play_normal);
		}
		updateUI();
	}
	public void updateUI()
	{
		
		int mPlayingPosition = TmPlayService.getCurrentPosition();		
		// The title uses the service's playing index, not getCurrentPosition, which is a playback
		// time.
		mMusicTitle.setText(MusicUtils.sMusicList.get(TmPlayService.getPlayingPosition()).getContent());
		
		if (TmPlayService != null)
		{
			if (TmPlayService.isPlaying())
			{
				// While playing, the seek bar max is reset to the duration and the 300 ms loop
				// starts; otherwise the loop stops and the time label freezes.
				mPlaySeekBar.setMax(TmPlayService.getDuration());
				updatePlayTime();
			}else {
				cancelMessage();
			}
			switchPlayMode(TmPlayService.getCurrentPlayMode());
		}
	}
	@Override
	public void onPublish(int progress) {
		mPlaySeekBar.setProgress(progress); 
	}

	@Override
	public void onChange(int position) {
		// A negative position means nothing is selected, so the user only sees a toast and the UI
		// is not refreshed.
		if (position < 0){
			Toast.makeText(PlayActivity.this.getApplicationContext(), "还没有选择播放的音频哦", Toast.LENGTH_SHORT).show();
		}
		else {
			onPlay(position);
		}
	}

	@Override
	public void initData() {

	}

	@Override
	public void onClick(View v) {
		// With an empty list, every button only shows a toast.
		if (MusicUtils.sMusicList.size() <= 0)
		{
			Toast.makeText(PlayActivity.this.getApplicationContext(), "请选择节目哦", Toast.LENGTH_SHORT).show();
			return;
		}
		switch (v.getId()) {
		case R.id.btn_play_mode:
		{
		if (TmPlayService != null)
			switchPlayMode(TmPlayService.switchPlayMode());
		break;
		}
		case R.id.btn_play:
			play();
			break;
		case R.id.btn_next:
			next();
			prenextrotateimage();
			break;
		case R.id.btn_pre:
			pre();
			prenextrotateimage();
			
			break;
		default:
			break;
		}
		
	}
	public void rotateimageview()
	{
		if (TmPlayService.isPlaying())
		{
			mrotateImageView.startrotate();
		}
		else {
			mrotateImageView.stoprotate();
		}
	}

	private void switchPlayMode(int currentPlayMode)
	{
		// unknown modes keep the order icon
		int backgroundResource = R.drawable.selector_playmode_order;
		// Mode 0 shows the order icon, 1 the single icon and 2 the random icon; for example, a
		// return of 1 from the service shows selector_playmode_single.
		switch (currentPlayMode)
		{
		case 0:
			backgroundResource = R.drawable.selector_playmode_order;
			break;
		case 1:
			backgroundResource = R.drawable.selector_playmode_single;
			break;
		case 2:
			backgroundResource = R.drawable.selector_playmode_random;
			break;
		default:
			break;
		}
		btnplaymode.setBackgroundResource(backgroundResource);

	}

	private SeekBar.OnSeekBarChangeListener mSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			// The seek bar max is set to the duration, so progress is a position in the same units
			// that seek and getCurrentPosition use.
			int progress = seekBar.getProgress();
			if (TmPlayService != null)
			TmPlayService.seek(progress);
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {

		}

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

		}
	};

	
    @Override
    protected void onDestroy() {
		super.onDestroy();

	}
	/**
	 * Each UPDATE_PLAY_TIME message calls updatePlayTime, which posts the next one and so keeps
	 * the loop going. Other message codes only get the default handling.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == UPDATE_PLAY_TIME)
			{
				updatePlayTime();
			}
			super.handleMessage(msg);
		}
	};

	private PagerAdapter mPagerAdapter = new PagerAdapter() {
		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// Each page view is its own key, because instantiateItem returns the view itself.
			return arg0 == arg1;
		}

		@Override
		public int getCount() {
			return mViewPagerContent.size();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(mViewPagerContent.get(position));
			return mViewPagerContent.get(position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	};

}
