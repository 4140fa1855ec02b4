/*
 * Pager adapter over a fixed list of prebuilt page views; pages are added to and removed from the
 * ViewPager as it scrolls.
 */
package com.valleren.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

class PanelPagerAdapter extends PagerAdapter {
	private ArrayList<View> views;
	final BottomIMBar bar;

	public PanelPagerAdapter( BottomIMBar bar,  Context context,
			ArrayList<View> mList) {
		this.bar = bar;
		this.views = mList;
	}

	public void destroyItem( View container, int position, Object object) {
		 ViewPager vp = (ViewPager) container;
		// Removes the view stored at that position; the list itself is untouched, so the page can
		// be added again.
		vp.removeView(this.views.get(position));
	}

	public int getCount() {
		return this.views.size();
	}

	public Object instantiateItem( View container, int position) {
		 ViewPager viewPager = (ViewPager) container;
		viewPager.addView(this.views.get(position), 0);
		// The page view itself is the key object, which is why isViewFromObject compares by
		// identity.
		return this.views.get(position);
	}

	public boolean isViewFromObject( View view, Object object) {
		return view == object;
	}
}
