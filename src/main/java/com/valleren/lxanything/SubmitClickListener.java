package com.valleren.lxanything;

import android.view.View;

import com.valleren.view.LoadingDialog;

/**
 * The evaluation's top bar: back closes it; "提交" checks the input and then uploads the picture
 * and sends the evaluation, off the main thread.
 */
class SubmitClickListener extends BackTopBarListener {
	final EvaluateScoreAct activity;

	SubmitClickListener(EvaluateScoreAct activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	public void onButton3Click(View v) {
		if (activity.validateInput()) {
			activity.loadingDialog = new LoadingDialog(activity, "提交中...");
			activity.loadingDialog.show();
			activity.startUploadThread();
		}
	}
}
