/*
 * Turns seek bar drags into a distance, then publishes it once when the drag ends.
 */
package com.valleren.view;

import android.widget.SeekBar;

class AreaFilterSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	final AreaFilterPopup popup;
	final NewestFilter filter;

	AreaFilterSeekBarListener(AreaFilterPopup popup, NewestFilter filter) {
		this.popup = popup;
		this.filter = filter;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Only user drags change distanceKm, so setDistance's programmatic setProgress cannot
		// overwrite the value it just set.
		if (fromUser) {
			// Inverse of distanceToProgress: progress 49 gives 49 * 4.95 + 5 = 247.55, truncated
			// to 247 km; progress 100 gives 500.
			this.popup.distanceKm = (int) (progress * 495.0F / 100.0F + 5.0F);
			this.popup.distanceValue.setText(this.popup.distanceKm + "km");
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// The area text and the listener are updated once, at release, not on every progress step.
		this.filter.areaText.setText(this.popup.distanceKm + "km");
		if (this.filter.distanceListener != null) {
			this.filter.distanceListener.onValue(this.popup.distanceKm);
		}
	}
}
