/*
 * Forwards a cancel of a presenter's progress dialog to that presenter's onDialogCancelled hook,
 * which is empty unless overridden.
 */
package com.valleren.lx.servant.common.base.presenter;

import android.content.DialogInterface;

class PresenterCancelListener implements DialogInterface.OnCancelListener{

	final FragmentPresenter presenter;

	PresenterCancelListener(FragmentPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		presenter.onDialogCancelled();
	}
}
