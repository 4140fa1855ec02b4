/*
 * Click handler that only opens the main fragment's contact picker.
 */
package com.valleren.im;

import android.view.View;

class MainFragClickListener implements View.OnClickListener {
	final IMConverMainFrag fragment;

	MainFragClickListener(IMConverMainFrag frag) {
		fragment = frag;
	}

	@Override
	public void onClick(View v) {
		fragment.openContactPicker();
	}
}
