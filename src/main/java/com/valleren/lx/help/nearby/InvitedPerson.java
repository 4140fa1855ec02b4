/*
 * Holds one record parsed from a server JSON object: ids, creation time, a nested gift
 * description, receiver logo, name and gender, a count and a text. The constructor maps JSON keys
 * to fields with optXxx calls, so an absent key gives 0 or an empty string, and plain getters and
 * setters expose the fields.
 */
package com.valleren.lx.help.nearby;

import com.valleren.flower.GiftModel;
import com.valleren.util.CommonHelper;

import java.io.Serializable;

import org.json.JSONObject;

public class InvitedPerson implements Serializable {

	private static final long serialVersionUID = -6895446779584594722L;
	private int id;
	private long time;
	private long accountId;
	private GiftModel gift;
	private String logo;
	private int giftNum;
	private int gender;
	private String name;
	private String textInfo;
	/**
	 * Not read from the JSON; it stays 0 until setType is called.
	 */
	private int type;

	public InvitedPerson(JSONObject object) {
		this.id = object.optInt("id");
		this.time = object.optLong("createTime");
		// Taken from the "rid" key; NearByMeInvited passes this value as the id when deleting an
		// entry.
		this.accountId = object.optLong("rid");
		// The nested "giftDesc" object is handed to GiftModel; optJSONObject returns null when the
		// key is absent or not an object.
		gift = new GiftModel(object.optJSONObject("giftDesc"));
		this.logo = object.optString("receiverLogo");
		// The raw receiver logo URL is replaced by the result of CommonHelper.getSmallThumbUrl, so
		// getLogo returns whatever that helper produced.
		this.logo = CommonHelper.getSmallThumbUrl(logo);
		this.giftNum = object.optInt("num");
		this.gender = object.optInt("receiverGender");
		this.name = object.optString("receiverName");
		// textInfo comes from the "content" key of the nested "json" object, not from the top
		// level.
		JSONObject json = object.optJSONObject("json");
		this.textInfo = json.optString("content");
	}

	public long getAccountId() {
		return accountId;
	}

	public int getGender() {
		return gender;
	}

	public GiftModel getGift() {
		return gift;
	}

	public int getGiftNum() {
		return giftNum;
	}

	public int getId() {
		return id;
	}

	public String getLogo() {
		return logo;
	}

	public String getName() {
		return name;
	}

	public String getTextInfo() {
		return textInfo;
	}

	public long getTime() {
		return time;
	}

	public int getType() {
		return type;
	}

	public void setAccountId(long accountId) {
		this.accountId = accountId;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	public void setGift(GiftModel gift) {
		this.gift = gift;
	}

	public void setGiftNum(int giftNum) {
		this.giftNum = giftNum;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setTextInfo(String textInfo) {
		this.textInfo = textInfo;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public void setType(int type) {
		this.type = type;
	}

}
