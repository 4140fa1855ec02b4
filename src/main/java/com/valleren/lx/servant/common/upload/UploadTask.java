/*
 * Carries an upload target and its params; the full constructor copies params into a new list, so
 * it needs a non-null list and later additions to the caller's list don't reach the task.
 */
package com.valleren.lx.servant.common.upload;

import java.util.ArrayList;
import java.util.List;

/**
 * 上传请求，携带数据
 *
 */
public class UploadTask {

	/**
	 * 发送者
	 */
	private Object target;
	/**
	 * 消息内容
	 */
	private List<Object> params;

	public UploadTask() {
	}

	public UploadTask(Object target, List<Object> params, boolean isWifi) {
		super();
		this.target = target;
		this.params = new ArrayList<Object>();
		this.params.addAll(params);
	}

	public Object getTarget() {
		return target;
	}

	public List<Object> getParams() {
		return params;
	}

}
