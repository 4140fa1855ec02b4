/*
 * Builds and sends contact, greeting, invite and remark requests to endpoints whose URLs are fixed
 * at class load by appending a path to AppConstants.apiBaseUrl. Each method packs its arguments
 * into a fresh RequestParams. It then hands the URL, the params and the caller's RequestListener
 * to NetRequest: getGreetingList uses getWithParams and every other method uses postWithParams.
 * The class keeps no per-call state, and the listener passed in handles the outcome.
 */
package com.valleren.contact;

import android.content.Context;

import com.valleren.lx.config.AppConstants;
import com.valleren.net.NetRequest;
import com.valleren.net.RequestListener;
import com.valleren.net.RequestParams;

public class ContactApi {

	public static final String DAZHAOHU_URL = AppConstants.apiBaseUrl + "mutual/phonelist/newDazhaohu.jsp";

	static final public String GREETING_LIST_URL = AppConstants.apiBaseUrl + "mutual/phonelist/getGreetingList.jsp";

	static final public String ORG_INVITE_URL = AppConstants.apiBaseUrl + "organization/sendInvite.jsp";

	static final private String INVITE_URL = AppConstants.apiBaseUrl + "invite/sendInvite.jsp";

	static final public String FRIEND_APPLY_URL = AppConstants.apiBaseUrl + "organization/friend/sendFriendApply.jsp";

	/**
	 * 处理加好友申请的接口。
	 */
	static final public String DEAL_FRIEND_APPLY_URL = AppConstants.apiBaseUrl + "organization/friend/dealFriendApply.jsp";

	/**
	 * 发送好友邀请。
	 */
	static final public String MUTUAL_INVITE_URL = AppConstants.apiBaseUrl + "mutual/phonelist/sendInvite.jsp";

	/**
	 * 自己是否同意别人的邀请。
	 */
	static final public String REPLY_INVITE_URL = AppConstants.apiBaseUrl + "mutual/phonelist/replyInvite.jsp";

	/**
	 * Unlike its neighbours this URL is not final, so it can be reassigned at runtime; setRemark
	 * reads it on each call and posts to whatever it holds at that moment.
	 */
	static public String SET_REMARK_URL = AppConstants.apiBaseUrl + "mutual/remark/setRemark.jsp";

	/**
	 * 查找账号接口。
	 */
	static final public String SEARCH_ACCOUNT_URL = AppConstants.apiBaseUrl + "contact/searchAccount.jsp";

	static final private String ACCOUNT_FF_URL = AppConstants.apiBaseUrl + "contact/getAccountFF.jsp";
	/**
	 * 删除打招呼信息
	 */
	static final public String DELETE_GREETING_URL = AppConstants.apiBaseUrl + "mutual/phonelist/deleteGreeting.jsp";

	/**
	 * The id argument is sent under the key showAccountId, alongside giftType and type.
	 */
	public static void deleteGreeting(Context context, int giftType, int type, long id, RequestListener callback) {
		RequestParams params = new RequestParams();

		params.add("giftType", giftType);
		params.add("type", type);
		params.add("showAccountId", id);
		NetRequest.postWithParams(context, DELETE_GREETING_URL, params, callback);
	}

	/**
	 * 大招呼列表。
	 */
	public static void getGreetingList(Context context, int giftType, int num, String existAidsString, int type, RequestListener callback) {
		// num 请求大招呼数量
		// existAids 已经存在的大招呼账号列表

		RequestParams params = new RequestParams();

		params.add("giftType", giftType);
		params.add("num", num);
		params.add("existAids", existAidsString);
		params.add("type", 0);

		// existAids is whatever string the caller supplies; this method neither builds nor checks
		// it.
		NetRequest.getWithParams(context, GREETING_LIST_URL, params, callback);
	}

	/**
	 * sendInviteToAccounts, sendInviteWithContent and sendInviteToMobiles all post to INVITE_URL
	 * with the same fixed spaceId "5" and expireTime "30", differing only in the target key and
	 * extra fields. Ids become text by string concatenation, e.g. 1024L is sent as "1024".
	 */
	public static void sendInviteToAccounts(Context context, long curAccountId, long showAccountIds, RequestListener callback) {
		RequestParams params = new RequestParams();
		// 用户id
		params.add("curAccountID", "" + curAccountId);
		// 被邀请人id
		params.add("showAccountIds", "" + showAccountIds);
		// 空间id
		params.add("spaceId", "5");
		// 邀请过期时间。
		params.add("expireTime", "30");

		NetRequest.postWithParams(context, INVITE_URL, params, callback);
	}

	/**
	 * Concatenating with "" means a null remark is sent as the text null rather than being left
	 * out, and the same holds for remarkName in sendInviteWithContent.
	 */
	public static void setRemark(Context context, long accountId, long showAccountId, String remark, RequestListener callback) {
		RequestParams params = new RequestParams();
		// 用户id
		params.add("accountId", "" + accountId);
		// 被备注人id
		params.add("showAccountId", "" + showAccountId);
		// 备注
		params.add("remark", "" + remark);

		NetRequest.postWithParams(context, SET_REMARK_URL, params, callback);
	}

	/**
	 * Here content is added as given, while remarkName goes through the same "" concatenation as
	 * the ids.
	 */
	public static void sendInviteWithContent(Context context, long curAccountId, long showAccountIds, String content, String remarkName, RequestListener callback) {
		RequestParams params = new RequestParams();
		// 用户id
		params.add("curAccountID", "" + curAccountId);
		// 被邀请人id
		params.add("showAccountIds", "" + showAccountIds);
		// 设置备注
		params.add("remark", "" + remarkName);
		// 发送邀请的内容
		params.add("content", content);
		// 空间id
		params.add("spaceId", "5");
		// 邀请过期时间。
		params.add("expireTime", "30");

		NetRequest.postWithParams(context, INVITE_URL, params, callback);
	}

	public static void sendGreeting(Context context, long accountId, String content, int pageNum, int distance, RequestListener callback) {
		RequestParams params = new RequestParams();

		params.add("receiverAccountId", accountId);
		// receiverAccountId 被招呼人的id
		// content 打招呼内容
		params.add("content", content);

		params.add("type", pageNum);

		params.add("num", distance);

		// clientType is the constant 1 and comes from no argument.
		params.add("clientType", 1);

		NetRequest.postWithParams(context, DAZHAOHU_URL, params, callback);

	}

	/**
	 * The mobiles string is sent unchanged; this method does not split or check it.
	 */
	public static void sendInviteToMobiles(Context context, long curAccountId, String mobiles, RequestListener callback) {
		RequestParams params = new RequestParams();
		// 用户id。
		params.add("curAccountID", "" + curAccountId);
		// 邀请短信的手机号码。
		params.add("mobiles", mobiles);
		// 空间id
		params.add("spaceId", "5");
		// 邀请过期时间。
		params.add("expireTime", "30");

		NetRequest.postWithParams(context, INVITE_URL, params, callback);
	}

	public static void sendMutualInvite(Context context, long userId, String destId, String content, RequestListener callback) {
		RequestParams params = new RequestParams();
		// 用户id。
		params.add("accountId", userId);
		// 被邀请人id。
		params.add("showAccountId", destId);
		// mType is fixed at 3; destId is sent as text while userId is a long.
		params.add("mType", 3);
		// 邀请内容。
		params.add("content", content);

		NetRequest.postWithParams(context, MUTUAL_INVITE_URL, params, callback);
	}

}
