/*
 * Handles a pick in the item menu shown when the user may delete the topic. Index 0 is always
 * "delete", which opens a confirmation dialog rather than deleting at once. Index 1 exists only
 * when the topic has a message and copies it. The menu is closed after any pick.
 */
package com.valleren.lx.servant.ui.topictask;

import com.valleren.lx.servant.common.core.DeviceInfo;
import com.valleren.lx.servant.model.topictask.TopicTask;
import com.valleren.view.ItemSelectListener;

class DeleteMenuListener implements ItemSelectListener {
	final TopicTaskListAdapter adapter;

	final TopicTask task;

	DeleteMenuListener(TopicTaskListAdapter topicTaskListAdapter, TopicTask task) {
		adapter=topicTaskListAdapter;
		this.task = task;
	}

	@Override
	public void onItemSelected(int position) {
		switch (position) {
		case 0:
			// Deletion waits for DeleteConfirmListener, which uses the topicId the adapter saved
			// before this menu opened.
			adapter.showDeleteDialog();
			break;
		case 1:
			DeviceInfo.copyToClipboard(adapter.getActivity(), task.getTopic()
					.getTopicContentObj().getMsg());
		default:
			break;
		}
		adapter.menuDialog.dismiss();
	}
}
