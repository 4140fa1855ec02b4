/*
 * Callback for a background task's start, progress and end, each given a status integer.
 */
package com.valleren.util;

/** 后台任务（如下载）的进度回调。 */
public interface TaskListener {
	void onStart(int status);

	void onProgress(int status);

	/** 任务结束；status 为 1 表示成功。 */
	void onFinish(int status);
}
