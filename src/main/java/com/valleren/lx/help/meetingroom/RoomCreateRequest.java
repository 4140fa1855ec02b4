/*
 * Plain holder of the extra settings for a new room, filled through setters and read by
 * RoomApi.createRoom. String fields start as empty strings and int fields as 0, so an unset field
 * is still sent with a value.
 */
package com.valleren.lx.help.meetingroom;

/**
 * The settings of a room to create, beside its name and type: RoomApi.createRoom sends them.
 */
public class RoomCreateRequest {
	/**
	 * createRoom uses this as the room's description when the desc passed to it is blank.
	 */
	private String notice = "";
	/**
	 * A path to a file on the device is uploaded by createRoom before the room is created; any
	 * other value, such as a server path, is sent unchanged.
	 */
	private String cover = "";
	private String topic = "";
	private int mode;
	private int femaleMax;
	private int maleMax;
	private int memberMax;
	private int voiceFlag;
	private int giftMinValue;
	private String inviteIds = "";

	public String getNotice() {
		return notice;
	}

	public void setNotice(String notice) {
		this.notice = notice;
	}

	public String getCover() {
		return cover;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public String getTopic() {
		return topic;
	}

	public void setTopic(String topic) {
		this.topic = topic;
	}

	public int getMode() {
		return mode;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public int getFemaleMax() {
		return femaleMax;
	}

	public void setFemaleMax(int femaleMax) {
		this.femaleMax = femaleMax;
	}

	public int getMaleMax() {
		return maleMax;
	}

	public void setMaleMax(int maleMax) {
		this.maleMax = maleMax;
	}

	public int getMemberMax() {
		return memberMax;
	}

	public void setMemberMax(int memberMax) {
		this.memberMax = memberMax;
	}

	public int getVoiceFlag() {
		return voiceFlag;
	}

	public void setVoiceFlag(int voiceFlag) {
		this.voiceFlag = voiceFlag;
	}

	public int getGiftMinValue() {
		return giftMinValue;
	}

	public void setGiftMinValue(int giftMinValue) {
		this.giftMinValue = giftMinValue;
	}

	public String getInviteIds() {
		return inviteIds;
	}

	public void setInviteIds(String inviteIds) {
		this.inviteIds = inviteIds;
	}
}
