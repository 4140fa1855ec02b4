/*
 * Holds one topic: its text and images, where and when it runs, how many use it, and the scene,
 * app type and dynamic it belongs to. All fields are plain values with getters and setters and no
 * validation. begin, end and created are longs, while dynamicId, lat and lon are ints.
 */
package com.valleren.lx.scene.model;

/**
 * Description: 话题的数据模型
 * 
 */
public class ScTopic {

	/**
	 * 地址
	 */
	private String address;
	/**
	 * 应用类型
	 */
	private long appType;
	/**
	 * 开始时间
	 */
	private long begin;
	/**
	 * 内容
	 */
	private String content;
	/**
	 * 封面
	 */
	private String cover;
	/**
	 * 创建时间
	 */
	private long created;
	/**
	 * id
	 */
	private long id;
	/**
	 * 结束时间
	 */
	private long end;
	/**
	 * 动态的id
	 */
	private int dynamicId;
	/**
	 * 纬度
	 */
	private int lat;
	/**
	 * 经度
	 */
	private int lon;
	/**
	 * 使用人数
	 */
	private int nums;
	/**
	 * 背景海报
	 */
	private String poster;
	/**
	 * 场景id
	 */
	private long sceneId;
	/**
	 * 标题
	 */
	private String title;

	public String getAddress() {
		return address;
	}

	public long getAppType() {
		return appType;
	}

	public long getBegin() {
		return begin;
	}

	public String getContent() {
		return content;
	}

	public String getCover() {
		return cover;
	}

	public long getCreated() {
		return created;
	}

	/**
	 * Returns an int, unlike id, which is a long, so the two ids have different ranges.
	 */
	public int getDynamicId() {
		return dynamicId;
	}

	public long getEnd() {
		return end;
	}

	public long getId() {
		return id;
	}

	/**
	 * Returns the stored int as is; no scaling or conversion is applied here.
	 */
	public int getLat() {
		return lat;
	}

	public int getLon() {
		return lon;
	}

	public int getNums() {
		return nums;
	}

	public String getPoster() {
		return poster;
	}

	public long getSceneId() {
		return sceneId;
	}

	public String getTitle() {
		return title;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setAppType(long appType) {
		this.appType = appType;
	}

	/**
	 * No check ties begin to end, so an end earlier than begin is stored as given.
	 */
	public void setBegin(long begin) {
		this.begin = begin;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public void setCreated(long created) {
		this.created = created;
	}

	/**
	 * Takes an int, so a dynamic id above Integer.MAX_VALUE cannot be held here, even though id is
	 * a long.
	 */
	public void setDynamicId(int dynamicId) {
		this.dynamicId = dynamicId;
	}

	public void setEnd(long end) {
		this.end = end;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setLat(int lat) {
		this.lat = lat;
	}

	public void setLon(int lon) {
		this.lon = lon;
	}

	/**
	 * Stored as given; a negative count is not rejected.
	 */
	public void setNums(int nums) {
		this.nums = nums;
	}

	public void setPoster(String poster) {
		this.poster = poster;
	}

	public void setSceneId(long sceneId) {
		this.sceneId = sceneId;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
