/*
 * Delivers an already known result through ResponseCallback on the UI thread, using the AsyncTask
 * round trip without doing work of its own. Because getResult is protected, subclasses can
 * override it to compute the result in the background.
 */
package com.valleren.lx.servant.common.http;

import android.os.AsyncTask;

/**
 * 封装一个结果的task
 */
public class ResultTask<T> extends AsyncTask<Void, Void, T> {

	private RequestInfo request;
	private ResponseCallback callback;
	private Object payload;
	private T result;

	public ResultTask(RequestInfo request, Object payload, ResponseCallback callback) {
		this.request = request;
		this.payload = payload;
		this.callback = callback;
	}

	public ResultTask(RequestInfo request, Object payload, T result, ResponseCallback callback) {
		this.request = request;
		this.payload = payload;
		this.result = result;
		this.callback = callback;
	}

	protected T getResult(Void... params) {
		return result;
	}

	@Override
	protected T doInBackground(Void... params) {
		return getResult(params);
	}

	@Override
	protected void onPostExecute(T result) {
		if (callback != null) {
			try {
				// A null result is reported with status -1 and anything else with 200. This
				// includes every use of the three-argument constructor, which leaves the result
				// null.
				if (result == null) {
					callback.onResponse(request, -1, result, payload);
				} else {
					callback.onResponse(request, 200, result, payload);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
