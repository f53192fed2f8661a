/*
 * Hosts the app's tabbed pager and picks its pages from the numeric status that
 * Keys.getcsjorgdtstatus returns: codes 2, 4 and 5 give two pages (SubFragment, then
 * BWHUVaMyTabFragment) with labels and icons, and any other code gives four labelled pages.
 * onCreate makes the window fullscreen, builds the tabs through init, and registers a connectivity
 * receiver that onDestroy unregisters. For codes 1 and 5 it also loads a banner through
 * CsjConstants, sized from the screen width in dp. A wake lock is held between onResume and
 * onPause, and onKeyDown offers keys to the fragment behind the current page before the activity
 * handles them. The center button opens a dialog whose two buttons both finish the activity.
 */
package hw.mfystssyji;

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
import android.util.DisplayMetrics;
import android.view.Display;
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

import chuanshanjia.CsjConstants;

import com.google.android.material.tabs.TabLayout;

import hw.mfystssyji.fragment.lazyloadfragment.FmPagerAdapter;
import hw.mfystssyji.qingshaonian.BWHUVaMyTabFragment;
import hw.mfystssyji.utils.Keys;

import java.util.ArrayList;

public class TabActivity extends FragmentActivity {
    private FrameLayout TmExpressContainer;
    CsjConstants TmCsjConstants;
    public TabLayout tabLayout;
    public MyViewPager viewPager;
    private IntentFilter intentFilter;
    private NetworkChange networkChange;
    private int screenHeight;
    String posId;
    ViewGroup bannerContainer;
    PowerManager.WakeLock wakeLock;
    private String csjorgdt="";
    private DraggingButton mDraggingButton = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is added, otherwise Android throws,
        // so this comes ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_tab);
        // init looks up the pager, the tab bar and the center button by id, so it has to follow
        // setContentView or those lookups return null.
        init();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        networkChange = new NetworkChange();
        // The receiver stays registered for the activity's whole lifetime and is removed only in
        // onDestroy.
        registerReceiver(networkChange, intentFilter);
        PowerManager pm= (PowerManager) getSystemService(Context.POWER_SERVICE);
        wakeLock= pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK,"myapp:mywakelocktag");
        // The wake lock is reference-counted by default, so this acquire/release pair leaves it
        // unheld; the acquire in onResume is what keeps the dimmed screen on.
        wakeLock.acquire();
        wakeLock.release();
        csjorgdt= Keys.getcsjorgdtstatus();
        // parseInt throws NumberFormatException on a non-numeric status. Code 5 both loads the
        // banner here and selects the two-page layout in init.
        if(Integer.parseInt(csjorgdt)==1||Integer.parseInt(csjorgdt)==5){
            /**********************************************Banner*******************************************/
            TmExpressContainer = findViewById(R.id.kbannerContainer);
            TmCsjConstants =new CsjConstants(TabActivity.this, TmExpressContainer);
            TmCsjConstants.initTTSDKConfig();
            // Must run before screenWidth is read, otherwise screenWidth is still 0 and the ad is
            // requested with zero size.
            getAndroidScreenProperty();
            int width = screenWidth;
            // Width and height are in dp with a 4:1 ratio, so a 360 dp wide screen gives a 360 x
            // 90 dp request.
            int height = screenWidth / 4;
            TmCsjConstants.loadExpressAd("CSJ_EXPRESS_CODE_ID", width, height);
        }
    }

    /**
     * Screen width in dp, filled in by getAndroidScreenProperty; it stays 0 until that method
     * runs.
     */
    private int screenWidth;
    public void getAndroidScreenProperty() {
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        Display display = wm.getDefaultDisplay();
        display.getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        float density = dm.density;
        int densityDpi = dm.densityDpi;
        // Dividing pixels by density gives dp, and the cast truncates: 1080 px at density 2.75 is
        // 392.7, which is stored as 392.
        screenWidth = (int) (width / density);// 屏幕宽度(dp)
        screenHeight = (int) (height / density);// 屏幕高度(dp)
    }

    private int dialog_on = 1;
    XYinsiDialog mMyDialog;

    /**
     * Both buttons cancel the dialog and restore full window opacity; only the OK button stores
     * consent through cunchu_shuju, while cancel just shows a toast. Because the dialog is not
     * cancelable, back and outside taps cannot close it.
     */
    private void getdialog() {
        View outerView = getLayoutInflater().inflate(R.layout.yinsidialog_layout, null);
        mMyDialog = new XYinsiDialog(this, 0, 0, outerView, R.style.MyUsualDialog, new XYinsiDialog.LeaveMyDialogListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.textView_canel:
                        mMyDialog.cancel();
                        closePopupWindow();
                        Toast.makeText(getApplicationContext(), "不同意会影响部分功能使用", Toast.LENGTH_SHORT).show();
                        break;
                    case R.id.textview_ok:
                        mMyDialog.cancel();
                        closePopupWindow();
                        cunchu_shuju();
                        break;
                    default:
                        break;
                }
            }
        });
        mMyDialog.setCancelable(false);
        mMyDialog.show();
    }

    private void closePopupWindow() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Resets the alpha that initPopupWindow lowers to 0.6.
        lp.alpha = 1f;
        getWindow().setAttributes(lp);
    }

    protected void initPopupWindow() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.6f;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * Stores "0" under the key "name" in a private preferences file; commit writes synchronously,
     * and its boolean result is ignored.
     */
    public void cunchu_shuju() {
        SharedPreferences sharedPreferences = getSharedPreferences("SamSarah",
                MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("name", "0");
        editor.commit();
    }

    /**
     * Uses the full screen width in pixels, with height width / 6.4 rounded: 1080 px wide gives
     * 168.75, so 169 px.
     */
    private FrameLayout.LayoutParams getUnifiedBannerLayoutParams() {
        Point screenSize = new Point();
        getWindowManager().getDefaultDisplay().getSize(screenSize);
        return new FrameLayout.LayoutParams(screenSize.x,
                Math.round(screenSize.x / 6.4f));
    }

    /**
     * Index order here must match pager positions, since onKeyDown casts fragments.get(0), get(1)
     * and get(2) to specific fragment types.
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();
    private Button centerButton;

    private void init() {
        viewPager = (MyViewPager) findViewById(R.id.viewpager);
        tabLayout = (TabLayout) findViewById(R.id.tablayout);
        centerButton = (Button) findViewById(R.id.center_bar);
        centerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNetworkSettingsDialog(TabActivity.this);
            }
        });
        getIntent();
        // The limit is topics.length (4) in both layouts, which is at least the page count, so no
        // page is torn down when it leaves the screen.
        viewPager.setOffscreenPageLimit(topics.length);
        // The status is parsed again here; codes 2, 4 and 5 take the two-page branch, the same
        // test that onKeyDown repeats.
        if(Integer.parseInt(Keys.getcsjorgdtstatus())==2||Integer.parseInt(Keys.getcsjorgdtstatus())==4||Integer.parseInt(Keys.getcsjorgdtstatus())==5) {
            for (int i = 0; i < defaultTopics.length; i++) {
                tabLayout.addTab(tabLayout.newTab());
                if (i == 0) {
                    // Position 0 is a SubFragment in both branches, which onKeyDown relies on when
                    // it casts fragments.get(0).
                    fragments.add(new SubFragment());
                } else {
                    fragments.add(new BWHUVaMyTabFragment());
                }
            }
            viewPager.setAdapter(new FmPagerAdapter(fragments, getSupportFragmentManager()));
            tabLayout.setupWithViewPager(viewPager);
            // Tabs are labelled only after setupWithViewPager, which repopulates them from the
            // adapter. tubiao must be at least as long as defaultTopics.
            for (int i = 0; i < defaultTopics.length; i++) {
                tabLayout.getTabAt(i).setText(defaultTopics[i]);
                tabLayout.getTabAt(i).setIcon(tubiao[i]);
            }
        }else{
            for (int i = 0; i < topics.length; i++) {
                tabLayout.addTab(tabLayout.newTab());
                if (i == 0) {
                    fragments.add(new SubFragment());
                } else if(i == 1){
                    // Positions 1 and 2 must stay KRQTJFragment and KJDJMFragment, because
                    // onKeyDown casts to exactly these types in the four-page layout.
                    fragments.add(new KRQTJFragment());
                } else if(i == 2){
                    fragments.add(new KJDJMFragment());
                }else{
                    fragments.add(new BWHUVaMyTabFragment());
                }
            }
            viewPager.setAdapter(new FmPagerAdapter(fragments, getSupportFragmentManager()));
            tabLayout.setupWithViewPager(viewPager);
            for (int i = 0; i < topics.length; i++) {
                tabLayout.getTabAt(i).setText(topics[i]);
            }
        }
        viewPager.setCurrentItem(0);
    }


    /**
     * defaultTopics and tubiao are parallel arrays indexed by tab position; topics has one label
     * per page of the four-page layout.
     */
    String[] defaultTopics = { "首页", "设置" };
    int[] tubiao = { R.mipmap.tab_icon_childcare, R.mipmap.tab_icon_qimeng };
    String[] topics = {"首页", "经典分类", "经典节目", "我的"};
    /**
     * The dialog cannot be dismissed by back or outside taps, and either button finishes this
     * activity; the positive button first starts the settings screen.
     */
    public void showNetworkSettingsDialog(final Context context) {
        //提示对话框
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        builder.setTitle(R.string.title).setMessage(R.string.action_settings)
                .setPositiveButton("设置",new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = null;
                        //判断手机系统的版本  即API大于10 就是3.0或以上版本
                        if(Build.VERSION.SDK_INT > 10){
                            intent = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
                        }else{
                            intent = new Intent();
                            ComponentName component = new ComponentName("com.android.settings","com.android.settings.WirelessSettings");
                            intent.setComponent(component);
                            intent.setAction("android.intent.action.VIEW");
                        }
                        context.startActivity(intent);
                        TabActivity.this.finish();

                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                TabActivity.this.finish();
            }
        }).show();


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        // The current web page's fragment gets the key first; 我的 has no key handling, so on it the
        // home page (SubFragment) gets the key. Unhandled keys go to the activity
        if(fragments!=null&&fragments.size()>=1){
            if(viewPager.getCurrentItem()==1) {
                // The status is re-read on each key press; if it no longer matched the value init
                // used, these casts would hit the wrong fragment type and throw
                // ClassCastException.
                if(Integer.parseInt(Keys.getcsjorgdtstatus())==2||Integer.parseInt(Keys.getcsjorgdtstatus())==4||Integer.parseInt(Keys.getcsjorgdtstatus())==5){
                    if (((SubFragment) fragments.get(0)).onKeyDown(keyCode, event)) {
                        return true;
                    }
                }else{
                    if (((KRQTJFragment) fragments.get(1)).onKeyDown(keyCode, event)) {
                        return true;
                    }
                }
            }else if(viewPager.getCurrentItem()==2){
                if(Integer.parseInt(Keys.getcsjorgdtstatus())==2||Integer.parseInt(Keys.getcsjorgdtstatus())==4||Integer.parseInt(Keys.getcsjorgdtstatus())==5){
                    if (((SubFragment) fragments.get(0)).onKeyDown(keyCode, event)) {
                        return true;
                    }
                }else{
                    if (((KJDJMFragment) fragments.get(2)).onKeyDown(keyCode, event)) {
                        return true;
                    }
                }
            } else {
                if (((SubFragment) fragments.get(0)).onKeyDown(keyCode, event)) {
                    return true;
                }
            }
        }
        // Reached when no fragment consumed the key, so the activity's default handling, such as
        // back closing it, applies.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the release in onPause, so the screen-dim lock is held only while the
        // activity is in the foreground.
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
        // Balances the registerReceiver call in onCreate.
        unregisterReceiver(networkChange);
    }
}
