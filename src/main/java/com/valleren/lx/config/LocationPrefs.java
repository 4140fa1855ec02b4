/*
 * Keeps the last known location and several change flags in one private SharedPreferences file,
 * with static setters that commit synchronously and static getters that fall back to defaults.
 * saveLocation stores coordinates as strings along with the address parts and the save time;
 * getLat and getLng parse them back, and isLocationEmpty treats 0.0/0.0 as nothing saved.
 * getDisplayCity builds a display name from the stored province and city. checkApkUpdate reads the
 * apk-change flag and its time, may send the location-update broadcast, and then clears the flag.
 */
package com.valleren.lx.config;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.valleren.lx.help.R;
import com.valleren.util.CommonHelper;
import com.valleren.util.TextUtil;

public class LocationPrefs {
    private final static String LOCATION_PREFS = "locate.help.nearby.adderss";
    /**
     * Intent action sent by broadcastUpdate; receivers get the boolean under the extra key
     * isUpData.
     */
    private final static String ACTION_LOCATION_UPDATE_AGAIN = "com.valleren.help.location.updata.again";
    
    /**最后一次的定位时间**/
    private final static String SP_NAME_MAIN_MAP_LAST_TIME = "main_map_last_time";
    
    private final static String CHANGE_CUSTOM = "locate.help.change.custom";
    private final static String CHANGE_APK = "locate.help.change.apk";
    private final static String CHANGE_NEED_UP = "locate.help.change.need.updata";
    private final static String CHANGE_TIME = "locate.help.change.apk.time";
    private static final String SP_NAME_MAIN_MAP_LAT = "main_map_lat_";
    private static final String SP_NAME_MAIN_MAP_LNG = "main_map_lng_";
    private static final String SP_NAME_MAIN_MAP_ADDR_NAME = "main_map_addr_name";
    private static final String SP_NAME_MAIN_MAP_PROVINCE_NAME = "main_map_province_name";
    private static final String SP_NAME_MAIN_MAP_CITY_NAME = "main_map_city_name";
    private static final String SP_NAME_MAIN_MAP_DISTRICT_NAME = "main_map_district_name";
    private static final String SP_NAME_MAIN_MAP_STREET_NAME = "main_map_street_name";
    private static final String SP_NAME_MAIN_MAP_STREETNUMBER_NAME = "main_map_streetnumber_name";
    
    
    public static void saveLocation(Context context, double lat, double lng, String addrName, String province, String city, String district, String street, String streetNum) {
        SharedPreferences sp = context.getSharedPreferences(LOCATION_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        
        //如果地点名称为空，则lat,lng置为0
        if (TextUtil.isBlank(addrName)) {
            lat = 0.0;
            lng = 0.0;
        }
        // Coordinates are stored as strings by concatenation, for example 31.2 becomes "31.2";
        // getLat and getLng parse them back.
        editor.putString(SP_NAME_MAIN_MAP_LAT, lat + "");
        editor.putString(SP_NAME_MAIN_MAP_LNG, lng + "");

        // The save time is taken on every call, even when the coordinates were zeroed, and is read
        // back by getLastTime.
        editor.putLong(SP_NAME_MAIN_MAP_LAST_TIME, System.currentTimeMillis());

        editor.putString(SP_NAME_MAIN_MAP_ADDR_NAME, addrName);
        editor.putString(SP_NAME_MAIN_MAP_PROVINCE_NAME, province);
        editor.putString(SP_NAME_MAIN_MAP_CITY_NAME, city);
        editor.putString(SP_NAME_MAIN_MAP_DISTRICT_NAME, district);

        editor.putString(SP_NAME_MAIN_MAP_STREET_NAME, street);
        editor.putString(SP_NAME_MAIN_MAP_STREETNUMBER_NAME, streetNum);

        // commit writes to storage before returning, so a read right after this call sees the new
        // values.
        editor.commit();
    }
    
    
    public static void setCustomChanged(Context context, boolean isChange) {
        SharedPreferences sp = context.getSharedPreferences(LOCATION_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(CHANGE_CUSTOM, isChange);
        editor.commit();
    }
    
    public static void markApkChanged(Context context, boolean isChange) {
        SharedPreferences sp = context.getSharedPreferences(LOCATION_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(CHANGE_APK, isChange);
        // The change time is stamped together with the flag, so checkApkUpdate measures its
        // five-minute window from the last markApkChanged call, whether the flag was set true or
        // false.
        editor.putLong(CHANGE_TIME, System.currentTimeMillis());
        editor.commit();
    }
    
    public static void setNeedUpdate(Context context, boolean isNeedUp) {
        SharedPreferences sp = context.getSharedPreferences(LOCATION_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(CHANGE_NEED_UP, isNeedUp);
        editor.commit();
    }
    
    public static double getLat(Context context) {
        SharedPreferences sp = context.getSharedPreferences(LOCATION_PREFS, Context.MODE_PRIVATE);
        // A missing key yields the empty string, and a blank or unparsable value falls through to
        // 0.0, the same value saveLocation writes when the address is blank.
        String lat = sp.getString(SP_NAME_MAIN_MAP_LAT, "");
        try {
            if (TextUtil.isNotBlank(lat)) {
                return Double.parseDouble(lat);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0.0;
    }

    public static double getLng(Context context) {
        SharedPreferences sp = context.getSharedPreferences(LOCATION_PREFS, Context.MODE_PRIVATE);
        String lng = sp.getString(SP_NAME_MAIN_MAP_LNG, "");
        try {
            if (TextUtil.isNotBlank(lng)) {
                return Double.parseDouble(lng);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0.0;
    }

    /**
     * 是否没有已保存的经纬度
     */
    public static boolean isLocationEmpty(Context context) {
        // A real position at exactly 0.0, 0.0 is also reported as empty, since that pair doubles
        // as the no-location value.
        return getLat(context) == 0.0 && getLng(context) == 0.0;
    }

    /**
     * 保存的地点名称
     */
    public static String getAddress(Context context) {
        SharedPreferences sp = context.getSharedPreferences(LOCATION_PREFS, Context.MODE_PRIVATE);
        return sp.getString(SP_NAME_MAIN_MAP_ADDR_NAME, "");
    }

    /**
     * Sends a broadcast with ACTION_LOCATION_UPDATE_AGAIN; nothing is written to the preferences
     * in this step.
     */
    public static void broadcastUpdate(Context context, boolean isUp) {
        Intent intent = new Intent(ACTION_LOCATION_UPDATE_AGAIN);
        intent.putExtra("isUpData", isUp);
        context.sendBroadcast(intent);

    }

    public static String getProvince(Context context) {
        SharedPreferences sp = context.getSharedPreferences(LOCATION_PREFS, Context.MODE_PRIVATE);
        return sp.getString(SP_NAME_MAIN_MAP_PROVINCE_NAME, "");
    }

    public static String getCity(Context context) {
        SharedPreferences sp = context.getSharedPreferences(LOCATION_PREFS, Context.MODE_PRIVATE);
        return sp.getString(SP_NAME_MAIN_MAP_CITY_NAME, "");
    }

    public static String getDisplayCity(Context context) {
        SharedPreferences sp = context.getSharedPreferences(LOCATION_PREFS, Context.MODE_PRIVATE);
        // Both names default to the empty string when nothing was saved.
        String provinceName = sp.getString(SP_NAME_MAIN_MAP_PROVINCE_NAME, "");
        String cityName = sp.getString(SP_NAME_MAIN_MAP_CITY_NAME, "");

        
        //城市名出现在资源数组中时只显示城市
        boolean isMuni_city = false;
        String[] temp = context.getResources().getStringArray(R.array.date);
        for(int i = 1;i<temp.length;i++){
        	if(temp[1].contains(cityName)){
        		isMuni_city = true;
        	}
        }
        if(isMuni_city){
        	return CommonHelper.trimTrailingMarker(cityName);
        }else{
        	// For a province P and city C the result is trimTrailingMarker(P) followed directly by
        	// trimTrailingMarker(C), with no separator.
        	return CommonHelper.trimTrailingMarker(provinceName) + CommonHelper.trimTrailingMarker(cityName);
        }
        		
        
    }

    /**
     * 上次的定位时间
     */
    public static long getLastTime(Context context) {
        SharedPreferences sp = context.getSharedPreferences(LOCATION_PREFS, Context.MODE_PRIVATE);
        return sp.getLong(SP_NAME_MAIN_MAP_LAST_TIME, 0);
    }

    public static boolean isCustomChanged(Context context) {
        SharedPreferences sp = context.getSharedPreferences(LOCATION_PREFS, Context.MODE_PRIVATE);
        return sp.getBoolean(CHANGE_CUSTOM, false);
    }

    /**
     * Defaults to true when the flag was never written, so on a fresh install checkApkUpdate
     * treats the apk as changed.
     */
    public static boolean isApkChanged(Context context) {
        SharedPreferences sp = context.getSharedPreferences(LOCATION_PREFS, Context.MODE_PRIVATE);
        return sp.getBoolean(CHANGE_APK, true);
    }

    public static long getApkChangeTime(Context context) {
        SharedPreferences sp = context.getSharedPreferences(LOCATION_PREFS, Context.MODE_PRIVATE);
        return sp.getLong(CHANGE_TIME, 0);
    }

    /**
     * Worked case on first run: the flag defaults to true and the change time to 0, so the elapsed
     * time exceeds 300000 ms and a broadcast with true is sent. Afterwards the flag is false and
     * the time restamped, so later calls do nothing until markApkChanged(context, true) is called
     * again.
     */
    public static void checkApkUpdate(Context context) {
        if (isApkChanged(context)) {
            long apkTime = getApkChangeTime(context);
            // 1000 * 60 * 5 is 300000 ms; a change marked at most five minutes ago clears the flag
            // without broadcasting.
            if (System.currentTimeMillis() - apkTime > 1000 * 60 * 5) {
                broadcastUpdate(context, true);
            }
        }
        markApkChanged(context, false);
    }

    public static boolean isNeedUpdate(Context context) {
        SharedPreferences sp = context.getSharedPreferences(LOCATION_PREFS, Context.MODE_PRIVATE);
        // Defaults to false when setNeedUpdate was never called.
        return sp.getBoolean(CHANGE_NEED_UP, false);
    }
    
    
}
