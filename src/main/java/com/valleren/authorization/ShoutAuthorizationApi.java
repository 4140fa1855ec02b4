/*
 * Groups the client calls for post permission lists. Each network method packs its arguments into
 * RequestParams and hands them, with a fixed endpoint URL and the caller's RequestListener, to
 * NetRequest, which delivers the answer asynchronously. Local state is kept in two forms: the
 * default privacy type and ids live in one private SharedPreferences file keyed by account id, and
 * serialized Contact lists live on disk for the blacklist and for per-list defaults. loadBlacklist
 * ties these together: it fetches the "blacklist" auth list, and BlacklistLoadCallback writes the
 * result through saveBlacklist.
 */
package com.valleren.authorization;

import android.content.Context;
import android.content.SharedPreferences;

import com.valleren.lianxi.LXApplication;
import com.valleren.lx.config.AppConstants;
import com.valleren.model.Contact;
import com.valleren.net.NetRequest;
import com.valleren.net.RequestListener;
import com.valleren.net.RequestParams;
import com.valleren.util.FileUtil;

import java.util.ArrayList;

/**
 * mshout弹性权限 API
 * 
 * 
 * 
 */

public class ShoutAuthorizationApi {

	/**
	 * privacy name 
	 */
	public static final String[] privacyNames = {
			 "\u6240\u6709\u8054\u7cfb\u4eba" ,"\u6240\u6709\u4eba", "\u79c1\u5bc6",
			"\u81ea\u5b9a\u4e49" };
	/**
	 * privacy description 
	 */
	public static final String[] privacyDescriptions = {
		"\u6211\u901a\u8baf\u5f55\u4e2d\u7684\u6240\u6709\u8054\u7cfb\u4eba","\u901a\u8baf\u5f55\u53ca\u975e\u901a\u8baf\u5f55\u4e2d\u7684\u4eba", "\u53ea\u6709\u81ea\u5df1\u53ef\u4ee5\u770b\u5230"
		,"" };

	// 获取某个列表的用户列表
	private static final String getAuthListUrl = AppConstants.apiBaseUrl
			+ "mutual/mShout/getAuthList.jsp";

	// 设置某个列表的用户列表
	private static final String setAuthListUrl = AppConstants.apiBaseUrl
			+ "mutual/mShout/setAuthList.jsp";

	// 自定义分享对象中添加联系人
	private static final String setAccountToAuthListUrl = AppConstants.apiBaseUrl
			+ "mutual/mShout/setAccountToAuthList.jsp";

	// 设置默认隐私的对象
	private static final String setDefaultPrivacyUrl = AppConstants.apiBaseUrl
			+ "mutual/mShout/setDefaultPrivacy.jsp";

	// 获取默认隐私的对象
	private static final String getDefaultPrivacyUrl = AppConstants.apiBaseUrl
			+ "mutual/mShout/getDefaultPrivacy.jsp";

	// 同意或拒绝申请
	private static final String replyMShoutApplyUrl = AppConstants.apiBaseUrl
			+ "mutual/mShout/replyMShoutApply.jsp";

	// 动态权限中申请记录列表
	private static final String getAgreeLogListUrl = AppConstants.apiBaseUrl
			+ "mutual/mShout/getAgreeLogList.jsp";
	// 此动态不给我看，申请查阅
	private static final String sendMShoutApplyUrl = AppConstants.apiBaseUrl
			+ "mutual/mShout/sendMShoutApply.jsp";
	// 动态权限中，通过的申请人、之前定义的权限列表
	private static final String getAgreeListUrl = AppConstants.apiBaseUrl
			+ "mutual/mShout/getAgreeList.jsp";
	// 删除用户权限
	private static final String deleteAgreeUrl = AppConstants.apiBaseUrl
			+ "mutual/mShout/deleteAgree.jsp";

	/**
	 * 读取本地保存的默认可见类型
	 * @param context  context
	 * @param accountId  当前用户的id
	 * @return int
	 */
	public static int getDefaultPrivacyType(Context context,
			long accountId) {

		// This is the same preferences file that saveDefaultPrivacy and getDefaultPrivacyIds use.
		// Keys carry the account id as a suffix, so each account keeps its own values.
		SharedPreferences _DEFAULT_PRIVACY = context
				.getSharedPreferences(
						"main_shout_default_privacy.txt",
						Context.MODE_PRIVATE);
		// Returns 0 when nothing was saved for this account. For example, for account 42 the key
		// DEFAULT_PRIVACY_TOSEETYPE_42 is read.
		return _DEFAULT_PRIVACY.getInt("DEFAULT_PRIVACY_TOSEETYPE_"+accountId, 0);
	}

	/**
	 * 获取本地的黑名单
	 */
	public static ArrayList<Contact> getBlacklist(final Context context) {

		// The account id comes from LXApplication rather than a parameter, so this reads the
		// current account's blacklist. The unchecked cast throws only if the stored object is not
		// an ArrayList.
		ArrayList<Contact> blacklist = (ArrayList<Contact>) FileUtil.readAccountObject(
				context, "blacklist.tx", LXApplication.getInstance()
						.getAccountId());
		return blacklist;
	}

	/**
	 * 根据type查询指定用户本地保存的列表
	 * 
	 * @param context
	 * @param accountId
	 * @param type
	 *            列表类型
	 * @return 指定用户本地保存的列表
	 */
	public static ArrayList<Contact> getLocalDefaultPrivacy(
			final Context context, final long accountId,
			final String type) {

		// This path must match the one saveLocalDefaultPrivacy builds. For account 42 and type
		// "blacklist", both resolve to <filesDir>/42/blacklist/default_privacy.tx.
		ArrayList<Contact> defaultPrivacy = (ArrayList<Contact>) FileUtil
				.readObject(context.getFilesDir().getPath() + "/"
						+ accountId + "/" + type
						+ "/default_privacy.tx");
		return defaultPrivacy;
	}

	/**
	 * Posts accountId, type and filter to the agree-list endpoint. The response goes only to
	 * callback; nothing is cached locally.
	 */
	public static void getAgreeList(final Context context,
			final long accountId, final int type,
			final int filter, final RequestListener callback) {

		RequestParams params = new RequestParams();
		params.add("accountId", accountId);
		params.add("type", type);
		params.add("filter", filter);
		NetRequest.postWithListener(context, getAgreeListUrl,
				params, callback);
	}

	/**
	 * Stores the ids string and the type together for one account. getDefaultPrivacyIds and
	 * getDefaultPrivacyType read them back from the same keys.
	 */
	public static void saveDefaultPrivacy(Context context,
			long accountId, int type, String ids) {

		SharedPreferences _DEFAULT_PRIVACY = context
				.getSharedPreferences(
						"main_shout_default_privacy.txt",
						Context.MODE_PRIVATE);

		SharedPreferences.Editor editor = _DEFAULT_PRIVACY.edit();
		editor.putString("DEFAULT_PRIVACY_IDS_" + accountId, ids);
		editor.putInt("DEFAULT_PRIVACY_TOSEETYPE_" + accountId, type);
		// commit writes synchronously on the calling thread, so both keys are persisted in one
		// step before this returns.
		editor.commit();
	}

	/**
	 * 设置默认隐私的对象 网络请求
	 * 
	 * @param context
	 * @param accountId
	 * @param type
	 *            可见类型
	 * @param defaultIds
	 * @param listener
	 */
	public static void setDefaultPrivacy(final Context context,
			final long accountId, final int type,
			final String defaultIds, final RequestListener listener) {

		RequestParams requestParams = new RequestParams();
		requestParams.add("accountId", accountId);
		requestParams.add("type", type);
		requestParams.add("ids", defaultIds);
		// Sent as GET, as are getDefaultPrivacy, getAuthList and setAuthList; the other requests
		// here are POSTs. This does not touch the preferences file; saveDefaultPrivacy updates the
		// local copy.
		NetRequest.getWithListener(context, setDefaultPrivacyUrl,
				requestParams, listener);
	}

	/**
	 * Asks the server to remove targetAccountId from the given permission type for the given
	 * appType. The outcome goes only to callback.
	 */
	public static void deleteAgree(final Context context,
			final long accountId, final long targetAccountId,
			final int type, final int appType,
			final RequestListener callback) {

		RequestParams params = new RequestParams();
		params.add("accountId", accountId);
		params.add("targetAccountId", targetAccountId);
		params.add("type", type);
		params.add("appType", appType);
		NetRequest.postWithListener(context, deleteAgreeUrl,
				params, callback);
	}

	/**
	 * option is sent under the key "type", so the server reads the accept-or-refuse choice
	 * from that field.
	 */
	public static void replyMShoutApply(final Context context,
			final long accountId, final long mShoutId,
			final long targetAccountId, final String key,
			final int option, final RequestListener callback) {

		RequestParams params = new RequestParams();
		params.add("accountId", accountId);
		params.add("mShoutId", mShoutId);
		params.add("targetAccountId", targetAccountId);
		params.add("key", key);
		params.add("type", option);
		NetRequest.postWithListener(context, replyMShoutApplyUrl,
				params, callback);
	}

	/**
	 * mSoutId is sent under the key "mShoutId", the same key that sendMShoutApply and
	 * replyMShoutApply use.
	 */
	public static void getAgreeLogList(final Context context,
			final long accountId, final long mSoutId,
			final RequestListener callback) {

		RequestParams params = new RequestParams();
		params.add("accountId", accountId);
		params.add("mShoutId", mSoutId);
		NetRequest.postWithListener(context, getAgreeLogListUrl,
				params, callback);
	}

	/**
	 * Fetches the server's default privacy. Unlike getDefaultPrivacyType, it neither reads nor
	 * updates local preferences.
	 */
	public static void getDefaultPrivacy(Context context,
			long accountId, RequestListener callback) {

		RequestParams params = new RequestParams();
		params.add("accountId", accountId);
		NetRequest.getWithListener(context,
				getDefaultPrivacyUrl, params, callback);
	}

	/**
	 * 获取动态权限中各列表中的用户列表
	 * 
	 * @param context
	 * @param accountId
	 * @param authType
	 *            列表类型
	 * @param listener
	 */
	public static void getAuthList(Context context,
			long accountId, String authType,
			RequestListener listener) {

		RequestParams params = new RequestParams();
		params.add("accountId", accountId);
		// authType names the list, for example "blacklist" as passed by loadBlacklist.
		params.add("type", authType);
		NetRequest.getWithListener(context, getAuthListUrl,
				params, listener);
	}

	/**
	 * 设置某个列表的用户列表
	 * 
	 * @param context
	 * @param accountId
	 * @param listType
	 *            列表类型
	 * @param ids
	 * @param callback
	 */
	public static void setAuthList(Context context,
			long accountId, String listType, String ids,
			RequestListener callback) {

		RequestParams requestParams = new RequestParams();
		requestParams.add("accountId", accountId);
		requestParams.add("type", listType);
		// ids is passed through as a single string in the "ids" field, with no formatting or
		// validation here.
		requestParams.add("ids", ids);
		NetRequest.getWithListener(context, setAuthListUrl,
				requestParams, callback);
	}

	/**
	 * @param context
	 * @param accountId
	 * @param listType
	 *            列表类型
	 * @param localDefaultPrivacy
	 *            本地默认列表集合
	 */
	public static void saveLocalDefaultPrivacy(final Context context,
			final long accountId, final String listType,
			final ArrayList<Contact> localDefaultPrivacy) {

		// The directory and file name are passed separately. Because the directory ends with a
		// slash, joining them gives exactly the path getLocalDefaultPrivacy reads.
		FileUtil.saveObject(context.getFilesDir().getPath() + "/" + accountId
				+ "/" + listType + "/", "default_privacy.tx",
				localDefaultPrivacy);

	}

	/**
	 * 保存本地的黑名单
	 */
	public static void saveBlacklist(final Context context,
			final ArrayList<Contact> blacklist) {

		// Written under the current LXApplication account, which is the same account getBlacklist
		// reads from.
		FileUtil.saveAccountObject(context, "blacklist.tx", LXApplication
				.getInstance().getAccountId(), blacklist);
	}

	public static String getDefaultPrivacyIds(final Context context,
			final long accountId) {

		// Uses the same file and account-suffixed key scheme as saveDefaultPrivacy, here for the
		// ids string.
		SharedPreferences _DEFAULT_PRIVACY = context
				.getSharedPreferences(
						"main_shout_default_privacy.txt",
						Context.MODE_PRIVATE);
		return _DEFAULT_PRIVACY.getString(
				"DEFAULT_PRIVACY_IDS_" + accountId, "");
	}

	/**
	 * 加载黑名单列表
	 */
	public static void loadBlacklist(Context context) {

		// The caller gets no callback. The result shows up only through getBlacklist, after
		// BlacklistLoadCallback has saved a non-empty list.
		ShoutAuthorizationApi.getAuthList(context, LXApplication
				.getInstance().getAccountId(), "blacklist",
				new BlacklistLoadCallback(context));
	}

	public static void sendMShoutApply(Context context,
			long accountId, long mShoutId,
			RequestListener callback) {

		// Posts accountId and mShoutId to request access to that post. The reply goes to callback.
		RequestParams params = new RequestParams();
		params.add("accountId", accountId);
		params.add("mShoutId", mShoutId);
		NetRequest.postWithListener(context, sendMShoutApplyUrl,
				params, callback);
	}
}
