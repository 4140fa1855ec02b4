/*
 * Static entry points for the gift service, each packing its arguments into RequestParams and
 * posting them through NetRequest to one fixed endpoint under the API base URL. The threshold,
 * send and receive calls pass the raw reply to the caller's RequestListener. The rich-info queries
 * instead wrap the caller's RichInfoListener in RichInfoCallback, which parses the reply into a
 * map first. The class keeps no state, so calls can come in any order. It also sorts parsed gift
 * lists with GiftPriceComparator.
 */
package com.valleren.flower;

import android.content.Context;

import com.valleren.lianxi.LXApplication;
import com.valleren.lx.config.AppConstants;
import com.valleren.net.NetRequest;
import com.valleren.net.RequestListener;
import com.valleren.net.RequestParams;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 礼物管理接口
 */

public class FlowerApi {

    public static final String SEND_GIFT_URL = AppConstants.apiBaseUrl
            + "mutual/flower/sendGift3.jsp";

    public static final String RICH_MANAGER_URL = AppConstants.apiBaseUrl
            + "mutual/flower/richManager.jsp";

    public static final String GIFT_TYPE_URL = AppConstants.apiBaseUrl
            + "mutual/flower/getAllGiftType.jsp";

    //  收礼列表
    public static final String RECEIVE_LIST_URL = AppConstants.apiBaseUrl
            + "mutual/flower/shouli.jsp";
    //  收礼记录
    public static final String RECEIVE_DETAIL_URL = AppConstants.apiBaseUrl
            + "mutual/flower/shouliDetail.jsp";

//  阈值
    private static final String GREET_THRESHOLD_URL = AppConstants.apiBaseUrl
            + "mutual/flower/GreetThreshold.jsp";

    // 阈值
    public static void saveGreetThreshold(Context context,int mType ,int flag ,String types ,RequestListener requestListener){
        // The three values go out under the same names the server reads: mType, flag and types.
        RequestParams params = new RequestParams();
        params.add("mType", mType);
        params.add("flag",flag);
        params.add("types",types);
        NetRequest.request(context, GREET_THRESHOLD_URL, params, requestListener);
    }

    /**
     * 查询富财信息
     *
     * @param showAccountId 为 0 时不传该参数
     */
    public static void fetchRichManager(Context context, int mtype,
                                        long showAccountId, RichInfoListener listener) {
        RequestParams params = new RequestParams();
        params.add("mType", mtype);
        if (showAccountId != 0) {
            params.add("showAccountId", showAccountId);
        }
        // The wrapper parses the JSON before the listener sees it, so the listener gets both the
        // parsed map and the raw response text.
        NetRequest.request(context, RICH_MANAGER_URL, params,
                new RichInfoCallback(listener));
    }

    // 不指定 showAccountId 查询富财信息
    public static void fetchRichManagerByType(Context context, int mType,
                                              RichInfoListener listener) {
        fetchRichManager(context, mType, 0, listener);
    }

    // 默认办公室时 mType 为 3，否则为 1
    public static void fetchRichManagerForCurrentUser(Context context,
                                                      RichInfoListener listener) {
        // The office check is read on every call, so the type follows the application's current
        // state.
        fetchRichManagerByType(context,
                LXApplication.getInstance().isDefaultOffice() ? 3 : 1, listener);
    }

    /**
     * 送礼物
     *
     * @param num      礼物数量
     * @param type     礼物类型
     */
    public static void sendGift(Context context, long receiver, int num,
                                int type, int mtype, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.add("receiverId", receiver);
        params.add("num", num);
        params.add("type", type);
        // client is always sent as 1, whatever the caller passes; receiverId carries the receiver
        // argument.
        params.add("client", 1);
        params.add("mType", mtype);
        NetRequest.request(context, SEND_GIFT_URL, params, listener);
    }

    /**
     * 收到的礼物记录
     */
    public static void fetchReceivedGifts(Context context,
                                          long showAccountId, int pagenum, int qType, int mType,
                                          boolean today, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.add("showAccountId", showAccountId);
        params.add("pagenum", pagenum);
        params.add("qType", qType);
        params.add("mType", mType);
        // The boolean goes out as a number: today=true sends today=1, false sends 0.
        params.add("today", today ? 1 : 0);
        NetRequest.request(context, RECEIVE_DETAIL_URL, params, listener);
    }
    /**
     * 收到的礼物列表
     */
    public static void fetchReceiveList(Context context, boolean today, int pagenum, int qType, int mType, RequestListener listener) {
        RequestParams params = new RequestParams();
        // Same 1/0 encoding of today as in fetchReceivedGifts, but this endpoint takes no account
        // id.
        params.add("today", today ? 1 : 0);
        params.add("pagenum", pagenum);
        params.add("qType", qType);
        params.add("mType", mType);
        NetRequest.request(context, RECEIVE_LIST_URL, params, listener);
    }

    // 按价格升序排序礼物列表，价格相同时按 id 升序
    public static void sortGiftsByPrice(ArrayList<GiftModel> list) {
        // With null, nothing is sorted and the caller's reference stays null, since only the local
        // parameter is reassigned.
        if (list == null) {
            list = new ArrayList<GiftModel>();
        } else {
            // Sorts in place. Collections.sort is stable, so gifts tied on both price and id keep
            // their order.
            Collections.sort(list, new GiftPriceComparator());
        }
    }

}
