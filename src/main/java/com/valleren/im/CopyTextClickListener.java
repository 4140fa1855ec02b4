/*
 * On click, hands the text captured at construction to the adapter's selection listener through
 * onTextReceived.
 */
package com.valleren.im;

import android.view.View;

class CopyTextClickListener implements View.OnClickListener {
	final IMCursorAdapter adapter;
	final String text;

	CopyTextClickListener(IMCursorAdapter ca, String name) {
		adapter = ca;
		text = name;
	}

	@Override
	public void onClick(View v) {
		adapter.selectionListener.onTextReceived(text);
	}
}
