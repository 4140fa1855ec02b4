/*
 * Value object for one apply record, filled from a JSON object, with a getter and a setter per
 * field. It is Serializable, so instances can be written with Java serialization.
 */
package com.valleren.lx.help.model;

import java.io.Serializable;

import org.json.JSONObject;

public class ApplyRecord implements Serializable {
	private int spaceId;
	private int appId;
	private int sAccountGender;
	private int status;// 状态
	private int mType;
	private String rt;
	private int sysType;
	private long type;
	private long time;
	/**
	 * Read with optLong, so an id beyond int range keeps its value; it defaults to 0 when absent.
	 */
	private long sAccountId;// 帐号ID
	private long senderId;
	private String sAccountName;// 名称
	private String originalContent;
	private String key;
	private String sAccountLogo;// 帐号logo
	private String contentDes;
	private String originalSmallPic;
	private String originalBigPic;
	private String des;

	/**
	 * Reads every field with the opt methods, so a missing or unconvertible key never throws:
	 * numbers default to 0 and strings to the empty string. For example, {"status":"2"} gives
	 * status 2, because optInt converts numeric strings, while a missing "sAccountName" gives "".
	 * A null json throws on the first call.
	 */
	public ApplyRecord(JSONObject json) {
		this.spaceId = json.optInt("spaceId");
		this.appId = json.optInt("appId");
		this.sAccountGender = json.optInt("sAccountGender");
		this.status = json.optInt("status");
		this.mType = json.optInt("mType");
		this.rt = json.optString("rt");
		this.sysType = json.optInt("sysType");
		this.type = json.optLong("type");
		this.time = json.optLong("time");
		this.sAccountId = json.optLong("sAccountId");
		this.senderId = json.optLong("senderId");
		this.sAccountName = json.optString("sAccountName");
		this.originalContent = json.optString("originalContent");
		this.key = json.optString("key");
		this.sAccountLogo = json.optString("sAccountLogo");
		this.contentDes = json.optString("contentDes");
		this.originalSmallPic = json.optString("originalSmallPic");
		this.originalBigPic = json.optString("originalBigPic");
		this.des = json.optString("des");
	}

	public int getAppId() {
		return appId;
	}

	public String getContentDes() {
		return contentDes;
	}

	public String getDes() {
		return des;
	}

	public String getKey() {
		return key;
	}

	public String getOriginalBigPic() {
		return originalBigPic;
	}

	public String getOriginalContent() {
		return originalContent;
	}

	public String getOriginalSmallPic() {
		return originalSmallPic;
	}

	public String getRt() {
		return rt;
	}

	public long getSenderId() {
		return senderId;
	}

	public int getSpaceId() {
		return spaceId;
	}

	public int getStatus() {
		return status;
	}

	public int getSysType() {
		return sysType;
	}

	public long getTime() {
		return time;
	}

	public long getType() {
		return type;
	}

	public int getmType() {
		return mType;
	}

	public int getsAccountGender() {
		return sAccountGender;
	}

	public long getsAccountId() {
		return sAccountId;
	}

	public String getsAccountLogo() {
		return sAccountLogo;
	}

	public String getsAccountName() {
		return sAccountName;
	}

	/**
	 * Setters overwrite fields without checks; unlike the constructor, they can leave a string
	 * field null.
	 */
	public void setAppId(int appId) {
		this.appId = appId;
	}

	public void setContentDes(String contentDes) {
		this.contentDes = contentDes;
	}

	public void setDes(String des) {
		this.des = des;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setOriginalBigPic(String originalBigPic) {
		this.originalBigPic = originalBigPic;
	}

	public void setOriginalContent(String originalContent) {
		this.originalContent = originalContent;
	}

	public void setOriginalSmallPic(String originalSmallPic) {
		this.originalSmallPic = originalSmallPic;
	}

	public void setRt(String rt) {
		this.rt = rt;
	}

	public void setSenderId(long senderId) {
		this.senderId = senderId;
	}

	public void setSpaceId(int spaceId) {
		this.spaceId = spaceId;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setSysType(int sysType) {
		this.sysType = sysType;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public void setType(long type) {
		this.type = type;
	}

	public void setmType(int mType) {
		this.mType = mType;
	}

	public void setsAccountGender(int sAccountGender) {
		this.sAccountGender = sAccountGender;
	}

	public void setsAccountId(long sAccountId) {
		this.sAccountId = sAccountId;
	}

	public void setsAccountLogo(String sAccountLogo) {
		this.sAccountLogo = sAccountLogo;
	}

	public void setsAccountName(String sAccountName) {
		this.sAccountName = sAccountName;
	}

	/**
	 * A fixed serial version id keeps serialized instances readable after this class is
	 * recompiled, as long as the fields stay compatible.
	 */
	private static final long serialVersionUID = 7020343025762437671L;
}
