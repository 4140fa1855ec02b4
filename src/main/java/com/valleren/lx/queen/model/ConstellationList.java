/*
 * Data holder for one constellation's ranking entry: the constellation number, wealth,
 * champtionId, secondId, thirdId, participant count, gold total and a list of Ranking rows. Every
 * field is reached through a paired getter and setter with no checks or conversions.
 */
package com.valleren.lx.queen.model;

import java.util.List;

public class ConstellationList {

	private int constellation;
	private long wealth;
	/**
	 * Unlike constellation and wealth, this field and the ones after it are package-private, so
	 * classes in this package can also read and write them without the accessors.
	 */
	long champtionId;
	// 第二Id
	long secondId;
	// 第三Id
	long thirdId;
	// 本星座参赛伴娘人数
	int personNum;
	// 本星座好人金额
	long goldNum;
	/**
	 * Stored and returned by reference; neither the getter nor the setter copies it or checks it
	 * for null.
	 */
	List<Ranking> rankList;

	public long getChamptionId() {
		return champtionId;
	}

	public int getConstellation() {
		return constellation;
	}

	public long getGoldNum() {
		return goldNum;
	}

	public int getPersonNum() {
		return personNum;
	}

	public List<Ranking> getRankList() {
		return rankList;
	}

	public long getSecondId() {
		return secondId;
	}

	public long getThirdId() {
		return thirdId;
	}

	public long getWealth() {
		return wealth;
	}

	public void setChamptionId(long champtionId) {
		this.champtionId = champtionId;
	}

	public void setConstellation(int constellation) {
		this.constellation = constellation;
	}

	public void setGoldNum(long goldNum) {
		this.goldNum = goldNum;
	}

	public void setPersonNum(int personNum) {
		this.personNum = personNum;
	}

	public void setRankList(List<Ranking> rankList) {
		this.rankList = rankList;
	}

	public void setSecondId(long secondId) {
		this.secondId = secondId;
	}

	public void setThirdId(long thirdId) {
		this.thirdId = thirdId;
	}

	public void setWealth(long wealth) {
		this.wealth = wealth;
	}

}
