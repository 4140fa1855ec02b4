/*
 * Query parameters for one ranking page: list type, distance scope, constellation filter and
 * paging, added to the location data inherited from LocationInfo. The int constants name the
 * accepted codes, but the setters store any value without checking it against them.
 */
package com.valleren.lx.queen.model;

/**
 * 排行榜请求参数
 * 
 * 
 */
public class RankingRequest extends LocationInfo {
	private static final long serialVersionUID = -6382642635101700550L;

	// 时间范围
	public static final int TIME_TYPE_ALL = 0;// 全部
	public static final int TIME_TYPE_WEEK = 1;// 一周

	// 筛选
	public static final int FILTER_TYPE_F_ALL = 0;// 女全部
	public static final int FILTER_TYPE_M_ALL = 2;// 男全部
	public static final int FILTER_TYPE_F_WEEK = 4;// 女一周
	public static final int FILTER_TYPE_M_WEEK = 5;// 男一周

	/**
	 * The charm filter codes 1 and 3 fall between the general codes 0, 2, 4 and 5, so each code in
	 * 0..5 is used exactly once.
	 */
	public static final int FILTER_TYPE_CHARM_F_ALL = 1;// 魅力榜使用
	public static final int FILTER_TYPE_CHARM_F_WEEK = 3;// 魅力榜使用

	// 距离
	public static final int DISTANCE_TYPE_ALL = 0;// 全国
	public static final int DISTANCE_TYPE_NEAR = 1;// 附近
	public static final int DISTANCE_TYPE_PROVINCE = 2;// 省
	public static final int DISTANCE_TYPE_CITY = 3;// 市

	private int constellation;// 星座
	private int distanceType;// 距离类型
	private int pageNum;// 页号
	private int pageSize;// 每页记录数
	/**
	 * Starts at 1, so a request that never calls setType asks for the charm list.
	 */
	private int type = 1;// 类型: 0邀请榜 1魅力榜 2财富榜

	public int getConstellation() {
		return constellation;
	}

	public int getDistanceType() {
		return distanceType;
	}

	public int getPageNum() {
		return pageNum;
	}

	public int getPageSize() {
		return pageSize;
	}

	public int getType() {
		return type;
	}

	public void setConstellation(int constellation) {
		this.constellation = constellation;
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

	public void setType(int type) {
		this.type = type;
	}
}
