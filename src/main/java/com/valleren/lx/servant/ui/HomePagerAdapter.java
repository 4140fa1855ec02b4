/*
 * Supplies the home pager's two pages, nearby at position 0 and me at position 1. It keeps a map
 * from position to fragment so HomeActivity can reach the live fragment for a tab. A page is added
 * to the map when the pager instantiates it and removed when the pager destroys it.
 */
package com.valleren.lx.servant.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.valleren.lx.servant.ui.me.MeMainFragment;
import com.valleren.lx.servant.ui.nearby.NearbyContainerFragment;

class HomePagerAdapter extends FragmentPagerAdapter {
	/**
	 * Holds only fragments that the pager has attached; getFragment returns null for a position
	 * not yet created or already destroyed.
	 */
	private SparseArray<Fragment> fragments = new SparseArray<Fragment>();
	final HomeActivity activity;

	public HomePagerAdapter(HomeActivity activity,FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	public Fragment getFragment(int position) {
		return fragments.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		fragments.remove(position);
		super.destroyItem(container, position, object);
	}

	@Override
	public int getCount() {
		return 2;
	}

	@Override
	public Fragment getItem(int position) {
		String clazzName;
		switch (position) {
		case 0:
			clazzName = NearbyContainerFragment.class.getName();
			break;
		case 1:
			clazzName = MeMainFragment.class.getName();
			break;
		default:
			clazzName = NearbyContainerFragment.class.getName();
		}
		// Fragments are created without an arguments bundle.
		return Fragment.instantiate(activity, clazzName,
				null);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		@SuppressWarnings("deprecation")
		Fragment fragment = (Fragment) super
				.instantiateItem(container, position);
		// The fragment is recorded here rather than in getItem because super can return one the
		// FragmentManager already holds, for example after recreation, without calling getItem.
		fragments.put(position, fragment);
		return fragment;
	}

}
