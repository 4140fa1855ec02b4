/*
 * Toggles the impression grid. Each click flips isFirstLoad and shows or hides the grid, with an
 * arrow icon to match.
 */
package com.valleren.lx.servant.ui.personal;

import android.view.View;

import com.valleren.lx.servant.DrawableRes;

class PersonalFragmentExpandClickListener implements View.OnClickListener {
	final PersonalFragment fragment;
	PersonalFragmentExpandClickListener(PersonalFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		boolean nextFirstLoad = false;
		
		// When isFirstLoad is true, the grid opens with the pack-up icon and the flag then becomes
		// false, so the next click collapses it again.
		if (fragment.isFirstLoad) {
			fragment.dropImage.setImageResource(DrawableRes.pack_up);
			fragment.impressGrid.setVisibility(View.VISIBLE);
		} else {
			fragment.dropImage.setImageResource(DrawableRes.drop_down);
			fragment.impressGrid.setVisibility(View.GONE);
		}
		
		nextFirstLoad = (!fragment.isFirstLoad);
		fragment.isFirstLoad = nextFirstLoad;
	}
}
