/*
 * Two-method callback that reports a confirm action or a cancel action.
 */
package com.valleren.view;

public interface OnCoverActionListener {
	void onConfirm();
	void onCancel();
}
