/*
 * Runs as a launch screen that shows a privacy dialog until the user accepts it, then routes to
 * one of two main screens. onCreate reads the "name" entry of the "SamSarah" preferences, which
 * defaults to "1". A value of 1 dims the window and shows the dialog; any other number calls
 * show_guanggao directly. Accepting restores the window, commits "0" and calls show_guanggao;
 * declining just finishes. show_guanggao picks TabActivity or FirstImplementionsActivity from
 * Keys.getthreestatus, starts it, and finishes this activity.
 */
package hw.mfystssyji;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAdNative;

import hw.mfystssyji.utils.Keys;

public class ShenHeRSplashActivity extends Activity {
    private static final String TAG = "SplashActivity";
    //开屏容器
    private FrameLayout mSplashContainer;
    private ImageView splashHolder;

    private static final int AD_TIME_OUT = 3000;
    private static final String SKIP_TEXT = "点击跳过%d";

    private TextView skipView;
    private ViewGroup container;
    /**
     * 是否强制跳转到主页面
     */
    private boolean mForceGoMain;


    XYinsiDialog mMyDialog;
    public boolean canJump = false;
    private boolean needStartDemoList = true;
    private int dialog_on = 1;  //默认弹出隐私弹框
    Handler handlerone;
    private boolean change = true;
    private int minSplashTimeWhenNoAD = 2000;

    private long fetchSplashADTime = 0;
    private Handler handler = new Handler(Looper.getMainLooper());

    private String status;
    private String csjorgdt = "";
    private TTAdNative mTTAdNative;
    private boolean mIsExpress = false; //是否请求模板广告

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        //全屏显示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        hideNavigationBar();
        container = (ViewGroup) this.findViewById(R.id.splash_container);

        skipView = (TextView) findViewById(R.id.skip_view);
        // Both extras fall back to true when the intent omits them.
        boolean needLogo = getIntent().getBooleanExtra("need_logo", true);
        needStartDemoList = getIntent().getBooleanExtra("need_start_demo_list", true);
        if (!needLogo) {
            findViewById(R.id.app_logo).setVisibility(View.GONE);
        }
    SharedPreferences sp = getSharedPreferences("SamSarah", Activity.MODE_PRIVATE);
       String get_name = sp.getString("name", "1");
         // On a first launch this parses the default "1"; after a confirmed dialog it parses "0",
         // and any non-numeric value throws NumberFormatException.
         dialog_on = Integer.parseInt(get_name);
        if (dialog_on == 1) {
            initPopuptWindow();
            getdialog();
        } else {
        show_guanggao();
       }
    }
    public void show_guanggao() {//不需要延时的  直接调用下一跳转页面
        findViewById(R.id.app_logo).setVisibility(View.GONE);
        SharedPreferences sp = getSharedPreferences("SamSarah", Activity.MODE_PRIVATE);
        String get_name = sp.getString("name", "1");
        // On the accept path this runs after cunchu_shuju, so dialog_on becomes 0 here.
        dialog_on = Integer.parseInt(get_name);
        Intent intent;
        String threestatus = Keys.getthreestatus();
        // threestatus must be numeric, because parseInt throws otherwise. Example: "2" opens
        // TabActivity, while "0" or "1" opens FirstImplementionsActivity.
        if (Integer.parseInt(threestatus) == 2) {
            intent = new Intent(ShenHeRSplashActivity.this, TabActivity.class);
        } else {
            intent = new Intent(ShenHeRSplashActivity.this, FirstImplementionsActivity.class);
        }
        startActivity(intent);
        // Finishing removes the splash, so pressing Back on the chosen screen does not come back
        // to it.
        finish();
    }
    private void getdialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_layout, null);
        // The listener picks the action by view id; only the OK and cancel ids are handled.
        mMyDialog = new XYinsiDialog(this, 0, 0, view, R.style.MyUsualDialog, new XYinsiDialog.LeaveMyDialogListener() {
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.textview_ok:
                        // The dim is undone and "0" is committed before show_guanggao switches
                        // screens.
                        mMyDialog.cancel();
                        closePopupWindow();
                        cunchu_shuju();
                        show_guanggao();
                        break;
                    case R.id.textView_canel:
                        mMyDialog.cancel();
                        // Nothing is written on decline, so "name" stays "1" and the dialog
                        // returns on the next launch.
                        finish();
                        break;
                }
            }
        });

        // With cancel disabled, Back and outside taps are ignored and the user must pick a button.
        mMyDialog.setCancelable(false);
        mMyDialog.show();
    }
    public void cunchu_shuju() {
        SharedPreferences.Editor editor = getSharedPreferences("SamSarah", Activity.MODE_PRIVATE).edit();
        editor.putString("name", "0");
        // commit finishes before it returns, so show_guanggao reads the new "0".
        editor.commit();
    }

    protected void initPopuptWindow() {
        WindowManager.LayoutParams lp = ShenHeRSplashActivity.this.getWindow().getAttributes();
        // Fades the splash window behind the dialog, together with FLAG_DIM_BEHIND on the next
        // line.
        lp.alpha = 0.6f;  //屏幕透明度0.0-1.0 1表示完全不透明
        ShenHeRSplashActivity.this.getWindow().setAttributes(lp);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    private void closePopupWindow() {
        WindowManager.LayoutParams lp = ShenHeRSplashActivity.this.getWindow().getAttributes();
        // Only alpha is restored; FLAG_DIM_BEHIND stays set on the window.
        lp.alpha = 1f;  //屏幕透明度0.0-1.0 1表示完全不透明
        ShenHeRSplashActivity.this.getWindow().setAttributes(lp);
    }
    //隐藏底部导航栏
    private void hideNavigationBar() {
        int ui = getWindow().getDecorView().getSystemUiVisibility();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // XOR flips each flag, so a flag already present in the current visibility would be
            // cleared rather than set; the flags are gated at SDK 14 and SDK 18.
            ui ^= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            ui ^= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        getWindow().getDecorView().setSystemUiVisibility(ui);
    }
}
