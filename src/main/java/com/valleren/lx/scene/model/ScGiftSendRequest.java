/*
 * Carries the parameters of a gift-sending call: how many are sent, to which user, from which
 * dynamic, activity dynamic and scene, at which coordinates, plus an api code. Every field is a
 * plain value with a getter and setter and no checks, so zero, negative or unset values pass
 * through as given.
 */
package com.valleren.lx.scene.model;

import java.io.Serializable;

public class ScGiftSendRequest implements Serializable {
	private static final long serialVersionUID = -8931713892446077919L;
	public static final int clientTypeAndroid = 1;

	private long dynamicId;
	private long activityDynamicId;
	private int count;
	private long toUid;
	private double lat;
	private double lon;
	private long id;
	private int sceneId;

	/**
	 * The only reference field, and it stays null unless setApiCode is called.
	 */
	private String apiCode;

	public long getActivityDynamicId() {
		return activityDynamicId;
	}

	public String getApiCode() {
		return apiCode;
	}

	public int getCount() {
		return count;
	}

	public long getDynamicId() {
		return dynamicId;
	}

	public long getId() {
		return id;
	}

	public double getLat() {
		return lat;
	}

	public double getLon() {
		return lon;
	}

	public int getSceneId() {
		return sceneId;
	}

	public long getToUid() {
		return toUid;
	}

	public void setActivityDynamicId(long activityDynamicId) {
		this.activityDynamicId = activityDynamicId;
	}

	public void setApiCode(String apiCode) {
		this.apiCode = apiCode;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setDynamicId(long dynamicId) {
		this.dynamicId = dynamicId;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public void setLon(double lon) {
		this.lon = lon;
	}

	public void setSceneId(int sceneId) {
		this.sceneId = sceneId;
	}

	public void setToUid(long toUid) {
		this.toUid = toUid;
	}
}
