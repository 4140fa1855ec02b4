/*
 * Hosts a CreatePublicPlotView as its whole content and forwards activity results, onPause and
 * onDestroy to it, so the view can receive picked media and its release and pause hooks run at the
 * right times.
 */
package com.valleren.lx.happyplot;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.valleren.lianxi.LXBaseActivity;

public class CreatePublicPlotAct extends LXBaseActivity {

	private Activity thisActivity;
	protected CreatePublicPlotView plotView;

	public CreatePublicPlotView getPlotView() {
		return plotView;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Picker results reach the view here; without this forward, picked photos would never be
		// added.
		plotView.handleActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The view casts its context to Activity, so it is built with this activity as its
		// context.
		thisActivity = this;
		super.onCreate(savedInstanceState);

		plotView = new CreatePublicPlotView(thisActivity);
		
		setRawContent(false);
		setContentView(plotView);
	}
	
	@Override
	protected void onDestroy() {
		plotView.release();
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key finishes the activity and the event still passes to the superclass.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onPause() {
		plotView.pause();
		super.onPause();
	}

}
