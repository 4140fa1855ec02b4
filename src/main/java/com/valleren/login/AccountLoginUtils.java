/*
 * Handles the account lifecycle in static helpers: it builds the login, OAuth login, logout and
 * config requests sent through NetRequest, and it persists what comes back. A successful login
 * goes through saveLoginAccountWithOptions, which makes the written row the only one marked
 * current in the login-info content provider, installs an AccountInfo and a MessageCounter on the
 * LXApplication singleton, and broadcasts login events. logout undoes this and snapshots the
 * outgoing account into the "just_login_info" preferences. reLoginByDbData replays the current
 * row's stored credentials, guarded by the static reLoginRunning flag, which this class clears
 * only when no request is sent. Server list settings live in SharedPreferences, while account info
 * and country codes are serialized to files under the app's files directory.
 */
package com.valleren.login;

import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;

import com.valleren.analysis.StatisticsUtils;
import com.valleren.db.LoginInfoTable;
import com.valleren.lianxi.OpenActivityRegistry;
import com.valleren.lianxi.LXApplication;
import com.valleren.lx.config.AppConfig;
import com.valleren.lx.config.AppConstants;
import com.valleren.lx.config.AppSettings;
import com.valleren.lx.config.LXApp;
import com.valleren.model.AccountInfo;
import com.valleren.model.MessageCounter;
import com.valleren.net.NetRequest;
import com.valleren.net.RequestListener;
import com.valleren.net.RequestParams;
import com.valleren.photoswall.PhotosWallAlbumManager;
import com.valleren.register.RegCountryCode;
import com.valleren.thirdpartylibs.common.ThirdPartyManager;
import com.valleren.util.CommonHelper;
import com.valleren.util.DigestUtil;
import com.valleren.util.FileUtil;
import com.valleren.util.LogUtil;
import com.valleren.util.LuaPatchManager;
import com.valleren.util.SharedPrefsUtil;
import com.valleren.util.StorageUtil;
import com.valleren.util.TextUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class AccountLoginUtils {
    public static final String LOGIN_URL;
    public static final String CONFIG_URL;

    /**
     * Public and not final, so other code can replace the message at runtime.
     */
    public static String CERT_EXPIRED_MESSAGE;
    public static final String LOGOUT_URL;
    /**
     * Set in reLoginByDbData before a re-login request goes out, so repeated calls do nothing
     * while it stays true.
     */
    public static boolean reLoginRunning;
    public static boolean loginEnabled;

    static {
        // Login goes to the HTTPS base URL, while logout and config below are built on the plain
        // apiBaseUrl.
        LOGIN_URL = AppConstants.apiBaseUrlHttps + "account/login.jsp";
        loginEnabled = true;
        CERT_EXPIRED_MESSAGE = "您的身份认证已过期，请重新登录";

        reLoginRunning = false;
        LOGOUT_URL = AppConstants.apiBaseUrl + "account/logout.jsp";
        CONFIG_URL = AppConstants.apiBaseUrl + "standard/getConfig.jsp";

    }

    /**
     * Full login save: passes defaultPass=false, so every side effect in
     * saveLoginAccountWithOptions runs.
     */
    public static int saveLoginAccount(Context context, String username,
                                       String password, JSONObject infoJO, int authType) {
        return saveLoginAccountWithOptions(context, username, password, infoJO,
                authType, false);
    }

    /**
     * Steps run in order: clear every current flag, upsert the row for username, install the
     * account on LXApplication, and then, unless defaultPass is set, start the message counter,
     * broadcasts, app-list reset and statistics. Any exception is printed and the method still
     * returns 1.
     */
    public static int saveLoginAccountWithOptions(Context context,
                                                  String username, String password, JSONObject infoJO, int authType,
                                                  boolean defaultPass) {
        try {
            // Clearing current on all rows first means the row written below ends up as the only
            // one with current=1, which reLoginByDbData and logout depend on.
            ContentValues values = new ContentValues(1);
            values.put("current", Integer.valueOf(0));
            context.getContentResolver().update(
                    LoginInfoTable.getLoginInfoUri(context), values,
                    "current =1 ", null);

            // Rows are keyed by username: logging in again with a known name overwrites its
            // password, info and authType rather than adding a second row.
            Cursor cursor = context.getContentResolver().query(
                    LoginInfoTable.getLoginInfoUri(context), null,
                    "username=? ", new String[]{username}, null);
            ContentValues newValues = new ContentValues();
            newValues.put("username", username);
            newValues.put("password", password);
            newValues.put("autologin", Integer.valueOf(1));
            newValues.put("savepass", Integer.valueOf(1));
            // infoJO must be non-null; otherwise toString throws after the current flags were
            // already cleared, and the catch leaves no row marked current.
            newValues.put("info", infoJO.toString());
            newValues.put("current", Integer.valueOf(1));
            newValues.put("authType", Integer.valueOf(authType));
            if (cursor.getCount() == 0)
                context.getContentResolver().insert(
                        LoginInfoTable.getLoginInfoUri(context), newValues);
            else {
                context.getContentResolver().update(
                        LoginInfoTable.getLoginInfoUri(context), newValues,
                        "username=? ", new String[]{username});
            }
            // Installed before the steps below because clearAppConfig and updateNewAppBadges read
            // the account id back from LXApplication.
            AccountInfo accountInfo = new AccountInfo(context, username,
                    password, infoJO);
            LXApplication.getInstance().setAccountInfo(accountInfo);
            // With defaultPass true, only the row and the AccountInfo are stored: no message
            // counter, broadcasts, app-list reset or statistics.
            if (!defaultPass) {
                MessageCounter counter = MessageCounter.getInstance(context,
                        accountInfo.getAccountId(), true);
                LXApplication.getInstance().setMessageCounter(counter);
                Intent checkCloudIntent = new Intent(
                        "com.valleren.action.check.cloud");
                Intent xmppIntent = new Intent(
                        "com.valleren.action.receive.xmpp.message");

                Intent loginSuccessIntent = new Intent(
                        "com.valleren.help.login.success");
                CommonHelper.sendLXBroadcast(context, new Intent[]{
                        checkCloudIntent, xmppIntent,
                        loginSuccessIntent});
                // Order matters: both stored app lists (-1 and -3) are emptied first, then
                // updateNewAppBadges may set the first-list flags for the same keys from the
                // "newApp" part of the response.
                clearAppConfig(context, infoJO);
                updateNewAppBadges(context, infoJO);
                StatisticsUtils.initBaiduUserAccountStatistic(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return 1;
        }
        return 1;
    }

    /**
     * The caller receives the raw cursor and is responsible for closing it.
     */
    public static Cursor queryAccounts(Context context, String selection,
                                       String[] selectionArgs) {
        return context.getContentResolver().query(
                LoginInfoTable.getLoginInfoUri(context), null, selection,
                selectionArgs, null);
    }

    /**
     * The same id is sent by password login, OAuth login and logout, so the server sees one stable
     * device string per install.
     */
    public static String getMobileId(Context context) {
        return StorageUtil.getDeviceIdentifier(context) + "v1.0-lxhelp";
    }

    /**
     * Reads the four lists written by saveServerConfig, falling back to the built-in defaults
     * until a value has been saved. An unrecognised serverType returns "" rather than null.
     */
    public static String getAppServerConfig(Context context, String serverType) {
        String result = null;
        SharedPreferences configFile = context.getSharedPreferences(
                "app_server_config_install_info", Context.MODE_PRIVATE);
        if ("direct_show".equals(serverType)) {
            result = configFile.getString("direct_show", "11,13,14");
        } else if ("direct_hidden".equals(serverType)) {
            result = configFile.getString("direct_hidden", "12,21,22,23,15");
        } else if ("near_show".equals(serverType)) {
            result = configFile.getString("near_show", "26");
        } else if ("near_hidden".equals(serverType)) {
            result = configFile.getString("near_hidden",
                    "35,34,27,37,9000,9001,29,31");
        } else {
            result = "";
        }
        return result;
    }

    public static void logoutFromNet(Context context, long accountId,
                                     RequestListener listener) {
        // Invalid input is only logged; the listener is never called in that case.
        if ((context == null) || (accountId <= 0L)) {
            LogUtil.logError("login", "logoutFromNet args invalid!!!");
            return;
        }
        RequestParams params = new RequestParams();
        String mobileId = getMobileId(context);
        params.add("accountId", accountId);
        params.add("mobileId", mobileId);
        params.add("clientType", 1);
        params.add("clientApp", "lxhelp");
        NetRequest.send(context, LOGOUT_URL, params, listener);
    }

    /**
     * Reads from the same files-dir path that saveAccountInfo writes, "accountinfo_2.tx"; returns
     * null when readObject yields nothing.
     */
    public static AccountInfo loadAccountInfo(Context context) {
        String basePath = context.getFilesDir().getPath() + "/";

        return (AccountInfo) FileUtil.readObject(basePath
                + "accountinfo_" + 2 + ".tx");
    }

    /**
     * Never returns null: a missing or unreadable file gives an empty AccountInfo.
     */
    public static AccountInfo getAccountInfoOrDefault(Context context) {
        AccountInfo accountInfo = loadAccountInfo(context);
        if (accountInfo == null) {
            accountInfo = new AccountInfo();
        }
        return accountInfo;
    }

    public static void saveAccountInfo(Context context, AccountInfo info) {
        String basePath = context.getFilesDir().getPath() + "/";
        FileUtil.saveObject(basePath, "accountinfo_" + 2 + ".tx", info);
    }

    /**
     * OAuth login carries no password; reLoginByDbData passes the stored username as oauthId and
     * the stored authType as oauthType.
     */
    public static void loginByOauth(Context context, String oauthId,
                                    int oauthType, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.add("oauthId", oauthId);
        params.add("oauthType", oauthType);
        params.add("clientType", 1);
        params.add("clientApp", "lxhelp");
        params.add("mobileId", getMobileId(context));
        NetRequest.send(context, AppConstants.oauthLoginUrl, params, listener);
    }

    public static void loginByPassword(Context context, String userName,
                                       String password, RequestListener listener) {
        // Delegates with an empty random value.
        loginWithPassword(context, userName, password, "", listener);
    }

    public static void loginWithPassword(Context context, String userName,
                                         String password, String random, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.add("username", userName);
        // The password is sent as DigestUtil's signature; if signing throws, the password is sent
        // as given instead.
        try {
            params.add("password", DigestUtil.signature(password));
        } catch (Exception e) {
            e.printStackTrace();
            params.add("password", password);
        }

        params.add("random", random);
        params.add("clientType", 1);
        params.add("branch", 2);
        params.add("clientApp", "lxhelp");
        params.add("mobileId", getMobileId(context));
        NetRequest.send(context, LOGIN_URL, params, listener);
    }

    /**
     * Parameters map positionally to keys: userName to just_login_user_name, logp to
     * just_login_user_logp, authType and passport to their own keys, all in the "just_login_info"
     * file read by the getters below.
     */
    public static void saveJustLoginInfo(Context context, String authType,
                                         String passport, String userName, String logp) {
        SharedPrefsUtil.putString(context, "just_login_info",
                "just_login_user_name", userName);
        SharedPrefsUtil.putString(context, "just_login_info",
                "just_login_user_logp", logp);
        SharedPrefsUtil.putString(context, "just_login_info",
                "just_login_user_auth_type", authType);
        SharedPrefsUtil.putString(context, "just_login_info",
                "just_login_user_passport", passport);
    }

    public static String getJustLoginUserName(Context context) {
        return SharedPrefsUtil.getString(context,
                "just_login_info", "just_login_user_name");
    }

    public static String getJustLoginPassword(Context context) {
        return SharedPrefsUtil.getString(context,
                "just_login_info", "just_login_user_logp");
    }

    public static String getJustLoginAuthType(Context context) {
        return SharedPrefsUtil.getString(context,
                "just_login_info", "just_login_user_auth_type");
    }

    public static String getJustLoginPassport(Context context) {
        return SharedPrefsUtil.getString(context,
                "just_login_info", "just_login_user_passport");
    }

    public static Boolean hasJustLoginUser(Context context) {
        // A saved snapshot counts as present only when its user name is not blank; the other three
        // values are not checked.
        return TextUtil.isNotBlank(getJustLoginUserName(context)) ? Boolean.valueOf(true) : Boolean.valueOf(false);
    }

    public static void saveCountryCodes(Context context,
                                        ArrayList<RegCountryCode> countryCodeList) {
        // Written to files/config/countryCode.tx, the same path loadCountryCodes reads.
        FileUtil.saveObject(context.getFilesDir().getPath() + File.separator
                + "config/", "countryCode.tx", countryCodeList);
    }

    /**
     * Each patch entry is handled on its own: it is skipped if LuaPatchManager already marks it
     * done or its filename would escape the patch directory, and otherwise downloaded with a
     * BindResultListener for that file. An exception on one entry is printed and the loop moves on
     * to the next.
     */
    public static void downloadAppFiles(Context context, JSONArray patchList) {
        if ((patchList == null) || (patchList.length() <= 0)) {
            return;
        }
        for (int i = 0; i < patchList.length(); i++) {
            try {
                JSONObject patchItem = patchList.getJSONObject(i);
                String fileName = patchItem.optString("filename");
                if (LuaPatchManager.getInstance().isPatchDone(fileName)) {
                    continue;
                }
                // replace strips every "opt/" in the path, not only a leading one; local paths are
                // then prefixed with serverBaseUrl to form the download URL.
                String localPath = patchItem.optString("filepath").replace(
                        "opt/", "");
                if (CommonHelper.isLocalPath(localPath)) {
                    localPath = AppConstants.serverBaseUrl + localPath;
                }
                String patchDir = LuaPatchManager.getInstance().getFilesDir();
                // Checked before downloading because the target path is patchDir plus the
                // server-supplied name.
                if (!isInsideDir(patchDir, fileName)) {
                    LogUtil.logError("login", "patch filename invalid: " + fileName);
                    continue;
                }
                FileUtil.download(localPath, patchDir
                        + fileName,
                        new BindResultListener(context,
                                fileName));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Canonical paths resolve ".." and symlinks. The appended separator stops a sibling such as
     * "/d/pX/a" from matching base "/d/p". Example: base "/d/p/" and name "../q" resolve to
     * "/d/q", which fails. baseDir is concatenated without a separator, so it must already end
     * with one.
     */
    private static boolean isInsideDir(String baseDir, String fileName) throws IOException {
        if (TextUtil.isBlank(fileName)) {
            return false;
        }
        String base = new File(baseDir).getCanonicalPath();
        String target = new File(baseDir + fileName).getCanonicalPath();
        return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
    }

    /**
     * Keys "1" and "3" of the "newApp" object map to app lists -1 and -3. Each non-empty array
     * sets that list's first-list flag and sends its own broadcast, so up to two broadcasts go
     * out. A null resultJO throws and is caught by the catch below.
     */
    public static void updateNewAppBadges(Context context, JSONObject resultJO) {
        try {

            if ((context == null) || (!resultJO.has("newApp")))
                return;
            JSONObject newAppList = resultJO.optJSONObject("newApp");
            JSONArray mainappArray = newAppList.optJSONArray("1");
            JSONArray menuAppArray = newAppList.optJSONArray("3");
            long accountId = LXApplication.getInstance().getAccountId();
            if ((mainappArray != null) && (mainappArray.length() > 0)) {
                AppSettings.saveFirstListFlag(context, accountId, -1L,
                        true);
                Intent updateAppIntent = new Intent(
                        "com.valleren.help.action.syschange.app.new");
                context.sendBroadcast(updateAppIntent);
            }
            if ((menuAppArray != null) && (menuAppArray.length() > 0)) {
                AppSettings.saveFirstListFlag(context, accountId, -3L,
                        true);
                Intent updateAppIntent = new Intent(
                        "com.valleren.help.action.syschange.app.new");
                context.sendBroadcast(updateAppIntent);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs exactly one row marked current; zero or several rows clear the flag and send nothing.
     * authType 0 replays a password login; any other value replays an OAuth login with the stored
     * username as oauthId.
     */
    public static void reLoginByDbData(Context context) {
        LogUtil.logError("login", "reLoginByDbData try it!!!!!");
        if (!reLoginRunning) {
            reLoginRunning = true;
            try {
                // XMPP is disconnected before the login request is sent.
                CommonHelper.disconnectXmpp(context);
                Cursor cursor = queryAccounts(context, "current =1 ", null);
                if ((cursor != null) && (cursor.getCount() == 1)) {
                    cursor.moveToPosition(0);
                    String username = cursor.getString(cursor
                            .getColumnIndex("username"));
                    String password = cursor.getString(cursor
                            .getColumnIndex("password"));
                    int authType = cursor.getInt(cursor
                            .getColumnIndex("authType"));
                    cursor.close();
                    LoginResponseHandler loginListener = new LoginResponseHandler(
                            context, username, password);
                    if (authType == 0)
                        loginByPassword(context, username, password,
                                loginListener);
                    else
                        loginByOauth(context, username, authType,
                                loginListener);
                } else {
                    reLoginRunning = false;
                }

            } catch (Exception e) {
                e.printStackTrace();
                reLoginRunning = false;
            }

        }
    }

    /**
     * Clears the open-activity registry and opens LoginDlg when a third-party account is bound, or
     * LoginContactActivity otherwise, with the error text under "msg". FLAG_ACTIVITY_NEW_TASK lets
     * this start from a non-Activity context.
     */
    public static void goLoginAndShowError(Context context, String errorMsg) {
        if (context == null) {
            LogUtil.logError("login",
                    "goLoginActAndShowErroMsg context is null!!!");
            return;
        }
        OpenActivityRegistry.getInstance().reset();
        Intent suggestions = new Intent();
        if (ThirdLoginHelper.hasBoundAccount(context)) {
            suggestions.setClass(context, LoginDlg.class);
        } else {
            suggestions.setClass(context, LoginContactActivity.class);
        }
        suggestions.putExtra("msg", errorMsg);
        suggestions
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(suggestions);
    }

    public static void saveServerConfig(Context context, String direct_show,
                                        String direct_hidden, String near_show, String near_hidden) {
        SharedPreferences configFile = context.getSharedPreferences(
                "app_server_config_install_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = configFile.edit();
        ed.putString("direct_show", direct_show);
        ed.putString("direct_hidden", direct_hidden);
        ed.putString("near_show", near_show);
        ed.putString("near_hidden", near_hidden);
        // commit writes synchronously, so getAppServerConfig sees the new values as soon as this
        // returns.
        ed.commit();
    }

    /**
     * Entries with a blank code or name are skipped. A non-empty array in which every entry is
     * skipped still saves an empty list, replacing the earlier one.
     */
    public static void parseCountryCodes(Context context, JSONArray countryArray) {
        if ((context == null) || (countryArray == null)
                || (countryArray.length() <= 0)) {
            return;
        }
        ArrayList<RegCountryCode> countryList = new ArrayList<RegCountryCode>();
        for (int i = 0; i < countryArray.length(); i++) {
            JSONObject countryJO = countryArray.optJSONObject(i);
            String code = countryJO.optString("code");
            String name = countryJO.optString("name");
            if (TextUtil.isNotBlank(code) && TextUtil.isNotBlank(name)) {
                RegCountryCode countryCode = new RegCountryCode();
                countryCode.setCountryCode(code);
                countryCode.setCountryName(name);
                countryList.add(countryCode);
            }
        }
        saveCountryCodes(context, countryList);
    }

    public static void clearAppConfig(Context context, JSONObject resultJO) {
        if (context == null)
            return;
        long accountId = LXApplication.getInstance().getAccountId();
        // Replaces both stored app lists (-1 and -3) for the current account with empty maps;
        // resultJO is not read.
        AppConfig.saveMainAppList(context, accountId, -1L,
                new LinkedHashMap<Long, LXApp>());
        AppConfig.saveMainAppList(context, accountId, -3L,
                new LinkedHashMap<Long, LXApp>());
    }

    /**
     * Teardown runs in order: cancel notifications, reset guide flag 10009, swap in a message
     * counter for id -1, reset the office state, and disconnect XMPP. It then snapshots the
     * current row into the just-login preferences, clears the account and every current flag,
     * broadcasts finish and logout, and resets the photos wall and third-party state.
     */
    public static void logout(Context mContext) {

        NotificationManager notificationManager = (NotificationManager) mContext
                .getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
        com.valleren.guide.AppSettings.getInstance().setGuideShown(mContext, 10009, false);
        MessageCounter counter = MessageCounter.getInstance(mContext, -1L,
                true);
        LXApplication.getInstance().resetOffice();
        LXApplication.getInstance().setMessageCounter(counter);

        CommonHelper.disconnectXmpp(mContext);

        Cursor cursor = mContext.getContentResolver().query(
                LoginInfoTable.getLoginInfoUri(mContext), null,
                "current=?", new String[]{"1"}, null);
        String username = "";
        String authType = "";
        if ((cursor != null) && (cursor.getCount() > 0)) {
            cursor.moveToFirst();
            username = cursor.getString(cursor
                    .getColumnIndex("username"));
            // authType is read as a string here because saveJustLoginInfo stores strings.
            authType = cursor.getString(cursor
                    .getColumnIndex("authType"));
        }
        cursor.close();
        String password = "";
        password = LXApplication.getInstance().getDirectName();
        String logo = LXApplication.getInstance().getDirectLogo();
        // Arguments land positionally: the row's username is stored as passport, the direct name
        // as user name and the direct logo under the logp key.
        saveJustLoginInfo(mContext, authType, username, password, logo);

        // Cleared only after the snapshot above, which reads the direct name and logo from
        // LXApplication.
        LXApplication.getInstance().clearAccount();

        ContentValues values = new ContentValues(1);
        values.put("current", Integer.valueOf(0));
        mContext.getContentResolver().update(
                LoginInfoTable.getLoginInfoUri(mContext), values,
                "current = 1", null);

        Intent finishMainIntent = new Intent(
                "com.valleren.action.finish.main.act");
        Intent logoutSuccessIntent = new Intent("com.valleren.help.logout.success");
        CommonHelper.sendLXBroadcast(mContext, new Intent[]{
                finishMainIntent, logoutSuccessIntent});
        try {
            PhotosWallAlbumManager.getInstance().reset();
            ThirdPartyManager.getInstance().clear();
            ThirdPartyManager.getInstance().setEnabled(false);
        } catch (Exception e) {
        }

    }

    /**
     * True only when the saved list has at least two entries; the file is read twice per call.
     */
    public static boolean hasMultipleCountryCodes(Context context) {
        return (loadCountryCodes(context) != null)
                && (loadCountryCodes(context).size() > 1);
    }

    public static ArrayList<RegCountryCode> loadCountryCodes(Context context) {
        return (ArrayList) FileUtil.readObject(context.getFilesDir().getPath()
                + File.separator + "config/countryCode.tx");
    }

    public static void handleEmptyConfig(Context context, JSONObject resultJO) {

    }

    public static void goLoginAct(Context context) {
        // Opens the login screen with an empty message.
        goLoginAndShowError(context, "");
    }

    /**
     * Loads the Lua patches, then requests config with the current version code and name. The
     * version code is sent as both "version" and "nowVersionId". ConfigResponseListener handles
     * the reply.
     */
    public static void fetchNetConfig(Context context) {
        if (context == null) {
            LogUtil.logError("login", "getNetConfig args invlid !!!!");
            return;
        }
        LuaPatchManager.getInstance().loadPatches(context);
        int versionCode = AppSettings.getAppVersionCode();
        String versionName = AppSettings.getAppVersionName();

        RequestParams params = new RequestParams();
        params.add("clientType", 1);
        params.add("version", versionCode);
        params.add("accountId",
                LXApplication.getInstance().getAccountId());
        params.add("nowVersionId", versionCode);
        params.add("nowVersionName", versionName);
        RequestListener getConfigListener = new ConfigResponseListener(context);
        NetRequest.send(context, CONFIG_URL, params, getConfigListener);
    }

    public static void saveServerConfigFromJson(Context context, JSONObject info) {
        if (info == null) {
            return;
        }
        // optString returns "" for missing keys, so a reply without them stores "".
        // getAppServerConfig then returns that "" instead of its defaults, because the key now
        // exists.
        String show = info.optString("show");
        String hidden = info.optString("hidden");
        String nearShow = info.optString("near_show");
        String nearHidden = info.optString("near_hidden");
        AccountLoginUtils.saveServerConfig(context, show, hidden, nearShow,
                nearHidden);
    }
}
