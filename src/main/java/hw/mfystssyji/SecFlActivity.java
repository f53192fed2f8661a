/*
 * Shows a swipeable set of category pages, one PageFragment per title, with a visible tab strip.
 * init takes the titles from the "data" string-array extra and the start page from "position". It
 * builds the pages through FmPagerAdapter and selects the requested page. onResume calls
 * allowBindService from BaseActivity.
 */
package hw.mfystssyji;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import hw.mfystssyji.fragment.lazyloadfragment.FmPagerAdapter;
import hw.mfystssyji.fragment.lazyloadfragment.PageFragment;

import java.util.ArrayList;

public class SecFlActivity extends BaseActivity {
    public TabLayout tabLayout;
    public int position;
    public ViewPager viewPager;
    public ArrayList<Fragment> fragments = new ArrayList<>();
    public String[] topics = new String[]{""};
    String posId;
    ViewGroup bannerContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.sec_flactivity);
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        allowBindService();
    }

    public void init() {
        Intent intent = getIntent();
        // The intent must carry a String[] under "data", because getStringArrayExtra returns null
        // otherwise and the length reads below throw.
        topics = intent.getStringArrayExtra("data");
        position = intent.getIntExtra("position", 0);
        viewPager = (ViewPager) findViewById(R.id.secviewpager);
        tabLayout = (TabLayout) findViewById(R.id.tablayout);
        // The limit equals the page count, so every page stays in memory once created.
        viewPager.setOffscreenPageLimit(topics.length);
        for (int i = 0; i < topics.length; i++) {
            tabLayout.addTab(tabLayout.newTab());
            fragments.add(new PageFragment());
        }
        FmPagerAdapter mAdapter = new FmPagerAdapter(fragments, getSupportFragmentManager());
        viewPager.setAdapter(mAdapter);
        // setupWithViewPager replaces the tabs added in the loop with tabs taken from the adapter,
        // so the titles are set afterwards.
        tabLayout.setupWithViewPager(viewPager);
        for (int j = 0; j < topics.length; j++) {
            tabLayout.getTabAt(j).setText(topics[j]);
        }
        // Example: data {"A","B","C"} with position 2 opens on the tab "C"; ViewPager clamps a
        // position past the end to the last page.
        viewPager.setCurrentItem(position);
    }
}
