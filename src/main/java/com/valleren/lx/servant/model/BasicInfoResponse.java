/*
 * Holds a basic info reply: an online status, a registration value and a list of Participant
 * entries, each with a plain getter and setter. The class does no checking or conversion of these
 * values.
 */
package com.valleren.lx.servant.model;

import java.util.List;

public class BasicInfoResponse {

	public static final String REGISTERATION_SP = "registeration_status";

	private int onLineStatus;
	private List<Participant> msList;
	private int registration;

	public List<Participant>  getMsList() {
		return msList;
	}

	public int getOnLineStatus() {
		return onLineStatus;
	}

	public int getRegistration() {
		return registration;
	}

	public void setMsList(List<Participant> msList) {
		this.msList = msList;
	}

	public void setOnLineStatus(int onLineStatus) {
		this.onLineStatus = onLineStatus;
	}

	public void setRegistration(int registration) {
		this.registration = registration;
	}

}
