/*
 * Holds one person record as a Serializable bean, filled from JSON in one of two shapes. The
 * one-argument constructor reads the search-result shape. The (obj, true) constructor reads the
 * detail shape, which uses different keys for many of the same fields and also builds deedsList
 * from a "posts" array. Both constructors pass an integer flag through setIdentity to get an
 * Identity value, and setIdentityStatus exposes the same mapping. Other fields, such as orgName,
 * isMarker and repeatList, are filled only through setters.
 */
package com.valleren.lxanything;

import com.valleren.lxanything.model.Deeds;
import com.valleren.util.CommonHelper;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Anything implements Serializable {
	/**
	 * Fixed explicitly so serialized instances keep matching this class when its fields change;
	 * changing the number makes earlier serialized data unreadable.
	 */
	private static final long serialVersionUID = -8945881492958237047L;
	private long id;//雷锋的账号id
	/**
	 * Both constructors fill this from the same key as id ("aid" in search data, "showAccountId"
	 * in detail data), so the two start out equal and only the setters can make them differ.
	 */
	private long accountId;
	private String name;//雷锋姓名
	private String desc;//雷锋的宣言
	private int deedsNum;//雷锋帖子的总条数
	private int starNum;//雷锋的星级
	/**
	 * lat and lng come from optDouble, which gives NaN, not 0, when the key is missing or not
	 * numeric.
	 */
	private double lat;
	private double lng;
	private long time;//上次更新位置时间
	private double distance;//当前对象与用户相比的距离
	private int age;
	private int gender;// 1-男，其他-女
	private String logo;// 头像
	private String liveCity;//现居地城市
	private String serviceContent;//服务内容
	private int status;
	private int sendMsgNum;//发送消息的帖子条数
	private int mySupportNum;//我的支持数量
	private int supporterNum;//支持我的人数
	/**
	 * AnythingDetailsAct shows no age when this flag is 0, whatever age holds.
	 */
	private int birthdayFlag;
	private long regTime;//注册时间
	private long regLeifengTime;//申请为雷锋的时间
	private String orgId;//服务站id
	/**
	 * No constructor sets this; it stays null until setOrgName is called, and the details screen
	 * hides its service-station row while it is empty.
	 */
	private String orgName;//服务站名称
	private boolean isMarker;//是否是地图上的marker
	/**
	 * Starts at 1, not 0; the detail constructor sets 1 again, and only setMarkerRepeatNum changes
	 * it after that.
	 */
	private int markerRepeatNum = 1;//marker的重复个数
	private ArrayList<Anything> repeatList;//重复雷锋list
	private int sawNum;//看过我的人数
	private boolean isSupport;//我是否已支持
	private boolean isHelped;//是否被我帮助
	private ArrayList<Deeds> deedsList;//雷锋的帖子
	private int storeMsgNum;//我的收藏
	/**
	 * Null until setIdentity runs; the no-argument constructor and the (obj, false) constructor
	 * leave it null.
	 */
	private Identity identityStatus;//身份开启情况
	private int myCreateNum;//我的创建
	private String customName;//自定义的雷锋名称
	
	public Anything() {
		super();
	}

	/**
	 * Every key is read with an opt method, so a missing key gives 0, an empty string or NaN
	 * instead of an exception; a null obj still throws NullPointerException.
	 */
	public Anything(JSONObject obj) {// 搜索时雷锋的数据
		super();
		this.id = obj.optLong("aid");
		this.accountId = obj.optLong("aid");
		this.name = obj.optString("name");
		this.desc = obj.optString("des");
		this.deedsNum = obj.optInt("deeds");
		this.starNum = obj.optInt("score");
		this.lat = obj.optDouble("lat");
		this.lng = obj.optDouble("lng");
		this.time = obj.optLong("time");
		this.distance = obj.optDouble("distance");
		this.age = obj.optInt("age");
		this.gender = obj.optInt("gender");
		// The raw logo value is expanded to a full URL here, while setLogo stores its argument
		// unchanged.
		this.logo = CommonHelper.getImageFullUrl(obj.optString("logo"));
		this.liveCity = obj.optString("cityname");
		this.serviceContent = obj.optString("content");
		this.status = obj.optInt("status");
		this.sendMsgNum = obj.optInt("spostnum");
		this.mySupportNum = obj.optInt("ssupportnum");
		this.supporterNum = obj.optInt("supporter");
		this.birthdayFlag = obj.optInt("birthdayFlag");
		// A missing identityFlag reads as 0 and so maps to Identity.off.
		this.setIdentity(obj.optInt("identityFlag"));
	}

	/**
	 * With isDetail false nothing is read from obj, so every field keeps its default and
	 * identityStatus stays null. With true, obj must be non-null or the first optLong throws.
	 */
	public Anything(JSONObject obj,boolean isDetail) {// 详情时的数据
		super();
		this.markerRepeatNum = 1;
		if (isDetail) {
			this.id = obj.optLong("showAccountId");
			this.logo = CommonHelper.getImageFullUrl(obj.optString("logo"));
			this.deedsNum = obj.optInt("deedsnum");
			this.liveCity = obj.optString("didiPerson_cityName");
			this.desc = obj.optString("desinfo");
			this.regTime = obj.optLong("lf_orgregistertime");
			this.regLeifengTime = obj.optLong("lf_time");
			this.status = obj.optInt("didiPerson_status");
			this.lat = obj.optDouble("didiPerson_lat");
			this.lng = obj.optDouble("didiPerson_lng");
			this.supporterNum = obj.optInt("rsupportnum");
			this.setMySupportNum(obj.optInt("ssupportnum"));
			
			this.name = obj.optString("name");
			this.age = obj.optInt("age");
			this.birthdayFlag = obj.optInt("birthdayFlag");
			this.gender = obj.optInt("gender");
			this.starNum = obj.optInt("didiPerson_score");
			this.serviceContent = obj.optString("didiPerson_content");
			this.orgId = obj.optString("lf_orgid");
			// time and regLeifengTime both come from "lf_time" in this shape.
			this.time = obj.optLong("lf_time");
			this.accountId = obj.optLong("showAccountId");
			this.sawNum = obj.optInt("visitorNum");
			this.isSupport = obj.optInt("supportFlag") == 1;
			this.isHelped = obj.optInt("helpFlag") == 1;
			
			this.sendMsgNum = obj.optInt("spostnum");
			this.storeMsgNum = obj.optInt("cpostnum");
			this.mySupportNum = obj.optInt("ssupportnum");
			this.supporterNum = obj.optInt("rsupportnum");
			// myCreateNum is read from the same "spostnum" key as sendMsgNum, so the two are equal
			// after this constructor.
			this.myCreateNum = obj.optInt("spostnum");
			this.customName = obj.optString("appTypeDes");
			this.setIdentity(obj.optInt("didiPerson_identityFlag"));

			// deedsList stays null, not empty, when "posts" is absent or not an array. Callers of
			// getDeedsList must allow for null. Elements are converted in array order.
			JSONArray postsJsonAry = obj.optJSONArray("posts");
			if (postsJsonAry != null) {
				deedsList = new ArrayList<Deeds>();
				for (int i = 0; i < postsJsonAry.length(); i++) {
					Deeds deed = new Deeds(postsJsonAry.optJSONObject(i));
					deedsList.add(deed);
				}
			}
		}
	}
	
	/**-2-创建者不启用 0-不启用 1-启用*/
	private void setIdentity(int isIdentity){
	// Any value outside -2, 0 and 1, for example 5 or -1, also gives off, so identityStatus is
	// never null once this has run.
	if (isIdentity == -2) {
		identityStatus = Identity.none;
	} else if (isIdentity == 0) {
		identityStatus = Identity.off;
	} else if (isIdentity == 1) {
		identityStatus = Identity.on;
	} else {
		identityStatus = Identity.off;
	}
	}

	public long getAccountId() {
		return accountId;
	}

	public int getAge() {
		return age;
	}
	
	public int getBirthdayFlag() {
		return birthdayFlag;
	}

	public String getCustomName() {
		return customName;
	}
	
	/**
	 * Returns the stored list itself, so changes made by the caller show up in this record; null
	 * when no posts were parsed or set.
	 */
	public ArrayList<Deeds> getDeedsList() {
		return deedsList;
	}

	public int getDeedsNum() {
		return deedsNum;
	}

	public String getDesc() {
		return desc;
	}

	public double getDistance() {
		return distance;
	}

	public int getGender() {
		return gender;
	}

	public long getId() {
		return id;
	}
	
	public Identity getIdentityStatus() {
		return identityStatus;
	}

	public double getLat() {
		return lat;
	}

	public String getLiveCity() {
		return liveCity;
	}

	public double getLng() {
		return lng;
	}

	public String getLogo() {
		return logo;
	}
	
	public int getMarkerRepeatNum() {
		return markerRepeatNum;
	}

	public int getMyCreateNum() {
		return myCreateNum;
	}
	public int getMySupportNum() {
		return mySupportNum;
	}

	public String getName() {
		return name;
	}

	public String getOrgId() {
		return orgId;
	}

	public String getOrgName() {
		return orgName;
	}

	public long getRegLeifengTime() {
		return regLeifengTime;
	}

	public long getRegTime() {
		return regTime;
	}

	
	public ArrayList<Anything> getRepeatList() {
		return repeatList;
	}

	public int getSawNum() {
		return sawNum;
	}

	public int getSendMsgNum() {
		return sendMsgNum;
	}

	public String getServiceContent() {
		return serviceContent;
	}

	public int getStarNum() {
		return starNum;
	}

	public int getStatus() {
		return status;
	}
	
	public int getStoreMsgNum() {
		return storeMsgNum;
	}
	
	public int getSupporterNum() {
		return supporterNum;
	}

	public long getTime() {
		return time;
	}

	public boolean isHelped() {
		return isHelped;
	}

	public boolean isMarker() {
		return isMarker;
	}

	public boolean isSupport() {
		return isSupport;
	}

	public void setAccountId(long accountId) {
		this.accountId = accountId;
	}

	public void setAge(int age) {
		this.age = age;
	}
	
	public void setBirthdayFlag(int birthdayFlag) {
		this.birthdayFlag = birthdayFlag;
	}

	public void setCustomName(String customName) {
		this.customName = customName;
	}
	
	public void setDeedsList(ArrayList<Deeds> deedsList) {
		this.deedsList = deedsList;
	}

	public void setDeedsNum(int deedsNum) {
		this.deedsNum = deedsNum;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setDistance(double distance) {
		this.distance = distance;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	public void setHelped(boolean isHelped) {
		this.isHelped = isHelped;
	}

	public void setId(long id) {
		this.id = id;
	}
	
	/**
	 * Takes the raw integer flag, not an Identity, and applies the same mapping as the
	 * constructors.
	 */
	public void setIdentityStatus(int isIdentity){
        this.setIdentity(isIdentity);
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public void setLiveCity(String liveCity) {
		this.liveCity = liveCity;
	}

	public void setLng(double lng) {
		this.lng = lng;
	}
	
	public void setLogo(String logo) {
		this.logo = logo;
	}
	
	public void setMarker(boolean isMarker) {
		this.isMarker = isMarker;
	}
	public void setMarkerRepeatNum(int markerRepeatNum) {
		this.markerRepeatNum = markerRepeatNum;
	}
	
	public void setMyCreateNum(int myCreateNum) {
		this.myCreateNum = myCreateNum;
	}

	public void setMySupportNum(int mySupportNum) {
		this.mySupportNum = mySupportNum;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}
	
	public void setRegLeifengTime(long regLeifengTime) {
		this.regLeifengTime = regLeifengTime;
	}

	public void setRegTime(long regTime) {
		this.regTime = regTime;
	}
	
	public void setRepeatList(ArrayList<Anything> repeatList) {
		this.repeatList = repeatList;
	}

	public void setSawNum(int sawNum) {
		this.sawNum = sawNum;
	}

	public void setSendMsgNum(int sendMsgNum) {
		this.sendMsgNum = sendMsgNum;
	}

	public void setServiceContent(String serviceContent) {
		this.serviceContent = serviceContent;
	}

	public void setStarNum(int starNum) {
		this.starNum = starNum;
	}

	public void setStatus(int status) {
		this.status = status;
	}
	
	public void setStoreMsgNum(int storeMsgNum) {
		this.storeMsgNum = storeMsgNum;
	}

	public void setSupport(boolean isSupport) {
		this.isSupport = isSupport;
	}

	public void setSupporterNum(int supporterNum) {
		this.supporterNum = supporterNum;
	}
	public void setTime(long time) {
		this.time = time;
	}

	/**
	 * The three states setIdentity produces; the details screen shows the help content only for
	 * on.
	 */
	public enum Identity {
		/**无效雷锋不显示 */
		none,
		/**启用*/
		on,
		/**没有开启*/
		off
	}
	
}
