/*
 * A one-method contract through which a task hands its priority number to an executor.
 */
package com.valleren.lx.servant.common.executor;

/**
 * 带优先级的任务：到期的任务里优先级数值小的先执行
 */
public interface Prioritized {

	int getPriority();
}
