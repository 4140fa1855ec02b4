/*
 * The callback that room requests such as MeetingRoomSettingRequest and MeetingRoomMemberRequest
 * use on the main thread; exactly one method is called per request.
 */
package com.valleren.lx.help.meetingroom;

import android.os.Message;

/**
 * The outcome of a room setting request, on the main thread: what is the request code; msg.obj
 * holds the server's answer (JSON).
 */
public interface MessageResultListener {
	/** The request did not reach the server. */
	void onSettingAction(int action);

	/**
	 * Called when the answer's status is 1.
	 */
	void onMessageResult(int what, Message msg);

	/**
	 * Called for any other status; msg.obj still holds the answer.
	 */
	void onMessageFailed(int what, Message msg);
}
