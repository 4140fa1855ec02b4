package com.valleren.lx.servant.ui.topictask;

import android.content.DialogInterface;

/**
 * Dismiss callback that currently does nothing.
 */
class CopyMenuDismissListener implements DialogInterface.OnDismissListener {
	final TopicTaskListAdapter outer;
	
	CopyMenuDismissListener(TopicTaskListAdapter TopicTaskListAdapter) {
		outer=TopicTaskListAdapter;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
	}
}
