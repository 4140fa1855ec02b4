/*
 * Handles the top bar buttons: the first closes the template page, while the second and third do
 * nothing.
 */
package com.valleren.bgtemplate;

import android.view.View;

import com.valleren.view.TopBarListener;

class BgTemplateTopBarListener implements TopBarListener {

	private final BgTemplateAct activity;

	BgTemplateTopBarListener(BgTemplateAct a) {
		this.activity = a;
	}

	@Override
	public void onButton1Click(View button) {
		activity.finishPage();
	}

	@Override
	public void onButton2Click(View button) {
	}

	@Override
	public void onButton3Click(View button) {
	}

}
