/*
 * Shows search results for one query in a single-page pager whose tab strip is hidden. onCreate
 * puts the query from the "data" extra into the only slot of topics and then builds one
 * SearchFragment page through FmPagerAdapter. showsecflayout switches between a progress bar and
 * the results layout. onResume calls allowBindService from BaseActivity.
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

import hw.mfystssyji.fragment.lazyloadfragment.FmPagerAdapter;
import hw.mfystssyji.fragment.lazyloadfragment.SearchFragment;

import java.util.ArrayList;

public class SearchActivity extends BaseActivity {
    private ViewPager TmViewPager;
    private TabLayout tabLayout;
    public int position;

    private RelativeLayout Tll_layout;
    private LinearLayout secfllayout;
    private ProgressBar loading;
    private ViewPager viewPager;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private final int middlePadding = 20;
    /**
     * Holds exactly one entry, and onCreate overwrites it with the query, so the pager here always
     * has one page.
     */
    public String[] topics = new String[]{""};
    String posId;
    ViewGroup bannerContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.sec_flactivity);
        Intent intent = getIntent();
        position = 0;
        // getStringExtra returns null when "data" is absent, and that null then becomes the tab
        // title.
        topics[0] = intent.getStringExtra("data");
        init();
    }

    @Override
    public void showsecflayout(boolean isVisiblity) {
        // The views are looked up on each call rather than cached; true shows the results and
        // hides the spinner, and false does the reverse.
        loading = (ProgressBar) findViewById(R.id.loading);
        secfllayout = (LinearLayout) findViewById(R.id.secfllayout);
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
        tabLayout.setVisibility(View.GONE);
        // A limit of 1 is the ViewPager minimum, so with a single page it has no further effect.
        viewPager.setOffscreenPageLimit(1);
        for (int i = 0; i < topics.length; i++) {
            tabLayout.addTab(tabLayout.newTab());
            fragments.add(new SearchFragment());
        }
        FmPagerAdapter mAdapter = new FmPagerAdapter(fragments, getSupportFragmentManager());
        viewPager.setAdapter(mAdapter);
        // setupWithViewPager rebuilds the tabs from the adapter and replaces the ones added in the
        // loop, which is why the titles are applied after it.
        tabLayout.setupWithViewPager(viewPager);
        for (int j = 0; j < topics.length; j++) {
            tabLayout.getTabAt(j).setText(topics[j]);
        }
        viewPager.setCurrentItem(position);
    }
}
