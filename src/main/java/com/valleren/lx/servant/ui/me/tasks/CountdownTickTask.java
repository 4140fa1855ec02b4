/*
 * Timer ticks arrive on a background thread, so each tick only posts message 0 to the fragment's
 * handler.
 */
package com.valleren.lx.servant.ui.me.tasks;

import java.util.TimerTask;

/**
 * 倒计时的一跳：在主线程更新任务详情的剩余时间
 */
class CountdownTickTask extends TimerTask {
	final TaskDetailFragment fragment;

	CountdownTickTask(TaskDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.handler.sendEmptyMessage(0);
	}
}
