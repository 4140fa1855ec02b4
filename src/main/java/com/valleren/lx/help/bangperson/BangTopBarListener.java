/*
 * Top-bar callbacks for the BaseBangPersonAct screens: the first button finishes the owning
 * activity, and the other two buttons do nothing.
 */
package com.valleren.lx.help.bangperson;

import android.view.View;

import com.valleren.view.TopBarListener;

class BangTopBarListener implements TopBarListener {

	final BaseBangPersonAct activity;

	BangTopBarListener(BaseBangPersonAct activity) {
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
	}

}
