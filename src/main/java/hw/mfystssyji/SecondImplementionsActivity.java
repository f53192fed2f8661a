/*
 * Builds a tabbed screen whose tabs come from the MainTabsSecond enum, each hosting that entry's
 * fragment class in fl_content. onCreate sets the layout, makes the status bar translucent on
 * KitKat and later, and then calls initFragmentTabHost. Each enum value yields a TabSpec named by
 * getName, with an inflated indicator view that shows the icon above the name. Tapping the listen
 * image shows a toast.
 */
package hw.mfystssyji;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTabHost;

import hw.mfystssyji.menu.MainTabsSecond;

public class SecondImplementionsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_implementions);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        initFragmentTabHost();

    }

    /**
     * 创建FragmentTabHost
     */
    private void initFragmentTabHost() {
        FragmentTabHost tabhost = (FragmentTabHost) this.findViewById(R.id.tabhost);
        ImageView tv = (ImageView) this.findViewById(R.id.listen);
        //绑定
        tabhost.setup(getApplicationContext(), getSupportFragmentManager(), R.id.fl_content);
        //去掉分割线(3.0以上有效)
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            // The check is true from API 11 on.
            tabhost.getTabWidget().setShowDividers(LinearLayout.SHOW_DIVIDER_NONE);
        }
        MainTabsSecond[] values = MainTabsSecond.values();
        for (int i = 0; i < values.length; i++) {
            MainTabsSecond mainTabs = values[i];
            //创建TabSpec
            TabHost.TabSpec tabSpec = tabhost.newTabSpec(mainTabs.getName());
            //自定义的布局
            View tabIndicator = View.inflate(getApplicationContext(), R.layout.tab_indicator, null);
            TextView textView = (TextView) tabIndicator.findViewById(R.id.tv_indicator);
            Drawable img_icon = getApplicationContext().getResources().getDrawable(mainTabs.getIcon());
            // Example: with three enum values, the tabs at index 0 and 2 get an icon and a name,
            // while index 1 gets an invisible label that still takes up its space.
            if (i == 1) {
                textView.setVisibility(View.INVISIBLE);
            } else {
                textView.setCompoundDrawablesWithIntrinsicBounds(null, img_icon, null, null);
                textView.setText(mainTabs.getName());
            }
            tabSpec.setIndicator(tabIndicator);
            //添加
            tabhost.addTab(tabSpec, mainTabs.getCla(), null);

            // The same kind of listener is set on each pass and each one replaces the last, so the
            // image ends up with one listener.
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Toast.makeText(SecondImplementionsActivity.this.getApplicationContext(), "点击了图片", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
