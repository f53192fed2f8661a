package hw.mfystssyji;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentTabHost;

import hw.mfystssyji.fragment.FenleiTabFragment;
import hw.mfystssyji.fragment.LHomeTabFragment;
import hw.mfystssyji.fragment.LMyTabFragment;
import hw.mfystssyji.fragment.LPaihTabFragment;

/**
 * Main screen of the native variant: four tabs in a FragmentTabHost over BaseActivity's bottom
 * player bar. Its fragments cast their host to this class.
 */
public class FirstImplementionsActivity extends BaseActivity {

    /**
     * TAB_NAMES and TAB_CLASSES are matched by index and must be the same length. Each name is
     * both the tab's tag and its label.
     */
    private static final String[] TAB_NAMES = {"首页", "分类", "排行", "我的"};
    private static final Class<?>[] TAB_CLASSES = {LHomeTabFragment.class, FenleiTabFragment.class,
            LPaihTabFragment.class, LMyTabFragment.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // BaseActivity.onCreate adds the bottom bar; its view is made only after setContentView.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_implementions);
        initFragmentTabHost();
    }

    private void initFragmentTabHost() {
        FragmentTabHost tabhost = (FragmentTabHost) findViewById(R.id.tabhost);
        // Tab fragments go into fl_content. setup() must run before any addTab().
        tabhost.setup(this, getSupportFragmentManager(), R.id.fl_content);
        for (int i = 0; i < TAB_NAMES.length; i++) {
            View tabIndicator = View.inflate(this, R.layout.tab_indicator, null);
            ((TextView) tabIndicator.findViewById(R.id.tv_indicator)).setText(TAB_NAMES[i]);
            // Each tab fragment is created with no arguments.
            tabhost.addTab(tabhost.newTabSpec(TAB_NAMES[i]).setIndicator(tabIndicator), TAB_CLASSES[i], null);
        }
    }
}
