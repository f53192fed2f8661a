/*
 * Base activity that adds a bottom quick-control fragment during onCreate and lets subclasses bind
 * to PlayService. Once bound, the service gets a listener that forwards playback progress and
 * position changes to onPublish and onChange, which update the fragment, and title changes to the
 * fragment's title refresh. playservice_isopen records a completed connection so that
 * allowUnbindService only unbinds after onServiceConnected has run.
 */
package hw.mfystssyji;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import hw.mfystssyji.fragment.QuickControlsFragment;
import hw.mfystssyji.services.PlayService;

public class BaseActivity extends FragmentActivity {

    public QuickControlsFragment fragment;
    private LinearLayout secfllayout;
    private ProgressBar loading;
    /**
     * Null until the service connects and again after it disconnects.
     */
    public PlayService TmPlayService;
    Intent mintent;
    /**
     * Set to 1 in onServiceConnected and back to 0 after unbinding; while it is 0
     * allowUnbindService does nothing.
     */
    private int playservice_isopen=0;
    private ServiceConnection mPlayServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            TmPlayService =null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast requires PlayService to return a PlayBinder from its binding.
            TmPlayService = ((PlayService.PlayBinder) service).getService();
            TmPlayService.setOnMusicEventListener(mMusicEventListener);
            playservice_isopen=1;
            // Pushes the current position right away so the bar matches playback already in
            // progress; a negative value is dropped by onChange.
            onChange(TmPlayService.getPlayingPosition());
        }
    };
    private PlayService.OnMusicEventListener mMusicEventListener = new PlayService.OnMusicEventListener() {
        @Override
        public void onPublish(int progress) {
            BaseActivity.this.onPublish(progress);
        }

        @Override
        public void onChange(int position) {
            BaseActivity.this.onChange(position);
        }

        @Override
        public void changefmcontroltitle() {
            if (fragment!=null) {
                fragment.inittvplaytitle();
            }
        }
    };

    //----------------------------通用显示下面的控制bar--------------------------------------------------
    public void showQuickControl(boolean show) {
        // The show argument is ignored. A bar restored with the activity is kept; otherwise a new
        // fragment is added. executePendingTransactions commits it immediately, so fragment is
        // usable right after onCreate.
        FragmentManager fm = getSupportFragmentManager();
        fragment = (QuickControlsFragment) fm.findFragmentById(R.id.bottom_container);
        if (fragment != null) {
            return;
        }
        FragmentTransaction transaction = fm.beginTransaction();
        fragment = QuickControlsFragment.newInstance();
        transaction.add(R.id.bottom_container, fragment);
        transaction.commit();
        fm.executePendingTransactions();
    }

    //----------------------------显示或者隐藏secfllayout布局----------------------------------------
    public void showsecflayout(boolean show) {
        // The view is looked up on every call, so the subclass layout must contain secfllayout or
        // this throws a NullPointerException.
        secfllayout = (LinearLayout) findViewById(R.id.secfllayout);
        if (show) {
            secfllayout.setVisibility(View.VISIBLE);
        } else {
            secfllayout.setVisibility(View.GONE);
        }
    }

    //----------------------------显示或者隐藏加载进度条----------------------------------------
    public void showloading(boolean show) {
        loading = (ProgressBar) findViewById(R.id.loading);
        if (show) {
            loading.setVisibility(View.VISIBLE);
        } else {
            loading.setVisibility(View.GONE);
        }
    }

    //绑定播放服务
    public void allowBindService() {
        mintent=new Intent(this, PlayService.class);
        // BIND_AUTO_CREATE creates the service if needed; the connection arrives later through
        // mPlayServiceConnection, not during this call.
        bindService(mintent, mPlayServiceConnection, Context.BIND_AUTO_CREATE);
    }

    //解绑播放服务
    public void allowUnbindService() {

        if (mPlayServiceConnection != null && playservice_isopen==1) {
            unbindService(mPlayServiceConnection);
            playservice_isopen=0;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData is public and runs right after super.onCreate, so subclasses that override it
        // change what is set up at creation.
        initData();
    }

    public void initData() {


        showQuickControl(false);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    //播放进度
    public void onPublish(int progress) {
        // fragment must already be set by showQuickControl, or this throws a NullPointerException.
        fragment.setProgress(progress);
    }

    //播放状态变更
    public void onChange(int position) {
        // Negative positions are dropped before they reach the fragment.
        if (position < 0) {
            return;
        }
        fragment.onPlay(position);

    }
}
