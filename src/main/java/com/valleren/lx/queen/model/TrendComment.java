/*
 * A comment on a dynamic entry, adding author, reply, type and audio fields to the content and
 * dynamicId inherited from TrendCommentRqeust. The audio arrives as a JSON string, and
 * getAudioObject turns it into an AudioInfo on first use. Equality and hashing use only commentId,
 * so two instances with the same id count as one in sets and maps, whatever their other fields
 * hold.
 */
package com.valleren.lx.queen.model;

import android.text.TextUtils;

import com.valleren.lx.servant.common.core.HashUtils;
import com.valleren.lx.servant.common.core.JsonUtils;

/**
 * 启示录评论
 * 
 */
public class TrendComment extends TrendCommentRqeust {

	private String audio;// 评论语音信息
	private AudioInfo audioObject;// 语音信息对象
	private long commentId;// 评论ID
	private int commentType;// 评论类型
	private int contentType;// 评论内容
	private long created;// 评论被查看时间
	private int level;// 等级
	private long replyUid;// 回复评论后,被回复用户ID
	private int showType;// 显示在女王还是男朋友相册 1女王 2男朋友
	private long uid;// 评论用户ID
	private String url;
	private int vip;// 用户vip

	public TrendComment() {
	}

	public String getAudio() {
		return audio;
	}

	public AudioInfo getAudioObject() {
		// Parses only when nothing is cached and the string is non-empty. After that, the cached
		// object is returned even if setAudio later changes the string. An empty or null audio
		// string yields null.
		if (audioObject == null && !TextUtils.isEmpty(audio)) {
			audioObject = JsonUtils.fromJson(audio, AudioInfo.class);
		}
		return audioObject;
	}

	public long getCommentId() {
		return commentId;
	}

	public int getCommentType() {
		return commentType;
	}

	public int getContentType() {
		return contentType;
	}

	public long getCreated() {
		return created;
	}

	public int getLevel() {
		return level;
	}

	public long getReplyUid() {
		return replyUid;
	}

	public int getShowType() {
		return showType;
	}

	public long getUid() {
		return uid;
	}

	public String getUrl() {
		return url;
	}

	public int getVip() {
		return vip;
	}

	public void setAudio(String audio) {
		this.audio = audio;
	}

	/**
	 * Replaces the cached object directly without touching the audio string, so the two can differ
	 * afterwards.
	 */
	public void setAudioOject(AudioInfo audioObject) {
		this.audioObject = audioObject;
	}

	public void setCommentId(long commentId) {
		this.commentId = commentId;
	}

	public void setCommentType(int commentType) {
		this.commentType = commentType;
	}

	public void setContentType(int contentType) {
		this.contentType = contentType;
	}

	public void setCreated(long created) {
		this.created = created;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setReplyUid(long replyUid) {
		this.replyUid = replyUid;
	}

	public void setShowType(int showType) {
		this.showType = showType;
	}

	public void setUid(long uid) {
		this.uid = uid;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setVip(int vip) {
		this.vip = vip;
	}

	@Override
	public boolean equals(Object o) {
		if(o==null)
			return false;
		if (o instanceof TrendComment)
			return this.getCommentId() == ((TrendComment) o).getCommentId();
		else
			return false;

	}

	@Override
	public int hashCode() {
		return HashUtils.hash(23, commentId);
	}
}
