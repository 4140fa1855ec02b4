/*
 * Builds query URLs for the nearby chat room endpoints, uploads signed nearby places, and tracks
 * the current room and a list of recently visited rooms. Both the current room and the list live
 * in static fields shared across the app and are mirrored in the SP_LAST_CHAT_ROOM preferences
 * file. loadRecentRooms should run before setCurrentRoom; otherwise the in-memory list starts
 * empty and the next save overwrites the stored list.
 */
package com.valleren.lx.help.makefriendsplace;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.valleren.lianxi.LXApplication;
import com.valleren.lx.config.AppConstants;
import com.valleren.net.NetRequest;
import com.valleren.net.RequestParams;
import com.valleren.util.DigestUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MakeFriendsChatRoomApi {

	public final static String searchChatRoomUrl = AppConstants.apiBaseUrl
			+ "mutual/chat/searchChatRoom.jsp";

    public final static String joinChatRoomUrl = AppConstants.apiBaseUrl
			+ "mutual/chat/joinChatRoom.jsp";

    public final static String getAllPersonUrl = AppConstants.apiBaseUrl
            + "mutual/chat/getAllPerson.jsp";

    public final static String leaveChatRoomUrl = AppConstants.apiBaseUrl
            + "mutual/chat/leaveChatRoom.jsp";

    public final static String setScoreUrl = AppConstants.apiBaseUrl
            + "mutual/chat/setScore.jsp";

    public final static String getHistoryUrl = AppConstants.apiBaseUrl
            + "mutual/chat/getHistory.jsp";

    public final static String uploadPoiUrl = AppConstants.apiBaseUrl
            + "mutual/chat/uploadPoi.jsp";

    private static int defaultRoomId = -1;

    /**
     * Starts at -1, but loadRecentRooms sets -999 when nothing is stored, so before a room is
     * chosen the value depends on whether loading ran.
     */
    private static int currentRoomId = -1;

    /**
     * Holds the most recently re-entered room first, while a new id is appended at the end
     * instead; setCurrentRoom never adds an id that is already present.
     */
    private static ArrayList<Integer> recentRoomIds = new ArrayList<Integer>();

    public static int getCurrentRoomId() {
        return currentRoomId;
    }

    /**
     * Reads the signed-in account from LXApplication instead of taking it as a parameter, so the
     * URL belongs to whoever is logged in when it is built.
     */
    public static String getLeaveChatRoomUrl(Context context){
        RequestParams requestParams = new RequestParams();
        LXApplication application = LXApplication.getInstance();
        requestParams.add("accountId",application.getAccountId()+"");
        return leaveChatRoomUrl+"?"+requestParams.encodeUrl();
    }

    public static String getHistoryUrl(Context context,long accountId, double lat, double lng){
        RequestParams requestParams = new RequestParams();
        requestParams.add("accountId", accountId + "");
        /** 纬度**/
        requestParams.add("lat", lat+"");
        /** 经度 **/
        requestParams.add("lng", lng+"");
        return getHistoryUrl+"?"+requestParams.encodeUrl();
    }

    public static String getSetScoreUrl(Context context,long poiId, int score){
        RequestParams requestParams = new RequestParams();
        LXApplication application = LXApplication.getInstance();
        requestParams.add("accountId",application.getAccountId()+"");
        requestParams.add("poiId", poiId + "");
        requestParams.add("score", score + "");
        return setScoreUrl+"?"+requestParams.encodeUrl();
    }

	/**
	 * The room id is sent under the poiId key, and branch is fixed at 2 for both join URLs.
	 */
	public static String getJoinChatRoomUrl(Context context, long accountId,
			long roomId) {
		RequestParams requestParams = new RequestParams();
		/**用户ID**/
		requestParams.add("accountId", accountId + "");
		/**房间ID**/
		requestParams.add("poiId", roomId + "");
		requestParams.add("branch", 2);
		return joinChatRoomUrl + "?" + requestParams.encodeUrl();
	}

	/**获得签名后的加入房间Url。
	 * @param context
	 * @param accountId
	 * @param name
	 * @param latitude
	 * @param longitude
	 * @return
	 */
	public static String getSignedJoinChatRoomUrl(Context context, long accountId,
                                                  String name,double latitude,double longitude) {
		RequestParams requestParams = new RequestParams();
        // The signature input is a plain concatenation of the name and the two doubles; for
        // example, name "Cafe" with 31.2 and 121.5 gives "Cafe31.2121.5". uploadPois builds the
        // identical string, so a place is signed the same way in both.
        String data = name + latitude + longitude;
        String md5 = DigestUtil.signature(data);
		/**用户ID**/
        requestParams.add("accountId", accountId + "");
		requestParams.add("md5", md5);
        requestParams.add("name", name);
        requestParams.add("lat", latitude);
        requestParams.add("lng", longitude);
		requestParams.add("branch", 2);
		return joinChatRoomUrl + "?" + requestParams.encodeUrl();
	}

    /**
     * Saves roomId with a synchronous commit before updating the static field. It then moves the
     * id to the front of the recent list if present, or appends it otherwise, and saves the list
     * in either case. For example, [3, 7, 9] with roomId 9 gives [9, 3, 7], and roomId 5 gives [3,
     * 7, 9, 5].
     */
    public static void setCurrentRoom(Context context,int roomId) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("SP_LAST_CHAT_ROOM", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("KEY_ROOM_ID", roomId);
        editor.commit();
        MakeFriendsChatRoomApi.currentRoomId = roomId;
        //放入最近房间的Id队列。
        for (int i=0; i<recentRoomIds.size(); i++){
            // Comparing an Integer with an int unboxes it, so this compares values, not
            // references.
            if (recentRoomIds.get(i) == roomId){
                // The return below matters: after the list is reordered the loop index no longer
                // matches, and falling through would also append a duplicate.
                Integer id = recentRoomIds.remove(i);
                recentRoomIds.add(0,id);
                saveRecentRooms(context);
                return;
            }
        }
        //如果roomId不在已有房间中，则加入到末尾。
        addRecentRoom(context,roomId);
    }

    /**
     * Builds one JSON object per place with the account id, name, coordinates and signature, and
     * posts them all as one array string under "array", next to accountId. A place whose put
     * throws, such as one with a NaN or infinite coordinate, is skipped, so the array can be
     * shorter than the input. An empty input still posts "[]".
     */
    public static void uploadPois(Context context, ArrayList<NearbyPlace> nearbyPlaces) {
        RequestParams requestParams = new RequestParams();
        LXApplication application = LXApplication.getInstance();
        long accountId = application.getAccountId();
        JSONArray jsonArray = new JSONArray();
        for (int i=0; i<nearbyPlaces.size(); i++){
            JSONObject jsonObject = new JSONObject();
            NearbyPlace nearbyPlace = nearbyPlaces.get(i);
            double latitude = nearbyPlace.getLatitude();
            double longitude = nearbyPlace.getLongitude();
            String name = nearbyPlace.getName();
            String data = name + latitude + longitude;
            String md5 = DigestUtil.signature(data);
            try {
                jsonObject.put("accountId",accountId);
                jsonObject.put("name",name);
                jsonObject.put("lat",latitude);
                jsonObject.put("lng",longitude);
                jsonObject.put("md5",md5);
            } catch (JSONException e) {
                e.printStackTrace();
                continue;
            }
            jsonArray.put(jsonObject);
        }
        requestParams.add("accountId",accountId);
        requestParams.add("array",jsonArray.toString());
        NetRequest.postWithParams(context,MakeFriendsChatRoomApi.uploadPoiUrl,requestParams,new NoOpHttpCallback());
    }

    /**搜索附近的聊天室
	 * @param context
	 * @param accountId
	 * @param latitude
	 * @param longitude
	 * @return
	 */
	public static String getSearchChatRoomUrl(Context context, long accountId,
                                              double latitude, double longitude) {
		// Every search sends distance as the fixed string "5.0", so callers cannot change the
		// radius.
		RequestParams requestParams = new RequestParams();
		/**用户ID**/
		requestParams.add("accountId", accountId + "");
		/** 纬度**/
        requestParams.add("lat", latitude+"");
		/** 经度 **/
        requestParams.add("lng", longitude + "");
        /**距离半径**/
        requestParams.add("distance", 5.0 + "");

        return searchChatRoomUrl + "?" + requestParams.encodeUrl();
	}

    public static String getAllPersonUrl(Context context, long accountId,
                                              long roomId) {
        RequestParams requestParams = new RequestParams();
        /**用户ID**/
        requestParams.add("accountId", accountId + "");
        requestParams.add("roomId", roomId+"");
        return getAllPersonUrl + "?" + requestParams.encodeUrl();
    }

	/**
	 * Restores currentRoomId, or -999 when no id was saved, then rebuilds the recent list from the
	 * comma string. Saved text "3,7," splits to ["3", "7"] because split drops trailing empty
	 * strings, and tokens that fail to parse are skipped. When nothing is stored, the list is left
	 * as it is rather than cleared.
	 */
	public static void loadRecentRooms(Context context){
		SharedPreferences sharedPreferences = context.getSharedPreferences("SP_LAST_CHAT_ROOM", Context.MODE_PRIVATE);
		currentRoomId = sharedPreferences.getInt("KEY_ROOM_ID",-999);
		String ids = sharedPreferences.getString("KEY_ROOM_ID_WHICH_CAME",null);
		if (!TextUtils.isEmpty(ids)){
			String[] idArray = ids.split(",");
			if (idArray != null){
				recentRoomIds.clear();
				for(int i=0;i<idArray.length;i++){
					try {
						int id = Integer.parseInt(idArray[i]);
						recentRoomIds.add(id);
					} catch (Exception e) {
						e.printStackTrace();
						continue;
					}

				}
			}
		}
	}

	private static void addRecentRoom(Context context,int roomId){
		recentRoomIds.add(roomId);
		saveRecentRooms(context);
	}

	/**
	 * Writes every id followed by a comma, so [9, 3] becomes "9,3," in the form loadRecentRooms
	 * reads back; an empty list stores an empty string.
	 */
	private static void saveRecentRooms(Context context){
		StringBuffer strBufRecentRooms = new StringBuffer();
		for(int i=0;i<recentRoomIds.size();i++){
			strBufRecentRooms.append(String.valueOf(recentRoomIds.get(i)) + ",");
		}
		SharedPreferences sharedPreferences = context.getSharedPreferences("SP_LAST_CHAT_ROOM", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("KEY_ROOM_ID_WHICH_CAME", strBufRecentRooms.toString());
		editor.commit();
	}
}
