/*
 * Supplies the two pages for CandidatePagerActivity, each a CandidatePagerFragment told through
 * its "type" argument which page it is.
 */
package com.valleren.lx.servant.ui.me.candidate;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class CandidatesPagerAdapter extends FragmentPagerAdapter {

	final CandidatePagerActivity activity;

	public CandidatesPagerAdapter(CandidatePagerActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return 2;
	}

	@Override
	public Fragment getItem(int position) {
		// Position 0 gives type 0 and position 1 gives type 1; any other position falls back to 0.
		int type = 0;
		switch (position) {
		case 0: {
			type = 0;
		}
			break;
		case 1: {
			type = 1;
		}
			break;
		}
		Bundle b = new Bundle();
		b.putInt("type", type);
		return Fragment.instantiate(activity, CandidatePagerFragment.class.getName(), b);
	}

}
