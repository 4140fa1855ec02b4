/*
 * Parses a server configuration reply as JSON and passes its country, appShow, luaJson and android
 * sections, in that order, to AccountLoginUtils helpers.
 */
package com.valleren.login;

import android.content.Context;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

import org.json.JSONArray;
import org.json.JSONObject;

/** 响应服务器配置的回调类。 */
final class ConfigResponseListener implements RequestListener {
	final Context context;
	
	ConfigResponseListener(Context ctx) {
		context = ctx;
	}
	@Override
	public void onComplete(String responseText) {
		// Any failure, including a body that is not JSON, is only logged, and it skips every later
		// step.
		try {
			JSONObject json = new JSONObject(responseText);
			
			// optJSONArray and optJSONObject return null for a missing or mistyped key, so each
			// helper may receive null.
			JSONArray countryJson = json.optJSONArray("country");
			AccountLoginUtils.parseCountryCodes(context, countryJson);
			
			JSONObject appShowJson = json.optJSONObject("appShow");
			AccountLoginUtils.saveServerConfigFromJson(context, appShowJson);
			
			JSONArray luaJsonArr = json.optJSONArray("luaJson");
			AccountLoginUtils.downloadAppFiles(context, luaJsonArr);
			
			JSONObject androidJsonObj = json.optJSONObject("android");
			AccountLoginUtils.handleEmptyConfig(context, androidJsonObj);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onError(LXHTTPException e) {
	}
}
