/*
 * Runs as a launch screen that shows a privacy dialog once and then hands over to
 * ShenheqingsnTabActivity. onCreate reads the "name" entry of the "SamSarah" preferences, which
 * defaults to "1". A value of 1 dims the window and shows the dialog; any other number goes
 * straight to show_guanggao. Accepting the dialog restores the window, writes "0" through
 * cunchu_shuju and then calls show_guanggao, so later launches skip the dialog. Declining only
 * finishes the activity, so the dialog comes back on the next launch.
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

import hw.mfystssyji.qingshaonian.ShenheqingsnTabActivity;

public class QsnShenHeRSplashActivity extends Activity {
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
    private boolean mIsExpress = false; //是否请求模板广告
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        hideNavigationBar();
        container = (ViewGroup) this.findViewById(R.id.splash_container);
        skipView = (TextView) findViewById(R.id.skip_view);
        // Both extras default to true when the launching intent leaves them out.
        boolean needLogo = getIntent().getBooleanExtra("need_logo", true);
        needStartDemoList = getIntent().getBooleanExtra("need_start_demo_list", true);
        if (!needLogo) {
            findViewById(R.id.app_logo).setVisibility(View.GONE);
        }
        SharedPreferences sp = getSharedPreferences("SamSarah", Activity.MODE_PRIVATE);
        String get_name = sp.getString("name", "1");
        // parseInt throws NumberFormatException if the stored value is not a number; the only
        // value written in this file is "0".
        dialog_on = Integer.parseInt(get_name);
        if (dialog_on == 1) {
            initPopuptWindow();
            getdialog();
        } else {
            show_guanggao();
        }
    }

    public void show_guanggao() {
        findViewById(R.id.app_logo).setVisibility(View.GONE);
        SharedPreferences sp = getSharedPreferences("SamSarah", Activity.MODE_PRIVATE);
        String get_name = sp.getString("name", "1");
        // dialog_on is refreshed from the same preference; on the accept path it reads 0, because
        // cunchu_shuju has already committed.
        dialog_on = Integer.parseInt(get_name);
        Intent intent = new Intent(QsnShenHeRSplashActivity.this, ShenheqingsnTabActivity.class);
        startActivity(intent);
        // finish takes the splash off the back stack, so pressing Back on the next screen does not
        // return here.
        finish();
    }
    private void getdialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_layout, null);
        // Width and height are passed as 0, and the listener tells the two buttons apart by view
        // id.
        mMyDialog = new XYinsiDialog(this, 0, 0, view, R.style.MyUsualDialog, new XYinsiDialog.LeaveMyDialogListener() {
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.textview_ok:
                        // Order matters: the dim is undone, "0" is committed, and only then does
                        // show_guanggao start the next screen and finish this one.
                        mMyDialog.cancel();
                        closePopupWindow();
                        cunchu_shuju();
                        show_guanggao();
                        break;
                    case R.id.textView_canel:
                        mMyDialog.cancel();
                        // Declining finishes without writing the preference, so "name" stays "1"
                        // and the dialog is shown again on the next launch.
                        finish();
                        break;
                }
            }
        });
        // Not cancelable, so neither Back nor an outside tap closes it; only the two buttons can.
        mMyDialog.setCancelable(false);
        mMyDialog.show();
    }

    public void cunchu_shuju() {
        SharedPreferences.Editor editor = getSharedPreferences("SamSarah", Activity.MODE_PRIVATE).edit();
        editor.putString("name", "0");
        // commit updates the preferences before it returns, so the read in show_guanggao already
        // sees "0".
        editor.commit();
    }

    protected void initPopuptWindow() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Together with FLAG_DIM_BEHIND, this fades the splash window while the dialog is up;
        // closePopupWindow puts alpha back to 1 but does not clear the flag.
        lp.alpha = 0.6f;  //屏幕透明度0.0-1.0 1表示完全不透明
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    private void closePopupWindow() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;  //屏幕透明度0.0-1.0 1表示完全不透明
        getWindow().setAttributes(lp);
    }

    //隐藏底部导航栏
    private void hideNavigationBar() {
        int ui = getWindow().getDecorView().getSystemUiVisibility();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // Each flag is toggled with XOR: it is switched on when the current visibility lacks
            // it and switched off when it already has it. The two checks gate the flags at SDK 14
            // and SDK 18.
            ui ^= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            ui ^= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        getWindow().getDecorView().setSystemUiVisibility(ui);
    }
}
