/*
 * Holds per-app session state for the sub-app API classes: the access token, cached Base64 header
 * strings built from it and the file server prefix. The current account is read from the host
 * application on every call. A missing token is fetched through the subclass on the calling thread
 * whenever the token or the header is asked for, and changing the token drops the cached header so
 * it is rebuilt. postJson is a blocking JSON POST that takes such a header.
 */
package com.valleren.lx.servant.common.network;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.android.volley.AuthFailureError;
import com.google.gson.reflect.TypeToken;
import com.valleren.lianxi.LXApplication;
import com.valleren.lx.servant.common.ServantUtils;
import com.valleren.lx.servant.common.core.JsonUtils;
import com.valleren.lx.servant.common.core.LogUtil;
import com.valleren.lx.servant.model.User;
import com.valleren.model.AccountInfo;
import com.valleren.model.Contact;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 一个子应用（仆人 40、女王 50、国王 53）里当前用户的会话：宿主账号、子应用的访问令牌
 * （没有时由子类的 fetchAccessToken 向服务器换取）、文件服务器前缀和子应用自己的偏好设置。
 * 请求头 X-Token 为 Base64("账号id:访问令牌")，换取令牌时的访客头为 Base64("账号id:宿主apiCode")。
 */
public abstract class BaseServantApi {

	private static final String TAG = BaseServantApi.class.getSimpleName();
	private static final String KEY_FILE_SERVER_DOMAIN = "key_file_server_domain";

	private final int appId;
	/**
	 * volatile, so the unlocked emptiness checks see a token that another thread has set.
	 */
	private volatile String accessToken;
	/**
	 * The cached encoding of the account id and the token; null means it must be rebuilt. Guarded
	 * by this object's lock.
	 */
	private String encodedHeader;
	private String encodedGuestHeader;
	/**
	 * Written only by loadFileServerDomain and saveFileServerDomain, and null until one of them
	 * runs.
	 */
	private String fileServerDomain;

	protected BaseServantApi(int appId) {
		this.appId = appId;
	}

	public int getAppId() {
		return appId;
	}

	/** 向服务器换取访问令牌，成功时调用 setAccessToken */
	protected abstract void fetchAccessToken() throws AuthFailureError;

	/**
	 * Example: the name settings with account 1024 opens the preferences file settings_1024.
	 */
	public SharedPreferences getNamedPreferences(String name) {
		// 每个账号一份：换账号登录后不读到上一个账号的数据
		return ServantUtils.getContext().getSharedPreferences(name + "_" + getAccountId(), Context.MODE_PRIVATE);
	}

	protected void loadFileServerDomain(SharedPreferences prefs) {
		fileServerDomain = prefs.getString(KEY_FILE_SERVER_DOMAIN, null);
	}

	protected void saveFileServerDomain(SharedPreferences prefs, String domain) {
		fileServerDomain = domain;
		// commit writes to disk synchronously and blocks until the write is done, unlike apply.
		prefs.edit().putString(KEY_FILE_SERVER_DOMAIN, domain).commit();
	}

	/** 文件服务器前缀（登录时服务器给出），还没有时为空 */
	public String getFileServerDomain() {
		return fileServerDomain;
	}

	/** 访问令牌，没有时先向服务器换取（须在子线程调用），仍没有时为 null */
	public String getAccessToken() {
		// An empty token counts as missing. A failed fetch is only logged, and the method then
		// returns whatever accessToken holds, which may be null or empty.
		if (TextUtils.isEmpty(accessToken)) {
			try {
				fetchAccessToken();
			} catch (AuthFailureError e) {
				LogUtil.warn(TAG, "no access token for app " + appId);
			}
		}
		return accessToken;
	}

	public synchronized void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
		// The header contains the token, so it is dropped and rebuilt on next use. The guest
		// header does not depend on the token and is kept.
		encodedHeader = null;
	}

	public synchronized void clearAccessToken() {
		accessToken = null;
		encodedHeader = null;
	}

	protected synchronized void clearEncodedHeaders() {
		encodedHeader = null;
		// Both headers contain the account id, so both must be rebuilt once the logged-in account
		// changes.
		encodedGuestHeader = null;
	}

	/** 带访问令牌的请求头，没有令牌时先换取（须在子线程调用） */
	public String getEncodedHeader() throws AuthFailureError {
		if (TextUtils.isEmpty(accessToken)) {
			fetchAccessToken(); // 取不到令牌时抛出，调用方按未授权处理
		}
		// Read once into a local, so the check and the encoding use the same value even if another
		// thread replaces the token meanwhile.
		String token = accessToken;
		synchronized (this) {
			if (encodedHeader == null && !TextUtils.isEmpty(token)) {
				// Example: account 1024 with token abc encodes the text 1024:abc.
				encodedHeader = encode(getAccountId() + ":" + token);
			}
			// Gives an empty string, never null, when no token could be had.
			return encodedHeader == null ? "" : encodedHeader;
		}
	}

	/** 换取令牌时用的访客请求头，带宿主账号的会话 */
	public synchronized String getEncodedGuestHeader() {
		if (encodedGuestHeader == null) {
			// Cached until clearEncodedHeaders; it joins the account id and ServantUtils's api
			// code for this app with a colon.
			encodedGuestHeader = encode(getAccountId() + ":" + ServantUtils.getApiCode(String.valueOf(appId)));
		}
		return encodedGuestHeader;
	}

	private static String encode(String text) {
		// NO_WRAP keeps the value on one line, as a header value may not contain a line break.
		// getBytes uses the platform charset, which is UTF-8 on Android.
		return Base64.encodeToString(text.getBytes(), Base64.NO_WRAP);
	}

	/** 宿主当前账号的 id，未登录时为 0 */
	public long getAccountId() {
		return LXApplication.getInstance().getAccountId();
	}

	public long getUid() {
		return getAccountId();
	}

	public boolean isLoggedIn() {
		// Any positive id counts as logged in.
		return getAccountId() > 0;
	}

	/** 当前用户的简要信息，取自宿主账号的直接名片 */
	public User getUser() {
		User user = new User();
		user.uid = getAccountId();
		AccountInfo account = LXApplication.getInstance().getAccountInfoOrEmpty();
		Contact contact = account.getDirectContact();
		// Without a direct contact the user carries only its uid, and the other fields keep their
		// defaults.
		if (contact != null) {
			user.nickname = contact.getcName();
			user.avatarId = contact.getcLogo();
			user.gender = contact.getGender();
			user.age = contact.getAge();
		}
		return decorateUser(user);
	}

	/** 子类可以在返回前补充用户信息 */
	protected User decorateUser(User user) {
		return user;
	}

	public boolean isFemale() {
		return getUser().isFemale();
	}

	public boolean isMale() {
		return getUser().isMale();
	}

	/** 在仆人应用里，女性用户是主人，男性用户是管家 */
	public boolean isMaster() {
		return isFemale();
	}

	/** 清除会话：令牌与请求头 */
	public void reset() {
		// After a reset, the next getEncodedHeader fetches a new token, and both headers are
		// rebuilt for the account logged in at that time.
		clearAccessToken();
		clearEncodedHeaders();
	}

	/**
	 * 同步以 JSON 提交 body，并按类型解析应答；xToken 不为空时放进 X-Token 请求头。失败时返回 null
	 * （须在子线程调用）。
	 */
	protected <T> T postJson(String url, Object body, String xToken, TypeToken<T> type) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			// Connecting and reading each time out after 15 seconds, which ends the call with
			// null.
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			// Output must be enabled before getOutputStream may be called.
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			if (!TextUtils.isEmpty(xToken)) {
				conn.setRequestProperty("X-Token", xToken);
			}
			OutputStream out = conn.getOutputStream();
			// The whole body is written and the stream closed before the response code is read.
			out.write(JsonUtils.toJson(body).getBytes("UTF-8"));
			out.close();
			// Any status other than 200, including other 2xx codes, gives null. The second
			// getResponseCode call returns the value the connection already holds.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				LogUtil.warn(TAG, "post " + url + ": " + conn.getResponseCode());
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			// read returns -1 at the end of the stream, and the > 0 test stops the loop there.
			while ((n = in.read(buf)) > 0) {
				bytes.write(buf, 0, n);
			}
			in.close();
			// A body that Gson cannot parse goes to the catch and gives null; an empty body also
			// parses to null.
			return JsonUtils.fromJson(new String(bytes.toByteArray(), "UTF-8"), type);
		} catch (Exception e) {
			LogUtil.warn(TAG, "post " + url + " failed: " + e);
			return null;
		} finally {
			if (conn != null) {
				// Runs on every path, including the early returns.
				conn.disconnect();
			}
		}
	}
}
