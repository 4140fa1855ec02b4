/*
 * Result callback for the thread path; both methods run on that request's background thread.
 */
package com.valleren.net;

public interface RequestListener
{
	void onComplete(String result);
	void onError(LXHTTPException e);
}
