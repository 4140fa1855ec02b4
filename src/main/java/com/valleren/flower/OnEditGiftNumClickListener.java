/*
 * A single-method callback that carries no data with the event.
 */
package com.valleren.flower;

/**
 * Told when the gift bar switches to typing the gift count ("other quantity").
 */
public interface OnEditGiftNumClickListener {
	void onEditGiftNum();
}
