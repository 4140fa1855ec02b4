/*
 * Plain holder for one level entry: a numeric level with its name plus two free-text fields, all
 * set and read through accessors that perform no checks.
 */
package com.valleren.lx.queen.model;

/**
 * 等级/vip信息
 * 
 */
public class NextVisitLevelInfo {

	private int level; // 用户VIP等级
	private String name;// 等级名称
	/**
	 * Description and info texts are stored exactly as given; null is allowed and is returned
	 * unchanged.
	 */
	private String levelDesc;
	private String levelInfo;

	public int getLevel() {
		return level;
	}

	public String getLevelDesc() {
		return levelDesc;
	}

	public String getLevelInfo() {
		return levelInfo;
	}

	public String getName() {
		return name;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setLevelDesc(String levelDesc) {
		this.levelDesc = levelDesc;
	}

	public void setLevelInfo(String levelInfo) {
		this.levelInfo = levelInfo;
	}

	public void setName(String name) {
		this.name = name;
	}

}
