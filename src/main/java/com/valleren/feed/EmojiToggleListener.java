/*
 * Toggles the emoji panel from a view action. When the face panel is visible, it saves the current
 * input and hides the panel. Otherwise it only re-renders the input from savedInput through
 * RichTextHelper when that text isn't blank; it does not show the panel. savedInput is shared with
 * FaceButtonListener.
 */
package com.valleren.feed;

import android.view.View;

import com.valleren.util.RichTextHelper;
import com.valleren.util.TextUtil;
import com.valleren.view.ViewActionListener;

class EmojiToggleListener implements ViewActionListener {

	final AppDetailSelect detail;

	EmojiToggleListener(final AppDetailSelect detail) {
		this.detail = detail;
	}

	@Override
	public void onViewAction(View v) {
		// savedInput is overwritten before the check, so the else branch re-renders the very text
		// just read from the input.
		detail.savedInput = detail.bottomBar.getText();
		if (detail.bottomBar.getfaceview().getVisibility() == View.VISIBLE) {
			detail.savedInput = detail.bottomBar.getText();
			detail.bottomBar.setFaceVisible(0);
		}
		else {
			// rebuild the input text from the saved plain text
			if (TextUtil.isNotBlank(detail.savedInput)) {
				detail.bottomBar.setText(RichTextHelper.buildPlainRichText(detail.savedInput, detail.context, detail.bottomBar.getEditText()));
			}
		}
	}
}
