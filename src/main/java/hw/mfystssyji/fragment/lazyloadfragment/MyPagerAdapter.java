/*
 * Pager adapter that adds each fragment from a fixed list to the FragmentManager once and then
 * only moves its view in and out of the pager container.
 */
package hw.mfystssyji.fragment.lazyloadfragment;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class MyPagerAdapter extends PagerAdapter {

	private List<Fragment> fragmentList;
	private FragmentManager fm;

	public MyPagerAdapter(List<Fragment> fragmentList, FragmentManager fm) {
		this.fragmentList = fragmentList;
		this.fm = fm;
	}

	@Override
	public int getCount() {
		return (fragmentList != null && !fragmentList.isEmpty()) ? fragmentList
				.size() : 0;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Fragment f = fragmentList.get(position);
		// A fragment is added once, tagged by class name, and the transaction runs at once so its
		// view exists for getView below.
		if (!f.isAdded()) {
			FragmentTransaction ft = null;
			ft = fm.beginTransaction();
			ft.add(f, f.getClass().getName());
			ft.commitAllowingStateLoss();
			fm.executePendingTransactions();
		}
		View v = f.getView();
		// A view already inside a parent is not added twice; the view itself is the page key,
		// matching the identity check in isViewFromObject.
		if (v != null && v.getParent() == null) {
			container.addView(v);
		}
		return v;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Only the view is removed; the fragment stays added, so the next instantiateItem reuses
		// it.
		container.removeView(fragmentList.get(position).getView());
	}
	
}
