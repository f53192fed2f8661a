/*
 * Hosts a tabbed home screen in a full-screen, keep-screen-on window, with a ViewPager of two
 * pages: a home fragment and the "my" fragment. onCreate builds the pages and registers a
 * connectivity receiver that onDestroy unregisters. It also creates a screen-dim wake lock that
 * onResume acquires and onPause releases. When the stored status reads 1, it loads an express ad
 * into the banner container. A center button opens a dialog that leads to wireless settings, and
 * key presses are offered to the home fragment before the activity handles them.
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

public class QingsnTabActivity extends FragmentActivity {
    public TabLayout tabLayout;
    private IntentFilter intentFilter;
    private NetworkChange networkChange;
    private String NETCHANGE = "android.net.conn.CONNECTIVITY_CHANGE",csjorgdt="";
    private Button centerButton;private int dialog_on=1;
    public ViewPager viewPager;
    XYinsiDialog dialog;
    ViewGroup bannerContainer;
    String posId;
    private FrameLayout expressContainer;CsjConstants csjConstants;
    /**
     * Page order matters: index 0 must stay the home fragment, since onKeyDown casts it to
     * QSNBWHUVaSubFragment.
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * topics has three entries, but only its length is used, as the offscreen page limit;
     * defaultTopics supplies the two tab labels.
     */
    String[] topics = {"首页","儿童故事","我的"};
    String[] defaultTopics = {"首页","我的"};
    PowerManager.WakeLock wakeLock;
    /**
     * Records agreement by writing "0" under key name in a private preferences file; commit writes
     * synchronously on the calling thread.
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
        // requestWindowFeature has to come before setContentView, or the framework throws
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_qsnmain);
        initViews();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        intentFilter = new IntentFilter();
        intentFilter.addAction(NETCHANGE);
        networkChange = new NetworkChange();
        // The receiver is registered at runtime for the connectivity action, and the matching
        // unregisterReceiver in onDestroy keeps it from leaking with the activity.
        registerReceiver(networkChange,intentFilter);
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // The lock is created once here; onResume acquires it and onPause releases it, so it is
        // held only while the activity is in the foreground. Wake locks are reference-counted by
        // default, so these calls must stay paired.
        wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK,"myapp:mywakelocktag");
        wakeLock.acquire();
        wakeLock.release();
        csjorgdt=Keys.getcsjorgdtstatus();
        // The status string must be numeric, since Integer.parseInt throws NumberFormatException
        // on null, empty or other text. Only the value 1 loads the ad; any other number skips it.
        if (Integer.parseInt(csjorgdt)==1) { expressContainer = (FrameLayout) this.findViewById(R.id.kbannerContainer);
            csjConstants =new CsjConstants(this, expressContainer);csjConstants.initTTSDKConfig();
            csjConstants.loadExpressAd("YOUR_CSJ_CODE_ID", 600, 75);}}
    private void showPrivacyDialog() {View view;
            view = getLayoutInflater().inflate(R.layout.yinsidialog_layout,null);
            // setCancelable(false) below means back presses and outside taps cannot dismiss the
            // dialog, so the user has to press one of its buttons.
            dialog=new XYinsiDialog(this, 0, 0, view,
                    R.style.MyUsualDialog, new XYinsiDialog.LeaveMyDialogListener() {
                @Override
                public void onClick(View view) {
                    // Both buttons cancel the dialog and restore window opacity; only the OK
                    // button stores the agreement, while cancel shows a toast instead.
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
        // Alpha 0.6 makes the whole window 40% transparent until closePopupWindow sets it back to
        // 1.0.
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
        // Banner height is width / 6.4, rounded: a 1080-pixel-wide display gives 1080 / 6.4 =
        // 168.75, so 169 pixels.
        return new FrameLayout.LayoutParams(screenSize.x, Math.round(screenSize.x / 6.4F));
    }
    private void initViews() {
        viewPager = findViewById(R.id.viewpager);tabLayout = findViewById(R.id.mtablayout);
        centerButton = (Button) this.findViewById(R.id.center_bar);centerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {showNetworkSettingsDialog(QingsnTabActivity.this);}});
        // A limit of topics.length, which is 3, is more than two pages need, so the pager keeps
        // both pages' views alive when switching.
        getIntent();viewPager.setOffscreenPageLimit(topics.length);
        // Tabs added here are replaced when setupWithViewPager rebuilds the strip from the
        // adapter. fragments gets the home fragment at i = 0 and the "my" fragment at i = 1.
        for (int i = 0; i < defaultTopics.length; i++) {tabLayout.addTab(tabLayout.newTab());
            if (i==0){fragments.add(new QSNBWHUVaSubFragment());}
            else {fragments.add(new BWHUVaMyTabFragment());}}
        viewPager.setAdapter(new FmPagerAdapter(fragments, getSupportFragmentManager()));tabLayout.setupWithViewPager(viewPager);
        // Labels are set after setupWithViewPager, because that call discards any text given to
        // earlier tabs.
        for (int i = 0; i < defaultTopics.length; i++) {tabLayout.getTabAt(i).setText(defaultTopics[i]);}
        viewPager.setCurrentItem(0);}
    public void showNetworkSettingsDialog(final Context context){ final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The dialog cannot be cancelled, and both buttons end with finish(), so the activity
        // closes whichever button the user picks.
        builder.setCancelable(false);builder.setTitle(R.string.title).setMessage(R.string.action_settings)
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent;
                        // API levels above 10 use the public wireless settings action, so API 21
                        // takes this branch, while API 10 and lower name the settings component
                        // explicitly.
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
    // 先交给首页Fragment处理按键，未处理时再交给Activity
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Both branches send the key to fragments.get(0), so on page 1 the home fragment still
        // gets it first. A true result means the key was consumed and the activity returns true;
        // false falls through to the default handling.
        boolean flag=false; if(fragments != null && fragments.size() >= 1) {
            if (viewPager.getCurrentItem() == 1) {flag = ((QSNBWHUVaSubFragment) fragments.get(0)).onKeyDown(keyCode, event);}
            else {flag = ((QSNBWHUVaSubFragment) fragments.get(0)).onKeyDown(keyCode, event);}}
        else {flag = false;}if (flag) {return true;} else {return super.onKeyDown(keyCode, event);}}
    @Override
    protected void onResume() {
        super.onResume();
        // This is paired with the release in onPause; onResume always runs before onPause, so the
        // lock's reference count stays balanced.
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
        // Undoes the registerReceiver call made in onCreate.
        unregisterReceiver(networkChange);
    }
}
