/*
 * Button handlers for the share-link dialog: the first button validates the typed link and passes
 * it on, and the second does nothing.
 */
package com.valleren.view;

import android.widget.Toast;

import com.valleren.util.TextUtil;

class ShareLinkDialogListener implements TwoButtonCallback {
	final BottomIMBar bar;
	final LXDialog dialog;

	ShareLinkDialogListener( BottomIMBar bar, LXDialog dialog) {
		this.bar = bar;
		this.dialog = dialog;
	}

	public void onBtn1Click() {
		// Blank and non-URL input both show the same toast and skip the callback; the checks use
		// trimmed text, but the untrimmed text is passed on.
		if (TextUtil.isBlank(dialog.getInputText().toString().trim())) {
			Toast.makeText(bar.activity, "分享链接不能为空", Toast.LENGTH_SHORT).show();
		} else if (!TextUtil.isUrl(dialog.getInputText().toString().trim()))
			Toast.makeText(bar.activity, "分享链接不能为空", Toast.LENGTH_SHORT).show();
		else {
			if (bar.onClickModule != null)
				bar.onClickModule.onShareLink(dialog.getInputText().toString());
		}
	}

	public void onBtn2Click() {
	}
}
