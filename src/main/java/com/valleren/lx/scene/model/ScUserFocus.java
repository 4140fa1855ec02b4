/*
 * Describes one user the current user follows in a scene: the followed uid, when the relation was
 * created and when it expires, its level and the days between levels, plus that user's vip flag,
 * wealth and a follower number. It is Serializable, so levelDays is written with it. The fixed
 * serialVersionUID must stay unchanged for stored instances to read back.
 */
package com.valleren.lx.scene.model;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Description: 我在场景里关注的人模型
 * 
 */
public class ScUserFocus implements Serializable {

	private static final long serialVersionUID = 3286183632054959026L;

	/**
	 * 创建时间
	 */
	private long created;
	/**
	 * 过期时间
	 */
	private long expired;
	/**
	 * 关注等级
	 */
	private int level;
	/**
	 * 每个等级到下一个等级的天数
	 */
	private HashMap<Integer, Integer> levelDays;
	/**
	 * 关注的人数
	 */
	private int number;
	/**
	 * 用户的id
	 */
	private long uid;
	/**
	 * 是否Vip
	 */
	private int vip;
	/**
	 * 总财富
	 */
	private long wealth;

	public long getCreated() {
		return created;
	}

	public long getExpired() {
		return expired;
	}

	public int getLevel() {
		return level;
	}

	/**
	 * Returns the stored map itself, so changes the caller makes show up in this object.
	 */
	public HashMap<Integer, Integer> getLevelDays() {
		return levelDays;
	}

	public int getNumber() {
		return number;
	}

	public long getUid() {
		return uid;
	}

	public int getVip() {
		return vip;
	}

	public long getWealth() {
		return wealth;
	}

	public void setCreated(long created) {
		this.created = created;
	}

	public void setExpired(long expired) {
		this.expired = expired;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setLevelDays(HashMap<Integer, Integer> levelDays) {
		this.levelDays = levelDays;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public void setUid(long uid) {
		this.uid = uid;
	}

	public void setVip(int vip) {
		this.vip = vip;
	}

	public void setWealth(long wealth) {
		this.wealth = wealth;
	}
}
