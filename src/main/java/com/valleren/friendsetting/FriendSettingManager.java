/*
 * Reads and saves one contact's friend settings (remark, blacklist, not-to-see list and app-banned
 * privacy) by posting to API endpoints with the logged-in account id. Each request gets a listener
 * that checks the raw reply and calls a SettingCallback. On loads, a wrapper callback also copies
 * the parsed value into the shared ContactSetting. loadAllSettings and updateAllSettings start
 * four requests and join them through static counters in onPartDone, so the caller is told once,
 * after all four finish.
 */
package com.valleren.friendsetting;

import android.content.Context;

import com.valleren.authorization.ShoutAuthorizationApi;
import com.valleren.lianxi.LXApplication;
import com.valleren.lx.config.AppConstants;
import com.valleren.net.NetRequest;
import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestParams;
import com.valleren.util.LogUtil;
import com.valleren.util.TextUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 联系人设置管理
 */
public class FriendSettingManager {
	public static final String setRemarkUrl = AppConstants.apiBaseUrl + "mutual/remark/setRemark.jsp";
	public static final String getRemarkUrl = AppConstants.apiBaseUrl + "mutual/remark/getRemark.jsp";
	public static final String getAuthListUrl = AppConstants.apiBaseUrl + "mutual/mShout/getAuthList.jsp";
	public static final String setAuthListUrl = AppConstants.apiBaseUrl + "mutual/mShout/setAuthList.jsp";
	public static final String setAppBannedUrl = AppConstants.apiBaseUrl + "mutual/mShout/setAppBanned.jsp";
	public static final String getAppBannedUrl = AppConstants.apiBaseUrl + "mutual/mShout/getAppBanned.jsp";

	/**
	 * Static counters that join one batch from loadAllSettings or updateAllSettings. pendingCount
	 * holds the parts still outstanding and failedCount those that failed; each new batch resets
	 * both.
	 */
	private static int pendingCount = 0;
	private static int failedCount = 0;

	/**
	 * 设置朋友相关信息
	 */
	public static void setAppBanned(final Context context, final ContactSetting params, final SettingCallback callback) {

		RequestParams param = new RequestParams();
		param.add("accountId", LXApplication.getInstance().getAccountId());
		param.add("showAccountId", params.getAccountId());
		param.add("mType", 1);
		// appTypes carries the contact setting's privacy text, the same field AppBannedCallback
		// fills on load.
		param.add("appTypes", params.getPrivacy());

		NetRequest.postWithParams(context, setAppBannedUrl, param, new SetAppBannedListener(callback));
	}

	static void reportError(SettingCallback callback, LXHTTPException error) {
		// A null callback simply drops the error.
		if (callback != null) {
			callback.onNetworkError(error);
		}
	}

	/**
	 * Called once per finished part, and only the last call notifies. Example: in a batch of 4
	 * with three successes and one failure, the fourth call brings pendingCount to 0 with
	 * failedCount 1, so onNetworkError fires. With no failures, onSuccess(null, "1") fires
	 * instead.
	 */
	static void onPartDone(boolean ok, SettingCallback callback) {
		pendingCount--;

		if (!ok) {
			failedCount++;
		}

		if (pendingCount == 0) {
			if (failedCount == 0) {
				callback.onSuccess(null, "1");
			} else {
				callback.onNetworkError(new LXHTTPException("Update friend setting error... 1 or more failures."));
			}
		}
	}

	public static void getAppBanned(final Context context, final ContactSetting params, final SettingCallback callback) {

		RequestParams param = new RequestParams();
		param.add("accountId", LXApplication.getInstance().getAccountId());
		param.add("showAccountId", params.getAccountId());
		param.add("mType", 1);

		NetRequest.postWithParams(context, getAppBannedUrl, param, new GetAppBannedListener(callback));
	}

	/**
	 * 更新所有单个好友的设置
	 */

	public static void updateAllSettings(final Context context, final ContactSetting params, final SettingCallback callback) {

		// The count of 4 must equal the number of parts started below. Fewer would fire the
		// callback early; more would never fire it.
		pendingCount = 4;
		failedCount = 0;
		UpdateAllCallback innerCallback = new UpdateAllCallback(callback);
		setRemark(context, params, innerCallback);
		setBlacklist(context, params, innerCallback);
		setNotToSeeList(context, params, innerCallback);
		setAppBanned(context, params, innerCallback);
	}

	public static void loadAllSettings(final Context context, final ContactSetting params, final SettingCallback callback) {

		pendingCount = 4;
		failedCount = 0;
		LoadAllCallback innerCallback = new LoadAllCallback(callback);
		// Each get request is wrapped twice: the inner wrapper stores the parsed value on params,
		// and innerCallback counts the part.
		getRemark(context, params, new RemarkMapCallback(innerCallback, params));
		getAuthList(context, params, new AuthListCallback(innerCallback, params));
		getNotToSeeList(context, params, new NotToSeeListCallback(innerCallback, params));
		getAppBanned(context, params, new AppBannedCallback(innerCallback, params));
	}

	/**
	 * Maps a numeric reply: "1" gives onSuccess(null, "1"), "-3" gives onErrorCode(-3), and text
	 * that does not parse, such as "ok", gives 9999.
	 */
	static void handleIntResult(String result, SettingCallback callback) {

		if (callback != null) {
			try {
				int code = Integer.parseInt(result);

				if (code != 1) {
					callback.onErrorCode(code);
				} else {
					callback.onSuccess(null, result);
				}
			} catch (Exception e) {
				callback.onErrorCode(9999);
			}
		}
	}

	public static void setRemark(final Context context, final ContactSetting params, final SettingCallback callback) {

		// A non-blank remark is posted. A blank remark counts as nothing to save and reports
		// success at once, which still counts as a finished part in updateAllSettings.
		if (params != null && !TextUtil.isBlank(params.getRemark())) {
			RequestParams param = new RequestParams();
			param.add("accountId", LXApplication.getInstance().getAccountId());
			param.add("showAccountId", params.getAccountId());
			param.add("remark", params.getRemark());

			NetRequest.postWithParams(context, setRemarkUrl, param, new SetRemarkListener(callback));
		} else if (TextUtil.isBlank(params.getRemark()) && callback != null) {
			callback.onSuccess(null, null);
		} else {
			LogUtil.logError("remark", "updateFriendRemark args invalid !!!!");
		}

	}

	/**
	 * 查询备注信息
	 */

	public static void getRemark(final Context context, final ContactSetting params, final SettingCallback callback) {

		// No contact id is sent; RemarkMapCallback selects this contact's entry from the returned
		// object by account id.
		RequestParams param = new RequestParams();
		param.add("accountId", LXApplication.getInstance().getAccountId());

		NetRequest.postWithParams(context, getRemarkUrl, param, new GetRemarkListener(callback));
	}

	/**
	 * Only checks that the reply parses as a JSON object, then passes the original text on; a
	 * parse failure reports 9999.
	 */
	static void handleJsonObjectResult(String result, SettingCallback callback) {

		if (callback != null) {
			try {
				new JSONObject(result);
			} catch (Exception e) {
				callback.onErrorCode(9999);
				return;
			}

			callback.onSuccess(null, result);
		}
	}

	public static void setBlacklist(final Context context, final ContactSetting params, final SettingCallback callback) {

		// Unlike the other setters, the blacklist is saved through ShoutAuthorizationApi with type
		// "blacklist" instead of being posted here directly.
		ShoutAuthorizationApi.setAuthList(context,LXApplication.getInstance().getAccountId(), "blacklist", params.blackListString(), new SetBlacklistListener(callback));
	}

	/**
	 * 获取允许别人看我的黑名单列表
	 */

	public static void getAuthList(final Context context, final ContactSetting params, final SettingCallback callback) {

		RequestParams param = new RequestParams();
		param.add("accountId", LXApplication.getInstance().getAccountId());
		// Same endpoint as getNotToSeeList; only the type parameter tells the two lists apart.
		param.add("type", "blacklist");

		NetRequest.postWithParams(context, getAuthListUrl, param, new GetAuthListListener(callback));
	}

	/**
	 * Only checks that the reply parses as a JSON array and passes the original text on; otherwise
	 * it reports 9999.
	 */
	static void handleJsonArrayResult(String result, SettingCallback callback) {

		if (callback != null) {
			try {
				new JSONArray(result);
			} catch (Exception e) {
				callback.onErrorCode(9999);
				return;
			}

			callback.onSuccess(null, result);
		}
	}

	// 设置 nottoseelist 类型的权限列表
	public static void setNotToSeeList(final Context context, final ContactSetting params, final SettingCallback callback) {

		RequestParams param = new RequestParams();
		param.add("accountId", LXApplication.getInstance().getAccountId());
		param.add("type", "nottoseelist");
		// ids comes from notSeeListString on params. setAuthListUrl is the save endpoint shared by
		// these typed lists.
		param.add("ids", params.notSeeListString());

		NetRequest.postWithParams(context, setAuthListUrl, param, new SetNotToSeeListener(callback));
	}

	public static void getNotToSeeList(final Context context, final ContactSetting params, final SettingCallback callback) {

		RequestParams param = new RequestParams();
		param.add("accountId", LXApplication.getInstance().getAccountId());
		param.add("type", "nottoseelist");

		NetRequest.postWithParams(context, getAuthListUrl, param, new GetNotToSeeListListener(callback));
	}
}
