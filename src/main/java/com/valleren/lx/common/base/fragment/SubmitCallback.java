package com.valleren.lx.common.base.fragment;

import android.content.DialogInterface;

/**
 * The user cancelled the progress dialog: it only closes; the fragment stays.
 */
class SubmitCallback implements DialogInterface.OnCancelListener {

	final TemplateAbstractFragment fragment;

	SubmitCallback(TemplateAbstractFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		fragment.dismissProgress();
	}
}
