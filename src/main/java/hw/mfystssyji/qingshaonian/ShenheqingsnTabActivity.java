/*
 * Hosts a tabbed home screen in a full-screen, keep-screen-on window whose set of pages depends on
 * a stored status. Status 2 or 4 gives two tabs, home and "my"; any other number adds a
 * BWHKRQTJFragment page between them, making three. onCreate builds the pages, registers a
 * connectivity receiver that onDestroy unregisters, and creates a wake lock that onResume acquires
 * and onPause releases. It also loads an express ad when the status is 1. Key presses go to the
 * fragment matching the current page, chosen by the same status test, before the activity handles
 * them.
 */
package hw.mfystssyji.qingshaonian;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import chuanshanjia.CsjConstants;

import com.google.android.material.tabs.TabLayout;

import hw.mfystssyji.fragment.lazyloadfragment.FmPagerAdapter;
import hw.mfystssyji.NetworkChange;
import hw.mfystssyji.R;
import hw.mfystssyji.XYinsiDialog;
import hw.mfystssyji.utils.Keys;

import java.util.ArrayList;

public class ShenheqingsnTabActivity extends FragmentActivity {
    public TabLayout tabLayout;
    private IntentFilter intentFilter;
    private NetworkChange networkChange;
    /**
     * csjorgdt keeps the status string read in onCreate. initViews and onKeyDown read the status
     * again from Keys instead of using this field.
     */
    private String NETCHANGE = "android.net.conn.CONNECTIVITY_CHANGE",csjorgdt="";
    private Button centerButton;private int dialog_on=1;
    public ViewPager viewPager;
    XYinsiDialog dialog;
    ViewGroup bannerContainer;
    String posId;
    private FrameLayout expressContainer;CsjConstants csjConstants;
    /**
     * Index 0 is always ShenheQSNBWHUVaSubFragment and the last index the "my" fragment. In the
     * three-tab layout, index 1 is BWHKRQTJFragment, which onKeyDown relies on when casting.
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * topics labels the three-tab layout and defaultTopics the two-tab one, and each fills the
     * tabs by index.
     */
    String[] topics = {"首页","少儿音乐","我的"};
    String[] defaultTopics = {"首页","我的"};
    PowerManager.WakeLock wakeLock;
    /**
     * Stores agreement as "0" under key name in a private preferences file, written synchronously
     * by commit.
     */
    public void storeData()
    {
        //实例化SharedPreferences对象
        SharedPreferences mySharePreferences = getSharedPreferences("SamSarah",
                Context.MODE_PRIVATE);
        //实例化SharedPreferences.Editor对象
        SharedPreferences.Editor editor = mySharePreferences.edit();
        //用putString的方法保存数据
        editor.putString("name", "0");
        //提交当前数据
        editor.commit();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must precede setContentView, or the framework throws AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_qsnmain);
        initViews();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        intentFilter = new IntentFilter();
        intentFilter.addAction(NETCHANGE);
        networkChange = new NetworkChange();
        // Paired with unregisterReceiver in onDestroy so the receiver does not outlive the
        // activity.
        registerReceiver(networkChange,intentFilter);
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // Created once here and held only between onResume and onPause. Because wake locks are
        // reference-counted by default, each acquire needs its release.
        wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK,"myapp:mywakelocktag");
        wakeLock.acquire();
        wakeLock.release();
        // The status is read after initViews has already used it to pick the tabs, so a value of 1
        // means three tabs plus the ad.
        csjorgdt=Keys.getcsjorgdtstatus();
        // A non-numeric status throws NumberFormatException here; only the value 1 loads the ad.
        if (Integer.parseInt(csjorgdt)==1) { expressContainer = (FrameLayout) this.findViewById(R.id.kbannerContainer);
            csjConstants =new CsjConstants(this, expressContainer);csjConstants.initTTSDKConfig();
            csjConstants.loadExpressAd("YOUR_CSJ_CODE_ID", 600, 75);}}
    private void showPrivacyDialog() {View view;
            view = getLayoutInflater().inflate(R.layout.yinsidialog_layout,null);
            // With setCancelable(false) below, only the dialog's buttons can close it.
            dialog=new XYinsiDialog(this, 0, 0, view,
                    R.style.MyUsualDialog, new XYinsiDialog.LeaveMyDialogListener() {
                @Override
                public void onClick(View view) {
                    // Both buttons cancel the dialog and restore opacity; OK also stores
                    // agreement, while cancel shows a toast.
                    switch (view.getId()){
                        case R.id.textView_canel:
                            dialog.cancel();closePopupWindow();
                            Toast.makeText(getApplicationContext(),"不同意会影响部分功能使用",Toast.LENGTH_SHORT).show();
                            break;
                        case R.id.textview_ok:
                            dialog.cancel();closePopupWindow();storeData();
                            break;default:
                            break;}}});dialog.setCancelable(false);dialog.show();}
    // 设置弹窗背景半透明
    protected void initPopupWindow() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Alpha 0.6 leaves the window 60% opaque until closePopupWindow restores 1.0.
        params.alpha = 0.6f;
        getWindow().setAttributes(params);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
    /* 关闭弹窗时，恢复窗口不透明度*/
    private void closePopupWindow() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 1.0f;
        getWindow().setAttributes(params);
    }

    private FrameLayout.LayoutParams getBannerLayoutParams() {
        Point screenSize = new Point();
        getWindowManager().getDefaultDisplay().getSize(screenSize);
        // Height is width / 6.4, rounded half up: a 720-pixel width gives 112.5, so 113 pixels.
        return new FrameLayout.LayoutParams(screenSize.x, Math.round(screenSize.x / 6.4F));
    }
    private void initViews() {
        viewPager = findViewById(R.id.viewpager);tabLayout = findViewById(R.id.mtablayout);
        centerButton = (Button) this.findViewById(R.id.center_bar);centerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {showNetworkSettingsDialog(ShenheqingsnTabActivity.this);}});
        // A limit of 3 covers both layouts; even with three pages, a limit of 2 would already keep
        // every page alive.
        getIntent();viewPager.setOffscreenPageLimit(topics.length);
        // Status 2 or 4 takes the two-tab branch, while "1" or "3" takes the three-tab branch. The
        // string is parsed twice, and a non-numeric value throws before any tab is built.
        if (Integer.parseInt(hw.mfystssyji.utils.Keys.getcsjorgdtstatus())==2||Integer.parseInt(hw.mfystssyji.utils.Keys.getcsjorgdtstatus())==4) {
            for (int i = 0; i < defaultTopics.length; i++) {
                // These tabs are replaced when setupWithViewPager rebuilds the strip from the
                // adapter, so only the fragments list shapes the pages.
                tabLayout.addTab(tabLayout.newTab());
                if (i == 0) {fragments.add(new ShenheQSNBWHUVaSubFragment());} else {fragments.add(new BWHUVaMyTabFragment());}}
            viewPager.setAdapter(new FmPagerAdapter(fragments, getSupportFragmentManager()));tabLayout.setupWithViewPager(viewPager);
            // Labels are set after setupWithViewPager, because that call discards text given to
            // earlier tabs.
            for (int i = 0; i < defaultTopics.length; i++) {tabLayout.getTabAt(i).setText(defaultTopics[i]);}}
        else {for (int i = 0; i < topics.length; i++) {tabLayout.addTab(tabLayout.newTab());
            if (i == 0) {fragments.add(new ShenheQSNBWHUVaSubFragment());}
            else if (i==1){fragments.add(new BWHKRQTJFragment());}
            else {fragments.add(new BWHUVaMyTabFragment());}}
            viewPager.setAdapter(new FmPagerAdapter(fragments, getSupportFragmentManager()));tabLayout.setupWithViewPager(viewPager);
            for (int i = 0; i < topics.length; i++) {tabLayout.getTabAt(i).setText(topics[i]);}}
        viewPager.setCurrentItem(0);}
    /**
     * The dialog cannot be cancelled, and both buttons end with finish(), so either choice closes
     * the activity.
     */
    public void showNetworkSettingsDialog(final Context context){ final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);builder.setTitle(R.string.title).setMessage(R.string.action_settings)
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent;
                        // API levels above 10 use the public wireless settings action; lower
                        // levels name the settings component explicitly.
                        if(Build.VERSION.SDK_INT>10){
                            intent = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
                        }else {
                            intent =new Intent();
                            ComponentName com = new ComponentName("com.android.settings",
                                    "com.android.settings.WirelessSettings");
                            intent.setComponent(com);
                            intent.setAction("android.intent.action.VIEW");
                        }context.startActivity(intent);finish();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();finish();
            }
        }).show();}
    // 先交给当前页对应的Fragment处理按键，未处理时再交给Activity
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag=false; if(fragments != null && fragments.size() >= 1) {
            // Page 1 holds different fragments per layout. With status 2 or 4 it is the "my" tab,
            // so the key goes to the home fragment at index 0; otherwise it is BWHKRQTJFragment at
            // index 1. The status must read as it did in initViews, or the index-1 cast fails with
            // ClassCastException.
            if (viewPager.getCurrentItem() == 1) {
                if (Integer.parseInt(hw.mfystssyji.utils.Keys.getcsjorgdtstatus())==2||Integer.parseInt(hw.mfystssyji.utils.Keys.getcsjorgdtstatus())==4) {
                    flag = ((ShenheQSNBWHUVaSubFragment) fragments.get(0)).onKeyDown(keyCode, event);
                }else {flag = ((BWHKRQTJFragment) fragments.get(1)).onKeyDown(keyCode, event);}}
            else {flag = ((ShenheQSNBWHUVaSubFragment) fragments.get(0)).onKeyDown(keyCode, event);}}
        else {flag = false;}if (flag) {return true;} else {return super.onKeyDown(keyCode, event);}}
    @Override
    protected void onResume() {
        super.onResume();
        // Balanced by the release in onPause, since onResume always runs first.
        wakeLock.acquire();
    }
    @Override
    protected void onPause() {
        super.onPause();
        wakeLock.release();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the receiver registration from onCreate.
        unregisterReceiver(networkChange);
    }
}
