package com.valleren.lxanything.custom;

import android.view.View;

import com.valleren.view.ThreeButtonListener;

/**
 * The tags' top bar: back closes it, "确定" hands back the tags checked.
 */
class TopBarClickListener implements ThreeButtonListener {
	final SelectCustomTag activity;

	TopBarClickListener(SelectCustomTag activity) {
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
		activity.confirmSelection();
	}
}
