/*
 * Toggles between voice and keyboard input, only while switchingMode is set, recording the target
 * in flagMode (1 voice, 2 keyboard) and hiding both panels.
 */
package com.valleren.view;

import android.view.View;

class ModeClickListener implements View.OnClickListener {
	final BottomIMBar bar;

	ModeClickListener( BottomIMBar bar) {
		this.bar = bar;
	}

	public void onClick( View view) {
		if (bar.switchingMode)
			if (bar.keyboardShown) {
				bar.flagMode = 1;
				bar.switchToVoiceMode();
				bar.hideSecondaryPanel();
				bar.hideFaceSelector();
			} else {
				bar.flagMode = 2;
				bar.hideSecondaryPanel();
				bar.hideFaceSelector();
				bar.switchToKeyboardMode();
			}
	}
}
