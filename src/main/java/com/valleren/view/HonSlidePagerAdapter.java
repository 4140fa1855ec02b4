/*
 * FragmentPagerAdapter that serves fragments from a list, with page titles taken from
 * slideView.titles.
 */
package com.valleren.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 适用于fragment的pager adapter
 * 
 */
class HonSlidePagerAdapter extends FragmentPagerAdapter {
	private List<Fragment> fragments;
	private String[] titles;
	final HonSlideView slideView;

	public HonSlidePagerAdapter(final HonSlideView slideView,
			FragmentManager fm, String[] titles, List fragments) {
		super(fm);
		this.slideView = slideView;
		this.fragments = fragments;
		this.titles = slideView.titles;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		// The page count is the shorter of the two lengths, so getItem and getPageTitle stay in
		// range; e.g. 3 titles and 5 fragments give 3 pages.
		return titles.length > fragments.size() ? fragments.size() : titles.length;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles[position];
	}
}
