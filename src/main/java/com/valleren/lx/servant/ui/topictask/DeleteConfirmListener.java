package com.valleren.lx.servant.ui.topictask;

import com.valleren.view.TwoButtonCallback;

/**
 * The first button deletes the topic stored in topicId at the time the menu opened. The second
 * button does nothing.
 */
class DeleteConfirmListener implements TwoButtonCallback {
	final TopicTaskListAdapter outer;

	DeleteConfirmListener(TopicTaskListAdapter TopicTaskListAdapter) {
		outer=TopicTaskListAdapter;
	}

	@Override
	public void onBtn1Click() {
		if (outer.callback != null) {
			outer.callback.deleteTopic(outer.topicId);
		}
	}

	@Override
	public void onBtn2Click() {
	}
}
