/*
 * Sends a request that removes members from a room and passes the outcome back on the main thread.
 * removeMembers builds the parameters from the room id, the account ids and the paging fields set
 * beforehand, then posts them with this object as the network listener. When the answer arrives,
 * onComplete or onError posts a task to the main looper, and that task calls the
 * MessageResultListener with the request code.
 */
package com.valleren.lx.help.meetingroom;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.valleren.net.LXHTTPException;
import com.valleren.net.NetRequest;
import com.valleren.net.RequestListener;
import com.valleren.net.RequestParams;

/**
 * Removes members from a room; the outcome goes to the listener on the main thread with the
 * request code.
 */
public class MeetingRoomMemberRequest implements RequestListener {
	private final Context context;
	private final int requestCode;
	/**
	 * Both paging fields stay 0 unless set, and they are read when removeMembers runs, so set them
	 * before that call.
	 */
	private int pageSize;
	private int pageIndex;
	private MessageResultListener listener;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public MeetingRoomMemberRequest(Context context, int requestCode) {
		this.context = context;
		this.requestCode = requestCode;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public void setListener(MessageResultListener listener) {
		this.listener = listener;
	}

	/** Removes the members whose account ids are given, joined by commas. */
	public void removeMembers(long roomId, String accountIds) {
		RequestParams params = new RequestParams();
		params.add("roomId", roomId);
		params.add("accountIds", accountIds);
		params.add("pageSize", pageSize);
		params.add("pageIndex", pageIndex);
		// Passes this object as the listener, so the answer comes back through onComplete or
		// onError below.
		NetRequest.postWithListener(context, RoomApi.REMOVE_MEMBERS_URL, params, this);
	}

	@Override
	public void onComplete(final String result) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				// The listener is read when the posted task runs rather than when the answer
				// arrives, so a listener set or cleared in between still decides the outcome.
				if (listener == null) {
					return;
				}
				Message msg = Message.obtain();
				msg.what = requestCode;
				msg.obj = result;
				// Only status 1 counts as success; any other status, including a missing one, goes
				// to onMessageFailed with the raw answer in msg.obj.
				if (RoomApi.status(result) == 1) {
					listener.onMessageResult(requestCode, msg);
				} else {
					listener.onMessageFailed(requestCode, msg);
				}
			}
		});
	}

	@Override
	public void onError(LXHTTPException e) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					// No answer came back, so only the request code is passed and there is no
					// Message.
					listener.onSettingAction(requestCode);
				}
			}
		});
	}
}
