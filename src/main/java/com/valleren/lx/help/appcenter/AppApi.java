/*
 * Sends app-center requests to the app-management endpoints under AppConstants.apiBaseUrl. It also
 * keeps two local caches that the screens read before going to the network. App classify lists and
 * app lists are written with FileUtil.saveObject under the app's files directory, in one folder
 * per account, mType, type and selfModule, and read back by the same path. Refresh times are
 * stored as longs in the "sp_app_config" preferences. A screen checks isAppListExpired, stores the
 * new time with saveListTime, shows getAppList at once, then fetches getAppInfoList and saves the
 * parsed result with saveAppList.
 */
package com.valleren.lx.help.appcenter;

import android.content.Context;

import com.valleren.lx.config.AppConstants;
import com.valleren.lx.config.LXApp;
import com.valleren.lx.config.LocationPrefs;
import com.valleren.net.NetRequest;
import com.valleren.net.RequestListener;
import com.valleren.net.RequestParams;
import com.valleren.util.FileUtil;
import com.valleren.util.SharedPrefsUtil;
import com.valleren.util.StorageUtil;

import java.util.ArrayList;

public class AppApi {
    private static final String DOWNLOAD_URL = AppConstants.apiBaseUrl + "appmanagement/downloadApp.jsp";//下载
    private static final String APP_INFO_URL = AppConstants.apiBaseUrl + "appmanagement/getAppInfoById.jsp";//查询应用
    private static final String APP_LIST_URL = AppConstants.apiBaseUrl + "appmanagement/getAppInfoList.jsp";//查询应用信息列表
    private static final String MY_APP_LIST_URL = AppConstants.apiBaseUrl + "appmanagement/getMyAppList.jsp";//查询常用应用列表
    private static final String APP_TYPE_LIST_URL = AppConstants.apiBaseUrl + "appmanagement/getAppTypeList.jsp";//查询应用类型列表
    private static final String MY_APP_URL = AppConstants.apiBaseUrl + "appmanagement/getMyApp.jsp";//查询常用应用
    private static final String UNINSTALL_URL = AppConstants.apiBaseUrl + "appmanagement/uninstallApp.jsp";//卸载应用
    private static final String INSTALL_URL = AppConstants.apiBaseUrl + "appmanagement/installApp.jsp";//安装应用

    /**
     * 1 × 60 × 60 × 1000 = 3,600,000 ms; both expiry checks compare the age of a stored timestamp
     * against this value.
     */
    public static long CACHE_EXPIRE_MS = 1 * 60 * 60 * 1000;// 缓存时间1小时
    public static String CACHE_PREFS = "sp_app_config";
    /**
     * Prefix of the per-list refresh-time key. The numeric ids are appended as decimal text, so
     * accountId 12, mType 3, type 1 and selfModule 0 give "time12310".
     */
    public static String CACHE_TIME_KEY = "time";
    /**
     * Prefix of the main-app refresh-time key, built as prefix + accountId + mType with no type or
     * selfModule.
     */
    public static String MAIN_APP_TIME_KEY = "main_app_time";

    /**
     * Reads the object saved by saveAppClassifyList from
     * <filesDir>/<accountId>/<mType>/appClassifyList.tx and casts it unchecked, so this path must
     * match the save side exactly.
     */
    public static ArrayList<AppClassify> getAppClassifyList(Context context, long accountId, long mType) {
        String fileName = context.getFilesDir().getPath() + "/" + accountId + "/" + mType + "/appClassifyList.tx";
        return (ArrayList<AppClassify>) FileUtil.readObject(fileName);
    }

    /**
     * Mirror of saveAppList: for accountId 12, mType 3, type 1 and selfModule 0 it reads
     * <filesDir>/12/3/1/0/appList.tx. AppRecommendFrag treats a null or empty result as "no
     * cache".
     */
    public static ArrayList<LXApp> getAppList(Context context, long accountId, long mType, int type, int selfModule) {
        String fileName = context.getFilesDir().getPath() + "/" + accountId + "/" + mType + "/" + type + "/" + selfModule + "/appList.tx";
        return (ArrayList<LXApp>) FileUtil.readObject(fileName);
    }

    /**
     * The key must be built exactly as in getAppListTime, or the expiry check never finds the
     * saved time.
     */
    public static void saveListTime(Context context, long accountId, long mType, int type, int selfModule, long time) {
        String key = CACHE_TIME_KEY + accountId + mType + type + selfModule;
        SharedPrefsUtil.putLong(context, CACHE_PREFS, key, time);
    }

    public static void saveMainTime(Context context, long accountId, long mType, long time) {
        String key = MAIN_APP_TIME_KEY + accountId + mType;
        SharedPrefsUtil.putLong(context, CACHE_PREFS, key, time);
    }

    // 卸载应用
    public static void uninstallAppRequest(Context context, long accountId, long appType, long mType, RequestListener requestListener) {
        RequestParams params = new RequestParams();
        params.add("appType", appType);
        params.add("accountId", accountId);
        // A value at or below zero is sent as its negation, so -5 goes out as 5 and 0 stays 0;
        // positive values pass unchanged. Every request here that sends mType applies this same
        // rule.
        if (mType <= 0) {
            mType = -mType;
        }
        params.add("mType", mType);
        NetRequest.send(context, UNINSTALL_URL, params, requestListener);
    }

    // 根据应用Id查询
    public static void getAppInfo(Context context, long accountId, long appType, RequestListener requestListener) {
        // Unlike the other queries, this one sends no mType.
        RequestParams params = new RequestParams();
        params.add("accountId", accountId);
        params.add("appType", appType);
        NetRequest.send(context, APP_INFO_URL, params, requestListener);
    }

    // 查询应用列表
    public static void getAppInfoList(Context context, long accountId, long mType, String keyWord, String appClasses, int type, int selfModule, int orderType, RequestListener requestListener) {
        RequestParams params = new RequestParams();
        params.add("accountId", accountId);
        if (mType <= 0) {
            mType = -mType;
        }
        params.add("mType", mType);
        params.add("keyword", keyWord);
        params.add("appClasses", appClasses);
        // The installed version name is sent with every list query.
        params.add("clientVersion", StorageUtil.getAppVersionName(context));
        params.add("type", type);
        // selfModule goes to the server under the name "sType".
        params.add("sType", selfModule);
        params.add("orderType", orderType);

        NetRequest.send(context, APP_LIST_URL, params, requestListener);
    }

    // 查询常用应用列表
    public static void getMyAppList(Context context, long mType, RequestListener requestListener) {
        RequestParams params = new RequestParams();
        if (mType <= 0) {
            mType = -mType;
        }
        params.add("mType", mType);
        NetRequest.send(context, MY_APP_LIST_URL, params, requestListener);
    }

    // 查询应用类别列表
    public static void getAppTypeList(Context context, RequestListener requestListener) {
        // Sends an empty parameter set; the listener receives the whole type list.
        RequestParams params = new RequestParams();
        NetRequest.send(context, APP_TYPE_LIST_URL, params, requestListener);
    }

    public static void saveAppClassifyList(ArrayList<AppClassify> appClassifies, Context context, long accountId, long mType) {
        // Directory and file name are passed separately, and together they form the exact path
        // that getAppClassifyList reads.
        String path = context.getFilesDir().getPath() + "/" + accountId + "/" + mType + "/";
        FileUtil.saveObject(path, "appClassifyList.tx", appClassifies);
    }

    public static void saveAppList(ArrayList<LXApp> apps, Context context, long accountId, long mType, int type, int selfModule) {
        String path = context.getFilesDir().getPath() + "/" + accountId + "/" + mType + "/" + type + "/" + selfModule + "/";
        FileUtil.saveObject(path, "appList.tx", apps);
    }

    /**
     * 安装应用
     */
    public static void installAppRequest(Context context, long accountId, long appType, long mType, RequestListener requestListener) {
        RequestParams params = new RequestParams();
        params.add("appType", appType);
        params.add("accountId", accountId);
        if (mType <= 0) {
            mType = -mType;
        }
        params.add("mType", mType);

        //定位信息
        double lat = LocationPrefs.getLat(context);
        // The location comes from the values LocationPrefs last stored. Only the pair (0.0, 0.0)
        // counts as "no location", so a point with just one zero coordinate is still sent. The
        // address is sent only together with the coordinates.
        double lng = LocationPrefs.getLng(context);
        String address = LocationPrefs.getAddress(context);
        //有定位时才上传
        if (lat != 0.0 || lng != 0.0) {
            //定位信息
            params.add("lat", lat);
            params.add("lng", lng);
            params.add("address", address);
        }

        //客户端
        params.add("clientType", 1);
        NetRequest.send(context, INSTALL_URL, params, requestListener);
    }

    /**
     * Same rule as isAppListExpired, but for the key without type and selfModule. The comparison
     * is strict: a time saved at T is still fresh at T + 3,600,000 and expired one millisecond
     * later.
     */
    public static boolean isMainAppTimeExpired(Context context, long accountId, long mType) {
        long cacheTime = getMainAppTime(context, accountId, mType);
        long timeNow = System.currentTimeMillis();
        return timeNow - cacheTime > CACHE_EXPIRE_MS;
    }

    public static boolean isAppListExpired(Context context, long accountId, long mType, int type, int selfModule) {
        long cacheTime = getAppListTime(context, accountId, mType, type, selfModule);
        long timeNow = System.currentTimeMillis();
        // A missing timestamp is read by getLong; if it comes back as 0, the list counts as
        // expired.
        return timeNow - cacheTime > CACHE_EXPIRE_MS;
    }

    /**
     * The key must match the one built in saveMainTime.
     */
    public static long getMainAppTime(Context context, long accountId, long mType) {
        String key = MAIN_APP_TIME_KEY + accountId + mType;
        return SharedPrefsUtil.getLong(context, CACHE_PREFS, key);
    }

    public static long getAppListTime(Context context, long accountId, long mType, int type, int selfModule) {
        String key = CACHE_TIME_KEY + accountId + mType + type + selfModule;
        return SharedPrefsUtil.getLong(context, CACHE_PREFS, key);
    }
}
