/*
 * Builds a fresh start-time picker on each tap, opened at the current time. It keeps the picker in
 * view.startTimePicker, where TimeConfirmListener reads the picked date.
 */
package com.valleren.lx.happyplot;

import android.view.View;

import com.valleren.view.DateTimePickerBuilder;

import java.util.Calendar;

/**
 * Opens the date and time picker of the activity's start.
 */
class StartTimeClickListener implements View.OnClickListener {
	final CreatePublicPlotView view;

	StartTimeClickListener(CreatePublicPlotView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		// The picker must be stored on the view before the confirm button can run, because the
		// confirm listener reads it from there. Cancel has no listener, so it leaves the earlier
		// start time as it was.
		view.startTimePicker = new DateTimePickerBuilder(view.activity, Calendar.getInstance()).setTitle("开始时间")
				.setRightButton("确定", new TimeConfirmListener(view, true)).setLeftButton("取消", null).create();
		view.startTimePicker.show();
	}
}
