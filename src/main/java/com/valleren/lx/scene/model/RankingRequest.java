/*
 * Request body for a paged ranking query, filtered by ranking type, distance scope and
 * constellation. Because it extends LocationInfo, each new instance also carries the stored
 * latitude, longitude, province and city. The accepted codes are given only as constants; none of
 * the setters checks its argument against them.
 */
package com.valleren.lx.scene.model;

public class RankingRequest extends LocationInfo {

    /**
     * Codes for the type field, from 0 to 5.
     */
    public final static int FILTER_TYPE_F_ALL = 0;
    public final static int FILTER_TYPE_CHARM_F_ALL = 1;
    public final static int FILTER_TYPE_M_ALL = 2;
    public final static int FILTER_TYPE_CHARM_F_WEEK = 3;
    public final static int FILTER_TYPE_F_WEEK = 4;
    public final static int FILTER_TYPE_M_WEEK = 5;

    /**
     * 全部
     */
    public final static int DISTANCE_TYPE_ALL = 0;
    /**
     * 附近
     */
    public final static int DISTANCE_TYPE_NEAR = 1;
    /**
     * 同省
     */
    public final static int DISTANCE_TYPE_PROVINCE = 2;
    /**
     * 同市
     */
    public final static int DISTANCE_TYPE_CITY = 3;
    /**
     * 全部
     */
    public final static int TIME_TYPE_ALL = 0;
    /**
     * 本周
     */
    public final static int TIME_TYPE_WEEK = 1;

    private static final long serialVersionUID = -6382642635101700550L;
    private int type;// 过滤条件
    private int distanceType; // 距离
    private int pageNum;// 页码
    private int pageSize;// 每页数量
    private int constellation;// 星座
    private long sceneId;// 场景id
    private long uid;// 用户id

    /**
     * The superclass constructor has already filled the location by the time type is set to 1,
     * which is FILTER_TYPE_CHARM_F_ALL. The other fields start at 0, so distanceType defaults to
     * DISTANCE_TYPE_ALL.
     */
    public RankingRequest() {
        type = 1;
    }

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

    public long getSceneId() {
        return sceneId;
    }

    public int getType() {
        return type;
    }

    public long getUid() {
        return uid;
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

    public void setSceneId(long sceneId) {
        this.sceneId = sceneId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
