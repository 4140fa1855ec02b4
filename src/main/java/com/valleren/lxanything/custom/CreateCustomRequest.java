/*
 * Holds the fields of a new custom activity and sends them in one AnythingApi.createCustom call:
 * the constructor takes the required fields and setters the optional ones, then prepare and
 * execute run in that order.
 */
package com.valleren.lxanything.custom;

import android.content.Context;

import com.valleren.lxanything.util.AnythingApi;
import com.valleren.net.RequestListener;

/**
 * Creates a custom activity: its office type, kind, logo and name, with words, tags and the
 * contacts invited when they are set.
 */
class CreateCustomRequest {
	private final Context context;
	private final long mType;
	private final int type;
	private final String logo;
	private final String name;
	private String content;
	private String tag;
	private String inviteIds;

	CreateCustomRequest(Context context, long mType, int type, String logo, String name) {
		this.context = context;
		this.mType = mType;
		this.type = type;
		this.logo = logo;
		this.name = name;
	}

	void setContent(String content) {
		this.content = content;
	}

	void setTag(String tag) {
		this.tag = tag;
	}

	void setInviteIds(String inviteIds) {
		this.inviteIds = inviteIds;
	}

	/** Fills in what is not set: no words, no tags, nobody invited. */
	void prepare() {
		if (content == null) {
			content = "";
		}
		if (tag == null) {
			tag = "";
		}
		if (inviteIds == null) {
			inviteIds = "";
		}
	}

	/**
	 * Fields go out as they stand, so without prepare first an unset optional field is sent as
	 * null.
	 */
	void execute(RequestListener listener) {
		AnythingApi.createCustom(context, mType, type, logo, name, content, tag, inviteIds, listener);
	}
}
