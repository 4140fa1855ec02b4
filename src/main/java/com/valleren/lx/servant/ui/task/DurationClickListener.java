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
		// Each click replaces pickerTwo with a new dialog over expediteLabels, which
		// DurationSelectCallback reads back on confirm.
		activity.pickerTwo = new SelectionDialog(activity, activity.expediteLabels);
		activity.pickerTwo.show((TextView) null);
		activity.pickerTwo.setCallback(new DurationSelectCallback(this));
	}

}
