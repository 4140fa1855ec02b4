/*
 * Holds the parameters for one page of the room list request. Callers set the fields they need,
 * then request posts all of them to the room list address, and fields left unset go as zero.
 */
package com.valleren.lx.help.meetingroom;

import android.content.Context;

import com.valleren.net.NetRequest;
import com.valleren.net.RequestListener;
import com.valleren.net.RequestParams;

/**
 * A page of a room list (by template or search), built from the fields set, then sent by request.
 */
public class RoomListRequest {
	private final Context context;
	private final int requestCode;
	private int pageSize;
	/**
	 * Never null, since a null key is stored as empty, so a keyword is always sent.
	 */
	private String searchKey = "";
	/**
	 * Paging cursor, sent as zero when unset.
	 */
	private int startId;
	private int requestType;
	private int filter;
	private long templateId;

	public RoomListRequest(Context context, int requestCode) {
		this.context = context;
		this.requestCode = requestCode;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public void setSearchKey(String searchKey) {
		this.searchKey = searchKey == null ? "" : searchKey;
	}

	public void setStartId(int startId) {
		this.startId = startId;
	}

	public void setRequestType(int requestType) {
		this.requestType = requestType;
	}

	public void setFilter(int filter) {
		this.filter = filter;
	}

	public void setTemplateId(long templateId) {
		this.templateId = templateId;
	}

	/** Sends the request; the listener gets the answer on a worker thread. */
	public void request(RequestListener listener) {
		RequestParams params = new RequestParams();
		// Every field goes out on each request, so a reused instance sends its earlier values
		// again unless they are reset.
		params.add("requestCode", requestCode);
		params.add("pageSize", pageSize);
		params.add("keyword", searchKey);
		params.add("startId", startId);
		params.add("requestType", requestType);
		params.add("filter", filter);
		params.add("templateId", templateId);
		NetRequest.postWithListener(context, RoomApi.ROOM_LIST_URL, params, listener);
	}
}
