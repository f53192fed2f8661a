/*
 * Each constant ties a tab's label, its icon drawable and the fragment class it opens. The getters
 * return these unchanged.
 */
package hw.mfystssyji.menu;

import hw.mfystssyji.R;
import hw.mfystssyji.fragment.CPTabFragment;
import hw.mfystssyji.fragment.LFLTabFragment;
import hw.mfystssyji.fragment.LQimengTabFragment;
import hw.mfystssyji.fragment.QimengTabFragment;

/**
 * The tabs of SecondImplementionsActivity, in order. Index 1 lies under the "listen" image, which
 * shows no label.
 */
public enum MainTabsSecond {
    QIMENG("启蒙", R.drawable.tab_second_qimeng, LQimengTabFragment.class),
    TING("听", R.drawable.tab_second_ting, CPTabFragment.class),
    HUATI("话题", R.drawable.tab_second_huati, QimengTabFragment.class),
    FENLEI("分类", R.drawable.tab_second_fenlei, LFLTabFragment.class);

    private String name;
    private int icon;
    private Class<?> cla;

    /**
     * Enum constructors are private, so these four constants are the only tabs there can be.
     */
    MainTabsSecond(String name, int icon, Class<?> cla) {
        this.name = name;
        this.icon = icon;
        this.cla = cla;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }

    public Class<?> getCla() {
        return cla;
    }
}
