/*
 * Privacy setting holding a type, title_c, and white- and black-list strings. It is exchanged as
 * JSON under the short keys p, c, b and w by toJson and the JSON constructor. The title is not
 * carried in the JSON.
 */
package com.valleren.model;

import com.valleren.util.TextUtil;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class LxPrivacy implements Serializable {
	private static final long serialVersionUID = 2855462782070384741L;
	private String title;
	private int title_c;
	private int type;
	private String white;// 白名单
	private String black; // 黑名单

	public LxPrivacy() {
	}

	public String getBlack() {
		return black;
	}

	public String getTitle() {
		return title;
	}

	public int getTitle_c() {
		return title_c;
	}

	public int getType() {
		return type;
	}

	public String getWhite() {
		return white;
	}

	public void setBlack(String black) {
		this.black = black;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTitle_c(int title_c) {
		this.title_c = title_c;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setWhite(String white) {
		this.white = white;
	}

	/**
	 * Uses the same keys the JSON constructor reads, so feeding this output back in restores type,
	 * title_c, black and white. A null list string makes JSONObject.put drop that key, and it then
	 * reads back as "".
	 */
	public JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("p", getType());
		json.put("c", getTitle_c());
		json.put("b", getBlack());
		json.put("w", getWhite());
		return json;
	}

	public LxPrivacy(JSONObject json) {
		if (TextUtil.isBlank("")) {
			this.title = "";
		} else {
			this.title = "";
		}
		// Missing keys read as 0 for the numbers and "" for the lists.
		this.title_c = json.optInt("c");
		this.type = json.optInt("p");
		this.black = json.optString("b");
		this.white = json.optString("w");
	}


	@Override
	public String toString() {
		return "LxPrivacy [type=" + type + ", title=" + title + ", title_c="
				+ title_c + ", white=" + white + ", black=" + black + "]";
	}

}
