/*
 * Checks the text and sends the post from the top bar's third button, keeping back from
 * BackTopBarListener.
 */
package com.valleren.lxanything;

import android.view.View;
import android.widget.Toast;

import com.valleren.view.LoadingDialog;

/**
 * The "please help" screen's top bar: back closes it; the right button sends the help asked for
 * (its pictures are uploaded first, off the main thread).
 */
class PleaseHelpTopBarListener extends BackTopBarListener {
	final PleaseHelpAct activity;

	PleaseHelpTopBarListener(PleaseHelpAct activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	public void onButton3Click(View v) {
		// The text is trimmed, so text of only spaces counts as empty and is refused with a toast.
		activity.content = activity.editText.getText().toString().trim();
		if (activity.content.length() == 0) {
			Toast.makeText(activity, "请说说需要什么帮助", Toast.LENGTH_SHORT).show();
			return;
		}
		// The dialog is stored on the activity, so PleaseHelpHandler can close it when the outcome
		// arrives.
		activity.loadingDialog = new LoadingDialog(activity, "发送中...");
		activity.loadingDialog.show();
		activity.uploadPics();
	}
}
