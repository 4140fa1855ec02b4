/*
 * Implemented by screens registered with StatusNotifier; refresh runs on the notifying thread.
 */
package com.valleren.lxanything.custom;

/**
 * Told by StatusNotifier that the user's identity changed, so that the screen reloads it.
 */
public interface RefreshListener {
	void refresh();
}
