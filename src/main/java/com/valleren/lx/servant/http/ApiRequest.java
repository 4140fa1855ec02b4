/*
 * A Volley request whose body is built late. The constructor only wraps the command and its
 * argument in an ApiParam. getHeaders makes sure an access token exists, and getBody stamps auth
 * info into the param and serialises it. deliverResponse passes the parsed result on before
 * checking it for an invalid-token error. Volley's HurlStack reads the headers before the body,
 * which the token step depends on.
 */
package com.valleren.lx.servant.http;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.google.gson.reflect.TypeToken;
import com.valleren.lx.servant.manager.ServantSession;
import com.valleren.lx.servant.common.core.JsonUtils;
import com.valleren.lx.servant.common.core.LogUtil;
import com.valleren.lx.servant.common.http.BaseRequest;
import com.valleren.lx.servant.common.server.ServerConfig;
import com.valleren.lx.servant.model.ApiAbstractResponse;
import com.valleren.lx.servant.model.ApiParam;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * 仆人应用的一次接口调用（Volley 请求）：把 command 与参数作为 ApiParam 以 JSON POST 到
 * ApiConstants.API_URL，应答按类型解析后交给监听器。
 */
public class ApiRequest<T> extends BaseRequest<T> {

	private final ApiParam param;

	public ApiRequest(int command, Object param, TypeToken<T> typeToken, Listener<T> listener,
			ErrorListener errorListener) {
		// The request URL is the server base URL followed by the API path. The raw param also goes
		// to the base class.
		super(40, Request.Method.POST, ServerConfig.getWebServerUrl() + ApiConstants.API_URL.getPath(), param,
				typeToken, listener, errorListener);
		// The param is wrapped once, but getBody can run again on a retry and stamps the auth info
		// each time.
		this.param = new ApiParam(command, param);
	}

	/** 应答说访问令牌无效时清掉它，下一次调用重新换取 */
	public static void setResult(Object response) {
		if (response instanceof ApiAbstractResponse
				&& ExceptionCode.ACCESS_TOKEN_INVALID.errorCode.equals(((ApiAbstractResponse) response).errorCode)) {
			ServantSession.getInstance().clearAccessToken();
		}
	}

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		// 在网络线程里先取得访问令牌，请求体里才带得上它
		ServantSession.getInstance().getAccessToken();
		// No headers are added, and each call returns a fresh empty map.
		return new HashMap<String, String>();
	}

	@Override
	public byte[] getBody() {
		param.setAuthInfo();
		String json = JsonUtils.toJson(param);
		LogUtil.debug("ApiRequest", getUrl() + " param: " + json);
		try {
			// Java always supports UTF-8, so the null branch is not reached in practice.
			return json.getBytes("utf-8");
		} catch (UnsupportedEncodingException e) {
			return null;
		}
	}

	@Override
	protected void deliverResponse(T response) {
		super.deliverResponse(response);
		// The listener gets the response before the token is cleared.
		setResult(response);
	}
}
