/*
 * Receives the input method's result for a show-keyboard request. It hides BottomIMBar's face
 * selector whatever the result code, running on the handler's thread.
 */
package com.valleren.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

/**
 * Answer of the input method to BottomIMBar's request to show the keyboard: once it is up, the
 * face panel it replaces is hidden.
 */
class ShowInputReceiver extends ResultReceiver {
	final BottomIMBar bar;

	ShowInputReceiver(BottomIMBar bar, Handler handler) {
		super(handler);
		this.bar = bar;
	}

	@Override
	protected void onReceiveResult(int resultCode, Bundle resultData) {
		bar.hideFaceSelector();
	}
}
