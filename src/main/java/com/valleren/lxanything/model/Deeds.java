/*
 * One entry of a shout's "posts" series: who posted it, its text, photos, counts, location and
 * status. The JSON constructor copies top-level keys, and from the nested "extJson" object it
 * takes the display flags, address, coordinates, area code and reply count. Praise data is parsed
 * from the same top-level object. The LF_STATUS constants give names to status values, but nothing
 * in this class checks anythingStatus against them.
 */
package com.valleren.lxanything.model;

import com.valleren.feed.Praise;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * anything 付出系列的模型类
 * 
 *
 */
public class Deeds implements Serializable{

	/**暂无帮助*/
	public static final int LF_STATUS_NO_USE=0; 
	
	public static final int LF_STATUS_HELP_OVER=1;    	//anything 帮助完成
	public static final int LF_STATUS_AGREE=2;     //anything 认可
	public static final int LF_STATUS_REJECED=3;   //anything 拒绝
	/**
	 * Status values run from -1 to 3. The constructor keeps whatever integer the server sends.
	 */
	public static final int LF_STATUS_CANCLE=-1;   //anything 取消

	
	private static final long serialVersionUID = 1L;
	private long mshoutId;//父微博的ID
	private long senderUid;//发送者的ID
	private int collectFlag;//收藏的标识
	private long collectTime;//收藏的时间
	private String deedsContent;//anything 内容
	private String anythingName;//anything 人的名字
	private String anythingLogo;//anything 头像
	private int age;//anything 年龄
	private int gender;//anything 性别
	private long crtTime;//anything 创建时间
	private int praisCount;//点赞多少个
	private int commentCount;//commentCount 评论个数
	private long date;//date 时间

	/**
	 * 是否显示距离
	 */
	private int disFlag;
	private int addressFlag;			//是否显示地址

	/**
	 * 经度
	 */

	private long anythinglng;
	/**
	 * 纬度
	 */

	private long anythinglat;

	private String  address;//地址

	private long areaCode;//区域值

	private long anything_Aid;//付出ai的id

	private String address_c;//地址的中文名称
	
	/**排序打分数据*/
	private int score;
	
	private int cc;
	
	/**anything 回复的个数*/
	private int anythingReplyCount;
	
	/**anything 的状态值*/
	private int anythingStatus;
	
	/**anything 相片*/
	private String anything_photoes;
	
	/**距离*/
	private long distance;
	
	/**
	 *  赞的标识
	 */
	private Praise praise;

	/**
	 * Every field stays at its Java default, including a null praise, which getPraise covers.
	 */
	public Deeds() {
	}
	/**
	 * o must contain an "extJson" object, otherwise this throws. score and comment are not parsed
	 * here and keep their defaults until set.
	 */
	public Deeds(JSONObject o){
		this.cc = o.optInt("cc");

		// optLong drops any fractional part, so a distance of 1234.8 is stored as 1234. Missing
		// keys give 0 or "", so a sparse object still builds.
		this.distance = o.optLong("distance");
		
		this.mshoutId = o.optLong("mShoutId");//父微博的ID

		// Keys are renamed on the way in: "senderAccid" fills senderUid, "content" fills
		// deedsContent, "senderName" fills anythingName, "senderLogo" fills anythingLogo,
		// "createTime" fills crtTime and "praiseCount" fills praisCount.
		this.senderUid = o.optLong("senderAccid");//发送者的ID

		this.collectFlag = o.optInt("collectFlag");//收藏的标识

		this.collectTime = o.optLong("collectTime");//收藏的时间

		this.deedsContent = o.optString("content");//anything 内容

		this.anythingName = o.optString("senderName");//anything 人的名字

		this.anythingLogo = o.optString("senderLogo");//anything 头像

		this.age = o.optInt("senderAge");//anything 年龄

		this.gender = o.optInt("senderGender");//anything 性别

		this.crtTime = o.optLong("createTime");//anything 创建时间

		this.praisCount = o.optInt("praiseCount");//点赞多少个

		this.commentCount = o.optInt("commentCount");//commentCount 评论个数
		// Kept as the raw "mShoutImg" string; unlike in AnythingShout, no base URL is prepended
		// here.
		this.anything_photoes = o.optString("mShoutImg");
		this.date = o.optLong("date");//date 时间
		JSONObject extJson=o.optJSONObject("extJson");
		disFlag=extJson.optInt("showDistanceFlag");
		addressFlag=extJson.optInt("showAddressFlag");
		address=extJson.optString("address");
		address_c=extJson.optString("areaName_c");
		// Coordinates are read with optLong, so only the integer part of each is kept.
		anythinglng=extJson.optLong("lng");
		anythinglat=extJson.optLong("lat");
		areaCode=extJson.optLong("areaCode");
		// The reply count comes from the "replay" key inside extJson.
		anythingReplyCount = extJson.optInt("replay");
		praise = Praise.parsePraiseFromShout(o);
		// The id and status are read from the top level of o, not from extJson, under the keys
		// "anything_Aid" and "anythingStatus".
		anything_Aid = o.optLong("anything_Aid");
		anythingStatus = o.optInt("anythingStatus");
	}
	
	private String comment;
	
	
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getAddress() {
		return address;
	}

	public int getAddressFlag() {
		return addressFlag;
	}

	public String getAddress_c() {
		return address_c;
	}

	public int getAge() {
		return age;
	}

	public String getAnythingLogo() {
		return anythingLogo;
	}

	public String getAnythingName() {
		return anythingName;
	}

	public int getAnythingReplyCount() {
		return anythingReplyCount;
	}

	public int getAnythingStatus() {
		return anythingStatus;
	}

	public long getAnything_Aid() {
		return anything_Aid;
	}

	public String getAnything_photoes() {
		return anything_photoes;
	}

	public long getAnythinglat() {
		return anythinglat;
	}

	public long getAnythinglng() {
		return anythinglng;
	}

	public long getAreaCode() {
		return areaCode;
	}

	public int getCc() {
		return cc;
	}

	public int getCollectFlag() {
		return collectFlag;
	}

	public long getCollectTime() {
		return collectTime;
	}

	public String getComment() {
		return comment;
	}

	public int getCommentCount() {
		return commentCount;
	}

	public long getCrtTime() {
		return crtTime;
	}

	public long getDate() {
		return date;
	}

	public String getDeedsContent() {
		return deedsContent;
	}

	public int getDisFlag() {
		return disFlag;
	}

	public long getDistance() {
		return distance;
	}

	public int getGender() {
		return gender;
	}

	public long getMshoutId() {
		return mshoutId;
	}

	public int getPraisCount() {
		return praisCount;
	}

	public Praise getPraise() {
		// Never returns null. When no praise was parsed or set, every call creates a new Praise
		// that is not stored, so changes made to it are lost.
		return praise==null?new Praise():praise;
	}

	public int getScore() {
		return score;
	}

	public long getSenderUid() {
		return senderUid;
	}

	public long getanythinglng() {
		return anythinglng;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setAddressFlag(int addressFlag) {
		this.addressFlag = addressFlag;
	}

	public void setAddress_c(String address_c) {
		this.address_c = address_c;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public void setAnythingLogo(String anythingLogo) {
		this.anythingLogo = anythingLogo;
	}

	public void setAnythingName(String anythingName) {
		this.anythingName = anythingName;
	}

	public void setAnythingReplyCount(int anythingReplyCount) {
		this.anythingReplyCount = anythingReplyCount;
	}

	public void setAnythingStatus(int anythingStatus) {
		this.anythingStatus = anythingStatus;
	}

	public void setAnything_Aid(long anything_Aid) {
		this.anything_Aid = anything_Aid;
	}

	public void setAnything_photoes(String anything_photoes) {
		this.anything_photoes = anything_photoes;
	}

	public void setAnythinglat(long anythinglat) {
		this.anythinglat = anythinglat;
	}

	public void setAnythinglng(long anythinglng) {
		this.anythinglng = anythinglng;
	}

	public void setAreaCode(long areaCode) {
		this.areaCode = areaCode;
	}

	public void setCc(int cc) {
		this.cc = cc;
	}

	public void setCollectFlag(int collectFlag) {
		this.collectFlag = collectFlag;
	}

	public void setCollectTime(long collectTime) {
		this.collectTime = collectTime;
	}
	public void setComment(String comment) {
		this.comment = comment;
	}
	
	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}
	public void setCrtTime(long crtTime) {
		this.crtTime = crtTime;
	}
	public void setDate(long date) {
		this.date = date;
	}
	public void setDeedsContent(String deedsContent) {
		this.deedsContent = deedsContent;
	}
	public void setDisFlag(int disFlag) {
		this.disFlag = disFlag;
	}
	public void setDistance(long distance) {
		this.distance = distance;
	}
	public void setGender(int gender) {
		this.gender = gender;
	}
	public void setMshoutId(long mshoutId) {
		this.mshoutId = mshoutId;
	}
	public void setPraisCount(int praisCount) {
		this.praisCount = praisCount;
	}
	public void setPraise(Praise praise) {
		this.praise = praise;
	}
	public void setScore(int score) {
		this.score = score;
	}
	public void setSenderUid(long senderUid) {
		this.senderUid = senderUid;
	}

}
