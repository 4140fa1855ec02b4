package com.valleren.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import java.util.ArrayList;

/**
 * The pages of the gift panel, one grid each.
 */
class GiftPagerAdapter extends PagerAdapter {
	final SelectGiftView view;
	private final ArrayList<GridView> grids;

	GiftPagerAdapter(SelectGiftView view, Context context, ArrayList<GridView> grids) {
		this.view = view;
		this.grids = grids;
	}

	@Override
	public int getCount() {
		return grids.size();
	}

	@Override
	public boolean isViewFromObject(View v, Object object) {
		return v == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(grids.get(position));
		return grids.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
