package com.valleren.lx.servant.ui.task;

import android.view.View;
import android.widget.TextView;

import com.valleren.lx.servant.common.view.picker.SelectionDialog;

class DurationClickListener implements View.OnClickListener {
	
	final TaskPublishActivity activity;
	
	DurationClickListener(TaskPublishActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Each click replaces durationPicker with a new dialog over expediteLabels, which
		// DurationSelectCallback reads back on confirm.
		activity.durationPicker = new SelectionDialog(activity, activity.expediteLabels);
		activity.durationPicker.show((TextView) null);
		activity.durationPicker.setCallback(new DurationSelectCallback(this));
	}

}
