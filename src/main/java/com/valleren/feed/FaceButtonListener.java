/*
 * Mirrors EmojiToggleListener for taps. When the face panel is hidden, it saves the input and
 * shows the panel. When the panel is visible, it re-renders the saved non-blank text with emoji
 * spans and leaves the panel as it is.
 */
package com.valleren.feed;

import android.view.View;

import com.valleren.util.RichTextHelper;
import com.valleren.util.TextUtil;
import com.valleren.view.ViewTapListener;

class FaceButtonListener implements ViewTapListener {

	final AppDetailSelect detail;

	FaceButtonListener(final AppDetailSelect detail) {
		this.detail = detail;
	}

	@Override
	public void onViewTapped(View v) {
		detail.savedInput = detail.bottomBar.getText();
		if (detail.bottomBar.getfaceview().getVisibility() != View.VISIBLE) {
			detail.savedInput = detail.bottomBar.getText();
			detail.bottomBar.setFaceVisible(1);
		}
		else {
			if (TextUtil.isNotBlank(detail.savedInput)) {
				detail.bottomBar.setText(RichTextHelper.buildPlainRichText(detail.savedInput,
				        detail.context, detail.bottomBar.getEditText()));
			}
		}
	}
}
