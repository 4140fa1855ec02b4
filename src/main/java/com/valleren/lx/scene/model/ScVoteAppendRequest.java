/*
 * Builds a vote request. Only dynamicId, sceneId, text and content carry @Expose, so a Gson
 * instance set to honour that annotation sends just those four; the audio file, parsed content,
 * original dynamic, status and app id are not written. getId returns dynamicId, which makes the
 * dynamic the request's identity.
 */
package com.valleren.lx.scene.model;

import com.google.gson.annotations.Expose;
import com.valleren.lx.servant.common.core.JsonUtils;
import com.valleren.lx.servant.model.BaseServerBean;
import com.valleren.lx.servant.model.file.UploadFile;

/**
 * Description:投票请求
 * 
 */
public class ScVoteAppendRequest implements BaseServerBean<Long> {
	@Expose
	private long dynamicId;
	@Expose
	private long sceneId;
	@Expose
	private String text;
	@Expose
	private String content;
	private int status;
	private UploadFile audioFile;
	private ScDynamicContent contentObj;
	private ScDynamic originDynamic;
	private int appId;

	public int getAppId() {
		return appId;
	}

	public UploadFile getAudioFile() {
		return audioFile;
	}

	public String getContent() {
		return content;
	}

	public ScDynamicContent getContentObj() {
		return contentObj;
	}

	public long getDynamicId() {
		return dynamicId;
	}

	@Override
	public Long getId() {
		return dynamicId;
	}

	public ScDynamic getOriginDynamic() {
		return originDynamic;
	}

	public long getSceneId() {
		return sceneId;
	}

	public int getStatus() {
		return status;
	}

	public String getText() {
		return text;
	}

	public void setAppId(int appId) {
		this.appId = appId;
	}

	public void setAudioFile(UploadFile audioFile) {
		this.audioFile = audioFile;
	}

	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * A non-null object is turned into JSON and written into content, replacing any earlier text.
	 * Null clears contentObj but leaves content as it was. A later setContent overrides the JSON,
	 * so whichever of the two is called last decides what content holds.
	 */
	public void setContentObj(ScDynamicContent contentObj) {
		if (contentObj != null)
			this.content = JsonUtils.toJson(contentObj);
		this.contentObj = contentObj;
	}

	public void setDynamicId(long dynamicId) {
		this.dynamicId = dynamicId;
	}

	public void setOriginDynamic(ScDynamic originDynamic) {
		this.originDynamic = originDynamic;
	}

	public void setSceneId(long sceneId) {
		this.sceneId = sceneId;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setText(String text) {
		this.text = text;
	}
}
