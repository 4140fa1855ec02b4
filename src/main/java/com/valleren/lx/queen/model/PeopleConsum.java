/*
 * Pairs a user id with a gold count; both are plain ints with no range checks.
 */
package com.valleren.lx.queen.model;

/**
 * 金币信息
 * 
 */
public class PeopleConsum {

	private int goldNum;
	private int uid;

	public int getGoldNum() {
		return goldNum;
	}

	public int getUid() {
		return uid;
	}

	public void setGoldNum(int goldNum) {
		this.goldNum = goldNum;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

}
