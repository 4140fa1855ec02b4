/*
 * Carries the topic resource payload, the type wrapped by TopicTaskResResponse. It holds two
 * arrays of TopicTaskTemplate questions, one for the master side and one for the servant side,
 * plus a timestamp that serves as the resource version.
 */
package com.valleren.lx.servant.model.topictask;

import java.io.Serializable;

public class TopicTaskRes implements Serializable {

	private static final long serialVersionUID = -99537097826835317L;

	/**
	 * 主人的讨论话题列表
	 */
	private TopicTaskTemplate[] masterQuestions;

	/**
	 * 管家的讨论话题列表
	 */
	private TopicTaskTemplate[] servantQuestions;

	/**
	 * 话题资源版本
	 */
	private long timestamp;

	// ====================================================End Fields

	public TopicTaskTemplate[] getMasterQuestions() {
		return masterQuestions;
	}

	public TopicTaskTemplate[] getServantQuestions() {
		return servantQuestions;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setMasterQuestions(TopicTaskTemplate[] masterQuestions) {
		this.masterQuestions = masterQuestions;
	}

	public void setServantQuestions(TopicTaskTemplate[] servantQuestions) {
		this.servantQuestions = servantQuestions;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

}
