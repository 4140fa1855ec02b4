/*
 * Follows the same pattern as ShoutFilterOneListener but writes the matched name into the
 * fragment's categoryName. The flag and any failure are ignored.
 */
package com.valleren.lx.help.feed;

import com.valleren.view.CityMatchListener;

class ShoutFilterTwoListener implements CityMatchListener {
	final MShoutListFrag fragment;
	ShoutFilterTwoListener(MShoutListFrag frag){
		this.fragment=frag;
	}
	@Override
	public void onResult(String name, boolean isForzen) {
			fragment.categoryName = name;
	}
	/**
	 * 数据获取失败
	 */
	@Override
	public void onFailed() {
	}
}
