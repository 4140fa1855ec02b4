/*
 * Serves a caller-supplied fragment list to a ViewPager through FragmentStatePagerAdapter. The
 * list object itself is kept, not copied, so edits to it show up after notifyDataSetChanged.
 * Fragments no longer in the list report POSITION_NONE so that the pager drops them.
 */
package com.valleren.lx.help.meetingroom;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;

public class MeetingRoomFragPagerAdapter extends FragmentStatePagerAdapter{
	
	private ArrayList<Fragment> fragments;
	
	public MeetingRoomFragPagerAdapter(FragmentManager fm,ArrayList<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		super.destroyItem(container, position, object);
	}
	@Override
	public int getCount() {
		// A null list reads as empty, so the pager asks for no items.
		return fragments == null ? 0 : fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		Fragment result = null; 
		result = fragments == null ? null: fragments.get(position);
		return result;
	}
	@Override
	public int getItemPosition(Object object) {
		// Fragments still in the list keep the default position answer; removed ones return
		// POSITION_NONE so the pager destroys and rebuilds their pages.
		return fragments.contains(object) ? super.getItemPosition(object) : POSITION_NONE;
	}

}
