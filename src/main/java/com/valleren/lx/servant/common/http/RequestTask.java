/*
 * Runs one API call off the UI thread through ApiClient and reports the parsed result, or null
 * with an error status, to a ResponseCallback on the UI thread. A body selects the single-request
 * call, and a null body selects the file-list call. The response type comes from whichever of
 * responseClass or typeToken the constructor set. After the callback, the response goes to
 * AuthRequest.logoutIfUnauthorized for ApiEndpoint requests or to ApiRequest.setResult for
 * ApiConstants requests.
 */
package com.valleren.lx.servant.common.http;

import android.os.AsyncTask;

import com.android.volley.AuthFailureError;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.valleren.lianxi.AppHelper;
import com.valleren.lx.queen.api.ApiEndpoint;
import com.valleren.lx.queen.api.AuthRequest;
import com.valleren.lx.servant.manager.ServantSession;
import com.valleren.lx.servant.common.http.entity.NamedValue;
import com.valleren.lx.servant.http.ApiConstants;
import com.valleren.lx.servant.http.ApiRequest;

import java.net.ConnectException;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpException;

public class RequestTask<T> extends AsyncTask<Void, Void, T> {

    private ResponseCallback callback;
    private RequestInfo request;
    private Map<String, String> headers;
    private Object body;
    private List<NamedValue> files;
    private Map<String, String> params;
    private TypeToken<T> typeToken;
    private Class<T> responseClass;

    /**
     * Stays at 200 on success. A JSON parse error sets -2, any other exception sets -1, and an
     * AuthFailureError sets 401.
     */
    private int statusCode = 200;

    public RequestTask(RequestInfo request, Map<String, String> headers, Object body, List<NamedValue> files,
                       Map<String, String> params, TypeToken<T> typeToken, ResponseCallback callback) {

        this.callback = callback;
        this.request = request;
        this.headers = headers;
        this.body = body;
        this.files = files;
        this.params = params;
        this.typeToken = typeToken;
    }

    public RequestTask(RequestInfo request, Map<String, String> headers, Object body, List<NamedValue> files,
                       Map<String, String> params, Class<T> responseClass, ResponseCallback callback) {

        this.callback = callback;
        this.request = request;
        this.headers = headers;
        this.body = body;
        this.files = files;
        this.params = params;
        this.responseClass = responseClass;
    }

    protected T performRequest(Void... params) {

        try {

            // Each constructor sets only one of responseClass and typeToken, and a non-null
            // responseClass selects the Class overloads.
            if (body != null) {
                if (responseClass != null) {
                    return ApiClient.syncRequest(request, headers, body, this.params, responseClass);
                } else {
                    return ApiClient.syncRequest(request, headers, body, this.params, typeToken);
                }
            } else {
                if (responseClass != null) {
                    return ApiClient.syncRequestList(request, headers, files, this.params, responseClass);
                } else {
                    return ApiClient.syncRequestList(request, headers, files, this.params, typeToken);
                }
            }

        } catch (JsonParseException e) {
            e.printStackTrace();
            statusCode = -2;        // 解析出错
        } catch (Exception e) {
            e.printStackTrace();
            statusCode = -1;
            // An AuthFailureError first gets -1, then 401 once the matching access token is
            // cleared: the app service's token for ApiEndpoint, or the session token for
            // ApiConstants.
            if (e instanceof AuthFailureError) { // thrown unchecked by ApiClient
                // 这里再更新AccessToken的状态
                if (request instanceof ApiEndpoint) {
                    AppHelper.getServiceById(((ApiEndpoint) request).getAppId()).clearAccessToken();
                } else if (request instanceof ApiConstants) {
                    ServantSession.getInstance().clearAccessToken();
                }

                statusCode = 401;
            }
        }
        // Every failure path returns null, so the callback sees null together with a non-200
        // status.
        return null;
    }

    @Override
    protected T doInBackground(Void... params) {
        return performRequest(params);
    }

    @Override
    protected void onPostExecute(T response) {

        // The callback runs before the post-processing below, and its exceptions are caught so
        // that step still happens.
        if (callback != null) {
            try {
                callback.onResponse(request, statusCode, response, body);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (request instanceof ApiEndpoint) {
            AuthRequest.logoutIfUnauthorized(((ApiEndpoint) request).getAppId(), response);
        } else if (request instanceof ApiConstants) {
            ApiRequest.setResult(response);
        }

    }

}
