/*
 * Tapping the clear button ends search mode through the fragment's leaveSearchMode, then hides the
 * button while keeping its layout space (INVISIBLE).
 */
package com.valleren.lx.help.contact;

import android.view.View;
import android.widget.ImageView;

class ClearButtonClickListener implements View.OnClickListener {

	final AllContactListFrag outer;
	final ImageView clearButton;

	ClearButtonClickListener(AllContactListFrag outer, ImageView clearButton) {
		this.outer = outer;
		this.clearButton = clearButton;
	}

	@Override
	public void onClick(View v) {
        outer.leaveSearchMode();
        clearButton.setVisibility(View.INVISIBLE);
	}
}
