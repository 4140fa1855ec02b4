/*
 * Holds dialog settings gathered before the dialog exists and copies them onto a platform alert
 * dialog in apply. Only the title, the view, the two buttons and the inverse-background flag are
 * written there.
 */
package com.valleren.lx.servant.common.base.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * DialogBuilder 收集的对话框设置，create 时写入对话框
 */
class AlertParams {

	final Context context;
	CharSequence title;
	View view;
	boolean viewSpecified;
	CharSequence positiveButtonText;
	DialogInterface.OnClickListener positiveButtonListener;
	CharSequence negativeButtonText;
	DialogInterface.OnClickListener negativeButtonListener;
	boolean inverseBackground;
	boolean cancelable = true;
	/** 内容里的选项可以勾选 */
	boolean checkable;
	DialogInterface.OnCancelListener onCancelListener;
	DialogInterface.OnKeyListener onKeyListener;

	AlertParams(Context context) {
		this.context = context;
	}

	void apply(android.app.AlertDialog dialog) {
		// Null fields are skipped, so the dialog keeps its own title, view and buttons for
		// anything not set. inverseBackground is always written, and it is false by default.
		if (title != null) {
			dialog.setTitle(title);
		}
		if (view != null) {
			dialog.setView(view);
		}
		if (positiveButtonText != null) {
			dialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveButtonText, positiveButtonListener);
		}
		if (negativeButtonText != null) {
			dialog.setButton(DialogInterface.BUTTON_NEGATIVE, negativeButtonText, negativeButtonListener);
		}
		dialog.setInverseBackgroundForced(inverseBackground);
	}
}
