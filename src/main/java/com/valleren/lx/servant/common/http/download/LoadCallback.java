package com.valleren.lx.servant.common.http.download;

/**
 * Callback for the stages of a load.
 */
public interface LoadCallback<T> {

	/**
	 * Stages of an asynchronous load, reported against a key.
	 */
	void onStart(String key);

	void onProgress(String key, int percent);

	void onError(String key, Exception e);

	/**
	 * Returning false means the result is no longer wanted.
	 */
	boolean onComplete(String key, T result);

	String getUrl();

}
