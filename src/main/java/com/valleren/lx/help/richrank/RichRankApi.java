/*
 * Builds POST requests for the rank endpoints under AppConstants.apiBaseUrl and keeps the
 * show-gold choice in shared preferences. Each request method fills RequestParams and passes it,
 * with the caller's listener, to NetRequest.postWithParams. Results come back only through that
 * listener; none of these methods returns data.
 */
package com.valleren.lx.help.richrank;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.valleren.lx.config.AppConstants;
import com.valleren.net.NetRequest;
import com.valleren.net.RequestListener;
import com.valleren.net.RequestParams;

public class RichRankApi {
    public static final String SEARCH_URL = (AppConstants.apiBaseUrl + "mutual/near/search8.jsp");
    public static final String RICH_MAN_URL = (AppConstants.apiBaseUrl + "mutual/richman/richmanList.jsp");
    public static final String COMBINE_RANK_URL = (AppConstants.apiBaseUrl + "mutual/near/combineRank.jsp");
    public static final String NEW_COMER_URL = (AppConstants.apiBaseUrl + "mutual/near/newComer.jsp");

    public static void requestCombineRank(Context context, int number, RequestListener listener) {
        RequestParams go = new RequestParams();
        // A number of 0 asks for 20 rows; any other value, negative included, is sent as given.
        if (number == 0) {
            go.add("num", 20);
        } else {
            go.add("num", number);
        }
        NetRequest.postWithParams(context, COMBINE_RANK_URL, go, listener);
    }

    public static void requestSearch(Context context, long aid, int searchType, boolean dian_zan, String existAids, int num, double minDistance, RequestListener listener) {
        RequestParams requestParams = new RequestParams();
        // Optional fields are added only when set: existAids when non-empty, minDistance when
        // above 0, num when above 0. The flag is 1 when dian_zan is true.
        if (!TextUtils.isEmpty(existAids)) {
            requestParams.add("existAids", existAids);
        }
        if (minDistance > 0.0d) {
            requestParams.add("minDistance", minDistance);
        }
        requestParams.add("accountId", aid + "");
        requestParams.add("searchType", searchType);
        requestParams.add("flag", dian_zan ? 1 : 0);
        if (num > 0) {
            requestParams.add("num", num);
        }
        NetRequest.postWithParams(context, SEARCH_URL, requestParams, listener);
    }

    public static void requestNewComer(Context context, String existAids, int sex, int number, RequestListener listener) {
        RequestParams go = new RequestParams();
        // existAids is always sent here, even when empty, unlike in requestSearch.
        go.add("existAids", existAids);
        go.add("gender", sex);
        if (number == 0) {
            go.add("num", 20);
        } else {
            go.add("num", number);
        }
        NetRequest.postWithParams(context, NEW_COMER_URL, go, listener);
    }

    public static void saveShowGold(Context mContext, boolean isShowGold) {
        SharedPreferences.Editor editor = mContext.getSharedPreferences("SP_SHOW_GOLD", Context.MODE_PRIVATE).edit();
        editor.putBoolean("KEY_SHOW_GOLD", isShowGold);
        editor.commit();
    }

    /**
     * Sends the requested state as showoff 1 or 0; the stored preference is not changed here.
     */
    public static void requestRichMan(Context context, boolean isShowGold, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.add("showoff", isShowGold ? 1 : 0);
        NetRequest.postWithParams(context, RICH_MAN_URL, params, listener);
    }

    /**
     * Returns true when nothing was saved, so a user who never chose is treated as showing gold.
     */
    public static boolean isShowGold(Context mContext) {
        return mContext.getSharedPreferences("SP_SHOW_GOLD", Context.MODE_PRIVATE).getBoolean("KEY_SHOW_GOLD", true);
    }
}
