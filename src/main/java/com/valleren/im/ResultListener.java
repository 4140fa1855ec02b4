/*
 * Request callback with one error method and one string completion method.
 */
package com.valleren.im;

import com.valleren.net.LXHTTPException;

public interface ResultListener{
	void onError(LXHTTPException arg0);
	void onComplete(String arg0);
}
