/*
 * A full-screen host for a ViewPager with a single page. onCreate reads the position and the
 * category text from the intent. init then wraps one LFlHuaFragment in an FmPagerAdapter, links
 * the TabLayout to the pager and writes the category into the only tab. showsecflayout overrides
 * BaseActivity's hook and swaps a progress bar for the content area.
 */
package hw.mfystssyji;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import hw.mfystssyji.fragment.lazyloadfragment.FmPagerAdapter;
import hw.mfystssyji.fragment.lazyloadfragment.LFlHuaFragment;

import java.util.ArrayList;

/**
 * Shows one LFlHuaFragment page listing the category named by the "fenleitext" extra.
 */
public class LFlHuaActivity extends BaseActivity {
    public TabLayout tabLayout;
    /**
     * Defaults to 0 when the launching intent has no "position" extra.
     */
    public int position;
    public ViewPager viewPager;
    public ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Null when the "fenleitext" extra is missing, which leaves the tab with no text.
     */
    public String topics;
    private LinearLayout secfllayout;
    private ProgressBar loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setContentView, so the first layout pass already fills the screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.sec_flactivity);
        Intent intent = getIntent();
        position = intent.getIntExtra("position", 0);
        topics = intent.getStringExtra("fenleitext");
        init();
    }

    @Override
    public void showsecflayout(boolean isVisiblity) {
        // The views are looked up on every call, so this only needs setContentView to have run,
        // not init.
        loading = (ProgressBar) findViewById(R.id.loading);
        secfllayout = (LinearLayout) findViewById(R.id.secfllayout);
        // true hides the spinner and shows the content; false does the reverse.
        if (isVisiblity) {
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
        allowBindService();
    }

    private void init() {
        viewPager = (ViewPager) findViewById(R.id.secviewpager);
        tabLayout = (TabLayout) findViewById(R.id.tablayout);
        viewPager.setOffscreenPageLimit(1);
        fragments.add(new LFlHuaFragment());
        FmPagerAdapter mAdapter = new FmPagerAdapter(fragments, getSupportFragmentManager());
        viewPager.setAdapter(mAdapter);
        // setupWithViewPager rebuilds the tabs from the adapter, so the tab at index 0 exists only
        // after this call and any text set earlier would be replaced.
        tabLayout.setupWithViewPager(viewPager);
        // The single tab carries the category name as the screen's title.
        tabLayout.getTabAt(0).setText(topics);
        viewPager.setCurrentItem(0);
    }
}
