/*
 * Builds a new date and time picker for the activity's end on every tap, starting from the current
 * moment, and shows it at once.
 */
package com.valleren.lx.happyplot;

import android.view.View;

import com.valleren.view.DateTimePickerBuilder;

import java.util.Calendar;

/**
 * Opens the date and time picker of the activity's end.
 */
class EndTimeClickListener implements View.OnClickListener {
	final CreatePublicPlotView view;

	EndTimeClickListener(CreatePublicPlotView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		// The new picker replaces whatever view.endTimePicker held before. The cancel button gets
		// no listener, so it only closes the picker.
		view.endTimePicker = new DateTimePickerBuilder(view.activity, Calendar.getInstance()).setTitle("结束时间")
				.setRightButton("确定", new TimeConfirmListener(view, false)).setLeftButton("取消", null).create();
		view.endTimePicker.show();
	}
}
