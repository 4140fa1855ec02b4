/*
 * Callbacks for accepting, rejecting or opening the details of a notification.
 */
package com.valleren.message;

public interface NoticeActionListener {
	void onAccept(Notification detail);
	
	void onReject(Notification detail);
	
	void onDetail(Notification detail);
}
