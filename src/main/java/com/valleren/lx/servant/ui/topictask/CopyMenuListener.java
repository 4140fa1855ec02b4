/*
 * Handles a pick in the copy-only bottom menu, which has a single entry. Picking that entry copies
 * the topic's message text to the clipboard. The adapter's current menuDialog is dismissed
 * whichever position arrives.
 */
package com.valleren.lx.servant.ui.topictask;

import com.valleren.lx.servant.common.core.DeviceInfo;
import com.valleren.lx.servant.model.topictask.TopicTask;
import com.valleren.view.ItemSelectListener;

class CopyMenuListener implements ItemSelectListener {
	final TopicTask task;
	final TopicTaskListAdapter adapter;

	CopyMenuListener(TopicTaskListAdapter topicTaskListAdapter, TopicTask task) {
		adapter=topicTaskListAdapter;
		this.task = task;
	}

	@Override
	public void onItemSelected(int position) {
		// Position 0 is the only item, "copy", because showItemMenu builds this menu only when the
		// topic has a non-empty message and no delete right.
		switch (position) {
		case 0:
			DeviceInfo.copyToClipboard(adapter.getActivity(), task.getTopic()
					.getTopicContentObj().getMsg());
		default:
			break;
		}
		// The adapter field is reassigned on every showItemMenu call, so this closes the most
		// recently shown menu.
		adapter.menuDialog.dismiss();
	}
}
