/*
 * One row of a ranking list: user id, location text, follower count and two long-valued totals,
 * serializable and filled through setters.
 */
package com.valleren.lx.queen.model;

import java.io.Serializable;

/**
 * 排行榜
 * 
 */
public class Ranking implements Serializable {

	private static final long serialVersionUID = -6380872664110740197L;
	private String city;// 城市
	private int constellation;// 星座
	/**
	 * Distance is kept as text, so any formatting or units come from whoever sets it.
	 */
	private String distance;// 距离
	/**
	 * goldNum and wealth are long while the other counts are int, so large totals fit here without
	 * overflow.
	 */
	private long goldNum;// 金币数
	private int peopleNum;// 关注数
	private long uid;
	private long wealth;// 财富值

	public String getCity() {
		return city;
	}

	public int getConstellation() {
		return constellation;
	}

	public String getDistance() {
		return distance;
	}

	public long getGoldNum() {
		return goldNum;
	}

	public int getPeopleNum() {
		return peopleNum;
	}

	public long getUid() {
		return uid;
	}

	public long getWealth() {
		return wealth;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setConstellation(int constellation) {
		this.constellation = constellation;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public void setGoldNum(long goldNum) {
		this.goldNum = goldNum;
	}

	public void setPeopleNum(int peopleNum) {
		this.peopleNum = peopleNum;
	}

	public void setUid(long uid) {
		this.uid = uid;
	}

	public void setWealth(long wealth) {
		this.wealth = wealth;
	}

}
