package com.valleren.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

/**
 * Answer of the input method to BottomIMBar's request to hide the keyboard: once it is down, the
 * face panel takes its place.
 */
class HideInputReceiver extends ResultReceiver {
	final BottomIMBar bar;

	HideInputReceiver(BottomIMBar bar, Handler handler) {
		super(handler);
		this.bar = bar;
	}

	@Override
	protected void onReceiveResult(int resultCode, Bundle resultData) {
		bar.switchView(null, bar.faceChooseLayout);
	}
}
