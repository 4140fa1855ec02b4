/*
 * Request parameters for a ranking list, adding paging, a ranking type, a distance type and a
 * scene id to the location data inherited from LocationInfo. The constants give the integer codes
 * for ranking filters, distance ranges and gender. The int fields accept any value, and nothing
 * here checks type or distanceType against those codes.
 */
package com.valleren.lx.scene.model;

/**
 * Description: 魅力排行/英雄榜 请求消息
 * 
 */
public class ScRankingRequest extends LocationInfo {
	private static final long serialVersionUID = -6382642635101700550L;

	/**
	 * 人气魅力值
	 */
	public static final int FILTER_TYPE_POPULARITY_ALL = 0;
	/**
	 * The codes run in pairs, an all-time code followed by a weekly one: popularity 0/1, charm
	 * 2/3, heroism 4/5.
	 */
	public static final int FILTER_TYPE_POPULARITY_WEEK = 1;
	public static final int FILTER_TYPE_CHARM_ALL = 2;
	public static final int FILTER_TYPE_CHARM_WEEK = 3;
	public static final int FILTER_TYPE_HEROISM_ALL = 4;
	public static final int FILTER_TYPE_HEROISM_WEEK = 5;

	/**
	 * 距离类型
	 */
	public static final int DISTANCE_TYPE_ALL = 0;
	public static final int DISTANCE_TYPE_NEAR = 1;
	public static final int DISTANCE_TYPE_PROVINCE = 2;
	public static final int DISTANCE_TYPE_CITY = 3;

	/**
	 * 性别类型
	 */
	public static final int GENDER_TYPE_ALL = 0;
	public static final int GENDER_TYPE_MALE = 1;
	public static final int GENDER_TYPE_FEMALE = 2;

	/**
	 * 默认搜索半径
	 */
	public static final int DEFAULT_RADIUS = 10;

	/**
	 * 页码
	 */
	private int pageNum;
	/**
	 * 页大小
	 */
	private int pageSize;
	
	private int type;
	
	private int distanceType;
	
	private long sceneId;

	public int getDistanceType() {
		return distanceType;
	}

	public int getPageNum() {
		return pageNum;
	}

	public int getPageSize() {
		return pageSize;
	}

	public long getSceneId() {
		return sceneId;
	}

	public int getType() {
		return type;
	}

	public void setDistanceType(int distanceType) {
		this.distanceType = distanceType;
	}

	public void setPageNum(int pageNum) {
		this.pageNum = pageNum;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public void setSceneId(long sceneId) {
		this.sceneId = sceneId;
	}

	public void setType(int type) {
		this.type = type;
	}
}
