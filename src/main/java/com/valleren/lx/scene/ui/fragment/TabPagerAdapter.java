/*
 * Two-page FragmentPagerAdapter for ScDynamicContainerFrag. getItem builds a new page fragment for
 * a position and gives it the container's app id. instantiateItem and destroyItem keep a
 * position-to-fragment map, so getFragment can reach the page now attached, including one the
 * FragmentManager restored instead of creating it anew.
 */
package com.valleren.lx.scene.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.valleren.lx.common.base.fragment.BaseFragment;

/**
 * The dynamic tab's two pages: 0 the dynamics of the users one follows, 1 one's own dynamics.
 */
class TabPagerAdapter extends FragmentPagerAdapter {

	final ScDynamicContainerFrag frag;
	/**
	 * Filled in instantiateItem rather than getItem, because FragmentPagerAdapter returns an
	 * existing fragment from the FragmentManager without calling getItem.
	 */
	private final SparseArray<Fragment> fragments = new SparseArray<Fragment>();

	TabPagerAdapter(ScDynamicContainerFrag frag, FragmentManager fragmentManager) {
		super(fragmentManager);
		this.frag = frag;
	}

	@Override
	public int getCount() {
		// Position 1 builds the mine page and any other position builds the followed page, so the
		// two positions must match this count.
		return 2;
	}

	@Override
	public Fragment getItem(int position) {
		String clazzName = position == 1 ? ScDynamicMineFrag.class.getName() : ScDynamicFollowedPlainFrag.class.getName();
		// Created with an empty Bundle, so the app id set next is the only setting each page
		// receives here.
		BaseFragment fragment = (BaseFragment) Fragment.instantiate(frag.getActivity(), clazzName, new Bundle());
		fragment.setAppId(frag.getAppId());
		return fragment;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Fragment fragment = (Fragment) super.instantiateItem(container, position);
		fragments.put(position, fragment);
		return fragment;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removed before the base class detaches the page, so getFragment returns null from then
		// on.
		fragments.remove(position);
		super.destroyItem(container, position, object);
	}

	/** The page shown at this position, or null while it is not attached. */
	Fragment getFragment(int position) {
		return fragments.get(position);
	}
}
