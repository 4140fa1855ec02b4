/*
 * Defines callbacks that report row changes, download errors and status changes of an LXApp to a
 * listener.
 */
package com.valleren.lx.help.appcenter;

import com.valleren.lx.config.LXApp;

public interface AppOperationListener {

	void onItemChange(int position,LXApp app);
	void onDownloadError(int errorCode, int progress, LXApp app);
	void onStatusChange(int status,LXApp app);
	
}
