package com.valleren.lx.help.feed;

import android.os.Bundle;

public class NeweastFeedList extends MShoutListFrag {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Must be set before super.onCreate, which may read listMode.
		listMode = 1;
		super.onCreate(savedInstanceState);
	}
}
