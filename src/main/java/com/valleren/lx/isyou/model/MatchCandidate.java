/*
 * Holds one match candidate read from JSON, with four scores that can each serve as the sort key.
 * compareTo casts its argument and delegates to compareWith, which reads only the receiver's
 * sortType, so every candidate in one sort needs the same sortType for a consistent order.
 */
package com.valleren.lx.isyou.model;

import org.json.JSONObject;

public class MatchCandidate implements Comparable {

	private int sortType;
	private int aid;
	private int matchScore;
	private int age;
	private int birthdayFlag;
	private int gender;
	private int constellation;
	private String logo;
	private String des;
    private String name;
    private double shiyeScore;
    private double caiyunScore;
    private double ganqingScore;
    private double zongheScore;
    private double distance;
	
	public MatchCandidate(JSONObject json, int sortType) {
		aid = json.optInt("aid");
		matchScore = json.optInt("ms");
		age = json.optInt("age");
		birthdayFlag = json.optInt("birthdayFlag", 1);
		gender = json.optInt("gender");
		constellation = json.optInt("constellation");
		logo = json.optString("logo");
		des = json.optString("des");
		name = json.optString("name");
		// optDouble without a default gives NaN for a missing key, and a cast of NaN to int is 0,
		// so a missing score compares like a score of 0.
		shiyeScore = json.optDouble("shiyeScore");
		caiyunScore = json.optDouble("caiyunScore");
		ganqingScore = json.optDouble("ganqingScore");
		zongheScore = json.optDouble("zongheScore");
		distance = json.optDouble("distance", 0);
		this.sortType = sortType;
	}

	public int getAid() {
		return aid;
	}

	// Compares by the score selected through sortType; unknown types compare as equal
	public int compareWith(
			com.valleren.lx.isyou.model.MatchCandidate candidate) {
		int result = 0;
		switch (sortType) {
		case 1:
			// Scores are truncated before subtracting, so 8.9 and 8.1 both become 8 and compare
			// equal; a lower score gives a negative result, so a sort puts lower scores first.
			result = (int) zongheScore - (int) candidate.zongheScore;
			break;
		case 2:
			result = (int) shiyeScore - (int) candidate.shiyeScore;
			break;
		case 3:
			result = (int) ganqingScore - (int) candidate.ganqingScore;
			break;
		case 4:
			result = (int) caiyunScore - (int) candidate.caiyunScore;
			break;
		}
		return result;
	}

	/**
	 * Affects later comparisons only; a list already sorted keeps its order until it is sorted
	 * again.
	 */
	public void setSortType(int sortType) {
		this.sortType = sortType;
	}

	public int getAge() {
		return age;
	}

	public int getBirthdayFlag() {
		return birthdayFlag;
	}

	@Override
	public int compareTo(Object another) {
		// An argument of any other type throws ClassCastException here.
		return this.compareWith((MatchCandidate) another);
	}


	public int getGender() {
		return gender;
	}

	public String getLogo() {
		return logo;
	}

	public String getName() {
		return name;
	}

	public double getShiyeScore() {
		return shiyeScore;
	}

	public double getCaiyunScore() {
		return caiyunScore;
	}

	public double getGanqingScore() {
		return ganqingScore;
	}

	public double getZongheScore() {
		return zongheScore;
	}

}
