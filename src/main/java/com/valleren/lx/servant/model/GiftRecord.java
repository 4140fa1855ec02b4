/*
 * Holds six fields (two strings, one int and three longs) with a plain getter and setter for each
 * and no validation or derived values. It extends AbsServerRequest and implements Serializable, so
 * instances can go through Java serialization.
 */
package com.valleren.lx.servant.model;

import com.valleren.lx.scene.model.AbsServerRequest;

import java.io.Serializable;

public class GiftRecord extends AbsServerRequest implements Serializable {

	private String logo;
	private int num;
	private long uid;
	private long goldNum;
	private long created;
	private String giftName;

	public GiftRecord() {
		super();
	}

	public long getCreated() {
		return created;
	}

	public String getGiftName() {
		return giftName;
	}

	public long getGoldNum() {
		return goldNum;
	}

	public String getLogo() {
		return logo;
	}

	public int getNum() {
		return num;
	}

	public long getUid() {
		return uid;
	}

	public void setCreated(long created) {
		this.created = created;
	}

	public void setGiftName(String giftName) {
		this.giftName = giftName;
	}

	public void setGoldNum(long goldNum) {
		this.goldNum = goldNum;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public void setUid(long uid) {
		this.uid = uid;
	}

}
