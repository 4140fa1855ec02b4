package com.valleren.lx.happyplot;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.valleren.activity.SelectArea2Activity;
import com.valleren.view.ThreeButtonListener;

/**
 * The community search's top bar: button 1 goes back as the back key does, button 3 (the city's
 * name) picks another city.
 */
class SearchTopBarListener implements ThreeButtonListener {
	final PlotSearchAct activity;

	SearchTopBarListener(PlotSearchAct activity) {
		this.activity = activity;
	}

	@Override
	public void onButton1Click(View v) {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	@Override
	public void onButton2Click(View v) {
	}

	@Override
	public void onButton3Click(View v) {
		Intent intent = new Intent(activity, SelectArea2Activity.class);
		intent.putExtra("title", "选择城市");
		activity.startActivityForResult(intent, 1000);
	}
}
