package com.valleren.lx.queen.model;

import com.valleren.lx.queen.cache.UserCache;
import com.valleren.lx.servant.common.storage.ProcessorRegistry;
import com.valleren.lx.servant.model.User;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 
 * @Description 大家秀列表中推荐bean
 */
public class Exposure implements IUserInfo, Serializable {

    /**
     * 推荐类型,后台巡视
     */
    public static final int EXPOSURE_TYPE_TREND = 1;

    /**
     * 推荐类型,运营人员推荐
     */
    public static final int EXPOSURE_TYPE_MANUALLY = 2;

    /**
     * 推荐类型,最新
     */
    public static final int EXPOSURE_TYPE_NEW = 3;

    /**
     * Fixed serial id; changing it breaks deserialization of instances serialized earlier.
     */
    private static final long serialVersionUID = 6345560224680489200L;

    private long uid;

    private String city;

    private String content;

    private User user;

    /**
     * Boxed Boolean, so null can be distinguished from false.
     */
    private Boolean isFocus;

    private String distance;

    private int peopleNum;

    private int tag;

    /**
     * These two field names begin with a capital letter, so serializers that use field names will
     * use these exact keys.
     */
    private ArrayList<Recomment> SysRecList;

    private ArrayList<Recomment> ManuRecList;

    private int appId;

    private int type;

    private long created;

    public Exposure() {
    }

    /**
     * Sets only created time, type and uid; every other field keeps its default value.
     */
    public Exposure(long created, int type, long uid) {
        super();
        this.created = created;
        this.type = type;
        this.uid = uid;
    }

    /**
     * @return the appId
     */
    public int getAppId() {
        return appId;
    }

    /**
     * @return the city
     */
    public String getCity() {
        return city;
    }

    /**
     * @return the content
     */
    public String getContent() {
        return content;
    }

    /**
     * @return the created
     */
    public long getCreated() {
        return created;
    }

    /**
     * @return the distance
     */
    public String getDistance() {
        return distance;
    }

    /**
     * @return the isFocus
     */
    public Boolean getIsFocus() {
        return isFocus;
    }

    /**
     * @return the manuRecList
     */
    public ArrayList<Recomment> getManuRecList() {
        return ManuRecList;
    }

    /**
     * @return the peopleNum
     */
    public int getPeopleNum() {
        return peopleNum;
    }

    /**
     * @return the sysRecList
     */
    public ArrayList<Recomment> getSysRecList() {
        return SysRecList;
    }

    /**
     * @return the tag
     */
    public int getTag() {
        return tag;
    }

    /**
     * @return the type
     */
    public int getType() {
        return type;
    }

    /**
     * @return the uid
     */
    @Override
    public long getUid() {
        return uid;
    }

    /**
     * @return the user
     */
    @Override
    public User getUser() {
        // Lazily resolved from UserCache for this object's appId and then kept; with appId unset
        // (0) the lookup uses that registry key.
        if (user == null) {
            user = ProcessorRegistry.getProcessor(appId, UserCache.class)
                    .getItem(getUid());
        }
        return user;
    }

    /**
     * @param appId
     *            the appId to set
     */
    public void setAppId(int appId) {
        this.appId = appId;
    }

    /**
     * @param city
     *            the city to set
     */
    public void setCity(String city) {
        this.city = city;
    }

    /**
     * @param content
     *            the content to set
     */
    public void setContent(String content) {
        this.content = content;
    }

    /**
     * @param created
     *            the created to set
     */
    public void setCreated(long created) {
        this.created = created;
    }

    /**
     * @param distance
     *            the distance to set
     */
    public void setDistance(String distance) {
        this.distance = distance;
    }

    /**
     * @param isFocus
     *            the isFocus to set
     */
    public void setIsFocus(Boolean isFocus) {
        this.isFocus = isFocus;
    }

    /**
     * @param manuRecList
     *            the manuRecList to set
     */
    public void setManuRecList(ArrayList<Recomment> manuRecList) {
        this.ManuRecList = manuRecList;
    }

    /**
     * @param peopleNum
     *            the peopleNum to set
     */
    public void setPeopleNum(int peopleNum) {
        this.peopleNum = peopleNum;
    }

    /**
     * @param sysRecList
     *            the sysRecList to set
     */
    public void setSysRecList(ArrayList<Recomment> sysRecList) {
        this.SysRecList = sysRecList;
    }

    /**
     * @param tag
     *            the tag to set
     */
    public void setTag(int tag) {
        this.tag = tag;
    }

    /**
     * @param type
     *            the type to set
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * @param uid
     *            the uid to set
     */
    public void setUid(long uid) {
        this.uid = uid;
    }

    /**
     * @param user
     *            the user to set
     */
    @Override
    public void setUser(User user) {
        // A value set here is returned by getUser without going back to the cache; setting null
        // brings the lazy lookup back.
        this.user = user;
    }

}
