/*
 * Lazily creates one shared ScheduledExecutor under the class lock, so every caller receives the
 * same instance.
 */
package com.valleren.lx.servant.common.executor;

import com.valleren.lx.servant.common.core.ScheduledExecutor;

/**
 * 子应用共用的后台任务执行器（按到期时间和优先级执行）
 */
public class SingletonPriorityExecutor {

	private static ScheduledExecutor instance;

	public static synchronized ScheduledExecutor getInstance() {
		if (instance == null) {
			instance = new ScheduledExecutor(2);
		}
		return instance;
	}
}
