/*
 * Background cleanup for one download connection. It aborts the GET only when the download is not
 * marked complete, then closes the response stream. Failures from either step are swallowed, so
 * the executor thread never sees them.
 */
package com.valleren.lx.servant.common.http;

import java.io.InputStream;

import org.apache.http.client.methods.HttpGet;

class AbortTask implements Runnable {
	final HttpManager manager;
	private boolean completed;
	private HttpGet request;
	private InputStream stream;

	public AbortTask(HttpManager manager, boolean completed, HttpGet request,
			InputStream stream) {
		this.manager = manager;
		this.completed = completed;
		this.request = request;
		this.stream = stream;
	}

	@Override
	public void run() {
		if (!completed && request != null) {
			try {
				request.abort();
			} catch (Exception e) {
			}
		}

		if (stream != null) {
			try {
				stream.close();
			} catch (Exception e) {
			}
		}
	}
}
