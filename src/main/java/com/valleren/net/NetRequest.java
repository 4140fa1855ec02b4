/*
 * Runs HTTP requests in two ways. The Volley path queues gzip request objects on the application's
 * request queue and reports through ResponseCallback adapters. The thread path starts a
 * RequestThread, which calls dispatchRequest, then getWithParams or postWithParams, then the
 * blocking HttpClient methods, and reports through RequestListener. Both paths pass response
 * bodies to the token check, where a status of -9 broadcasts a token-timeout intent. Most public
 * methods are aliases that forward to one of the two paths.
 */
package com.valleren.net;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.Request;
import com.valleren.lianxi.LXApplication;

import com.valleren.util.CommonHelper;
import com.valleren.util.LogUtil;
import com.valleren.util.TextUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Locale;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.CharArrayBuffer;
import org.json.JSONException;
import org.json.JSONObject;

public class NetRequest {

    /**
     * Log tag shared by the other classes in this package.
     */
    static String TAG = "http";

    public static void postStringCallback(Context context,String uri,  RequestParams params, ResponseCallback<String> callback){
        postStringCallback(context,uri,params,callback,null);
    }
    public static void postStringCallback(Context context,String uri,  RequestParams params, ResponseCallback<String> callback,String reqTag){
        Log.v(TAG , "http url ="+uri);
        if(params !=null){
            Log.v(TAG , "http params ="+params.encodeUrl());
        }
        // Caching is off, so each call reaches the network. The tag is set only for non-blank
        // values, so callers can cancel tagged requests through the queue.
        GzipStringRequest request = new GzipStringRequest(Request.Method.POST,uri,new StringResponseListener(callback),new StringErrorListener(callback),params);
        if(TextUtil.isNotBlank(reqTag)){
            request.setTag(reqTag);
        }
        request.setShouldCache(false);
        LXApplication.getInstance().getRequestQueue().add(request);
    }
    public static void getJsonCallback(Context context,String uri,  RequestParams params, ResponseCallback<JSONObject> callback){
        getJsonCallbackWithTag(context,uri,params,callback,null);
    }
    public static void getJsonCallbackWithTag(Context context,String uri,  RequestParams params, ResponseCallback<JSONObject> callback,String reqTag){
        Log.v(TAG , "http url ="+uri);
        if(params !=null){
            Log.v(TAG , "http params ="+params.encodeUrl());
        }
        // Despite the method name, this sends a POST with the params in the body.
        GzipJsonRequest request = new GzipJsonRequest(Request.Method.POST,uri,new JsonResponseListener(callback),new JsonErrorListener(callback),params);
        if(TextUtil.isNotBlank(reqTag)){
            request.setTag(reqTag);
        }
        request.setShouldCache(false);
        LXApplication.getInstance().getRequestQueue().add(request);
    }

    private static String postWithParams(Context context, String uri, RequestParams params, String reqTag) throws LXHTTPException {
        // params must not be null: its name/value list, including the appended app fields, becomes
        // the form body.
        return postGzipString(context,uri, params.toNameValuePairs(),reqTag);
    }

    /**
     * When the url already has a query string, the encoded params are appended after a
     * separating "&". For example, "a?x=1" becomes "a?x=1&k=v".
     */
    private static String getWithParams(Context context, String url, RequestParams params,String reqTag) throws LXHTTPException {
        String httpUrl = url;
        if (httpUrl.contains("?")) {
            httpUrl += ("&" + params.encodeUrl());
        } else {
            httpUrl += ("?" + params.encodeUrl());
        }
        return getGzipString(context, httpUrl,reqTag);
    }

    private static String postGzipString(Context context, String url, List<NameValuePair> nameValuePairs, String reqTag) throws LXHTTPException {
        LogUtil.logDebug(TAG, "post url = " + url);
        long timeBegin = System.currentTimeMillis();
        if (TextUtil.isBlank(url)) {
            LogUtil.logError(TAG, "post url is null");
            throw new LXHTTPException(-1004);
        }
        // Built only for the debug log; the real body comes from UrlEncodedFormEntity below, which
        // does the encoding.
        StringBuffer tempValues = new StringBuffer();
        if (nameValuePairs != null && nameValuePairs.size() > 0) {
            for (int i = 0; i < nameValuePairs.size(); i++) {
                // A separator is added before each later entry even when the previous one was
                // skipped, so a null entry shows up as "&&" in the log.
                if (tempValues.length() > 0) {
                    tempValues.append("&");
                }
                if (nameValuePairs.get(i) != null
                        && !TextUtil.isBlank(nameValuePairs.get(i).getName())) {
                    tempValues.append(nameValuePairs.get(i).getName() + "="
                            + nameValuePairs.get(i).getValue());
                    LogUtil.logDebug(TAG, "post url params = " + nameValuePairs.get(i).getName() + "------>" + nameValuePairs.get(i).getValue());
                }
            }
        }
        LogUtil.logDebug(TAG, "post final url = " + url + "?" + tempValues.toString());
        // The network check is skipped when context is null; with a context and no active network,
        // -1001 is thrown before any connection is opened.
        if (context != null && !isNetworkAvailable(context)) {
            LogUtil.logError(TAG, "net is unarrivable!");
            throw new LXHTTPException(-1001);
        }
        HttpClient httpClient;
        // The scheme picks the client: "https..." gets the client with only https on port 443
        // registered.
        if (url.startsWith("https")) {
            httpClient = createSslHttpClient();
        } else {
            httpClient = createHttpClient();
        }
        HttpPost httpPost = new HttpPost(url);
        httpPost.setHeader("Accept-Encoding", "gzip");
        try {
            HttpEntity httpEntity = new UrlEncodedFormEntity(nameValuePairs, "utf-8");
            httpPost.setEntity(httpEntity);
            HttpResponse httpResponse = httpClient.execute(httpPost);
            int responseCode = httpResponse.getStatusLine().getStatusCode();
            LogUtil.logDebug(TAG, "post responseCode = " + responseCode);
            // Only 200 is accepted; any other status leads to -1002.
            if (responseCode == HttpStatus.SC_OK) {
                String httpGzip = readGzipResponse(httpResponse,null);
                // An empty result after reading is treated as a failure whether or not the body
                // was gzip.
                if (TextUtil.isNotBlank(httpGzip)) {
                    LogUtil.logVerbose(TAG, "post httpGzip str = " + httpGzip.trim());
                    LogUtil.logVerbose(TAG, "post isZip size is " + (httpGzip.length() / 1024) + "K");
                    // The token check runs before returning; a body of -9 is still returned to the
                    // caller, trimmed.
                    handleTokenResponse(httpGzip);
                    LogUtil.logDebug(TAG, "post cost = " + (System.currentTimeMillis() - timeBegin));
                    return httpGzip.trim();
                }else{
                    throw new LXHTTPException("not gzip error"+url);
                }

            } else {
                throw new LXHTTPException(-1002);
            }
        } catch (Exception e) {
            // Everything thrown in the try is wrapped here, including the LXHTTPException thrown
            // above, so the caller gets it as the cause and a statusCode of -1.
            throw new LXHTTPException(e);
        }

    }



    /**
     * Unlike POST, this method does no network check and always uses the plain client, even for
     * https URLs.
     */
    private static String getGzipString(Context context, String url,String reqTag) throws LXHTTPException {
        LogUtil.logDebug(TAG, "get url = " + url);
        long timeBegin = System.currentTimeMillis();
        if (TextUtil.isBlank(url)) {
            throw new LXHTTPException(-1004);
        }
        HttpClient httpClient = createHttpClient();
        HttpGet httpGet = new HttpGet(url);
        httpGet.setHeader("Accept-Encoding", "gzip");
        try {
            HttpResponse httpResponse = httpClient.execute(httpGet);
            int responseCode = httpResponse.getStatusLine().getStatusCode();
            LogUtil.logDebug(TAG, "responseCode =" + responseCode);
            if (responseCode == HttpStatus.SC_OK) {
                String httpGzip = readGzipResponse(httpResponse,null);
                if (TextUtil.isNotBlank(httpGzip)) {

                    LogUtil.logVerbose(TAG, "get httpGzip str = " + httpGzip.trim());
                    LogUtil.logVerbose(TAG, "get isZip size is " + (httpGzip.length() / 1024) + "K");
                    handleTokenResponse(httpGzip);
                    LogUtil.logVerbose(TAG, "cost" + (System.currentTimeMillis() - timeBegin));
                    return httpGzip.trim();
                }else{
                    throw new LXHTTPException("not gzip error"+url);
                }
            } else {
                // Here the code is the HTTP status itself, e.g. 404; it is wrapped by the catch
                // below like every other exception in the try.
                throw new LXHTTPException(responseCode);
            }
        } catch (Exception e) {
            throw new LXHTTPException(e);
        }

    }

    public static void postAsync(Context context, String url,
                                 RequestParams params, RequestListener requestListener) {
        postAsyncWithTag(context, url, params, requestListener,null);
    }
    public static void postAsyncWithTag(Context context, String url,
                                 RequestParams params, RequestListener requestListener,String reqTag) {
        // Returns at once; the request and the listener calls run on a new thread.
        startRequestThread(context, url, params, Post, requestListener,reqTag );
    }

    public static void postAsyncNoParams(Context context, String url,
                                         RequestListener requestListener) {
        postAsyncNoParamsWithTag(context, url, requestListener,null);
    }

    public static void postAsyncNoParamsWithTag(Context context, String url,
                                         RequestListener requestListener,String reqTag) {
        startRequestThread(context, url, new RequestParams(), Post, requestListener,reqTag);
    }

    public static void getAsync(Context context, String url,
                                RequestParams params, RequestListener requestListener) {
        getAsyncWithTag(context, url, params, requestListener,null);
    }
    /**
     * From here to get(), the overloads only forward: RequestListener variants start a thread,
     * ResponseCallback variants use Volley.
     */
    public static void postWithParams(Context context, String url, RequestParams params, RequestListener requestListener) {
        postAsync(context, url, params, requestListener);
    }
    public static void postWithParams(Context context, String url, RequestParams params, ResponseCallback<String> callback) {
        postStringCallback(context, url, params, callback);
    }
    public static void sendWithParams(Context context, String url, RequestParams params, ResponseCallback<String> callback, String reqTag) {
        postStringCallback(context, url, params, callback, reqTag);
    }
    public static void postWithListener(Context context, String url, RequestParams params, RequestListener requestListener) {
        postAsync(context, url, params, requestListener);
    }
    public static void postWithListener(Context context, String url, RequestParams params, ResponseCallback<String> callback) {
        postStringCallback(context, url, params, callback);
    }
    public static void post(Context context, String url, RequestParams params, RequestListener requestListener) {
        postAsync(context, url, params, requestListener);
    }
    public static void postRequest(Context context, String url, RequestParams params, RequestListener requestListener) {
        postAsync(context, url, params, requestListener);
    }
    public static void send(Context context, String url, RequestParams params, RequestListener requestListener) {
        postAsync(context, url, params, requestListener);
    }
    public static void sendRequest(Context context, String url, RequestParams params, RequestListener requestListener) {
        postAsync(context, url, params, requestListener);
    }
    public static void request(Context context, String url, RequestParams params, RequestListener requestListener) {
        postAsync(context, url, params, requestListener);
    }
    public static void request(Context context, String url, RequestListener requestListener) {
        postAsyncNoParams(context, url, requestListener);
    }
    public static void getWithParams(Context context, String url, RequestParams params, RequestListener requestListener) {
        getAsync(context, url, params, requestListener);
    }
    public static void getWithParams(Context context, String url, RequestParams params, ResponseCallback<JSONObject> callback) {
        getJsonCallback(context, url, params, callback);
    }
    public static void getWithListener(Context context, String url, RequestParams params, RequestListener requestListener) {
        getAsync(context, url, params, requestListener);
    }
    public static void getRequest(Context context, String url, RequestListener requestListener) {
        getAsyncNoParams(context, url, requestListener);
    }
    public static void get(Context context, String url, RequestListener requestListener) {
        getAsyncNoParams(context, url, requestListener);
    }
    /**
     * dispatchRequest compares method with Get; every other value is sent as POST.
     */
    private static String Post = "POST";
    private static String Get = "GET";

    private static void startRequestThread(final Context context, final String url,
                                           final RequestParams params, final String method,
                                           final RequestListener requestListener,String reqTag) {
        // A new thread per call, with no pooling; RequestListener callbacks run on it, not on the
        // main thread.
        Thread thread = new RequestThread(context, url, params, method,
                reqTag,requestListener);
        thread.start();

    }
    public static void getAsyncWithTag(Context context, String url,
                                RequestParams params, RequestListener requestListener,String reqTag) {
        startRequestThread(context, url, params, Get, requestListener,reqTag);
    }

    public static void getAsyncNoParams(Context context, String url,
                                        RequestListener requestListener) {
        getAsyncNoParamsWithTag (context, url, requestListener,null);
    }
    public static void getAsyncNoParamsWithTag(Context context, String url,
                                        RequestListener requestListener,String reqTag) {
        startRequestThread(context, url, new RequestParams(), Get, requestListener,reqTag);
    }

    /**
     * Called by RequestThread. Any method other than "GET", including null, posts. params must be
     * non-null on both branches.
     */
    static String dispatchRequest(Context context, String url,
                                          RequestParams params, String method,String reqTag) throws LXHTTPException {
        String result = null;
        if (Get.equals(method)) {
            result = getWithParams(context, url, params,reqTag);
        } else {
            result = postWithParams(context, url, params,reqTag);
        }
        return result;
    }

    /**
     * A new client per request, with 15000 ms connect and read timeouts.
     */
    private static HttpClient createHttpClient() {
        HttpParams params = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(params, 15000);
        HttpConnectionParams.setSoTimeout(params, 15000);
        return new DefaultHttpClient(params);
    }

    /**
     * Same timeouts as the plain client, but built on a thread-safe connection manager that knows
     * only the https scheme.
     */
    private static HttpClient createSslHttpClient() {
        HttpParams params = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(params, 15000);
        HttpConnectionParams.setSoTimeout(params, 15000);
        SchemeRegistry schemeRegistry = new SchemeRegistry();
        //注册https协议支持
        schemeRegistry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
        ClientConnectionManager ccm = new ThreadSafeClientConnManager(params, schemeRegistry);

        return new DefaultHttpClient(ccm, params);
    }

    /**
     * Reads the decoded stream fully into a string. The entity is used only for its length, and a
     * null stream yields "". The stream is closed on both success and failure.
     */
    private static String entityToString(final HttpEntity entity, InputStream stream, String defaultCharset) throws IOException {
        if (entity == null) {
            throw new IllegalArgumentException("HTTP entity may not be null");
        }
        if (stream == null) {
            return "";
        }
        if (entity.getContentLength() > Integer.MAX_VALUE) {
            throw new IllegalArgumentException("HTTP entity too large to be buffered in memory");
        }

        String charset = null;
        // The length only sizes the buffer: -1 (unknown) gives 4096, and 2000 gives 2000. For gzip
        // bodies this is the compressed size, so the buffer just grows.
        final int lenght = (int) entity.getContentLength();
        final int size = (lenght < 0 ? 4096 : lenght);
        // An empty or null charset falls back to utf-8.
        if (!TextUtils.isEmpty(defaultCharset)) {
            charset = defaultCharset;
        } else {
            charset = "utf-8";
        }
        InputStreamReader reader = new InputStreamReader(stream, charset);
        CharArrayBuffer buffer = new CharArrayBuffer(size);
        try {
            char[] tmp = new char[1024];
            int l;
            while ((l = reader.read(tmp)) != -1) {
                buffer.append(tmp, 0, l);
            }
        } finally {
            reader.close();
        }
        return buffer.toString();
    }

    private static String readGzipResponse(HttpResponse response,String defaultCharset) {
        ByteArrayOutputStream stream = null;
        InputStream is = null;
        try {
            stream = new ByteArrayOutputStream();
            is = response.getEntity().getContent();
            Header contentEncoding = response.getFirstHeader("Content-Encoding");
            String sEncode = null;
            if (contentEncoding != null) {
                sEncode = contentEncoding.getValue();
            }
            // Decompression depends only on the Content-Encoding header, matched
            // case-insensitively, e.g. "GZIP" or "x-gzip" both match; without it, the raw bytes
            // are read as text.
            if (sEncode != null && sEncode.toLowerCase(Locale.getDefault()).indexOf("gzip") > -1) {
                is = new GZIPInputStream(is);
            }

            if (is != null) {
                return entityToString(response.getEntity(),is,defaultCharset);
            }

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only after an IOException or a null stream. The byte buffer is never written to,
        // so the result is "", which callers turn into the "not gzip error" exception.
        String result = "";
        if (stream != null) {
            result = new String(stream.toByteArray());

        }
        return result;
    }

    /**
     * @return true if a network is available
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivity.getActiveNetworkInfo();
        // False when there is no active network.
        return (networkInfo != null) ? networkInfo.isAvailable() : false;
    }

    /**
     * 处理需要用户验权
     */
    public static void handleTokenResponse(String response) {
        // Accepts three body shapes: a JSON object whose "s" field holds the status, e.g.
        // {"s":-9}; a bare number, e.g. "-9"; or an array, which is ignored. All exceptions are
        // swallowed, so this never throws.
        try {
            if (TextUtil.isNotBlank(response)) {
                String responseTrim = response.trim();
                if (responseTrim.startsWith("{")) {
                    try {
                        JSONObject jsonObj = new JSONObject(responseTrim);
                        if (jsonObj.has("s")) {
                            // optLong gives 0 when "s" is not numeric, so no broadcast follows.
                            sendTokenTimeout(jsonObj.optLong("s"));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (responseTrim.startsWith("[")) {
                    return;
                } else {
                    try {
                        long status = Long.parseLong(responseTrim);
                        sendTokenTimeout(status);
                    } catch (NumberFormatException e) {
                        return;
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Only -9 sends the timeout broadcast; every other status is ignored. Both Volley response
     * listeners and handleTokenResponse call it.
     */
    static void sendTokenTimeout(long status) {
        if (status == -9L) {
            LogUtil.logDebug(TAG, "sendTokenTimeOutBroad success!~!");
            CommonHelper.sendLXBroadcastIntent(LXApplication.getInstance(),
                    new Intent("com.valleren.action.token.timeout"));
        }
    }
}
