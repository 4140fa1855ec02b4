/*
 * Shows a normal dialog with an input field prefilled with the option's current text. When the
 * first button is pressed, the listener receives the trimmed input; the second button does
 * nothing.
 */
package com.valleren.lx.scene.ui.presenter;

import android.app.Activity;

import com.valleren.view.LXDialog;
import com.valleren.view.TwoButtonCallback;

/**
 * Asks for the text of a vote's option in a dialog, starting from the text it has.
 */
public class VoteOptionPresenter {

	/** Told the text the user gave the option. */
	public interface OnOptionListener {
		void onOption(String text);
	}

	public void editOption(Activity activity, String current, final OnOptionListener listener) {
		final LXDialog dialog = new LXDialog(activity, "投票选项", null, LXDialog.MODE.NORMAL);
		dialog.setInputHint("输入选项内容");
		// A null current text starts the field empty.
		dialog.setInputText(current == null ? "" : current);
		dialog.setButtonListener(new TwoButtonCallback() {
			@Override
			public void onBtn1Click() {
				// The text is trimmed, so an input of only spaces reaches the listener as an empty
				// string; the listener must handle that case.
				listener.onOption(dialog.getInputEditView().getText().toString().trim());
			}

			@Override
			public void onBtn2Click() {
			}
		});
		dialog.show();
	}
}
