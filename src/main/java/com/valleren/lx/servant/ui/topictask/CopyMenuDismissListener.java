/*
 * Empty dismiss callback for the copy-only item menu that TopicTaskListAdapter.showItemMenu opens;
 * closing that menu triggers no further work.
 */
package com.valleren.lx.servant.ui.topictask;

import android.content.DialogInterface;

class CopyMenuDismissListener implements DialogInterface.OnDismissListener {
	final TopicTaskListAdapter adapter;
	
	CopyMenuDismissListener(TopicTaskListAdapter topicTaskListAdapter) {
		adapter=topicTaskListAdapter;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
	}
}
