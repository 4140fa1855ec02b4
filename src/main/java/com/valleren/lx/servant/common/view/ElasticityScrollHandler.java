package com.valleren.lx.servant.common.view;

import android.os.Handler;
import android.os.Message;

class ElasticityScrollHandler extends Handler {

	final ElasticityScrollView scrollView;

	ElasticityScrollHandler(ElasticityScrollView scrollView) {
		this.scrollView = scrollView;
	}

	/**
	 * Each message moves offsetY one restoreStep toward zero and reposts itself every 20 ms until
	 * offsetY reaches 0 or restoring is cleared.
	 */
	@Override
	public void handleMessage(Message msg) {
		// If we don't need to animate, don't bother animating
		if (scrollView.offsetY == 0 || !scrollView.restoring) {
			return;
		}

		// Move the offset one step back towards zero
		scrollView.offsetY = scrollView.offsetY - scrollView.restoreStep;

		// If we animated past zero, stop at zero
		if ((scrollView.restoreStep < 0 && scrollView.offsetY > 0)
				|| (scrollView.restoreStep > 0 && scrollView.offsetY < 0)) {
			scrollView.offsetY = 0;
		}

		scrollView.innerView.scrollTo(0, scrollView.offsetY);

		// Run at 50fps
		sendEmptyMessageDelayed(0, 20);
	}

}
