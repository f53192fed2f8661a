package hw.mfystssyji;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import hw.mfystssyji.fragment.lazyloadfragment.FmPagerAdapter;
import hw.mfystssyji.fragment.lazyloadfragment.ThreeFragment;
import hw.mfystssyji.fragment.lazyloadfragment.ThreeMitemFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Album screen: a details tab (ThreeMitemFragment, index 0) and the episode list (ThreeFragment)
 * for the threefenlei in the "data" extra, with the album cover in "tupian".
 */
public class threelistActivity extends BaseActivity {
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public List<Fragment> fragments = new ArrayList<>();
    /**
     * Titles by index of fragments; the two lists must have the same length.
     */
    public String[] topics = {"详情", "节目"};
    public String tupian;
    public String threefenlei;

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
        threefenlei = intent.getStringExtra("data");
        tupian = intent.getStringExtra("tupian");
        viewPager = (ViewPager) findViewById(R.id.secviewpager);
        tabLayout = (TabLayout) findViewById(R.id.tablayout);
        // A limit as large as the page count keeps both pages alive, so switching tabs does not
        // rebuild the details page.
        viewPager.setOffscreenPageLimit(topics.length);
        // ThreeFragment reads fragments.get(0) as the ThreeMitemFragment, so the order is fixed.
        fragments.add(new ThreeMitemFragment());
        fragments.add(new ThreeFragment());
        FmPagerAdapter mAdapter = new FmPagerAdapter(fragments, getSupportFragmentManager());
        viewPager.setAdapter(mAdapter);
        tabLayout.setupWithViewPager(viewPager);
        for (int j = 0; j < topics.length; j++) {
            // The titles are set after setupWithViewPager, which creates the tabs. getTabAt gives
            // null for an index past the tab count.
            tabLayout.getTabAt(j).setText(topics[j]);
        }
        // Opens on the episode list; the details tab reads the episode being played.
        viewPager.setCurrentItem(1);
    }
}
