/*
 * Builds request parameters for four app-centre endpoints and hands each call to NetRequest.send,
 * which reports to the caller's RequestListener. All four start from pageParams, so every request
 * carries mType, appId and page. The search adds keyword and type, and the info call adds appType
 * and type with page fixed at 1. The class holds no state and cannot be instantiated.
 */
package com.valleren.lx.help.appcenter;

import android.content.Context;

import com.valleren.lx.config.AppConstants;
import com.valleren.net.NetRequest;
import com.valleren.net.RequestListener;
import com.valleren.net.RequestParams;

/**
 * The app-centre calls of a custom app's screens (AppCustomListAct, AppCustomMyAct): the apps
 * under the custom app, searched by keyword (type 0: its apps, 1: a search), its own
 * information, the apps installed from it and my apps of it, a page at a time. They go to the
 * app centre's own paths (AppApi's), scoped by the office (mType) and the custom app (appId).
 */
final class AppCenterHttp {
    /**
     * The URLs are built once, when the class loads, from AppConstants.apiBaseUrl, so a later
     * change to that base does not reach them.
     */
    private static final String APP_LIST_URL = AppConstants.apiBaseUrl + "appmanagement/getAppInfoList.jsp";
    private static final String APP_INFO_URL = AppConstants.apiBaseUrl + "appmanagement/getAppInfoById.jsp";
    private static final String MY_APP_LIST_URL = AppConstants.apiBaseUrl + "appmanagement/getMyAppList.jsp";
    private static final String MY_APP_URL = AppConstants.apiBaseUrl + "appmanagement/getMyApp.jsp";

    private AppCenterHttp() {
    }

    static void searchCustomApps(Context context, long mType, String keyword, int page, int type, long appId,
            RequestListener listener) {
        RequestParams params = pageParams(mType, page, appId);
        params.add("keyword", keyword);
        params.add("type", type);
        NetRequest.send(context, APP_LIST_URL, params, listener);
    }

    static void getAppInfo(Context context, long mType, int type, long appId, RequestListener listener) {
        RequestParams params = pageParams(mType, 1, appId);
        // appType is sent the same value as appId.
        params.add("appType", appId);
        params.add("type", type);
        NetRequest.send(context, APP_INFO_URL, params, listener);
    }

    static void getInstalledApps(Context context, long mType, int page, long appId, RequestListener listener) {
        NetRequest.send(context, MY_APP_LIST_URL, pageParams(mType, page, appId), listener);
    }

    static void getMyApps(Context context, long mType, int page, long appId, RequestListener listener) {
        NetRequest.send(context, MY_APP_URL, pageParams(mType, page, appId), listener);
    }

    private static RequestParams pageParams(long mType, int page, long appId) {
        RequestParams params = new RequestParams();
        // The sign of mType is dropped, so -3 and 3 send the same value.
        params.add("mType", Math.abs(mType));
        params.add("appId", appId);
        params.add("page", page);
        return params;
    }
}
