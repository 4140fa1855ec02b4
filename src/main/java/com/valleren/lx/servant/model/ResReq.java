/*
 * Single-field request body whose timestamp defaults to zero until the caller sets it before
 * sending.
 */
package com.valleren.lx.servant.model;

/**
 * description 取服务器资源（话术、任务内容、话题模板）的请求：带上本地已有资源的时间戳，没有时为 0<br>
 */
public class ResReq {

	private long timestamp;

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
}
