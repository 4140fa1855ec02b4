/*
 * Process-wide FIFO queue of UploadTasks that runs one task at a time. The head task stays in the
 * list while it runs, and completeCurrentTask removes it and starts the next one. The running flag
 * keeps startIfIdle from launching a second task in the meantime.
 */
package com.valleren.photoswall;

import java.util.ArrayList;

/**
 * 相册上传任务队列
 */
public class UploadTaskQueue {
	private static UploadTaskQueue instance;

	public static UploadTaskQueue getInstance() {
		return instance;
	}

	private ArrayList<UploadTask> tasks;
	private boolean running;
	private int lastTaskId;

	private int generateTaskId() {
		lastTaskId++;
		return lastTaskId;
	}

	static {
		instance = new UploadTaskQueue();
	}

	private UploadTaskQueue() {
		// Starting at -1 makes the first task id 0.
		lastTaskId = -1;
		tasks = new ArrayList<UploadTask>();
	}

	/**
	 * addTask and the start and complete methods are synchronized on this queue.
	 */
	public synchronized void addTask(UploadTask task) {
		task.setTaskId(generateTaskId());

		tasks.add(task);
	}

	/**
	 * 无条件起动第一个任务
	 */
	public synchronized void runFirstTask() {
		if (tasks == null || tasks.isEmpty()) {
			return;
		}

		running = true;
		UploadTask task = tasks.get(0);
		task.start();
	}

	/**
	 * 如果任务没有运行，则起动第一个任务
	 */
	public synchronized void startIfIdle() {
		if (tasks == null || tasks.isEmpty() || running) {
			return;
		}

		running = true;
		UploadTask task = tasks.get(0);
		task.start();
	}

	/**
	 * 完成当前任务，队列已空时返回true
	 */
	public synchronized boolean completeCurrentTask() {
		if (tasks.isEmpty()) {
			running = false;
			return true;
		}

		// Removes index 0, the task that was started, so call this once per finished task.
		tasks.remove(0);

		if (tasks.isEmpty()) {
			running = false;
			return true;
		}

		this.runFirstTask();
		return false;
	}

	public void clearTasks() {
		tasks.clear();
		running = false;
	}

	public int getTaskCount() {
		// The count includes the head task while it is running.
		return tasks == null ? 0 : tasks.size();
	}

}
