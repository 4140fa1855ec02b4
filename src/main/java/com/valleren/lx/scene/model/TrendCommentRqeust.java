/*
 * Request body for adding or deleting a comment, carrying only the comment text and the dynamic
 * id. Both fields are marked @Expose, so a Gson instance that honours that annotation serializes
 * just these two, and the copy constructor duplicates exactly them.
 */
package com.valleren.lx.scene.model;

import com.google.gson.annotations.Expose;
import com.valleren.lx.servant.common.core.ExposedSubclass;

/**
 * 新增和删除评论
 * @注意 不要把字段名称改了
 *
 */
@ExposedSubclass
public class TrendCommentRqeust extends AbsServerRequest {
	/**
	 * 评论内容
	 */
	@Expose
	private String content;
	
	/**
	 * 动态ID
	 */
	@Expose
	private long dynamicId;
	
	public TrendCommentRqeust(){}
	
	public TrendCommentRqeust(TrendCommentRqeust rqeust){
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
