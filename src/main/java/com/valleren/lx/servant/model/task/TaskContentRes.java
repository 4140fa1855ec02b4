/*
 * Holds an array of default content strings and a timestamp; the setter keeps the caller's array
 * reference, so edits to that array show through the getter.
 */
package com.valleren.lx.servant.model.task;

/**
 * 描述 二级分类内容
 */
public class TaskContentRes {

	private String[] taskDefaultContent;
	private long timestamp;
	public String[] getTaskDefaultContent() {
		return taskDefaultContent;
	}
	public long getTimestamp() {
		return timestamp;
	}
	public void setTaskDefaultContent(String[] taskDefaultContent) {
		this.taskDefaultContent = taskDefaultContent;
	}
	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

}
