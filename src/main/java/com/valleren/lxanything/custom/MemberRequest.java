/*
 * Base for member requests: subclasses send appType with their own call. The three setters all
 * write the same field, so the last call wins, and one must come before execute, else appType is
 * 0.
 */
package com.valleren.lxanything.custom;

import android.content.Context;

import com.valleren.net.RequestListener;

/**
 * A request about the members of a custom activity (the app type set on it).
 */
abstract class MemberRequest {
	final Context context;
	long appType;

	MemberRequest(Context context) {
		this.context = context;
	}

	void setAppType(long appType) {
		this.appType = appType;
	}

	void setInviteAppType(long appType) {
		this.appType = appType;
	}

	void setRemoveAppType(long appType) {
		this.appType = appType;
	}

	abstract void execute(RequestListener listener);
}
