/*
 * Builds GET requests for the feed's comment and visitor endpoints, and parses visitor history
 * JSON. Each request method fills a RequestParams with the account, the fixed spaceId 5 and the
 * target item. It then hands the params to NetRequest.getWithParams along with the caller's
 * RequestListener, so the response reaches that listener instead of a return value. The comment
 * list and both visitor calls also send a message-type id, which is the current office id with its
 * sign dropped.
 */
package com.valleren.feed;

import android.content.Context;

import com.valleren.lianxi.LXApplication;
import com.valleren.lx.config.AppConstants;
import com.valleren.net.NetRequest;
import com.valleren.net.RequestListener;
import com.valleren.net.RequestParams;

import java.util.ArrayList;

import org.json.JSONArray;

public class FeedApi {

	private static final String commentListUrl = AppConstants.apiBaseUrl + "app/getCommentList.jsp";
	public static final String deleteCommentUrl = AppConstants.apiBaseUrl + "app/deleteComment.jsp";

	private static final String groupCommentListUrl = AppConstants.apiBaseUrl + "message/groupShout/getGroupCommentList.jsp";

	public static final String deleteAppVisitorUrl = AppConstants.apiBaseUrl + "app/deleteAppVisitor.jsp";
	private static final String appVisitorListUrl = AppConstants.apiBaseUrl + "app/getAppVisitorList.jsp";

	/**
	 * 解析浏览记录
	 */
	public static ArrayList<SeeHistory> parseHistory(JSONArray jsonArray) {
		// Null or empty input gives an empty list, never null. Each element becomes one
		// SeeHistory, and optJSONObject passes null to the constructor for any element that is not
		// an object.
		ArrayList<SeeHistory> histories = new ArrayList<SeeHistory>();
		if (jsonArray != null && jsonArray.length() > 0) {

			for (int i = 0; i < jsonArray.length(); i++) {
				SeeHistory history = new SeeHistory(jsonArray.optJSONObject(i));
				histories.add(history);
			}
		}
		return histories;
	}

	public static void requestCommentList(long accountId, Context context,
			long appType, long appId, int num, long maxId,
			long minId, int onlyFriendFlag, int sortFlag,
			RequestListener handler) {

		// The maxId and minId bounds and the two flags are sent unchanged as request values.
		// sortFlag goes to an add overload taking the int directly, instead of a concatenated
		// string.
		RequestParams params = new RequestParams();
		params.add("accountId", "" + accountId);
		params.add("spaceId", "5");
		params.add("appId", "" + appId);
		params.add("num", "" + num);
		params.add("appType", "" + appType);
		params.add("maxId", "" + maxId);
		params.add("minId", "" + minId);
		params.add("sortFlag", sortFlag);
		params.add("onlyFriendFlag", "" + onlyFriendFlag);

		long officeId = LXApplication.getInstance().getCurrentOfficeId();
		// The office id is sent as its absolute value, so -12 and 12 both give 12 and 0 stays 0.
		// Long.MIN_VALUE stays negative because its negation overflows.
		long msgSysTypeId = officeId > 0 ? officeId : -officeId;
		params.add("msgSysTypeId", "" + msgSysTypeId);

		NetRequest.getWithParams(context, commentListUrl, params, handler);

	}

	/**
	 * 删除观客
	 * 
	 * @param accountId
	 *            当前的账号Id
	 * @param context
	 */
	public static void deleteAppVisitor(long accountId,
			final Context context, long appId, long showAccountId,
			long appType, final int pos, final RequestListener handler) {
		// The same absolute office id is sent here, but under the key mType rather than
		// msgSysTypeId.
		RequestParams params = new RequestParams();

		params.add("accountId", "" + accountId);
		params.add("spaceId", "5");
		params.add("appId", "" + appId);
		params.add("appType", "" + appType);
		params.add("showAccountId", "" + showAccountId);

		long officeId = LXApplication.getInstance().getCurrentOfficeId();
		long msgSysTypeId = officeId > 0 ? officeId : -officeId;

		params.add("mType", "" + msgSysTypeId);

		NetRequest.getWithParams(context, deleteAppVisitorUrl, params, handler);
	}

	public static void deleteComment(long accountId, Context context,
			Comment comment, RequestListener handler) {
		// appType is fixed at 3 for every comment. appId and commentId come from the Comment, and
		// no office id is sent.
		RequestParams params = new RequestParams();
		params.add("accountId", "" + accountId);
		params.add("spaceId", "5");
		params.add("appId", "" + comment.getAppId());
		params.add("appType", "3");
		params.add("commentId", "" + comment.getId());
		NetRequest.getWithParams(context, deleteCommentUrl, params, handler);

	}

	/**
	 * 请求某一个动态下的观客列表
	 * 
	 * @param context
	 *            上下文
	 * @param currAccountId
	 *            当前用户的accountId
	 * @param showAccountId
	 *            动态所属用户的accountId
	 * @param appId
	 *            动态id
	 * @param appType
	 *            类型
	 * @param showRecord
	 *            自己有浏览记录时为true
	 * @param mNum
	 *            取值个数
	 * @param mPage
	 *            分页参数
	 * @param callback
	 *            请求回调
	 */
	public static void requestAppVisitorList(final Context context,
			long currAccountId, long showAccountId, final long appId,
			final long appType, boolean showRecord, int mNum, int mPage,
			RequestListener callback) {

		RequestParams params = new RequestParams();
		// The viewer's accountId is sent only together with recordFlag 1. Otherwise only
		// recordFlag 0 is sent.
		if (showRecord) {
			params.add("accountId", "" + currAccountId);
			params.add("recordFlag", "1");// 自己有浏览记录 传1 没有 传0
		} else {
			params.add("recordFlag", "0");
		}

		params.add("showAccountId", "" + showAccountId);
		params.add("spaceId", "5");
		params.add("num", "" + mNum);
		params.add("page", "" + mPage);

		long groupId = LXApplication.getInstance().getCurrentOfficeId();
		long msgSysTypeId = groupId > 0 ? groupId : -groupId;
		params.add("mType", "" + msgSysTypeId);
		params.add("appId", "" + appId);
		params.add("appType", "" + appType);

		NetRequest.getWithParams(context, appVisitorListUrl, params, callback);

	}

}
