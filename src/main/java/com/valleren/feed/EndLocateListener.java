/*
 * Callback interface; implementers read the found place from the LocationHelper they are given.
 */
package com.valleren.feed;

import com.valleren.util.LocationHelper;

/**
 * Told when locating ends: onSelected with the helper when a place was found, onStopped when not.
 */
public interface EndLocateListener {

	void onSelected(LocationHelper helper);
	void onStopped();
}
