/*
 * Single-method callback reached through EmptyViewClickListener; it receives no arguments about
 * the tap.
 */
package com.valleren.view;

/**
 * Told when the "no gifts" view of a SelectGiftView is tapped.
 */
public interface EmptyViewListener {
	void onEmptyViewClick();
}
