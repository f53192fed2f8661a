/*
 * Shows a tabbed pager with two visible tabs. TinitLayout finds four tab labels, hides the last
 * two and relabels the second. It then fills the page list with two SubFragment instances, each
 * given a JSON file name. onCreateView wraps that list in a FragmentPagerAdapter and keeps the
 * labels in step with the pager in both directions: swiping recolors the labels through
 * onPageSelected, and tapping a label recolors them and moves the pager. The selected label uses
 * rgb(87,153,8), and the others are reset to rgb(56,56,56).
 */
package hw.mfystssyji.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import hw.mfystssyji.R;

import java.util.ArrayList;
import java.util.List;

public class LikeTabFragment extends Fragment implements View.OnClickListener{

    /**
     * Shared by TinitLayout, which fills it, and the pager adapter, whose getCount reads its size
     * each time it is called.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private FragmentPagerAdapter pagerAdapter;
    private TextView Ttv_footable,Ttv_midfield,Ttv_forward,Ttv_guard;
    private ViewPager viewPager;
    private Display display;
    private GridView gridView_newVideo;
    private GridView gridView_hotVideo;
    private List<Mlist> mmlist = new ArrayList<>();
    private int itemWidth;
    private View view;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_home_main,container,false);
       TinitLayout();

       // Uses the child fragment manager because the pages are nested inside this fragment.
       pagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        };
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            private int currentIndex;


            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int arg0) {
                // Resets all four labels, then highlights the one for the selected page; any index
                // without a case highlights the first label.
                resetColor();
                switch (arg0) {
                    case 0:
                        Ttv_footable.setTextColor(Color.rgb(87,153,8));
                        break;
                    case 1:
                        Ttv_midfield.setTextColor(Color.rgb(87,153,8));
                        break;
                    case 2:
                        Ttv_forward.setTextColor(Color.rgb(87,153,8));
                        break;
                    case 3:
                        Ttv_guard.setTextColor(Color.rgb(87,153,8));
                        break;
                    default:
                        Ttv_footable.setTextColor(Color.rgb(87,153,8));
                        break;
                }

                // Records the selected page inside the listener object.
                this.currentIndex = arg0;
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
        return view;
    }

    /**
     * 初始化
     */
    public void TinitLayout() {

        Ttv_footable = (TextView) view.findViewById(R.id.tv_youngfootable);

        Ttv_midfield = (TextView) view.findViewById(R.id.Ttv_midfield);

        Ttv_forward = (TextView) view.findViewById(R.id.Ttv_forward);
        Ttv_guard = (TextView) view.findViewById(R.id.Ttv_guard);


        // With these two labels hidden, only the first two tabs can be tapped, matching the two
        // pages added below.
        Ttv_forward.setVisibility(View.GONE);
        Ttv_guard.setVisibility(View.GONE);

        viewPager = (ViewPager) view.findViewById(R.id.view_pager);
        Ttv_midfield.setText("动画");

        Ttv_footable.setOnClickListener(this);
        Ttv_midfield.setOnClickListener(this);
        Ttv_forward.setOnClickListener(this);
        Ttv_guard.setOnClickListener(this);

        // Pages are indexed in the order they are added: page 0 loads "erge_like.json" and page 1
        // loads "donghua_like.json".
        SubFragment youngfootFragment = new SubFragment("erge_like.json");
        SubFragment midfieldFragment = new SubFragment("donghua_like.json");

        // TinitLayout runs for every new view, so the pages are cleared before they are added.
        fragments.clear();
        fragments.add(youngfootFragment);
        fragments.add(midfieldFragment);
    }


    /**
     * 重置颜色
     */
    public void resetColor() {
        Ttv_footable.setTextColor(Color.rgb(56,56,56));
        Ttv_midfield.setTextColor(Color.rgb(56,56,56));
        Ttv_forward.setTextColor(Color.rgb(56,56,56));
        Ttv_guard.setTextColor(Color.rgb(56,56,56));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_youngfootable:
                resetColor();
                Ttv_footable.setTextColor(Color.rgb(87,153,8));
                // The label is colored here as well as in onPageSelected, because ViewPager does
                // not report a page selection when the tapped tab is already the current page.
                viewPager.setCurrentItem(0);
                break;

            case R.id.Ttv_midfield:
                resetColor();
                Ttv_midfield.setTextColor(Color.rgb(87,153,8));
                viewPager.setCurrentItem(1);
                break;
            case R.id.Ttv_forward:
                resetColor();
                Ttv_forward.setTextColor(Color.rgb(87,153,8));
                viewPager.setCurrentItem(2);
                break;
            case R.id.Ttv_guard:
                resetColor();
                Ttv_guard.setTextColor(Color.rgb(87,153,8));
                viewPager.setCurrentItem(3);
                break;
        }
    }

    /**
     * An adapter over a list of Activity objects. isViewFromObject compares by identity, and
     * saveState returns null, so no pager state is kept.
     */
    public class MyPagerAdapter  extends PagerAdapter {

        public List<Activity> mListViews;

        public MyPagerAdapter(List<Activity> mListViews) {
            this.mListViews = mListViews;
        }

        @Override
        public int getCount() {
            return mListViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void startUpdate(View view) {
        }

        @Override
        public void finishUpdate(View view)  {
        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {
        }

        @Override
        public Parcelable saveState() {
            return null;
        }
    }
}
