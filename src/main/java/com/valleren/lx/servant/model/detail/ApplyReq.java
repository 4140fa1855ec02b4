/*
 * Carries an apply request made of a callback, a master uid and a topic content object, all
 * reached through plain getters and setters. None of the setters check their input.
 */
package com.valleren.lx.servant.model.detail;

import com.valleren.lx.servant.common.http.ResponseCallback;
import com.valleren.lx.servant.model.topictask.TopicContent;

import java.io.Serializable;

public class ApplyReq implements Serializable{

	private static final long serialVersionUID = -4706728389021401399L;
	private ResponseCallback listener;
	/**
	 * A primitive long, so it reads 0 until setMasterUid is called.
	 */
	private long masterUid;
	private TopicContent requestContent;

	public ResponseCallback getListener() {
		return listener;
	}

	public long getMasterUid() {
		return masterUid;
	}

	public TopicContent getRequestContent() {
		return requestContent;
	}

	/**
	 * Stores the callback reference as passed; null is accepted and simply returned by the getter.
	 */
	public void setListener(ResponseCallback listener) {
		this.listener = listener;
	}

	public void setMasterUid(long masterUid) {
		this.masterUid = masterUid;
	}

	public void setRequestContent(TopicContent requestContent) {
		this.requestContent = requestContent;
	}

}
