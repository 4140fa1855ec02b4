/*
 * Switches the create form's position mode whenever the place radio group changes.
 */
package com.valleren.lx.happyplot;

import android.widget.RadioGroup;

/**
 * The place choice of the create form: "set" shows the place field, "not set" hides it.
 */
class PublicPlotRadioListener implements RadioGroup.OnCheckedChangeListener {
	final CreatePublicPlotView view;

	PublicPlotRadioListener(CreatePublicPlotView view) {
		this.view = view;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Mode 3 when the set-position button is checked, and 2 for any other checked id.
		view.setPositionMode(checkedId == view.rb_set_position.getId() ? 3 : 2);
	}
}
