/*
 * Same list as AppearNewestFrag, switched to listType 2, so the parent picks AppearNearestAdapter
 * and searches with that type.
 */
package com.valleren.lx.help.appear;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class AppearNearestFrag extends AppearNewestFrag implements
		android.widget.AdapterView.OnItemClickListener {
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Must be set before super.onCreateView reads it.
		listType = 2;
		return super.onCreateView(inflater, container, savedInstanceState);
	}

}
