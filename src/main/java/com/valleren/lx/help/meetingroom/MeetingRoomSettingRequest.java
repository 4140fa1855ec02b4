/*
 * Gathers room setting changes and sends them to the server in one request. Each setter adds one
 * named field to a pending RequestParams. request then takes that set, adds the room id and member
 * type, and posts it with this object as the listener. The answer goes to two places: the optional
 * RequestListener callback is called directly on whichever thread delivers the answer, and the
 * optional MessageResultListener is reached through a task posted to the main looper.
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
 * Changes a room's settings: only the fields set are sent. The answer goes to the listener (on the
 * main thread, with the request code) or to the callback (on the worker thread).
 */
public class MeetingRoomSettingRequest implements RequestListener {
	private final Context context;
	/**
	 * This field is not final so setRequestCode can change it; the posted tasks read it when they
	 * run, not when they are posted.
	 */
	private int requestCode;
	/**
	 * Sent with every request; the two-argument constructor sets it to 1.
	 */
	private final int memberType;
	/**
	 * Holds the fields set since the last request, and is replaced with an empty set each time one
	 * is sent.
	 */
	private RequestParams params = new RequestParams();
	private MessageResultListener listener;
	private RequestListener callback;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public MeetingRoomSettingRequest(Context context, int requestCode) {
		// Defaults the member type to 1.
		this(context, requestCode, 1);
	}

	public MeetingRoomSettingRequest(Context context, int requestCode, int memberType) {
		this.context = context;
		this.requestCode = requestCode;
		this.memberType = memberType;
	}

	public void setRequestCode(int requestCode) {
		this.requestCode = requestCode;
	}

	public void setListener(MessageResultListener listener) {
		this.listener = listener;
	}

	public void setCallback(RequestListener callback) {
		this.callback = callback;
	}

	/**
	 * Each setter only adds a field to the pending set, so nothing is sent until request or submit
	 * is called.
	 */
	public void setShowChatName(int value) {
		params.add("showName", value);
	}

	public void setRoomFindable(int value) {
		params.add("allowTrace", value);
	}

	public void setExitEnabled(int value) {
		params.add("noticeType", value);
	}

	public void setRoomName(String name) {
		params.add("name", name);
	}

	public void setLogo(String logo) {
		params.add("logo", logo);
	}

	public void setRoomDesc(String desc) {
		params.add("desc", desc);
	}

	public void setFieldText(String text) {
		params.add("text", text);
	}

	public void setJoinGift(int joinGift) {
		params.add("joinGift", joinGift);
	}

	public void setJoinGiftValue(int value) {
		params.add("joinGiftValue", value);
	}

	public void setTalkerFemaleMaxNum(int num) {
		params.add("talkerFemaleMaxNum", num);
	}

	public void setTalkerMaleMaxNum(int num) {
		params.add("talkerMaleMaxNum", num);
	}

	public void setListenerMaxNum(int num) {
		params.add("listenerMaxNum", num);
	}

	public void setRoomMode(int mode) {
		params.add("roomMode", mode);
	}

	public void setVoiceType(int voiceType) {
		params.add("voiceType", voiceType);
	}

	/** Sends the fields set so far; the next request starts with none. */
	public void request(long roomId) {
		// The pending set is swapped out before it is posted, so setters called after this line
		// build the next request and cannot change this one.
		RequestParams sent = params;
		params = new RequestParams();
		// The room id and member type are added to every request, whichever setters were called;
		// with no setters called, only these two fields are sent.
		sent.add("roomId", roomId);
		sent.add("memberType", memberType);
		NetRequest.postWithListener(context, RoomApi.UPDATE_ROOM_URL, sent, this);
	}

	/**
	 * Same as request.
	 */
	public void submit(long roomId) {
		request(roomId);
	}

	@Override
	public void onComplete(final String result) {
		// The callback is called first, on the thread that delivered the answer, before anything
		// is posted to the main thread.
		if (callback != null) {
			callback.onComplete(result);
		}
		if (listener != null) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					Message msg = Message.obtain();
					msg.what = requestCode;
					msg.obj = result;
					// Only status 1 counts as success; any other answer goes to onMessageFailed
					// with the raw text in msg.obj.
					if (RoomApi.status(result) == 1) {
						listener.onMessageResult(requestCode, msg);
					} else {
						listener.onMessageFailed(requestCode, msg);
					}
				}
			});
		}
	}

	@Override
	public void onError(LXHTTPException e) {
		if (callback != null) {
			callback.onError(e);
		}
		// The listener is checked here, before posting, so it must be set by the time the answer
		// arrives.
		if (listener != null) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					listener.onSettingAction(requestCode);
				}
			});
		}
	}
}
