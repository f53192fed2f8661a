/*
 * Supplies a fixed fragment list to a ViewPager through FragmentStatePagerAdapter, which saves and
 * removes off-screen fragments; a null or empty list gives a count of zero.
 */
package hw.mfystssyji.fragment.lazyloadfragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class FmPagerAdapter extends FragmentStatePagerAdapter {

	private List<Fragment> fragmentList;
	private FragmentManager fm;

	public FmPagerAdapter(List<Fragment> fragmentList, FragmentManager fm) {
		super(fm);
		this.fragmentList = fragmentList;
		this.fm = fm;
	}

	@Override
	public int getCount() {
		return (fragmentList != null && !fragmentList.isEmpty()) ? fragmentList
				.size() : 0;
	}

	@Override
	public Fragment getItem(int position) {
		return fragmentList.get(position);
	}

}
