/*
 * Callback for the quit confirmation dialog: the first button quits the group through the
 * activity, and the second does nothing.
 */
package com.valleren.im;

import com.valleren.view.TwoButtonCallback;

class QuitDialogListener implements TwoButtonCallback {
	final QuitGroupClickListener parent;

	QuitDialogListener(QuitGroupClickListener clickListener) {
		parent = clickListener;
	}

	@Override
	public void onBtn1Click() {
		parent.activity.quitGroup();
	}

	@Override
	public void onBtn2Click() {
	}
}
