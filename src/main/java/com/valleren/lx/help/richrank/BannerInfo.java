/*
 * Holds one banner's image path and target URI, read from a JSON object. It is Serializable
 * because CombinedRankAct caches banner lists to file.
 */
package com.valleren.lx.help.richrank;

import java.io.Serializable;

import org.json.JSONObject;

public class BannerInfo implements Serializable {

	private String imgUri;
	private  String uri;
	
	
	public String getImgUri() {
		return imgUri;
	}
	public String getUri() {
		return uri;
	}
	public void setImgUri(String imgUri) {
		this.imgUri = imgUri;
	}
	public void setUri(String uri) {
		this.uri = uri;
	}

	public BannerInfo(JSONObject obj){
		imgUri = obj.optString("img");
		uri = obj.optString("uri");
	}
}
