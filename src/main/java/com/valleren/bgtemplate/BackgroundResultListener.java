/*
 * Receives the outcome of a background request: a server code, a network exception, or success.
 */
package com.valleren.bgtemplate;

import com.valleren.net.LXHTTPException;

public interface BackgroundResultListener {

	public void onServerError(int errorCode);

	public void onNetworkError(LXHTTPException e);

	public void onSuccess(Object result, String json);
}
