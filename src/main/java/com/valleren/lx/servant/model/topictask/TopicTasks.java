/*
 * Serializable wrapper around a list of TopicTask details. The list reference is stored and
 * returned as given, so callers share the same instance and may get null.
 */
package com.valleren.lx.servant.model.topictask;

import java.io.Serializable;
import java.util.List;

public class TopicTasks implements Serializable {

	private static final long serialVersionUID = -7366035821283270221L;

	private List<TopicTask> topicDetailList;

	// ======================================================End Fields

	public List<TopicTask> getTopicDetailList() {
		return topicDetailList;
	}

	public void setTopicDetailList(List<TopicTask> topicDetailList) {
		this.topicDetailList = topicDetailList;
	}

}
