/*
 * Posts a request for one page of a room's fans. The room id, offset and page size are set
 * beforehand and default to 0, and execute sends them with the request code to the listener passed
 * in.
 */
package com.valleren.lx.help.meetingroom;

import android.content.Context;

import com.valleren.net.NetRequest;
import com.valleren.net.RequestListener;
import com.valleren.net.RequestParams;

/**
 * Loads a page of a room's followers (fans).
 */
public class NoteListTask {
	private final Context context;
	private final int requestCode;
	/**
	 * The number of fans already loaded; the next page starts after them.
	 */
	private long offset;
	private int pageSize;
	private long roomId;

	public NoteListTask(Context context, int requestCode) {
		this.context = context;
		this.requestCode = requestCode;
	}

	public void setOffset(long offset) {
		this.offset = offset;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public void setRoomId(long roomId) {
		this.roomId = roomId;
	}

	/**
	 * Reads the fields at call time, so a setter called after execute affects only later calls;
	 * the listener is given per call and is not stored.
	 */
	public void execute(RequestListener listener) {
		RequestParams params = new RequestParams();
		// The request code goes to the server as a parameter too.
		params.add("requestCode", requestCode);
		params.add("roomId", roomId);
		params.add("offset", offset);
		params.add("pageSize", pageSize);
		NetRequest.postWithListener(context, RoomApi.FANS_URL, params, listener);
	}
}
