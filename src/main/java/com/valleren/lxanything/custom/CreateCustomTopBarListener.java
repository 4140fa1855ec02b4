/*
 * Maps the three top-bar buttons: the first closes the screen, the second does nothing, the third
 * creates the activity.
 */
package com.valleren.lxanything.custom;

import android.view.View;

import com.valleren.view.ThreeButtonListener;

/**
 * The custom activity screen's top bar: back closes it; "确定" creates the activity once its
 * name, logo and tags are given.
 */
class CreateCustomTopBarListener implements ThreeButtonListener {
	final ActCreateCustom activity;

	CreateCustomTopBarListener(ActCreateCustom activity) {
		this.activity = activity;
	}

	@Override
	public void onButton1Click(View v) {
		activity.finish();
	}

	@Override
	public void onButton2Click(View v) {
	}

	@Override
	public void onButton3Click(View v) {
		// In modify mode the third button does nothing here; otherwise createCustom runs only when
		// validateInput passes.
		if (!activity.modifyMode && activity.validateInput()) {
			activity.createCustom();
		}
	}
}
