package com.valleren.photoswall;

import com.valleren.net.LXHTTPException;

/**
 * Clients who perform any operations on photos wall api must implement this callback
 * to notify the pw dispatcher the operation status and corresponding data objects.
 */
public interface PhotosWallCallback {

	/**
	 * Notify dispatcher that the operation was performed successfully, with an object as data result.
	 */
	public void onSuccess(Object data, String retString);
	/**
	 * Notify dispatcher that the operation was failed.
	 * @param e Exception that caused the failure of the operation.
	 */
	public void onFailure(LXHTTPException e);
	
}
