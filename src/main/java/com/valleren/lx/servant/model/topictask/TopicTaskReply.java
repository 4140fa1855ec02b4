/*
 * Holds one reply to a topic task: the raw reply content string plus an object parsed from it on
 * demand. Setters fill the fields. getReplyContentObj turns the string into a TopicContent the
 * first time it is needed and caches the result in replyContentObj.
 */
package com.valleren.lx.servant.model.topictask;

import android.text.TextUtils;

import com.valleren.lx.servant.common.core.JsonUtils;
import com.valleren.lx.servant.model.User;

import java.io.Serializable;

/**
 * 话题任务的回复
 */
public class TopicTaskReply implements Serializable {

	private static final long serialVersionUID = 8278214092361474044L;

	/**
	 * 回复内容
	 */
	private String replyContent;

	/**
	 * 由回复内容解析得到的对象
	 */
	private TopicContent replyContentObj;

	/**
	 * 回复 ID
	 */
	private long replyId;

	/**
	 * 回复的参与状态
	 */
	private int replyStatus;

	/**
	 * 回复时间
	 */
	private long replyTime;

	/**
	 * 回复者 ID
	 */
	private long replyUid;

	/**
	 * 回复者的信息
	 */
	private User userBrief;

	public String getReplyContent() {
		return replyContent;
	}

	public TopicContent getReplyContentObj() {
		// Parses at most once. After replyContentObj is set, a later setReplyContent does not
		// re-parse unless setReplyContentObj(null) is called first. Null or empty content returns
		// null.
		if (replyContentObj == null && !TextUtils.isEmpty(replyContent)) {
			replyContentObj = JsonUtils.fromJson(replyContent, TopicContent.class);
			// 内容不是 JSON 时按纯文本处理
			if (replyContentObj == null) {
				// Used when fromJson returns null. The raw string is wrapped as a plain message of
				// type 0, so content "hello" becomes a TopicContent with msg "hello".
				replyContentObj = new TopicContent();
				replyContentObj.setMsg(replyContent);
				replyContentObj.setType(0);
			}
		}
		return replyContentObj;
	}

	public long getReplyId() {
		return replyId;
	}

	public int getReplyStatus() {
		return replyStatus;
	}

	public long getReplyTime() {
		return replyTime;
	}

	public long getReplyUid() {
		return replyUid;
	}

	public User getUserBrief() {
		return userBrief;
	}

	public void setReplyContent(String replyContent) {
		this.replyContent = replyContent;
	}

	public void setReplyContentObj(TopicContent replyContentObj) {
		this.replyContentObj = replyContentObj;
	}

	public void setReplyId(long replyId) {
		this.replyId = replyId;
	}

	public void setReplyStatus(int replyStatus) {
		this.replyStatus = replyStatus;
	}

	public void setReplyTime(long replyTime) {
		this.replyTime = replyTime;
	}

	public void setReplyUid(long replyUid) {
		this.replyUid = replyUid;
	}

	public void setUserBrief(User userBrief) {
		this.userBrief = userBrief;
	}

}
