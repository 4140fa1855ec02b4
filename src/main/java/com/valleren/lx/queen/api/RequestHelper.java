/*
 * Builds an AuthRequest for the endpoint chosen for appId and queues it on the shared network
 * request helper; a null requestData is sent as an empty map.
 */
package com.valleren.lx.queen.api;

import com.android.volley.Response;
import com.google.gson.reflect.TypeToken;
import com.valleren.lianxi.AppHelper;
import com.valleren.lx.servant.common.http.ApiClient;


import java.util.HashMap;

public class RequestHelper extends ApiClient {

	public static <T> void send(int appId, ApiEndpoint endpoint, Object requestData, TypeToken<T> typeToken, Response.Listener<T> listener, Response.ErrorListener errorListener) {
		ApiEndpoint apiEndpoint = AppHelper.pickByApp(appId, endpoint);
		AuthRequest<T> authRequest = new AuthRequest<T>(apiEndpoint,
				requestData == null ? new HashMap<String, Object>() : requestData, typeToken, listener, errorListener);

		// Fully qualified because the queue class has the same simple name as this class.
		com.valleren.lx.servant.common.network.RequestHelper.getInstance().addRequest(authRequest);
	}

}
