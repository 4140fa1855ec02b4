/*
 * A PagerAdapter over a fixed list of pre-built page views. instantiateItem adds a page's view to
 * the pager and returns that view as its key, so isViewFromObject can match by identity, and
 * destroyItem removes the view again.
 */
package com.valleren.view;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {

	private List<View> views;
	
	/**
	 * The list is kept by reference, and getCount reads its current size.
	 */
	public ViewPagerAdapter(List<View> view) {
		this.views = view;
	}
	
	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(View view, int position) {
		((ViewPager) view).addView(views.get(position));
		return views.get(position);
	}

	@Override
	public void destroyItem(View view, int position, Object object) {
		((ViewPager) view).removeView(views.get(position));
	}
	
	/**
	 * The inherited result is POSITION_UNCHANGED, so notifyDataSetChanged does not rebuild
	 * existing pages.
	 */
	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}
}
