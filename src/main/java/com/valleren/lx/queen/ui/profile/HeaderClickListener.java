/*
 * Forwards each click on the view it is attached to into the owner's handleClick.
 */
package com.valleren.lx.queen.ui.profile;

import android.view.View;

class HeaderClickListener implements View.OnClickListener {

	final ConstellationHeaderView owner;

	HeaderClickListener(ConstellationHeaderView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.handleClick();
	}

}
