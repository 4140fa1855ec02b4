/*
 * Handles the picker's top bar. The first button hides the soft keyboard from the search field and
 * then closes the picker, while the second and third buttons do nothing.
 */
package com.valleren.contact;

import android.view.View;

import com.valleren.view.TopBarListener;

class DialogButtonListener implements TopBarListener {
	final SelectContacts activity;

	DialogButtonListener(SelectContacts activity) {
		this.activity = activity;
	}

	@Override
	public void onButton2Click(View contentView) {

	}

	@Override
	public void onButton3Click(View contentView) {

	}

	@Override
	public void onButton1Click(View contentView) {
		activity.inputMethodManager.hideSoftInputFromWindow(
				activity.searchEdit.getWindowToken(), 0);
		activity.finish();
	}
}
