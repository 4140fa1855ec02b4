/*
 * Describes a scene and also serves as a request body through AbsServerRequest. Its seven @Expose
 * fields (info, lat, lon, title, logo, publishLimit, contentLimit) are what a Gson instance
 * honouring @Expose writes. App type, scene id, authority, creator, creation time and the admin
 * flag are left out. Two derived checks read the int fields: isAdmin reads authority and isNoLimit
 * reads contentLimit.
 */
package com.valleren.lx.scene.model;

import com.google.gson.annotations.Expose;
import com.valleren.lx.servant.common.core.ExposedSubclass;

import java.io.Serializable;

/**
 * 场景信息
 */
@ExposedSubclass
public class SceneInfo extends AbsServerRequest implements Serializable {

	/**
	 * Empty, so every field keeps its default: contentLimit 0 makes isNoLimit return true until a
	 * limit is set.
	 */
	public SceneInfo() {
	}

	/**
	 * 追加描述
	 */
	@Expose
	private String info;
	/**
	 * 地理位置
	 */
	@Expose
	private double lat;

	/**
	 * 地理位置
	 */
	@Expose
	private double lon;

	/**
	 * 场景标题
	 */
	@Expose
	private String title;

	// --------------------------------- 各种限制 -----------------------------

	/**
	 * 头像
	 */
	@Expose
	private String logo;

	/**
	 * 是否有发布权限
	 */
	@Expose
	private int publishLimit;

	/**
	 * 是否有发布内容权限
	 */
	@Expose
	private int contentLimit;

	// --------------------------------- 默认信息 -----------------------------

	/**
	 * 应用类型
	 */
	private int appType;

	/**
	 * 应用内id
	 */
	private int sceneId;

	/**
	 * 类型
	 */
	private int authority;

	/**
	 * 创建人
	 */
	private long uid;

	/**
	 * 创建时间
	 */
	private long created;

	/**
	 * 是否管理员身份
	 */
	private boolean isAdmin;

	public int getAppType() {
		return appType;
	}

	public int getAuthority() {
		return authority;
	}

	public int getContentLimit() {
		return contentLimit;
	}

	public long getCreated() {
		return created;
	}

	public String getInfo() {
		return info;
	}

	public double getLat() {
		return lat;
	}

	public String getLogo() {
		return logo;
	}

	public double getLon() {
		return lon;
	}

	public int getPublishLimit() {
		return publishLimit;
	}

	public int getSceneId() {
		return sceneId;
	}

	public String getTitle() {
		return title;
	}

	public long getUid() {
		return uid;
	}

	/**
	 * Derived from authority, not from the isAdmin field: authority 1 gives true, while 0, 2 or
	 * any other value gives false.
	 */
	public boolean isAdmin() {
		return getAuthority() == 1;
	}

	/**
	 * 判断有没有发布内容权限
	 * 
	 * @return 当没有限制的时候,可以发任意内容
	 */
	public boolean isNoLimit() {
		// For example, contentLimit 0 returns true, and 1 or any other nonzero value returns
		// false.
		return getContentLimit() == 0;
	}

	public void setAppType(int appType) {
		this.appType = appType;
	}

	public void setAuthority(int authority) {
		this.authority = authority;
	}

	public void setContentLimit(int contentLimit) {
		this.contentLimit = contentLimit;
	}

	public void setCreated(long created) {
		this.created = created;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public void setLon(double lon) {
		this.lon = lon;
	}

	public void setPublishLimit(int publishLimit) {
		this.publishLimit = publishLimit;
	}

	public void setSceneId(int sceneId) {
		this.sceneId = sceneId;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUid(long uid) {
		this.uid = uid;
	}
}
