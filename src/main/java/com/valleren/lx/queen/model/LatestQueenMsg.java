package com.valleren.lx.queen.model;

import com.valleren.lx.queen.cache.UserCache;
import com.valleren.lx.servant.common.storage.ProcessorRegistry;
import com.valleren.lx.servant.common.db.DbColumn;
import com.valleren.lx.servant.common.db.DbEntity;
import com.valleren.lx.servant.model.BaseServerBean;
import com.valleren.lx.servant.model.User;

import java.io.Serializable;

/**
 * 大家秀消息model实体类
 * 
 */
@DbEntity
public class LatestQueenMsg implements IUserInfo, BaseServerBean<Long>,
        Serializable {

    private static final long serialVersionUID = 5095565849600228948L;

    /**
     * uid
     */
    @DbColumn(name = "_id")
    private long uid;

    /**
     * lat
     */
    @DbColumn(name = "_lat")
    private String lat;

    /**
     * lon
     */
    @DbColumn(name = "_lon")
    private String lon;

    /**
     * 最后回复时间
     */
    @DbColumn(name = "_reply_time")
    private long replyTime;

    /**
     * level
     */
    @DbColumn(name = "_level")
    private Integer level;

    /**
     * vip
     */
    @DbColumn(name = "_vip")
    private Integer vip;

    /**
     * 删除标记
     */
    @DbColumn(name = "_deleted")
    private Integer deleted;

    /**
     * 未读评论数
     */
    @DbColumn(name = "_reply_count")
    private long replyCount;

    /**
     * 最新一场动态
     */
    @DbColumn(name = "_queen_trend", json = true)
    private TrendMsg latestTrendMsg;

    /**
     * 最近动态发布时间
     */
    @DbColumn(name = "_latest_time")
    private long latestTime;

    /**
     * 最近更新时间
     */
    @DbColumn(name = "_update")
    private long updated;

    /**
     * 用户简介信息
     */
    @DbColumn(name = "_user_brief", json = true)
    private User user;

    /**
     * 未读动态
     */
    @DbColumn(name = "_dynamic_new_count")
    private int dynamicNewCount;

    /**
     * @return the deleted
     */
    public Integer getDeleted() {
        return deleted;
    }

    /**
     * @return the id
     */
    @Override
    public Long getId() {
        // Returns the same value as getUid, boxed, so the entity key and the user id are one
        // field.
        return uid;
    }

    /**
     * @return the lat
     */
    public String getLat() {
        return lat;
    }

    /**
     * @return the latestTime
     */
    public long getLatestTime() {
        return latestTime;
    }

    /**
     * @return the latestTrendMsg
     */
    public TrendMsg getLatestTrendMsg() {
        return latestTrendMsg;
    }

    /**
     * @return the level
     */
    public Integer getLevel() {
        return level;
    }

    /**
     * @return the lon
     */
    public String getLon() {
        return lon;
    }

    /**
     * @return the replyCount
     */
    public long getReplyCount() {
        return replyCount;
    }

    /**
     * @return the replyTime
     */
    public long getReplyTime() {
        return replyTime;
    }

    /**
     * @return the uid
     */
    @Override
    public long getUid() {
        return uid;
    }

    /**
     * @return the updated
     */
    public long getUpdated() {
        return updated;
    }

    /**
     * @return the user
     */
    @Override
    public User getUser() {
        // The cache registry key is fixed at 50, not an appId field as in Exposure.
        if (user == null) {
            user = ProcessorRegistry.getProcessor(50, UserCache.class)
                    .getItem(getUid());
        }
        return user;
    }

    /**
     * @return the vip
     */
    public Integer getVip() {
        return vip;
    }

    public int getDynamicNewCount() {
        return dynamicNewCount;
    }

    /**
     * @param deleted
     *            the deleted to set
     */
    public void setDeleted(Integer deleted) {
        this.deleted = deleted;
    }

    /**
     * @param id
     *            the id to set
     */
    public void setUid(long id) {
        this.uid = id;
    }

    /**
     * @param lat
     *            the lat to set
     */
    public void setLat(String lat) {
        this.lat = lat;
    }

    /**
     * @param latestTime
     *            the latestTime to set
     */
    public void setLatestTime(long latestTime) {
        this.latestTime = latestTime;
    }

    /**
     * @param latestTrendMsg
     *            the latestTrendMsg to set
     */
    public void setLatestTrendMsg(TrendMsg latestTrendMsg) {
        this.latestTrendMsg = latestTrendMsg;
    }

    /**
     * @param level
     *            the level to set
     */
    public void setLevel(Integer level) {
        this.level = level;
    }

    /**
     * @param lon
     *            the lon to set
     */
    public void setLon(String lon) {
        this.lon = lon;
    }

    /**
     * @param replyCount
     *            the replyCount to set
     */
    public void setReplyCount(long replyCount) {
        this.replyCount = replyCount;
    }

    /**
     * @param replyTime
     *            the replyTime to set
     */
    public void setReplyTime(long replyTime) {
        this.replyTime = replyTime;
    }

    /**
     * @param updated
     *            the updated to set
     */
    public void setUpdated(long updated) {
        this.updated = updated;
    }

    /**
     * @param user
     *            the user to set
     */
    @Override
    public void setUser(User user) {
        this.user = user;
    }

    /**
     * @param vip
     *            the vip to set
     */
    public void setVip(Integer vip) {
        this.vip = vip;
    }

    public void setDynamicNewCount(int dynamicNewCount) {
        this.dynamicNewCount = dynamicNewCount;
    }

}
