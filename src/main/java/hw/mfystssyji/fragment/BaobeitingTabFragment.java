/*
 * Shows three SubFragment pages in a ViewPager, each built from a JSON file name, with three text
 * tabs above the pager kept in step with it. onCreateView inflates the layout, then calls
 * TinitLayout to find the views, wire the search listener and fill the page list, and only then
 * builds a FragmentPagerAdapter over that list. Swiping to a page and tapping a tab both go
 * through resetColor, which greys every tab, before the active tab is turned green; a tap also
 * moves the pager. onStart relies on TinitLayout having already created the search listener.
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
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import hw.mfystssyji.R;
import hw.mfystssyji.SearchListener;

import java.util.ArrayList;
import java.util.List;

public class BaobeitingTabFragment extends Fragment implements View.OnClickListener {
	private GridView gridView_newVideo,gridView_hotVideo;



	private View view;
	private TextView Ttv_footable, Ttv_midfield, Ttv_guard,tv_wuqu;

	private ViewPager viewPager;
	private List<Fragment> fragments = new ArrayList<Fragment>();

	private ImageView Tmsearch;
	private EditText Tedit_search;
	private TextView Tmtitle;
	private Display display;
	private FragmentPagerAdapter pagerAdapter;
	private SearchListener TmSearchListener;
	private int itemWidth;

	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {
		// view must be set before TinitLayout runs, because every findViewById there is called on
		// it.
		view = inflater.inflate(R.layout.activity_home_main, container, false);



		TinitLayout();
		// The child fragment manager is used because the pages are nested inside this fragment
		// rather than the activity.
		pagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
			@Override
			public int getCount() {
				// The page count comes from fragments, which TinitLayout fills with three pages.
				return fragments.size();
			}

			@Override
			public Fragment getItem(int position) {
				// Positions 0 to 2 return the JSON-backed pages in the order TinitLayout added
				// them.
				return fragments.get(position);
			}
		};

		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int state) {

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageSelected(int arg0) {
				// All tabs are greyed first, so only the tab for the new page ends up green;
				// positions 0 to 2 map to the three tabs, and any position without its own case
				// highlights the first tab.
				resetColor();
				switch (arg0) {
				case 0:
					Ttv_footable.setTextColor(Color.rgb(87, 153, 8));

					break;
				case 1:
					
					Ttv_midfield.setTextColor(Color.rgb(87, 153, 8));

					break;
				case 2:
					
					Ttv_guard.setTextColor(Color.rgb(87, 153, 8));

					break;
				case 4:
					
					tv_wuqu.setTextColor(Color.rgb(87, 153, 8));
					break;

				default:
					
					Ttv_footable.setTextColor(Color.rgb(87, 153, 8));
					break;
				}

				currentIndex = arg0;

			}

			private int currentIndex;
		});
		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
		// The listener exists by now because onCreateView, which calls TinitLayout, runs before
		// onStart.
		TmSearchListener.hideeditsearch();
	}

	/**
	 * Besides finding views, this creates the pages, so it must run before the adapter is built
	 * and before onStart uses TmSearchListener.
	 */
	public void TinitLayout() {
		Ttv_footable = (TextView) view.findViewById(R.id.tv_youngfootable);
		Ttv_midfield = (TextView) view.findViewById(R.id.Ttv_midfield);
		Ttv_guard = (TextView) view.findViewById(R.id.Ttv_guard);
		viewPager = (ViewPager) view.findViewById(R.id.view_pager);
		Tmsearch = (ImageView) view.findViewById(R.id.search_bar);
		Tedit_search = (EditText) view.findViewById(R.id.Tedit_search);
		Tmtitle = (TextView) view.findViewById(R.id.Tmtitle);
		// The search icon and the edit box share one listener, which receives the activity, the
		// title view and a fixed label string.
		TmSearchListener = new SearchListener(getActivity(), Tmsearch,
				Tedit_search, Tmtitle, "年级");
		Tmsearch.setOnClickListener(TmSearchListener);
		Tedit_search.setOnEditorActionListener(TmSearchListener);
		Ttv_footable.setOnClickListener(this);
		Ttv_midfield.setOnClickListener(this);
		Ttv_guard.setOnClickListener(this);
		SubFragment fragment1 = new SubFragment("erge.json");
		SubFragment fragment2 = new SubFragment("gushi.json");
		SubFragment fragment3 = new SubFragment("taijiao.json");
		// The list is a field that outlives the view, so clearing it keeps it at three pages when
		// onCreateView runs again for the same fragment.
		fragments.clear();
		fragments.add(fragment1);
		fragments.add(fragment2);
		fragments.add(fragment3);

	}

	/**
	 * Counts pages by list size and matches a page to its object by identity; saveState returns
	 * null and restoreState does nothing, so no state is kept.
	 */
	public class MyPagerAdapter extends PagerAdapter {
		public List<Activity> mListViews;

		public MyPagerAdapter(List<Activity> mListViews) {
			this.mListViews = mListViews;
		}

		@Override
		public void finishUpdate(View arg0) {
		}

		@Override
		public int getCount() {
			return mListViews.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {
		}

		@Override
		public void startUpdate(View arg0) {
		}
	}

	/**
	 * Grey (56, 56, 56) is the unselected colour; the selected colour used elsewhere is green (87,
	 * 153, 8).
	 */
	public void resetColor() {
		Ttv_footable.setTextColor(Color.rgb(56, 56, 56));
		
		Ttv_midfield.setTextColor(Color.rgb(56, 56, 56));
		
		Ttv_guard.setTextColor(Color.rgb(56, 56, 56));
	}

	@Override
	public void onClick(View v) {
		// Each tab id maps to a pager index: tv_youngfootable to 0, Ttv_midfield to 1, Ttv_guard
		// to 2. If setCurrentItem changes the page, onPageSelected fires and applies the same
		// colours again.
		switch (v.getId()) {
		case R.id.tv_youngfootable:
			resetColor();
			
			Ttv_footable.setTextColor(Color.rgb(87, 153, 8));
			viewPager.setCurrentItem(0);
			break;
		
		case R.id.Ttv_midfield:
			resetColor();
			
			Ttv_midfield.setTextColor(Color.rgb(87, 153, 8));
			viewPager.setCurrentItem(1);
			break;
		case R.id.Ttv_guard:
			resetColor();
			
			Ttv_guard.setTextColor(Color.rgb(87, 153, 8));
			viewPager.setCurrentItem(2);
			break;
		
		default:
			break;
		}
	}
	

}
