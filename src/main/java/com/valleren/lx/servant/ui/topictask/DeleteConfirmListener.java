/*
 * Confirm-button handler for the delete-topic dialog. It asks the adapter's presenter to delete
 * the topic whose id showItemMenu last stored.
 */
package com.valleren.lx.servant.ui.topictask;

import com.valleren.view.TwoButtonCallback;

class DeleteConfirmListener implements TwoButtonCallback {
	final TopicTaskListAdapter adapter;

	DeleteConfirmListener(TopicTaskListAdapter topicTaskListAdapter) {
		adapter=topicTaskListAdapter;
	}

	@Override
	public void onBtn1Click() {
		// The presenter is attached later through setListeners; until then a confirm does nothing.
		if (adapter.callback != null) {
			adapter.callback.deleteTopic(adapter.topicId);
		}
	}

	@Override
	public void onBtn2Click() {
	}
}
