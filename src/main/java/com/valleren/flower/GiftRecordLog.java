/*
 * Holds one gift log entry parsed from JSON: the gift's name, type, full image URL, time and
 * amount, read from "typeName", "type", "typeLogo", "time" and "num". The no-argument constructor
 * gives an empty entry that is filled through the setters.
 */
package com.valleren.flower;

import java.io.Serializable;

import org.json.JSONObject;

import com.valleren.util.CommonHelper;

public class GiftRecordLog implements Serializable{
	
	private static final long serialVersionUID = -2624844669749684160L;
	private String giftName;
	private int type;
	private String giftImg;
	private long sendTime;
	/**
	 * No constructor reads this from JSON, so it stays 0 unless setId is called.
	 */
	private int id;
	private int sendNum;
	
	public GiftRecordLog(JSONObject data) {
		super();
		this.giftName = data.optString("typeName");
		this.setType(data.optInt("type"));
		this.giftImg = CommonHelper.getImageFullUrl(data.optString("typeLogo"));
		this.sendTime = data.optLong("time");
		this.sendNum = data.optInt("num");
	}
	public GiftRecordLog() {
		super();
	}
	public String getGiftImg() {
		return giftImg;
	}
	public String getGiftName() {
		return giftName;
	}
	public int getId() {
		return id;
	}
	public int getSendNum() {
		return sendNum;
	}
	public long getSendTime() {
		return sendTime;
	}
	public int getType() {
		return type;
	}
	public void setGiftImg(String giftImg) {
		this.giftImg = giftImg;
	}
	public void setGiftName(String giftName) {
		this.giftName = giftName;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setSendNum(int sendNum) {
		this.sendNum = sendNum;
	}
	public void setSendTime(long sendTime) {
		this.sendTime = sendTime;
	}
	public void setType(int type) {
		this.type = type;
	}
	
}
