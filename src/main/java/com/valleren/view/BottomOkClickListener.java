/*
 * Adds nothing to SendGiftClickListener; the inherited click behaviour runs unchanged.
 */
package com.valleren.view;

/**
 * The OK button after typing a gift count acts as the give button.
 */
class BottomOkClickListener extends SendGiftClickListener {

	BottomOkClickListener(SelectGiftView view) {
		super(view);
	}
}
