/*
 * Mutable bundle of the inputs for posting an audio comment: target dynamic id, reply target,
 * content and display types, the audio object and a response callback. Nothing is validated; each
 * setter stores its value as given.
 */
package com.valleren.lx.queen.model;

import com.valleren.lx.servant.common.http.ResponseCallback;

import java.lang.ref.WeakReference;

public class TrendAudioCommentRequest {
	private int appId;
	private AudioInfo audioObject;
	private int commentType;
	private int contentType;
	private long dynamicId;
	/**
	 * Held weakly, so this request does not keep the callback alive. The caller must keep its own
	 * strong reference, or get() on this reference may return null once the callback has been
	 * collected.
	 */
	private WeakReference<ResponseCallback> onHttpReponseListenerRef;
	private String replyContent;
	private long replyUid;
	private int showType;

	public int getAppId() {
		return appId;
	}

	public AudioInfo getAudioObject() {
		return audioObject;
	}

	public int getCommentType() {
		return commentType;
	}

	public int getContentType() {
		return contentType;
	}

	public long getDynamicId() {
		return dynamicId;
	}

	public WeakReference<ResponseCallback> getOnHttpReponseListenerRef() {
		return onHttpReponseListenerRef;
	}

	public String getReplyContent() {
		return replyContent;
	}

	public long getReplyUid() {
		return replyUid;
	}

	public int getShowType() {
		return showType;
	}

	public void setAppId(int appId) {
		this.appId = appId;
	}

	public void setAudioObject(AudioInfo audioObject) {
		this.audioObject = audioObject;
	}

	/**
	 * Stores into the same audioObject field as setAudioObject, so either spelling has the same
	 * effect.
	 */
	public void setAudioOject(AudioInfo audioObject) {
		this.audioObject = audioObject;
	}

	public void setCommentType(int commentType) {
		this.commentType = commentType;
	}

	public void setContentType(int contentType) {
		this.contentType = contentType;
	}

	public void setDynamicId(long dynamicId) {
		this.dynamicId = dynamicId;
	}

	public void setOnHttpReponseListenerRef(WeakReference<ResponseCallback> onHttpReponseListenerRef) {
		this.onHttpReponseListenerRef = onHttpReponseListenerRef;
	}

	public void setReplyContent(String replyContent) {
		this.replyContent = replyContent;
	}

	public void setReplyUid(long replyUid) {
		this.replyUid = replyUid;
	}

	public void setShowType(int showType) {
		this.showType = showType;
	}

}
