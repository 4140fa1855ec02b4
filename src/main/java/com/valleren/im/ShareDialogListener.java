/*
 * Callbacks from ShareUrlDialog's two buttons. The dialog dismisses itself after either callback
 * returns.
 */
package com.valleren.im;

public interface ShareDialogListener {
	void onConfirm();

	void onCancel();
}
