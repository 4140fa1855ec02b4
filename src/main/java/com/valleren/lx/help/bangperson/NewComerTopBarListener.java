/*
 * Top-bar callbacks for NewComerAct. The first button finishes it and the second does nothing. The
 * third opens a bottom menu of getFilterItems, and GenderSelectListener forwards the choice to
 * onFilterSelected.
 */
package com.valleren.lx.help.bangperson;

import android.view.View;

import com.valleren.view.BottomMenuDialog;
import com.valleren.view.TopBarListener;

class NewComerTopBarListener implements TopBarListener {
	final NewComerAct activity;

	NewComerTopBarListener(NewComerAct activity) {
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
		new BottomMenuDialog(activity.activity, activity.getFilterItems(), new GenderSelectListener(this)).show();
	}

}
