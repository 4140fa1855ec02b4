/*
 * Holds the flower gift endpoint URLs, each built by appending a path to AppConstants.apiBaseUrl,
 * plus requestSelfLog, which queries the self-use log through Volley. The request's listeners turn
 * the reply into GiftCallback calls. GiftRecordListener parses the JSON into a GiftRecord, and
 * GiftRecordErrorListener reports network failures.
 */
package com.valleren.flower;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.valleren.lianxi.LXApplication;
import com.valleren.lx.config.AppConstants;
import com.valleren.net.RequestParams;

public class FlowerGiftApi {
    private static String getGiftStatusUrl = AppConstants.apiBaseUrl
            + "mutual/flower/getGiftStatus.jsp";
    private static String sendGiftUrl = AppConstants.apiBaseUrl
            + "mutual/flower/sendGift.jsp";
    public static String giftLogUrl = AppConstants.apiBaseUrl
            + "mutual/flower/getGiftlog.jsp";
    public static String selfLogUrl = AppConstants.apiBaseUrl
            + "mutual/flower/getSelfLog.jsp";
    public static String changeNumUrl = AppConstants.apiBaseUrl
            + "mutual/flower/changeNum.jsp";
    public static String giftPersonLogUrl = AppConstants.apiBaseUrl +
            "mutual/flower/getGiftPersonlog.jsp";

    public static String meiriLogUrl = AppConstants.apiBaseUrl +
            "mutual/flower/getMeiriLog.jsp";

    /**
     * 鲜花的使用记录
     */
    public static void requestSelfLog(Context context, long accountId,
            GiftCallback<GiftRecord> callback) {
        // Parameters are encoded into the URL query string of a GET request, with type fixed at 1.
        RequestParams params = new RequestParams();
        params.add("accountId", accountId);
        params.add("type", 1);
        Response.Listener<String> listener = new GiftRecordListener(callback);
        Response.ErrorListener errorListener = new GiftRecordErrorListener(callback);
        StringRequest request = new StringRequest(Request.Method.GET, selfLogUrl + "?"
                + params.encodeUrl(), listener, errorListener);
        // The tag is the caller's fully qualified class name, so queued requests can be cancelled
        // later with that same tag.
        request.setTag(context.getClass().getName());
        // Caching is turned off, so each call fetches fresh counts from the server instead of
        // reusing a stored reply.
        request.setShouldCache(false);
        LXApplication.getInstance().getRequestQueue().add(request);
    }

}
