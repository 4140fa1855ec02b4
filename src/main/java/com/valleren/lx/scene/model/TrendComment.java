/*
 * Describes one comment on a dynamic, and extends the request type so that content and dynamicId
 * travel with the reply fields. Those fields are the ids, the author and replied-to uid, the time,
 * the praise count and state, a VIP flag, a location and an audio payload. A comment's identity is
 * its commentId alone, so equals and hashCode agree, and hash-based collections treat two objects
 * with the same id as one comment. The audio JSON string is parsed into an AudioInfo on first
 * request and cached after that.
 */
package com.valleren.lx.scene.model;

import android.text.TextUtils;

import com.valleren.lx.servant.common.core.HashUtils;
import com.valleren.lx.servant.common.core.JsonUtils;

public class TrendComment extends TrendCommentRqeust {

	private long commentId;
	private long uid;
	private long replyUid;
	private long created;
	private String url;
	private int level;
	// 赞数量
	private int praiseNum;
	// 是否点赞标识
	private boolean isPraised;
	private String audio;
	private int contentType;
	// 显示文本或者语音类型
	private int showType;
	
	private AudioInfo audioObject;
	private double lat; // 纬度
	private double lon; // 经度
	private int commentType;
	// VIP:0(非vip),1(vip)
	private int vip;

	@Override
	public boolean equals(Object o) {
		// Any object that is not a TrendComment, including null, is unequal. Other fields such as
		// content are ignored, so an edited copy with the same commentId still matches.
		if (o == null || !(o instanceof TrendComment))
			return false;
		TrendComment tmp_comment = (TrendComment) o;
		if (this.getCommentId() == tmp_comment.getCommentId()) {
			return true;
		}
		return false;
	}

	public String getAudio() {
		return audio;
	}

	public AudioInfo getAudioObject() {
		// Parses only once: after a successful parse the cached object is returned even if
		// setAudio later changes the string. Null or empty audio yields null.
		if (audioObject == null && !TextUtils.isEmpty(audio)) {
			audioObject = JsonUtils.fromJson(audio, AudioInfo.class);
		}
		return audioObject;
	}

	public long getCommentId() {
		return commentId;
	}

	/**
	 * 获取评论类型
	 * */
	public int getCommentType() {
		return commentType;
	}

	public int getContentType() {
		return contentType;
	}

	public long getCreated() {
		return created;
	}

	public double getLat() {
		return lat;
	}

	public int getLevel() {
		return level;
	}

	public double getLon() {
		return lon;
	}

	public int getPraiseNum() {
		return praiseNum;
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

	@Override
	public int hashCode() {
		// Hashes only commentId so that it stays consistent with equals.
		return HashUtils.hash(23, commentId);
	}

	public boolean isPraised() {
		return isPraised;
	}

	public boolean isVip() {
		// Only the exact value 1 counts as VIP; any other number reads as non-VIP.
		return vip == 1;
	}

	public void setAudio(String audio) {
		this.audio = audio;
	}

	public void setAudioOject(AudioInfo audioOject) {
		this.audioObject = audioOject;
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

	public void setIsPraised(boolean isPraised) {
		this.isPraised = isPraised;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setLon(double lon) {
		this.lon = lon;
	}

	public void setPraiseNum(int praiseNum) {
		this.praiseNum = praiseNum;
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
	public String toString() {
		// The string form is only the praise count; for example, 7 praises gives "7".
		return String.valueOf(getPraiseNum());
	}
}
