/*
 * Models one candidate or application entry: a status code, a mode type, a user and request
 * content kept as a JSON string. getAppliStatus turns the status into a Chinese label.
 * getAnswerContentObj parses the JSON into a TopicContent on first use and caches it. isKeepType
 * reports whether the entry is in the second mode.
 */
package com.valleren.lx.servant.model.me;

import android.text.TextUtils;

import com.valleren.lx.servant.common.core.JsonUtils;
import com.valleren.lx.servant.model.User;
import com.valleren.lx.servant.model.topictask.TopicContent;

public class CandidatesModel {

	public static final int STATUS_REQUESTING = 0;// 请求中
	public static final int STATUS_AGREE = 1;// 已同意
	public static final int STATUS_REFUSED = 2;// 已拒绝
	public static final int STATUS_EXPIRED = 3;// 已过期
	public static final int STATUS_INVALID = 4;// 已失效
	public static final int STATUS_IGNORE = -1;// 已忽略

	public static final int TYPE_NORMAL = 1;// 普通模式
	public static final int TYPE_KEEP = 2;// 暧昧模式

	public static final int CANDIDATE_MODEL = 0;//候选人模式
	public static final int APPLICATION_MODEL = 1;//申请模式

	public long invitTime;
	public long relationshipRequestId;
	public String introduce;
	public int status;// 0-请求中 1-已同意 2-已拒绝
	private String requestContent;
	private TopicContent answerContentObj;
	public User userBrief;
	public int type; //1 普通模式，2 暧昧模式
	public int modelType; //0：候选人模式， 1：申请模式
	public boolean isBtnShow; //为申请模式使用:true, 申请按钮可用;false, 申请按钮不可用

	/**
	 * Maps each status constant to its label; for example status 3 gives "已过期", and any value
	 * outside -1 to 4 falls to the default "未知状态".
	 */
	public String getAppliStatus() {
		String rStr = "";
		switch (status) {
		case STATUS_REQUESTING:
			rStr = "请求中";
			break;
		case STATUS_AGREE:
			rStr = "已同意";
			break;
		case STATUS_REFUSED:
			rStr = "已拒绝";
			break;
		case STATUS_EXPIRED:
			rStr = "已过期";
			break;
		case STATUS_INVALID:
			rStr = "已失效";
			break;
		case STATUS_IGNORE:
			rStr = "已忽略";
			break;
		default:
			rStr = "未知状态";
			break;
		}
		return rStr;
	}

	public String getRequestContent() {
		return requestContent;
	}

	public TopicContent getAnswerContentObj() {
		// Parses only while nothing is cached and the JSON string is non-empty; after the first
		// parse, setRequestContent no longer changes what this returns, because the cache stays
		// non-null.
		if (answerContentObj == null && !TextUtils.isEmpty(requestContent)) {
			answerContentObj = JsonUtils.fromJson(requestContent, TopicContent.class);
		}
		return answerContentObj;
	}

	public void setRequestContent(String requestContent) {
		this.requestContent = requestContent;
	}

	/**
	 * Replaces the cached object directly; passing null lets the next getAnswerContentObj call
	 * parse requestContent again.
	 */
	public void setAnswerContentObj(TopicContent content) {
		this.answerContentObj = content;
	}

	public boolean isKeepType() {
		// True only when type is 2; type 1, 0 or any other value gives false.
		return type == TYPE_NORMAL ? false : type == TYPE_KEEP ? true : false;
	}
}
