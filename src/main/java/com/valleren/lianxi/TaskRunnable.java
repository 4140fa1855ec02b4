/*
 * Calls fetchData on the thread that runs it, then posts the outcome to the task's handler: a
 * non-blank result as TASK_FINISH_OK, a blank one as TASK_FINISH_ERROR.
 */
package com.valleren.lianxi;

import com.valleren.util.TextUtil;

class TaskRunnable implements Runnable {
	final BackgroundTask owner;
	/**
	 * Message codes that TaskHandler's switch also reads.
	 */
	public static final int TASK_FINISH_OK = 10001;
	public static final int TASK_FINISH_ERROR = 10002;

	TaskRunnable(BackgroundTask owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		String result = owner.fetchData();
		if (TextUtil.isNotBlank(result)) {
			owner.handler.obtainMessage(TASK_FINISH_OK, result).sendToTarget();
		} else {
			owner.handler.obtainMessage(TASK_FINISH_ERROR, result).sendToTarget();
		}
	}

}
