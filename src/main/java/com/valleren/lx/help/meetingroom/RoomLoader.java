/*
 * Holds the parameters for the user's rooms request, set through the setters. request posts them
 * all, each time, to the address for the user's rooms.
 */
package com.valleren.lx.help.meetingroom;

import android.content.Context;

import com.valleren.net.NetRequest;
import com.valleren.net.RequestListener;
import com.valleren.net.RequestParams;

/**
 * Loads the rooms of the current user (created, joined or followed) of one room type, a page at
 * a time.
 */
public class RoomLoader {
	private final Context context;
	private final int requestCode;
	private long appType;
	private String keyword = "";
	private long lastId;
	private int pageIndex;

	public RoomLoader(Context context, int requestCode) {
		this.context = context;
		this.requestCode = requestCode;
	}

	public void setAppType(long appType) {
		this.appType = appType;
	}

	public void setKeyword(String keyword) {
		// A null keyword is stored as empty, so the keyword always goes out as a string.
		this.keyword = keyword == null ? "" : keyword;
	}

	/**
	 * lastId and pageIndex both go with each page, and both are sent as zero when unset.
	 */
	public void setLastId(long lastId) {
		this.lastId = lastId;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public void request(RequestListener listener) {
		RequestParams params = new RequestParams();
		params.add("requestCode", requestCode);
		params.add("appType", appType);
		params.add("keyword", keyword);
		params.add("lastId", lastId);
		params.add("pageIndex", pageIndex);
		NetRequest.postWithListener(context, RoomApi.MY_ROOMS_URL, params, listener);
	}
}
