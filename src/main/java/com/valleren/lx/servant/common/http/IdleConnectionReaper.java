/*
 * Limits idle-connection cleanup to one IdleCloseTask pending at a time, 60 seconds after the
 * first send that finds none. The task clears pendingClose when it runs, so the next send
 * schedules again. Both classes lock on connManager.
 */
package com.valleren.lx.servant.common.http;

import com.valleren.lx.servant.common.executor.SingletonPriorityExecutor;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;

public class IdleConnectionReaper {
	// 60 秒后关闭闲置超过 30 秒的连接
	private Runnable closeTask = new IdleCloseTask(this);
	final ThreadSafeClientConnManager connManager;
	ScheduledFuture<?> pendingClose;

	public IdleConnectionReaper(ThreadSafeClientConnManager connManager) {
		this.connManager = connManager;
	}

	public void scheduleIdleClose() {
		synchronized (connManager) {
			if (pendingClose == null) {
				pendingClose = SingletonPriorityExecutor.getInstance()
						.schedule(closeTask, 60, TimeUnit.SECONDS);
			}
		}
	}
}
