/*
 * Shareable link record built from JSON or through setters. The getters prepare values for
 * display: content drops "<br>" tags, and title falls back to shortened content or a fixed
 * placeholder. When parsed, a local image path gets the server base URL as a prefix.
 */
package com.valleren.model;

import com.valleren.lx.config.AppConstants;
import com.valleren.util.CommonHelper;
import com.valleren.util.TextUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class ShareUrl implements Serializable {
	private static final long serialVersionUID = 2683938463604773328L;
	private String url;
	private String title;
	private String content;
	private String image;

	private int type;

	private int status;

	private long createTime;

	public String getContent() {
		return TextUtil.isNotBlank(content) ? content.replace("<br>", "") : "";
	}

	public long getCreateTime() {
		return createTime;
	}

	public String getImage() {
		return image;
	}

	/**
	 * Blank input becomes "". A path that CommonHelper.isLocalPath accepts gets
	 * AppConstants.serverBaseUrl as a prefix, and anything else is returned as is. If a call
	 * throws, the exception is printed and the input comes back unprefixed.
	 */
	public String getImage(String img) {
		try {
			if (TextUtil.isBlank(img)) {
				img = "";
			} else if (CommonHelper.isLocalPath(img)) {
				img = AppConstants.serverBaseUrl + img;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return img;
	}

	public int getStatus() {
		return status;
	}

	public String getTitle() {
		if (TextUtil.isNotBlank(title)) {
			return TextUtil.isNotBlank(title) ? title.replace("<br>", "") : "";
		} else if (TextUtil.isNotBlank(getContent())) {
			// Content longer than 30 characters is cut to its first 25 plus "...", e.g. 40
			// characters give 28. Content of 30 characters or fewer is returned whole.
			return getContent().length() > 30 ? getContent().substring(0, 25) + "..." : getContent();
		} else
			return "标题";
	}

	public int getType() {
		return type;
	}

	public String getUrl() {
		return url;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCreateTime(long createTime) {
		// Only the first nonzero createTime sticks, e.g. setCreateTime(5) followed by
		// setCreateTime(9) leaves 5. The JSON constructor assigns the field directly.
		if (this.createTime == 0l) {
			this.createTime = createTime;
		}
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public ShareUrl(JSONObject json) {
		this.url = json.optString("url");
		this.title = json.optString("title");
		this.content = json.optString("content");
		// Goes through getImage(String), so a local path is stored already prefixed; setImage
		// stores its argument unchanged.
		this.image = getImage(json.optString("image"));
		this.type = json.optInt("type");
		this.status = json.optInt("status");
		this.createTime = json.optLong("createTime");
	}

	public ShareUrl() {
		super();
	}
	

}
