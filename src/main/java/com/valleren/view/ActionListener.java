/*
 * Declares a single no-argument callback, onAction, with no result.
 */
package com.valleren.view;

public interface ActionListener {
	abstract void onAction();
}
