/*
 * A click on the expose icon only calls the fragment's loadExposures; the request and its toasts
 * are handled there and by the Exposures listeners.
 */
package com.valleren.lx.scene.ui.fragment;

import android.view.View;

/**
 * The expose button tells the server where the user is, so others in the scene see them on the map.
 */
class ExposeIconClickListener implements View.OnClickListener {

	final ScExposeFrag owner;

	ExposeIconClickListener(ScExposeFrag owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.loadExposures();
	}
}
