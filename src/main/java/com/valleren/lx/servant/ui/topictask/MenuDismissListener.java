package com.valleren.lx.servant.ui.topictask;

import android.content.DialogInterface;

/**
 * Dismiss callback that currently does nothing.
 */
class MenuDismissListener implements DialogInterface.OnDismissListener {
	final TopicTaskListAdapter outer;

	MenuDismissListener(TopicTaskListAdapter TopicTaskListAdapter) {
		outer=TopicTaskListAdapter;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
	}
}
