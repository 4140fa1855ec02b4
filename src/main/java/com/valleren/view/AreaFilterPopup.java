/*
 * Shows a full-screen popup with a seek bar for choosing a distance of 5 to 500 km below an anchor
 * view. The constructor inflates the layout and creates the window, then sets 5 km before
 * attaching any listener, so the seek bar listener never sees that first progress. distanceKm is
 * the shared state: the seek bar listener writes it while the user drags, and the OK handler and
 * the stop-tracking callback read it to update the filter's area text and notify its distance
 * listener.
 */
package com.valleren.view;

import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;
import com.valleren.lx.help.R;

class AreaFilterPopup {
	final NewestFilter filter;
	TextView distanceValue;
	private View controlView, coverView, contentView;
	PopupWindow popupWindow;
	private TextView cancelText, okText;
	private SeekBar areaSeekBar;
	/**
	 * Whole kilometres, truncated both from setDistance's float and from the seek bar mapping.
	 */
	int distanceKm;

	// Maps a distance of 5..500 km onto the seek bar's 0..100 range
	private int distanceToProgress(float distance) {
		// Example: 250 km gives 245 * 100 / 495 = 49.49, truncated to 49; 5 gives 0 and 500 gives
		// 100.
		return (int) ((distance - 5.0F) * 100.0F / 495.0F);
	}

	private void initPopup(View view) {
		// The last argument makes the popup focusable.
		this.popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
		this.popupWindow.setTouchable(true);
		this.popupWindow.setOutsideTouchable(true);
		this.popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// Animation style 0 shows and hides the popup with no animation.
		this.popupWindow.setAnimationStyle(0);
		this.popupWindow.update();
	}

	public AreaFilterPopup(NewestFilter filter) {
		this.filter = filter;
		this.contentView = LayoutInflater.from(filter.context).inflate(R.layout.nearby_filter_pop_view, null);
		this.initPopup(this.contentView);
		this.controlView = this.contentView.findViewById(R.id.control_view);
		this.coverView = this.contentView.findViewById(R.id.filter_popupwindow_cover);
		this.distanceValue = (TextView) this.contentView.findViewById(R.id.seek_area_value);
		this.cancelText = (TextView) this.contentView.findViewById(R.id.cancle_text);
		this.okText = (TextView) this.contentView.findViewById(R.id.ok_text);
		this.areaSeekBar = (SeekBar) this.contentView.findViewById(R.id.area_seek);
		// Runs before setMax(100) and before the seek bar listener is attached; 5 km maps to
		// progress 0 and also writes "5km" into the filter's area text.
		this.setDistance(5.0F);
		this.coverView.setOnClickListener(new AreaFilterCoverClickListener(this, filter));
		this.controlView.setOnClickListener(new AreaFilterControlClickListener(this, filter));
		this.areaSeekBar.setMax(100);
		this.areaSeekBar.setOnSeekBarChangeListener(new AreaFilterSeekBarListener(this, filter));
		this.popupWindow.setOnDismissListener(new AreaFilterDismissListener(this, filter));
		this.cancelText.setOnClickListener(new AreaFilterCancelClickListener(this, filter));
		this.okText.setOnClickListener(new AreaFilterOkClickListener(this, filter));
	}

	/**
	 * Keeps only the integer part for the text, so 12.9 shows "12km", while the progress uses the
	 * untruncated value; SeekBar clamps progress outside 0..100.
	 */
	public void setDistance(float distance) {
		this.distanceKm = (int) distance;
		this.distanceValue.setText(this.distanceKm + "km");
		this.areaSeekBar.setProgress(this.distanceToProgress(distance));
		this.filter.areaText.setText(this.distanceKm + "km");
	}

	public void showAsDropDown(View anchor) {
		this.popupWindow.showAsDropDown(anchor);
	}

	public boolean isShowing() {
		return this.popupWindow.isShowing();
	}

	public void dismiss() {
		this.popupWindow.dismiss();
	}
}
