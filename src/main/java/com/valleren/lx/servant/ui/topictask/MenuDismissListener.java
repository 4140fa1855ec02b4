/*
 * Empty dismiss callback for the delete-capable item menu from showItemMenu; closing that menu
 * triggers no further work.
 */
package com.valleren.lx.servant.ui.topictask;

import android.content.DialogInterface;

class MenuDismissListener implements DialogInterface.OnDismissListener {
	final TopicTaskListAdapter adapter;

	MenuDismissListener(TopicTaskListAdapter topicTaskListAdapter) {
		adapter=topicTaskListAdapter;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
	}
}
