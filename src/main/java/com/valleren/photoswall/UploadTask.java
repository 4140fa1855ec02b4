/*
 * One queued upload: the thread to run, its album id and the task id the queue assigns.
 */
package com.valleren.photoswall;

public class UploadTask {

	Thread thread;
	int albumId;
	int taskId;

	public void start() {
		// A Thread can be started only once, so each task must be started at most once.
		if (thread != null) {
			thread.start();
		}
	}

	public void setAlbumId(int albumId) {
		this.albumId = albumId;
	}

	public void setThread(Thread thread) {
		this.thread = thread;
	}

	public void setTaskId(int taskId) {
		this.taskId = taskId;
	}

}
