/*
 * When the dialog is cancelled by the back key, or by an outside touch where the dialog allows it,
 * the fragment is asked to dismiss its progress and nothing else is stopped.
 */
package com.valleren.lx.common.base.fragment;

import android.content.DialogInterface;

/**
 * The user cancelled the progress dialog: it only closes; the fragment stays.
 */
class ProgressCancelListener implements DialogInterface.OnCancelListener {

	final TemplateAbstractFragment fragment;

	ProgressCancelListener(TemplateAbstractFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		fragment.dismissProgress();
	}
}
