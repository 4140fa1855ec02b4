/*
 * Base for Volley requests whose UTF-8 JSON response body is parsed into T with a Gson TypeToken.
 * When the parsed value is an AbsServerResponse with a map, its entries are merged into the
 * UserCache registered under the constructor's id before the result is returned to Volley with
 * cache headers. Volley then passes the result to the listener on delivery.
 */
package com.valleren.lx.servant.common.http;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.valleren.lx.queen.cache.UserCache;
import com.valleren.lx.queen.model.AbsServerResponse;
import com.valleren.lx.servant.common.core.JsonUtils;
import com.valleren.lx.servant.common.storage.ProcessorRegistry;
import com.valleren.util.LogUtil;

import java.io.UnsupportedEncodingException;

public abstract class BaseRequest<T> extends Request<T> {

    private final Listener<T> listener;

    private TypeToken<T> typeToken;

    private final static String CONTENT_TYPE = String.format("application/json; charset=%s", "utf-8");

    /**
     * Key used to look up the UserCache that receives a response's map.
     */
    private int cacheId;

    public BaseRequest(int id, int method, String url, Object obj, TypeToken<T> typeToken, Listener<T> listener, ErrorListener errorListener) {
        super(method, url, errorListener);

        this.listener = listener;
        this.typeToken = typeToken;
        cacheId = id;
    }

    @Override
    protected void deliverResponse(T response) {
        // Exceptions thrown by the listener are printed and not passed on to Volley.
        try {
            if (listener != null) {
                listener.onResponse(response);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getBodyContentType() {
        return CONTENT_TYPE;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            String json = new String(response.data, "utf-8");
            if (json != null) {
                // Spaces and newlines are stripped only for the log line, including those inside
                // string values; the unmodified text is what gets parsed.
                String info = json.replaceAll(" ", "").replaceAll("\n", "");
                LogUtil.logInfo("Request", "response=" + info);
            }

            T obj = JsonUtils.<T>fromJson(json, typeToken);

            if (obj instanceof AbsServerResponse) {
                AbsServerResponse temp = (AbsServerResponse) obj;

                // A response without a map leaves the cache unchanged.
                if (temp != null && temp.map != null) {
                    UserCache cache = ProcessorRegistry.getProcessor(cacheId, UserCache.class);
                    cache.putAll(temp.map);
                }
            }

            // Cache headers come from the HTTP response so Volley can cache the parsed result.
            return Response.<T>success(obj, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            // Only encoding errors and malformed JSON are turned into a ParseError; other
            // exceptions leave this method.
            return Response.<T>error(new ParseError(e));
        } catch (JsonSyntaxException e) {
            return Response.<T>error(new ParseError(e));
        }
    }

}
