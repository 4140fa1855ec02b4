/*
 * One dynamic entry, both stored locally and exchanged with the server: ids, location, counts,
 * visibility rules, unlock cost and a JSON content string. The string and its parsed TrendContent
 * live side by side: setContentObj rewrites the string, and getContentObj parses it lazily. The
 * author User is also fetched lazily and cached. Equality, hashing and getId all rest on dynamicId
 * alone, so dynamicId must be set before an instance goes into a set, a map or storage keyed by
 * id.
 */
package com.valleren.lx.queen.model;

import android.text.TextUtils;

import com.valleren.lx.queen.cache.UserCache;
import com.valleren.lx.servant.common.storage.ProcessorRegistry;
import com.valleren.lx.servant.common.core.HashUtils;
import com.valleren.lx.servant.common.core.JsonUtils;
import com.valleren.lx.servant.common.db.DbColumn;
import com.valleren.lx.servant.common.db.DbEntity;
import com.valleren.lx.servant.model.BaseServerBean;
import com.valleren.lx.servant.model.User;

import java.io.Serializable;
import java.util.List;

/**
 * 动态消息
 * 
 */

@DbEntity(autoIncrement = true)
public class TrendMsg implements IUserInfo, BaseServerBean<Long>, Serializable {

	private static final long serialVersionUID = 6868444404861282015L;

	/**
	 * Compared against visitType by isInVisible, isVisible and isFirstPhotoVisible; any other
	 * value makes all three return false.
	 */
	public static final int visit_Type_invisible = 0;
	public static final int visit_Type_visible = 1;
	public static final int visit_Type_first_photo_visible = 2;

	/**
	 * Compared against dynamicType by isNormalTrend, isVipTrend and isFlowerTrend; an unlisted
	 * type makes all three return false.
	 */
	public static final int type_normal = 0;
	public static final int type_vip = 1;
	public static final int type_flower = 2;

	private String address;// 动态实力地址
	private List<User> avatarList;// 点赞过的用户信息
	private int commentNum;// 评论数(不包含二级评论)
	private String content;// 动态内容
	private long created;// 动态创建时间
	private long dynamicId;// 动态id
	private int dynamicType;// 动态类型 0普通 1VIP 2小花
	private int goodsNum;// 查看动态所需费用
	private double lat;// 动态实力纬度
	private double lon;// 动态实力经度
	private int praiseNum;// 动态点赞次数
	private int status;// 动态状态
	private long uid;// 用户uid
	private int unlockGoodsId;// 解锁所需物品id
	private int unlockGoodsNum;// 解锁所需物品数量
	private int visitLevel;// 查看动态权限
	private int visitType;// 动态可见性
	/**
	 * Boxed so that an unset value (null) can be told apart from false; isExposure treats null as
	 * true.
	 */
	private Boolean isExposure;
	private boolean isPraised;

	@DbColumn(name = "_comment_count")
	private int preCommentNum = -1;// 评论数(不包含二级评论)
	private int appId;

	private TrendContent contentObj;// 文章内容
	private User user;// 用户信息

	public TrendMsg() {

	}

	public TrendMsg(int appId) {
		this.appId = appId;
	}

	/**
	 * Compares dynamicId only; any other TrendMsg with the same id is equal, whatever its content
	 * or counts.
	 */
	@Override
	public boolean equals(Object o) {
		if (o == null)
			return false;
		if (o instanceof TrendMsg)
			return this.getDynamicId() == ((TrendMsg) o).getDynamicId();
		else
			return false;

	}

	public String getAddress() {
		return address;
	}

	public int getAppId() {
		return appId;
	}

	public List<User> getAvatarList() {
		return avatarList;
	}

	public int getCommentNum() {
		return commentNum;
	}

	public String getContent() {
		return content;
	}

	public TrendContent getContentObj() {
		// Parses content once, when nothing is cached and the string is non-empty. A later
		// setContent does not clear the cached object, so the old parsed value keeps being
		// returned.
		if (contentObj == null && !TextUtils.isEmpty(content))
			contentObj = JsonUtils.fromJson(content, TrendContent.class);
		return contentObj;
	}

	public long getCreated() {
		return created;
	}

	public long getDynamicId() {
		return dynamicId;
	}

	public int getDynamicType() {
		return dynamicType;
	}

	public int getGoodsNum() {
		return goodsNum;
	}

	@Override
	public Long getId() {
		// Boxes dynamicId into a Long, giving BaseServerBean the same key that equals and hashCode
		// use.
		return getDynamicId();
	}

	public double getLat() {
		return lat;
	}

	public double getLon() {
		return lon;
	}

	public int getPraiseNum() {
		return praiseNum;
	}

	public int getPreCommentNum() {
		return preCommentNum;
	}

	public int getStatus() {
		return status;
	}

	@Override
	public long getUid() {
		return uid;
	}

	public int getUnlockGoodsId() {
		return unlockGoodsId;
	}

	public int getUnlockGoodsNum() {
		return unlockGoodsNum;
	}

	/**
	 * Looks up the author by uid through the UserCache processor registered under 50 and keeps the
	 * result. A null result is not cached, so the lookup runs again on the next call.
	 */
	@Override
	public User getUser() {
		if (user == null) {

			user = ProcessorRegistry.getProcessor(50, UserCache.class).getItem(getUid());
		}

		return user;
	}

	public int getVisitLevel() {
		return visitLevel;
	}

	public int getVisitType() {
		return visitType;
	}

	/**
	 * Built from 23 and dynamicId only, which matches equals. Changing dynamicId while the object
	 * sits in a HashSet or HashMap leaves it in the wrong bucket.
	 */
	@Override
	public int hashCode() {
		return HashUtils.hash(23, dynamicId);
	}

	/**
	 * Example: null gives true, Boolean.TRUE gives true and Boolean.FALSE gives false, so only an
	 * explicit false yields false.
	 */
	public Boolean isExposure() {
		return isExposure == null || isExposure == true;
	}

	public boolean isFirstPhotoVisible() {
		return getVisitType() == visit_Type_first_photo_visible;
	}

	public boolean isFlowerTrend() {
		return getDynamicType() == type_flower;
	}

	public boolean isInVisible() {
		return getVisitType() == visit_Type_invisible;
	}

	public boolean isNormalTrend() {
		return getDynamicType() == type_normal;
	}

	public boolean isPraised() {
		return isPraised;
	}

	public boolean isVipTrend() {
		return getDynamicType() == type_vip;
	}

	public boolean isVisible() {
		return getVisitType() == visit_Type_visible;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setAppId(int appId) {
		this.appId = appId;
	}

	public void setAvatarList(List<User> avatarList) {
		this.avatarList = avatarList;
	}

	public void setCommentNum(int commentNum) {
		this.commentNum = commentNum;
	}

	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * Serializes the new object back into content so both forms agree. Passing null sets
	 * contentObj to null and content to whatever JsonUtils.toJson returns for null.
	 */
	public void setContentObj(TrendContent contentObj) {
		this.contentObj = contentObj;
		this.content = JsonUtils.toJson(contentObj);
	}

	public void setCreated(long created) {
		this.created = created;
	}

	public void setDynamicId(long dynamicId) {
		this.dynamicId = dynamicId;
	}

	public void setDynamicType(int dynamicType) {
		this.dynamicType = dynamicType;
	}

	public void setExposure(Boolean isExposure) {
		this.isExposure = isExposure;
	}

	public void setGoodsNum(int goodsNum) {
		this.goodsNum = goodsNum;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public void setLon(double lon) {
		this.lon = lon;
	}

	public void setPraiseNum(int praiseNum) {
		this.praiseNum = praiseNum;
	}

	public void setPraised(boolean isPraised) {
		this.isPraised = isPraised;
	}

	public void setPreCommentNum(int preCommentNum) {
		this.preCommentNum = preCommentNum;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setUid(long uid) {
		this.uid = uid;
	}

	public void setUnlockGoodsId(int unlockGoodsId) {
		this.unlockGoodsId = unlockGoodsId;
	}

	public void setUnlockGoodsNum(int unlockGoodsNum) {
		this.unlockGoodsNum = unlockGoodsNum;
	}

	@Override
	public void setUser(User user) {
		this.user = user;
	}

	public void setVisitLevel(int visitLevel) {
		this.visitLevel = visitLevel;
	}

	public void setVisitType(int visitType) {
		this.visitType = visitType;
	}

}
