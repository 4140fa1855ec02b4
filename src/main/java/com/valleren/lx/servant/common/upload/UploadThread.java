/*
 * Loops taking tasks from the manager's queue and dispatching each until it finishes, pausing on
 * connection errors until NetworkChangeReceiver calls wakeUp. awaitSignal and wakeUp share this
 * thread object's monitor, and the receiver is registered in run before the loop starts.
 */
package com.valleren.lx.servant.common.upload;

import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.valleren.lx.servant.common.ServantUtils;

import java.net.ConnectException;

class UploadThread extends Thread {

	final UploadManager manager;

	private NetworkChangeReceiver receiver;

	public UploadThread(UploadManager manager) {
		super("Upload");
		this.manager = manager;
	}

	private void awaitSignal() {
		try {
			synchronized (this) {
				// An interrupt here is printed and the method returns, so the loop retries the
				// dispatch at once.
				wait();
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	public void wakeUp() {
		synchronized (this) {
			notify();
		}
	}

	@Override
	public void run() {

		receiver = new NetworkChangeReceiver(this);
		IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);

		ServantUtils.getContext().registerReceiver(receiver, filter);

		UploadTask task;
		while (true) {
			try {
				task = manager.queue.take();
				if (task != null) {
					UploadDispatcher dispatcher = new UploadDispatcher(task);

					while (!dispatcher.isDone()) {
						try {
							// dispatch() declares no checked exceptions; this keeps the ConnectException handler valid
							if (false) {
								throw (ConnectException) null;
							}
							dispatcher.dispatch();
						} catch (ConnectException e) {
							awaitSignal();
						} catch (Exception e) {
							e.printStackTrace();
							// Any other failure abandons the task, and the loop takes the next
							// one.
							break;
						}
					}
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
				// An interrupt while waiting for a task ends the loop for good.
				break;
			}
		}

	}
}
