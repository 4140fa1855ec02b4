/*
 * Serves both the start picker and the end picker. The start flag chooses which picker is read and
 * which time field and label are set.
 */
package com.valleren.lx.happyplot;

import android.view.View;

import com.valleren.view.DateTimePickerDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The picker's confirm button: the picked time becomes the activity's start or end, shown on the
 * form.
 */
class TimeConfirmListener implements View.OnClickListener {
	final CreatePublicPlotView view;
	final boolean start;

	TimeConfirmListener(CreatePublicPlotView view, boolean start) {
		this.view = view;
		this.start = start;
	}

	@Override
	public void onClick(View v) {
		DateTimePickerDialog picker = start ? view.startTimePicker : view.endTimePicker;
		long time = DateTimePickerDialog.toMillis(picker.getDate());
		// The label shows minutes as its finest unit, while the stored field keeps the full
		// milliseconds from the picker.
		String text = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
		if (start) {
			view.startTime = time;
			view.tv_time_start.setText(text);
		} else {
			view.endTime = time;
			view.tv_time_end.setText(text);
		}
		// The dialog closes only after the value and label are stored.
		picker.dismiss();
	}
}
