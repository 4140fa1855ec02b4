/*
 * Holds one exposure message: who sent it, when, where, what kind, and what it says, plus display
 * data such as a repeat count and a list of grouped repeats. Most members are plain accessors.
 * getUser is the one with behaviour: the first time it is read it loads the sender from the
 * database by uid, then keeps it. So uid must be set, by the three-argument constructor or setUid,
 * before getUser is first called, unless setUser supplies the sender directly.
 */
package com.valleren.lx.scene.model;

import com.valleren.lx.common.db.DatabaseManager;
import com.valleren.lx.scene.dao.ScUserDao;
import com.valleren.lx.servant.model.User;

import java.io.Serializable;
import java.util.List;

/**
 * Description: 曝光消息
 * 
 */
public class ScExposure implements Serializable {

	private static final long serialVersionUID = 6345560224680489200L;
	
	/**
	 * 动态中的曝光消息
	 */
	public final static int EXPOSURE_TYPE_TREND = 1;
	/**
	 * 手动曝光
	 */
	public final static int EXPOSURE_TYPE_MANUALLY = 2;
	/**
	 * 最新消息
	 */
	public final static int EXPOSURE_TYPE_NEW = 3;
	
	
	// --------------------------- id相关字段 -----------------------
	// 动态消息 id
	private int id;
	// 应用 id
	private int appId;

	// --------------------------- 时间/发送人 相关 ---------------------
	// 发送时间
	private long created;
	private boolean isHot;
	// 发送人
	private User user;

	// --------------------------- 内容相关字段 -----------------------
	// 消息类型
	private int type;
	// 内容
	private String content;
	
	// 经纬度
	private double lon;
	private double lat;
	
	/**
	 * Defaults to 1 rather than 0, so an instance that is never given a count reports one.
	 */
	private int markerRepeatNum = 1;
	
	//加关注
	private Boolean isFocus;

	public ScExposure() {

	}

	/**
	 * Sets only created, type and uid, and every other field keeps its default. That leaves
	 * markerRepeatNum at 1 and user null, so getUser will load the sender from this uid.
	 */
	public ScExposure(long created, int type, long uid) {
		this.created = created;
		this.type = type;
		this.uid = uid;
	}

	private List<ScExposure> repeatList;

	// 发送者
	private long uid;

	private int peopleNum;
	private String distance;

	private String city;

	public int getAppId() {
		return appId;
	}

	public String getCity() {
		return city;
	}

	public String getContent() {
		return content;
	}

	public long getCreated() {
		return created;
	}

	public String getDistance() {
		return distance;
	}

	public int getId() {
		return id;
	}
	
	/**
	 * Boxed, so it is null when the focus state was never set, which is distinct from false.
	 */
	public Boolean getIsFocus() {
		return isFocus;
	}

	public boolean getIsHot() {
		return isHot;
	}

	public double getLat() {
		return lat;
	}

	public double getLon() {
		return lon;
	}

	public int getMarkerRepeatNum() {
		return markerRepeatNum;
	}

	public int getPeopleNum() {
		return peopleNum;
	}

	public List<ScExposure> getRepeatList() {
		return repeatList;
	}

	public int getType() {
		return type;
	}

	public long getUid() {
		return uid;
	}

	/**
	 * Returns the cached sender if there is one; otherwise it queries by getUid() and stores the
	 * result, so later calls skip the query. If the query yields null, the field stays null and
	 * the next call queries again.
	 */
	public User getUser() {
		if (user == null)
			user = DatabaseManager.getDao(50, ScUserDao.class).queryById(getUid());
		return user;
	}

	public void setAppId(int appId) {
		this.appId = appId;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCreated(long created) {
		this.created = created;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setIsFocus(Boolean isFocus) {
		this.isFocus = isFocus;
	}

	public void setIsHot(boolean isHot) {
		this.isHot = isHot;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public void setLon(double lon) {
		this.lon = lon;
	}

	public void setMarkerRepeatNum(int markerRepeatNum) {
		this.markerRepeatNum = markerRepeatNum;
	}

	public void setPeopleNum(int peopleNum) {
		this.peopleNum = peopleNum;
	}

	public void setRepeatList(List<ScExposure> repeatList) {
		this.repeatList = repeatList;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUid(long uid) {
		this.uid = uid;
	}

	public void setUser(User user) {
		this.user = user;
	}
}
