/*
 * Carries the fields of a comment on a dynamic, which may include audio, on top of LocationInfo's
 * data, together with a listener for the HTTP reply. Every member is a plain getter or setter;
 * nothing is checked or derived.
 */
package com.valleren.lx.scene.model;

import com.valleren.lx.servant.common.http.OnHttpResponseListener;

import java.lang.ref.WeakReference;

public class DynamicAudioCommentRequest extends LocationInfo {
	
	private int							 			appId;
	private long	 			 					dynamicId;
	private long							 		replyUid;
	private int 			 						contentType;
	private String									replyContent;
	private int										showType;
	private AudioInfo 								audioObject;
	
	private int 									commentType;
	/**
	 * Held weakly, so this request does not keep the listener alive; whoever reads it must handle
	 * get() returning null once the listener has been collected.
	 */
	private WeakReference<OnHttpResponseListener>	onHttpReponseListenerRef;
	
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
	public WeakReference<OnHttpResponseListener> getOnHttpReponseListenerRef() {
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
	 * Writes the same audioObject field as setAudioObject, so callers may use either name.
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
	public void setOnHttpReponseListenerRef(
			WeakReference<OnHttpResponseListener> onHttpReponseListenerRef) {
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
