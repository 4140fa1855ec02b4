package com.valleren.lx.servant.common.view;

import android.view.View;

class ClearTextClickListener implements View.OnClickListener {

	final WordCountEditText inputView;

	ClearTextClickListener(WordCountEditText inputView) {
		this.inputView = inputView;
	}

	/**
	 * Clear the edit text content.
	 *
	 * @param v
	 *            the view that received the click.
	 */
	@Override
	public void onClick(View v) {
		// This also triggers the text watcher, which resets the counter to 0.
		inputView.editText.setText("");
	}
}
