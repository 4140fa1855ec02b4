/*
 * Pager adapter over a fixed list of prebuilt page views. Each page's view is also its key object,
 * so pages are added, matched and removed by identity.
 */
package com.valleren.model;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class FaceViewPagerAdapter extends PagerAdapter {

	private List<View> pageViews;

	public FaceViewPagerAdapter(List<View> pageViews) {
		this.pageViews = pageViews;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
		
	}

	@Override
	public int getCount() {
		return pageViews.size();
	}

	/**
	 * Keeps PagerAdapter's default, so pages are never repositioned after a data change.
	 */
	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}

	/**
	 * Returning the view itself is what lets isViewFromObject compare by identity and destroyItem
	 * cast the key back to a View.
	 */
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(pageViews.get(position));
		return pageViews.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

}
