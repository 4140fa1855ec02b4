/*
 * Comment request body: the comment text plus the target dynamic id, both marked @Expose.
 */
package com.valleren.lx.queen.model;

import com.google.gson.annotations.Expose;
import com.valleren.lx.servant.common.core.ExposedSubclass;

/**
 * 启示录评论请求数据
 * 
 */
@ExposedSubclass
public class TrendCommentRqeust extends AbsServerRequest {
	@Expose
	private String content;
	@Expose
	private long dynamicId;

	public TrendCommentRqeust() {
	}

	/**
	 * Copies only content and dynamicId; state held by AbsServerRequest stays at whatever its
	 * no-argument constructor sets. A null argument throws NullPointerException.
	 */
	public TrendCommentRqeust(TrendCommentRqeust rqeust) {
		this.content = rqeust.content;
		this.dynamicId = rqeust.dynamicId;
	}

	public String getContent() {
		return content;
	}

	public long getDynamicId() {
		return dynamicId;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setDynamicId(long dynamicId) {
		this.dynamicId = dynamicId;
	}

}
