/*
 * Static request builders for the community shout endpoints. Each method fills a RequestParams
 * with the call's fields and passes it, together with a fixed endpoint URL, to NetRequest.request,
 * which reports to the supplied RequestListener. The class holds no state. Location comes either
 * from arguments or from LocationPrefs, and searchOShout also reads the saved community id through
 * PlotDataUtil.
 */
package com.valleren.lx.happyplot;

import android.content.Context;

import com.valleren.lx.config.AppConstants;
import com.valleren.lx.config.LocationPrefs;
import com.valleren.net.NetRequest;
import com.valleren.net.RequestListener;
import com.valleren.net.RequestParams;
import com.valleren.util.TextUtil;

import java.util.ArrayList;

/**
 * 开心部落shout相关接口
 */
public class PlotShoutApi {
    /**
     * Endpoint URLs are paths under apiBaseUrl, and some end in "?". Being static final, each is
     * built once when the class loads.
     */
    private static final String searchXiaoQuUrl = AppConstants.apiBaseUrl + "neighbor/searchXiaoQu.jsp";
    public static final String getOShoutUrl = AppConstants.apiBaseUrl + "neighbor/getOShout.jsp";
    private static final String signUpUrl = AppConstants.apiBaseUrl + "neighbor/baoming.jsp";
    private static final String cancelSignUpUrl = AppConstants.apiBaseUrl + "neighbor/quxiaobaoming.jsp";
    private static final String getCommentListUrl = AppConstants.apiBaseUrl + "app/getCommentList.jsp";
    private static final String commentDoUrl = AppConstants.apiBaseUrl + "app/comment_do.jsp";
    private static final String deleteOShoutUrl = AppConstants.apiBaseUrl + "neighbor/deleteOShout.jsp";
    private static final String deleteFromMyListUrl = AppConstants.apiBaseUrl + "neighbor/deleteFromMyList.jsp";
    private static final String sendOShoutEventUrl = AppConstants.apiBaseUrl + "neighbor/sendOShoutEvent.jsp";
    private static final String searchOShoutUrl = AppConstants.apiBaseUrl + "neighbor/searchOShout.jsp";
    private static final String getMyOShoutUrl = AppConstants.apiBaseUrl + "neighbor/getMyOShout.jsp?";
    private static final String deleteOShoutByAccountUrl = AppConstants.apiBaseUrl + "neighbor/deleteOShout.jsp?";
    private static final String getXiaoquShoutListUrl = AppConstants.apiBaseUrl + "neighbor/getXiaoquMShoutList.jsp";
    private static final String showUpUrl = AppConstants.apiBaseUrl + "neighbor/showUp.jsp";
    private static final String getMyOShoutNumUrl = AppConstants.apiBaseUrl + "neighbor/getMyOShoutNum.jsp";
    private static final String searchCollectUrl = AppConstants.apiBaseUrl
            + "neighbor/searchCollect.jsp?";
    private static final String collectEventUrl = AppConstants.apiBaseUrl
            + "neighbor/collectEvent.jsp?";
    private static final String deleteCollectEventUrl = AppConstants.apiBaseUrl
            + "neighbor/deleteCollectEvent.jsp?";

    /**
     * Sends lat, lng, name, sheng and pagenum unchanged to the community search endpoint.
     */
    public static void searchXiaoQu(Context context, double lat, double lng, String name, String
            sheng, int pagenum, RequestListener callback) {
        RequestParams params = new RequestParams();
        params.add("lat", lat);
        params.add("lng", lng);
        params.add("name", name);
        params.add("sheng", sheng);
        params.add("pagenum", pagenum);
        NetRequest.request(context, searchXiaoQuUrl, params, callback);
    }

    /**
     * Sends only the community id, as "xid", to the show-up endpoint.
     */
    public static void showUp(Context context, int xiaoQuId, RequestListener callback) {
        RequestParams params = new RequestParams();
        params.add("xid", xiaoQuId);
        NetRequest.request(context, showUpUrl, params, callback);
    }

    /**
     * existIds is sent exactly as the caller formats it; this method neither builds nor checks it.
     */
    public static void getXiaoquShoutList(Context context, int xid, String existIds, RequestListener
            callback) {
        RequestParams params = new RequestParams();
        params.add("xid", xid);
        params.add("existIds", existIds);
        NetRequest.request(context, getXiaoquShoutListUrl, params, callback);
    }

    /**
     * Joins hasChargeIds into a comma string, so [3, 8] builds "3,8," and
     * TextUtil.removeTrailingComma is then applied. A null or empty list sends an empty ids
     * string.
     */
    public static void searchOShout(Context context, long accountId, double lat, double lng, int
            topType, int subType, ArrayList<Long> hasChargeIds, RequestListener callback) {
        RequestParams params = new RequestParams();
        String ids = "";
        if (hasChargeIds != null && !hasChargeIds.isEmpty()) {
            for (int i = 0; i < hasChargeIds.size(); i++) {
                ids += String.valueOf(hasChargeIds.get(i)) + ",";
            }
            ids = TextUtil.removeTrailingComma(ids);
        }
        // xid is added only when the saved community id for the account is positive; otherwise the
        // request carries no xid.
        long xid = PlotDataUtil.getPlotXid(context, accountId);
        if (xid > 0) {
            params.add("xid", xid);
        }
        params.add("ids", ids);
        params.add("accountId", accountId);
        params.add("lat", lat);
        params.add("lng", lng);
        // topType is sent under the name xiaoqu_huodongtype, the same field sendOShoutEvent uses
        // for the crowd type.
        params.add("xiaoqu_huodongtype", topType);
        params.add("filterType ", subType);
        NetRequest.request(context, searchOShoutUrl, params, callback);
    }

    /**
     * Pages the account's own shouts: topType is sent as qtype along with lat, lng and pageNum.
     * FilterSelectHandler's broadcast uses the same qtype name with position + 1.
     */
    public static void getMyOShout(Context context, long accountId, int topType, int subType, double
            lat, double lng, int pageNum, RequestListener callback) {
        RequestParams params = new RequestParams();
        params.add("accountId", accountId);
        params.add("qtype", topType);
        params.add("filterType ", subType);
        params.add("lat", lat);
        params.add("lng", lng);
        params.add("pageNum", pageNum);
        NetRequest.request(context, getMyOShoutUrl, params, callback);
    }

    /**
     * Posts a rated comment: the draft id goes out as appType, the shout id as appId and the score
     * as star, with a fixed spaceId of 5 and a tokenAppType of 9901.
     */
    public static void submitComment(Context context, long accountId, long oshoutDraftId, long oshoutId, int score, String title, String comment, RequestListener
            callback) {
        RequestParams params = new RequestParams();
        params.add("spaceId", 5);
        params.add("appType", oshoutDraftId);
        params.add("tokenAppType", 9901);
        params.add("receiverAccountId", accountId);
        params.add("appId", oshoutId);
        params.add("title", title);
        params.add("star", score);
        params.add("commentContent", comment);
        NetRequest.request(context, commentDoUrl, params, callback);
    }

    /**
     * Requests 20 comments per call. minId is added only when lastCommentId is non-zero, so 0 asks
     * for the first page and later calls pass the given id.
     */
    public static void getCommentList(Context context, long oShoutDraftId, long oShoutId, long
            lastCommentId, RequestListener callback) {
        RequestParams params = new RequestParams();
        params.add("msgSysTypeId", 3);
        params.add("appType", oShoutDraftId);
        if (lastCommentId != 0)
            params.add("minId", lastCommentId);
        params.add("num", 20);
        params.add("tokenAppType", 9901);
        params.add("appId", oShoutId);
        NetRequest.request(context, getCommentListUrl, params, callback);
    }

    /**
     * Sends the account and shout ids to the same deleteOShout path as deleteOShout, here written
     * with a trailing "?".
     */
    public static void deleteOShoutByAccount(Context context, long accid, long oShoutId, RequestListener callback) {
        RequestParams p = new RequestParams();
        p.add("accountId", accid);
        p.add("oShoutId", oShoutId);
        NetRequest.request(context, deleteOShoutByAccountUrl, p, callback);
    }

    /**
     * Fetches one shout and adds the stored location from LocationPrefs.
     */
    public static void getOShout(Context context, long oShoutId, RequestListener callback) {
        RequestParams p = new RequestParams();
        p.add("oShoutId", oShoutId);
        p.add("lng", LocationPrefs.getLng(context));
        p.add("lat", LocationPrefs.getLat(context));
        NetRequest.request(context, getOShoutUrl, p, callback);
    }

    /**
     * Copies the shout's fields into the create request. filePath and fileType 1 are added only
     * when the small image path is not blank, so text-only posts send neither.
     */
    public static void sendOShoutEvent(Context context, PlotShout shoutEntity, RequestListener callback) {
        RequestParams p = new RequestParams();
        p.add("xid", shoutEntity.getSearchPlotId());
        p.add("topic", shoutEntity.getTopic());
        p.add("startTime", shoutEntity.getStartTime());
        p.add("endTime", shoutEntity.getEndTime());
        p.add("content", shoutEntity.getContent());
        if (TextUtil.isNotBlank(shoutEntity.getSmallShoutImage())) {
            p.add("filePath", shoutEntity.getSmallShoutImage());
            p.add("fileType", 1);
        }

        p.add("xiaoqu_maxren", shoutEntity.getMaxNum());
        p.add("xiaoqu_didian", shoutEntity.getAddress());
        p.add("xiaoqu_changdi", shoutEntity.getSiteStatus());
        p.add("xiaoqu_huodongtype", shoutEntity.getCrowdsType());
        p.add("lat", LocationPrefs.getLat(context));
        p.add("lng", LocationPrefs.getLng(context));
        // extJson is sent exactly as the entity returns it.
        p.add("extJson", shoutEntity.getExtJson());
        NetRequest.request(context, sendOShoutEventUrl, p, callback);
    }

    /**
     * Sends an empty parameter set, so the endpoint gets no account id from this call.
     */
    public static void getMyOShoutNum(Context context, RequestListener callback) {
        RequestParams p = new RequestParams();
        NetRequest.request(context, getMyOShoutNumUrl, p, callback);
    }

    /**
     * Sends the same fields as getMyOShout, but to the collect search endpoint.
     */
    public static void searchCollect(Context context, long accountId, int topType, int subType,
                                     double lat, double lng, int pageNum, RequestListener callback) {
        RequestParams params = new RequestParams();
        params.add("accountId", accountId);
        params.add("qtype", topType);
        params.add("filterType ", subType);
        params.add("lat", lat);
        params.add("lng", lng);
        params.add("pageNum", pageNum);
        NetRequest.request(context, searchCollectUrl, params, callback);
    }

    /**
     * Sends the shout id with the stored location; cancelSignUp below sends identical fields to
     * its own endpoint.
     */
    public static void signUp(Context context, long oShoutId, RequestListener callback) {
        RequestParams p = new RequestParams();
        p.add("oShoutId", oShoutId);
        p.add("lng", LocationPrefs.getLng(context));
        p.add("lat", LocationPrefs.getLat(context));
        NetRequest.request(context, signUpUrl, p, callback);
    }

    public static void cancelSignUp(Context context, long oShoutId, RequestListener callback) {
        RequestParams p = new RequestParams();
        p.add("oShoutId", oShoutId);
        p.add("lng", LocationPrefs.getLng(context));
        p.add("lat", LocationPrefs.getLat(context));
        NetRequest.request(context, cancelSignUpUrl, p, callback);
    }

    /**
     * Deletes by shout id alone, without an account id.
     */
    public static void deleteOShout(Context context, long oShoutId, RequestListener callback) {
        RequestParams p = new RequestParams();
        p.add("oShoutId", oShoutId);
        NetRequest.request(context, deleteOShoutUrl, p, callback);
    }
}
