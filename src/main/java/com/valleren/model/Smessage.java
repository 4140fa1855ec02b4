package com.valleren.model;

import java.io.Serializable;

/**
 * One SMS that the user sent to a contact through the server, kept in the contact's saved list.
 */
public class Smessage implements Serializable {

	private static final long serialVersionUID = 1L;

	private long accountId;
	private String name;
	private String phoneNum;
	private long time;
	private String logo;
	private String msg;

	public void setAccountId(long accountId) {
		this.accountId = accountId;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
