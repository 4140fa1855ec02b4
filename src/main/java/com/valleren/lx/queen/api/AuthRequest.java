/*
 * Volley request for an ApiEndpoint: the URL is the web server URL plus the endpoint URL, the body
 * is params as UTF-8 JSON, and the X-Token header comes from the service for the endpoint's app
 * id. After delivery it checks for a 401, either as the HTTP status of an error or as code "401"
 * in an AbsServerResponse body. In either case it clears that service's access token.
 */
package com.valleren.lx.queen.api;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.valleren.lianxi.AppHelper;
import com.valleren.lx.queen.model.AbsServerResponse;
import com.valleren.lx.servant.common.core.JsonUtils;
import com.valleren.lx.servant.common.core.LogUtil;
import com.valleren.lx.servant.common.http.BaseRequest;
import com.valleren.lx.servant.common.server.ServerConfig;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class AuthRequest<T> extends BaseRequest<T> {
	private Object params;
	private int appId;

	public AuthRequest(ApiEndpoint apiEndpoint, Object params, TypeToken<T> typeToke, Response.Listener<T> l, Response.ErrorListener el) {
		super(apiEndpoint.getAppId(), apiEndpoint.getMethodCode(), ServerConfig.getWebServerUrl() + apiEndpoint.getUrl(), params, typeToke, l, el);
		this.params = params;
		this.appId = apiEndpoint.getAppId();
	}

	public static <T> void logoutIfUnauthorized(int appId, T response) {
		if ((null != response) && (response instanceof AbsServerResponse)) {
			AbsServerResponse asr = (AbsServerResponse) response;
			// The code field is a string, so it is compared against the text "401".
			if (asr.code.equals(String.valueOf(401))) {
				AppHelper.getServiceById(appId).clearAccessToken();
			}
		}
	}

	@Override
	public void deliverError(VolleyError error) {
		// The error listener runs before the token is cleared.
		super.deliverError(error);
		if (null != error && null != error.networkResponse && error.networkResponse.statusCode == 401) {
			AppHelper.getServiceById(appId).clearAccessToken();
		}
	}

	@Override
	protected void deliverResponse(T response) {
		super.deliverResponse(response);
		logoutIfUnauthorized(appId, response);
	}

	@Override
	public byte[] getBody() {
		byte[] body = null;
		String json = null;
		try {
			json = JsonUtils.toJson(params);
			LogUtil.debug("Request", getUrl());
			if (null != json) {
				// Spaces and newlines are stripped only from the logged text; the body is built
				// from the unmodified json.
				LogUtil.debug("Request", "param: " + json.replaceAll(" ", "").replaceAll("\n", ""));
			} else {
				LogUtil.debug("Request", "param: ");
			}
			body = json.getBytes("utf-8");
		} catch (UnsupportedEncodingException uee) {
			uee.printStackTrace();
			// A failed encoding sends no body.
			body = null;
		}
		return body;
	}

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		Map<String, String> superHeaders = super.getHeaders();
		// Puts into a fresh map when the parent's is empty, because an empty parent map may be the
		// unmodifiable one that Volley's Request returns by default.
		Map<String, String> headers = superHeaders.isEmpty() ? new HashMap<String, String>() : superHeaders;
		headers.put("X-Token", AppHelper.getServiceById(appId).getEncodedHeader());
		return headers;
	}
}
