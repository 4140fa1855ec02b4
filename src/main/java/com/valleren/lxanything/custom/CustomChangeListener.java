/*
 * Implemented by screens registered with CustomChangeNotifier; refreshUi runs on the thread that
 * calls notifyChanged.
 */
package com.valleren.lxanything.custom;

/**
 * Told by CustomChangeNotifier that a custom activity changed, so that the screen shows it again.
 */
public interface CustomChangeListener {
	void refreshUi();
}
