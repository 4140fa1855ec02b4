/*
 * Holds one gift record parsed from JSON in one of three shapes, chosen by the constructor. The
 * first is a sender entry keyed by "id", the second a received-or-sent entry whose account key
 * depends on a type, and the third a daily summary of send and receive counts. Each constructor
 * fills only its own fields, so the rest stay 0 or null. Serializable, so instances can go into an
 * Intent or Bundle.
 */
package com.valleren.flower;

import java.io.Serializable;

import org.json.JSONObject;

import com.valleren.util.CommonHelper;

public class GiftRecord implements Serializable{
	
	private static final long serialVersionUID = 5519360203479363349L;

	private int sendCount;
	private int senderGender;
	private int senderAge;
	private String senderName;
	private String senderLogo;
	private long senderAccountId;
	private long sendTime;
	
	//当天送出
	private int mDaySendCount;
	//当天收到
	private int mDayReceiveCount;
	//当天总数
	private int mDayAllCount;
	//可送出总数
	private int mAllCouldSendCount;
	//累计送出
	private int mAllSendCount;
	
	
	public GiftRecord(JSONObject data) {
		super();
		this.sendCount = data.optInt("num");
		this.senderGender = data.optInt("gender");
		this.senderAge = data.optInt("age");
		this.senderName = data.optString("name");
		// The logo is stored as a small thumbnail URL, not as the raw value.
		this.senderLogo = CommonHelper.getSmallThumbUrl(data.optString("logo"));
		this.senderAccountId = data.optLong("id");
		// Stored as the server gives it, with no unit conversion.
		long time = data.optLong("time");
		this.sendTime = time;
	}
	/**
	 * 
	 * 收到和送出
	 * @param data
	 * @param type
	 */
	public GiftRecord(JSONObject data, int type ) {
		super();
		this.sendCount = data.optInt("num");
		this.senderGender = data.optInt("gender");
		this.senderAge = data.optInt("age");
		this.senderName = data.optString("name");
		this.senderLogo = CommonHelper.getSmallThumbUrl(data.optString("logo"));
		// Type 1 takes the account from "rid" and any other type from "sid"; either way it lands
		// in senderAccountId. Example: type 1 with rid 42 and sid 7 stores 42.
		if (type == 1) {
			this.senderAccountId = data.optLong("rid");
		} else {
			this.senderAccountId = data.optLong("sid");
		}
		this.sendTime = data.optLong("time");
	}
	
	/**
	 * 日志接口
	 * @param data
	 * @param b
	 */
	public GiftRecord(JSONObject data, boolean b) {
		super();
		this.mDaySendCount = data.optInt("send");
		this.mDayReceiveCount = data.optInt("receive");
		this.mDayAllCount = data.optInt("pool");
		// Here "num" means the total that can be sent, unlike the other shapes, where it is the
		// send count.
		this.mAllCouldSendCount = data.optInt("num");
		this.mAllSendCount = data.optInt("sendpool");
	}

	public int getSendCount() {
		return sendCount;
	}

	public long getSendTime() {
		return sendTime;
	}

	public long getSenderAccountId() {
		return senderAccountId;
	}

	public int getSenderAge() {
		return senderAge;
	}

	public int getSenderGender() {
		return senderGender;
	}

	public String getSenderLogo() {
		return senderLogo;
	}

	public String getSenderName() {
		return senderName;
	}

	public int getmAllCouldSendCount() {
		return mAllCouldSendCount;
	}

	public int getmAllSendCount() {
		return mAllSendCount;
	}

	public int getmDayAllCount() {
		return mDayAllCount;
	}

	public int getmDayReceiveCount() {
		return mDayReceiveCount;
	}

	public int getmDaySendCount() {
		return mDaySendCount;
	}

	public void setSendCount(int sendCount) {
		this.sendCount = sendCount;
	}

	public void setSendTime(long sendTime) {
		this.sendTime = sendTime;
	}

	public void setSenderAccountId(long senderAccountId) {
		this.senderAccountId = senderAccountId;
	}

	public void setSenderAge(int senderAge) {
		this.senderAge = senderAge;
	}

	public void setSenderGender(int senderGender) {
		this.senderGender = senderGender;
	}

	public void setSenderLogo(String senderLogo) {
		this.senderLogo = senderLogo;
	}

	public void setSenderName(String senderName) {
		this.senderName = senderName;
	}

	public void setmAllCouldSendCount(int mAllCouldSendCount) {
		this.mAllCouldSendCount = mAllCouldSendCount;
	}

	public void setmAllSendCount(int mAllSendCount) {
		this.mAllSendCount = mAllSendCount;
	}

	public void setmDayAllCount(int mDayAllCount) {
		this.mDayAllCount = mDayAllCount;
	}

	public void setmDayReceiveCount(int mDayReceiveCount) {
		this.mDayReceiveCount = mDayReceiveCount;
	}

	public void setmDaySendCount(int mDaySendCount) {
		this.mDaySendCount = mDaySendCount;
	}

}
