/*
 * Holds the details of an available update, filled once from a JSON object by the constructor and
 * then read or overwritten through plain getters and setters. Only the constructor parses JSON,
 * and it uses optInt and optString, so a missing key yields a default instead of throwing. Sizes
 * and the time stay as the strings the JSON gave, never parsed into numbers.
 */
package com.valleren.lx.help.config;

import java.io.Serializable;

import org.json.JSONObject;

public class LXVersion implements Serializable{

	/**
	 * A fixed stream id keeps serialized copies readable across builds as long as the field layout
	 * stays compatible.
	 */
	private static final long serialVersionUID = -45517907245620220L;

	// "force"
	private String force;
	
	//"isExpiry" 值为1：完整包，其他是增量更新包
	private int isCompleteUpdate;
	
	//"latestVersionId"
	private int latestVersionId;
	
	// "latestVersionName"
	private String latestVersionName;
	
	//"latestVersionSize"
	private String latestVersionSize;
	
	// "latestVersionTime"
	private String latestVersionTime;
	
	// "patchFileSize"
	private String patchFileSize;
	
	/**
	 * Not read by the constructor, so it stays 0 unless setMustUpdate is called.
	 */
	private int mustUpdate;
	
	//"updateLog"
	private String updateLog;
	
	//"updateUrl"
	private String updateUrl;
	
	// 安装文件需要的空间
	private long minSpaceRequiredToInstall;
	

	/**
	 * obj must not be null; an absent key gives 0 for the int fields and optString's default for
	 * the string fields, so getUpdateUrl() returns that default when the JSON has no "updateUrl".
	 */
	public LXVersion(JSONObject obj){
		latestVersionId=obj.optInt("latestVersionId");
		updateLog=obj.optString("updateLog");
		latestVersionName=obj.optString("latestVersionName");
		latestVersionSize=obj.optString("latestVersionSize");
		latestVersionTime=obj.optString("latestVersionTime");
		// The field name differs from its JSON key: a value of 1 under "isExpiry" marks a complete
		// package, while any other value, including the 0 from a missing key, means an incremental
		// one.
		isCompleteUpdate=obj.optInt("isExpiry");//值为1：完整包，其他是增量更新包
		force=obj.optString("force");
		updateUrl=obj.optString("updateUrl");
		patchFileSize=obj.optString("patchFileSize");
		// Not taken from the JSON; every instance built here starts at 15 and keeps it unless
		// setMinSpaceRequiredToInstall changes it.
		minSpaceRequiredToInstall=15l;
	}



	/**
	 * @return force
	 */
	public String getForce() {
		return force;
	}



	/**
	 * @return isCompleteUpdate
	 */
	public int getIsCompleteUpdate() {
		return isCompleteUpdate;
	}



	/**
	 * @return latestVersionId
	 */
	public int getLatestVersionId() {
		return latestVersionId;
	}



	/**
	 * @return latestVersionName
	 */
	public String getLatestVersionName() {
		return latestVersionName;
	}



	/**
	 * @return latestVersionSize
	 */
	public String getLatestVersionSize() {
		return latestVersionSize;
	}



	/**
	 * @return latestVersionTime
	 */
	public String getLatestVersionTime() {
		return latestVersionTime;
	}



	/**
	 * @return minSpaceRequiredToInstall
	 */
	public long getMinSpaceRequiredToInstall() {
		return minSpaceRequiredToInstall;
	}



	/**
	 * @return mustUpdate
	 */
	public int getMustUpdate() {
		return mustUpdate;
	}



	/**
	 * @return patchFileSize
	 */
	public String getPatchFileSize() {
		return patchFileSize;
	}



	/**
	 * @return updateLog
	 */
	public String getUpdateLog() {
		return updateLog;
	}



	/**
	 * @return updateUrl
	 */
	public String getUpdateUrl() {
		return updateUrl;
	}



	/**
	 * @param force
	 */
	public void setForce(String force) {
		this.force = force;
	}



	/**
	 * @param isCompleteUpdate
	 */
	public void setIsCompleteUpdate(int isCompleteUpdate) {
		this.isCompleteUpdate = isCompleteUpdate;
	}



	/**
	 * @param latestVersionId
	 */
	public void setLatestVersionId(int latestVersionId) {
		this.latestVersionId = latestVersionId;
	}



	/**
	 * @param latestVersionName
	 */
	public void setLatestVersionName(String latestVersionName) {
		this.latestVersionName = latestVersionName;
	}



	/**
	 * @param latestVersionSize
	 */
	public void setLatestVersionSize(String latestVersionSize) {
		this.latestVersionSize = latestVersionSize;
	}



	/**
	 * @param latestVersionTime
	 */
	public void setLatestVersionTime(String latestVersionTime) {
		this.latestVersionTime = latestVersionTime;
	}



	/**
	 * @param minSpaceRequiredToInstall
	 */
	public void setMinSpaceRequiredToInstall(long minSpaceRequiredToInstall) {
		// Replaces the constant 15 set by the constructor; there is no range check, so negative
		// values are stored as given.
		this.minSpaceRequiredToInstall = minSpaceRequiredToInstall;
	}



	/**
	 * @param mustUpdate
	 */
	public void setMustUpdate(int mustUpdate) {
		// The only way mustUpdate gets a non-zero value.
		this.mustUpdate = mustUpdate;
	}



	/**
	 * @param patchFileSize
	 */
	public void setPatchFileSize(String patchFileSize) {
		this.patchFileSize = patchFileSize;
	}



	/**
	 * @param updateLog
	 */
	public void setUpdateLog(String updateLog) {
		this.updateLog = updateLog;
	}



	/**
	 * @param updateUrl
	 */
	public void setUpdateUrl(String updateUrl) {
		// Stored as given, with no check on the URL's format.
		this.updateUrl = updateUrl;
	}
}
