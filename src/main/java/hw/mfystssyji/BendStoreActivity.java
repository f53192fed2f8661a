/*
 * Full-screen activity that holds a ViewPager with one BendStroeFragment per entry in topics,
 * which has a single entry, and binds to the play service each time it resumes. Its showsecflayout
 * override swaps between the loading bar and the content layout instead of only toggling the
 * content.
 */
package hw.mfystssyji;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import hw.mfystssyji.fragment.lazyloadfragment.BendStroeFragment;
import hw.mfystssyji.serializable.tingshulist;
import hw.mfystssyji.utils.readjson;

import java.util.ArrayList;
import java.util.List;

public class BendStoreActivity extends BaseActivity {
    ViewGroup bannerContainer;
    String posId;
    private ViewPager TmViewPager;
    private ProgressBar loading;
    private LinearLayout secfllayout;
    private RelativeLayout Tll_layout;
    private CenterShowHorizontalScrollView mScrollView;
    private readjson jsonReader;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public ArrayList<Fragment> fragments =new ArrayList();
    public int position;
    private final int middlePadding=20;
    public List<tingshulist> datalist=new ArrayList<>();
    ArrayList localArrayList=new ArrayList();
    //频道
    public String[] topics={""};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The full-screen flag is added before setContentView so the layout is first drawn without
        // the status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.sec_flactivity);
        init();
    }

    public void showsecflayout(boolean show) {
        loading = (ProgressBar) findViewById(R.id.loading);
        secfllayout = (LinearLayout) findViewById(R.id.secfllayout);
        if (show) {
            loading.setVisibility(View.GONE);
            secfllayout.setVisibility(View.VISIBLE);
        } else {
            loading.setVisibility(View.VISIBLE);
            secfllayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Binding on every resume reconnects the playback bar when the user returns to this
        // screen.
        allowBindService();
    }

    public void init() {
        Intent intent = getIntent();
        position = intent.getIntExtra("position", 0);

        viewPager = (ViewPager) findViewById(R.id.secviewpager);
        tabLayout = (TabLayout) findViewById(R.id.tablayout);
        // The tab strip is hidden, so with one page the user sees only the fragment.
        tabLayout.setVisibility(View.GONE);
        // Keeps one page on each side of the current one alive.
        viewPager.setOffscreenPageLimit(1);
        // One tab and one fragment per topic, so the pager has topics.length pages.
        for (int i = 0; i < topics.length; i++) {
            tabLayout.addTab(tabLayout.newTab());
            fragments.add(new BendStroeFragment());
        }
        //创建加载数据的适配器
        viewPager.setAdapter(new hw.mfystssyji.fragment.lazyloadfragment.FmPagerAdapter(fragments, getSupportFragmentManager()));
        //添加页卡标题
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);
    }
}
