/*
 * Holds a user's follow summary in a scene: totals for following and followers, level, city,
 * coordinates, status and vip flag. Every member is a plain accessor with no checks. count,
 * fromUserCount and toUserCount are set independently, so count is not derived as the sum of the
 * other two.
 */
package com.valleren.lx.scene.model;

/**
 * Description: 关注信息
 * 
 */
public class SceneFocusInfo {

	/**
	 * 关注数
	 */
	private int count;

	/**
	 * 关注我的数量
	 */
	private int fromUserCount;
	/**
	 * 关注等级
	 */
	private int level;

	/**
	 * 城市
	 */
	private String city;

	/**
	 * 经度
	 */
	private double lon;
	/**
	 * 纬度
	 */
	private double lat;
	/**
	 * 状态
	 */
	private int status;

	/**
	 * 我关注的人
	 */
	private int toUserCount;

	/**
	 * 用户的id
	 */
	private long uid;

	/**
	 * 是否vip
	 */
	private int vip;

	/**
	 * 获取城市
	 */
	public String getCity() {
		return city;
	}

	public int getCount() {
		return count;
	}

	public int getFromUserCount() {
		return fromUserCount;
	}

	public double getLat() {
		return lat;
	}

	public int getLevel() {
		return level;
	}

	public double getLon() {
		return lon;
	}

	public int getStatus() {
		return status;
	}

	public int getToUserCount() {
		return toUserCount;
	}

	public long getUid() {
		return uid;
	}

	/**
	 * Returns an int flag rather than a boolean, and no value is mapped to true or false here.
	 */
	public int getVip() {
		return vip;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setFromUserCount(int fromUserCount) {
		this.fromUserCount = fromUserCount;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setLon(double lon) {
		this.lon = lon;
	}

	/**
	 * Stored as given; no status codes are defined in this class.
	 */
	public void setStatus(int status) {
		this.status = status;
	}

	public void setToUserCount(int toUserCount) {
		this.toUserCount = toUserCount;
	}

	public void setUid(long uid) {
		this.uid = uid;
	}

	public void setVip(int vip) {
		this.vip = vip;
	}

}
