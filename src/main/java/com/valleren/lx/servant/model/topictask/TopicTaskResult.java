/*
 * Payload of TopicTaskResponse, pairing a reply ID with the full TopicTask it belongs to. Both
 * fields are plain properties with no checks.
 */
package com.valleren.lx.servant.model.topictask;

import java.io.Serializable;

public class TopicTaskResult implements Serializable {

	private static final long serialVersionUID = -6779047705542786538L;

	/**
	 * 回复ID
	 */
	private long replyId;

	/**
	 * 话题的详细信息
	 */
	private TopicTask topicDetail;

	// ======================================================End Fields
	
	public long getReplyId() {
		return replyId;
	}

	public TopicTask getTopicDetail() {
		return topicDetail;
	}

	public void setReplyId(long replyId) {
		this.replyId = replyId;
	}

	public void setTopicDetail(TopicTask topicDetail) {
		this.topicDetail = topicDetail;
	}

}
