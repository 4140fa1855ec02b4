/*
 * Single-method callback; SelectGiftView's EmptyGiftClickListener calls it when one is set.
 */
package com.valleren.view;

/**
 * Told when the empty-gift view of a SelectGiftView is tapped.
 */
public interface EmptyDataListener {
	void onEmptyDataClick();
}
