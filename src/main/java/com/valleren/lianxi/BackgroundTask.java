/*
 * Base for work that may fetch data on a background thread and then report back through a Handler.
 * The Handler is created with the object, so the object must be built on a thread with a Looper.
 * Both run methods call the hooks in order and then call execute. The default onError simply runs
 * onSuccess.
 */
package com.valleren.lianxi;

import android.os.Handler;

public abstract class BackgroundTask<T> {
	public T data;
	Handler handler = new TaskHandler(this);

	public BackgroundTask(T data) {
		this.data = data;
	}

	public void onError(String error) {
		onSuccess();
	}

	public final void runWithSave() {
		prepare();
		assignId();
		cleanup();
		execute();
	}

	public final void runWithoutSave() {
		prepare();
		prepareWithoutId();
		cleanup();
		execute();
	}

	public final void execute() {
		if (saveLocally()) {
			new Thread(new TaskRunnable(this)).start();
		} else {
			onResult("");
		}
	}

	public abstract boolean saveLocally();

	public abstract void prepare();

	public abstract void assignId();

	public abstract void prepareWithoutId();

	public abstract void cleanup();

	public abstract String fetchData();

	public abstract void onResult(String result);

	public abstract void onSuccess();
}
