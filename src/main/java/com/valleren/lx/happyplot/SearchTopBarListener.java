/*
 * Serves the three-button top bar of both screens; each constructor sets exactly one of activity
 * and places, and button 2 does nothing. On the community search, the back button replays a
 * back-key press through onKeyDown, so the button and the key share one exit path. The city button
 * opens SelectArea2Activity for a result under request code 1000.
 */
package com.valleren.lx.happyplot;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.valleren.activity.SelectArea2Activity;
import com.valleren.feed.MediaPicker;
import com.valleren.view.ThreeButtonListener;

/**
 * The community search's top bar: button 1 goes back as the back key does, button 3 (the city's
 * name) picks another city. The place screen's: button 1 closes it, button 3 ("地图") picks the
 * place on the map (LocationActivity, whose answer the screen takes as request 7017).
 */
class SearchTopBarListener implements ThreeButtonListener {
	final PlotSearchAct activity;
	final PlotSelectPlace places;

	SearchTopBarListener(PlotSearchAct activity) {
		this.activity = activity;
		this.places = null;
	}

	SearchTopBarListener(PlotSelectPlace places) {
		this.activity = null;
		this.places = places;
	}

	@Override
	public void onButton1Click(View v) {
		if (places != null) {
			places.finish();
			return;
		}
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	@Override
	public void onButton2Click(View v) {
	}

	@Override
	public void onButton3Click(View v) {
		if (places != null) {
			// The picker is given the place screen itself, so its answer returns to that activity.
			MediaPicker.openLocationPicker(places);
			return;
		}
		Intent intent = new Intent(activity, SelectArea2Activity.class);
		intent.putExtra("title", "选择城市");
		activity.startActivityForResult(intent, 1000);
	}
}
