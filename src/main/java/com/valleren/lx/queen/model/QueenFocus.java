/*
 * Carries a user's level state together with per-level lookup tables and nearby counts as one
 * serializable object. The four level constants give fixed level values, and the HashMap fields
 * are keyed by level as their comments describe. Nothing here fills, checks or links these fields,
 * so callers must keep the maps consistent with the level. Getters return the stored maps and list
 * themselves, not copies, so edits made through them change this object.
 */
package com.valleren.lx.queen.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * 关注女王/女王提升等级
 * 
 */
public class QueenFocus implements Serializable {
	/**
	 * Fixed serialization version id; changing it makes previously serialized instances of this
	 * class fail to deserialize.
	 */
	private static final long serialVersionUID = 4666567186920617744L;

	/**
	 * Levels 1, 20, 40 and 100 exist only as constants; setLevel accepts any int, including values
	 * between them.
	 */
	public static final int LEVEL_CAOMING = 1;
	public static final int LEVEL_ZHIFU = 20;
	public static final int LEVEL_ZAIXIANG = 40;
	public static final int LEVEL_VIP = 100;

	private String city;// 城市编号
	private int constellation;// 星座
	private int level;// 女王等级
	private HashMap<Integer, Integer> levelDays;// 女王等级对应活动天数
	private HashMap<Integer, Integer> levelMap;// 升到等级最小所需蜜豆数
	private HashMap<Integer, Integer> levelNewMap;// 等级对应普通瓜瓜数
	private HashMap<Integer, Integer> newServantSum;// 等级最大普通瓜瓜数
	/**
	 * peopleCount and peopleNum are separate fields with separate accessors; setting one does not
	 * update the other.
	 */
	private int peopleCount;// 周围女王数
	private int peopleNum;// 周围女王数
	private HashMap<Integer, Integer> servantSum;// 等级对应豪华无语瓜数
	private long uid;
	private int vip;// vip当前等级对应数量
	private int vipCount;
	/**
	 * Null until setVipList is called; vipCount is not derived from the list's size.
	 */
	private List<Long> vipList;

	public String getCity() {
		return city;
	}

	public int getConstellation() {
		return constellation;
	}

	public int getLevel() {
		return level;
	}

	public HashMap<Integer, Integer> getLevelDays() {
		return levelDays;
	}

	public HashMap<Integer, Integer> getLevelMap() {
		return levelMap;
	}

	public HashMap<Integer, Integer> getLevelNewMap() {
		return levelNewMap;
	}

	public HashMap<Integer, Integer> getNewServantSum() {
		return newServantSum;
	}

	public int getPeopleCount() {
		return peopleCount;
	}

	public int getPeopleNum() {
		return peopleNum;
	}

	public HashMap<Integer, Integer> getServantSum() {
		return servantSum;
	}

	public long getUid() {
		return uid;
	}

	public int getVip() {
		return vip;
	}

	public int getVipCount() {
		return vipCount;
	}

	public List<Long> getVipList() {
		return vipList;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setConstellation(int constellation) {
		this.constellation = constellation;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setLevelDays(HashMap<Integer, Integer> levelDays) {
		this.levelDays = levelDays;
	}

	public void setLevelMap(HashMap<Integer, Integer> levelMap) {
		this.levelMap = levelMap;
	}

	public void setLevelNewMap(HashMap<Integer, Integer> levelNewMap) {
		this.levelNewMap = levelNewMap;
	}

	public void setNewServantSum(HashMap<Integer, Integer> newServantSum) {
		this.newServantSum = newServantSum;
	}

	public void setPeopleCount(int peopleCount) {
		this.peopleCount = peopleCount;
	}

	public void setPeopleNum(int peopleNum) {
		this.peopleNum = peopleNum;
	}

	public void setServantSum(HashMap<Integer, Integer> servantSum) {
		this.servantSum = servantSum;
	}

	public void setUid(long uid) {
		this.uid = uid;
	}

	public void setVip(int vip) {
		this.vip = vip;
	}

	public void setVipCount(int vipCount) {
		this.vipCount = vipCount;
	}

	public void setVipList(List<Long> vipList) {
		this.vipList = vipList;
	}

}
