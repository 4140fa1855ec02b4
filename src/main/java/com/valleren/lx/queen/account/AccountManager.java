/*
 * Keeps the current account's settings in memory and mirrors most of them into the
 * "queen_user_info" preferences file: exposure and ranking filters, the new-notification count and
 * avatar, and the constellation. The constructor reads all stored values once, and each setter
 * except setRankingFilterDist updates its field and then commits it to the file. getInstance
 * lazily creates one shared instance, and resetInstance drops it so that the next call rereads the
 * preferences. requestAccessToken posts a token request with the guest header; on a non-empty
 * token it stores the token, the constellation and the file server domain.
 */
package com.valleren.lx.queen.account;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.valleren.lianxi.AppHelper;
import com.valleren.lx.queen.api.ApiEndpoint;
import com.valleren.lx.queen.model.BaseServerResponse;
import com.valleren.lx.queen.model.TokenRequest;
import com.valleren.lx.queen.model.TokenResponse;
import com.valleren.lx.queen.ui.presenter.TrendMsgController;
import com.valleren.lx.servant.common.core.LogUtil;
import com.valleren.lx.servant.common.network.BaseServantApi;
import com.valleren.lx.servant.common.server.ServerConfig;
import com.valleren.lx.servant.model.User;
import com.valleren.message.Notification;

import de.greenrobot.event.EventBus;

/**
 * 用户信息管理类
 */
public class AccountManager extends BaseServantApi {

    private static AccountManager instance;
    private static final String TAG = AccountManager.class.getSimpleName();
    /**
     * Guards both the lazy creation in getInstance and the clearing in resetInstance.
     */
    private static Object LOCK = new Object();

    private int exposureFilterType = 0;
    private int rankingFilterType = 1;
    private int rankingFilterDist = 0;
    private int rankingFilterCycle = 0;
    private long newNotificationCount = 0;
    private String newNotificationAvatar;
    /**
     * 0 is also the default when nothing is stored, and hasConstellation treats it as unset.
     */
    private int constellation; //1～12为星座

    protected AccountManager() {
        // 50 is the same app id that every ApiEndpoint gets by default.
        this(50);
    }

    protected AccountManager(int appId) {
        super(appId);

        SharedPreferences sp = getUserInfoPreferences();
        // Reads the file server domain from the same file that requestAccessToken saves it into.
        loadFileServerDomain(sp);

        exposureFilterType = sp.getInt("exposure_filter_type", 0);
        // The stored value wins when present; otherwise a female account defaults to ranking type
        // 2 and any other to 1.
        if (isFemale()) {
            rankingFilterType = sp.getInt("ranking_filter_type", 2);
        } else {
            rankingFilterType = sp.getInt("ranking_filter_type", 1);
        }
        rankingFilterDist = sp.getInt("ranking_filter_dist", 0);
        rankingFilterCycle = sp.getInt("ranking_filter_cycle", 0);
        newNotificationCount = sp.getLong("key_new_notification_count", 0);
        newNotificationAvatar = sp.getString("key_new_notification_avatar", null);
        constellation = sp.getInt("key_constellation", 0);

    }

    public static AccountManager getInstance() {
        // The unlocked first check skips the lock once the instance exists, and the second check
        // stops two threads that both saw null from each building one.
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new AccountManager();
                }
            }
        }
        return instance;
    }

    public static void resetInstance() {
        synchronized (LOCK) {
            // The next getInstance builds a new manager, which reloads every field from
            // preferences.
            instance = null;
        }
    }

    public SharedPreferences getUserInfoPreferences() {
        return getNamedPreferences("queen_user_info");
    }

    public void setExposureFilterType(int exposureFilterType) {
        this.exposureFilterType = exposureFilterType;

        SharedPreferences.Editor editor = getUserInfoPreferences().edit();
        editor.putInt("exposure_filter_type", exposureFilterType);
        // commit writes synchronously, so the value is on disk before the setter returns.
        editor.commit();
    }

    public void setRankingFilter(int rankingFilterType, int rankingFilterCycle) {
        this.rankingFilterType = rankingFilterType;
        this.rankingFilterCycle = rankingFilterCycle;

        SharedPreferences.Editor editor = getUserInfoPreferences().edit();
        editor.putInt("ranking_filter_type", rankingFilterType);
        editor.putInt("ranking_filter_cycle", rankingFilterCycle);
        editor.commit();
    }

    public void setNewNotification(long newNotificationCount, String newNotificationAvatar) {
        this.newNotificationCount = newNotificationCount;
        this.newNotificationAvatar = newNotificationAvatar;

        SharedPreferences.Editor editor = getUserInfoPreferences().edit();
        editor.putLong("key_new_notification_count", newNotificationCount);
        editor.putString("key_new_notification_avatar", newNotificationAvatar);
        editor.commit();
        // The event is posted only after the values are stored, so subscribers that read the
        // getters see the new count and avatar.
        EventBus.getDefault().post(new Notification());
    }

    public boolean isFemale(User user) {
        // user must not be null.
        return user.isFemale();
    }

    public void setConstellation(int con) {
        this.constellation = con;

        SharedPreferences.Editor editor = getUserInfoPreferences().edit();
        editor.putInt("key_constellation", constellation);
        editor.commit();
    }

    public boolean isNotFemale(User user) {
        return !isFemale(user);
    }

    public void setRankingFilterDist(int rankingFilterDist) {
        // Only the in-memory value changes, so a rebuilt instance reloads the stored value, or 0
        // if none.
        this.rankingFilterDist = rankingFilterDist;
    }

    public boolean isNeedShowGuide(int type) {
        SharedPreferences s = getGuidePreferences();
        // Each guide type has its own flag, e.g. type 3 reads "is_need_show_guide3"; a missing key
        // reads as false.
        return s.getBoolean("is_need_show_guide" + type, false);
    }

    public void setNeedShowGuide(int type) {
        SharedPreferences.Editor editor = getGuidePreferences().edit();
        // Only ever sets true; nothing here sets a flag back to false.
        editor.putBoolean("is_need_show_guide" + type, true);
        editor.commit();
    }

    public SharedPreferences getGuidePreferences() {
        return getNamedPreferences("is_need_show_guide");
    }

    @Override
    public void reset() {
        super.reset();
        SharedPreferences sp = getUserInfoPreferences();
        // Clears the whole user info file, but this instance's fields keep their values until the
        // instance is rebuilt.
        sp.edit().clear().commit();
    }

    @Override
    public void clearAccessToken() {
        super.clearAccessToken();
        clearEncodedHeaders();
    }

    @Override
    protected void fetchAccessToken() {
        // A reply without a token only logs and returns normally; only a thrown exception becomes
        // a failure here.
        try {
            LogUtil.debug(TAG, "start getAccessToken");
            requestAccessToken();
        } catch (Exception e) {
            e.printStackTrace();
            // Rethrows as Volley's checked AuthFailureError even though this method declares none.
            throw sneakyThrow(new AuthFailureError());
        }
    }

    @SuppressWarnings("unchecked")
    public void requestAccessToken() {

        // Carries the generic BaseServerResponse<TokenResponse> type so postJson can parse the
        // reply.
        TokenResponseType tokenResponseType = new TokenResponseType(this);
        TokenRequest request = new TokenRequest();
        // The URL is the web server URL plus the app's token path, e.g. "/lianxi-queen/token/get"
        // for tokenGet; the guest header is used because no token exists yet.
        BaseServerResponse<TokenResponse> response = postJson(ServerConfig.getWebServerUrl() + AppHelper.pickByApp(
                getAppId(), ApiEndpoint.tokenGet).getUrl(), request, getEncodedGuestHeader(), tokenResponseType);
        // A null response, a null result or an empty token leaves all stored state unchanged.
        if (null != response && null != response.result && !TextUtils.isEmpty(response.result.getToken())) {
            LogUtil.debug(TAG, "getAccessToken success");
            setAccessToken(response.result.getToken());
            setConstellation(response.result.getConstellation());
            // The URL prefix from the reply is saved into the user info file, where the
            // constructor reloads it.
            saveFileServerDomain(getUserInfoPreferences(), response.result.getUrlPrefix());

            //首次初始化且当前用户为女性时发布头像动态
            if (response.result.isInit() && isCurrentUserFemale()) {
                TrendMsgController.publishAvatarTrend(getAppId());
            }

        } else {
            LogUtil.debug(TAG, "getAccessToken fail");
        }

    }

    public int getExposureFilterType() {
        return exposureFilterType;
    }

    public int getRankingFilterType() {
        return rankingFilterType;
    }

    public boolean hasConstellation() {
        // Only 1 to 12 count, so 0 or 13 returns false and 12 returns true.
        return getConstellation() > 0 && getConstellation() < 13;
    }

    public int getConstellation() {
        return constellation;
    }

    public int getRankingFilterCycle() {
        return rankingFilterCycle;
    }

    public int getRankingFilterDist() {
        return rankingFilterDist;
    }

    public long getNewNotificationCount() {
        return newNotificationCount;
    }

    public String getNewNotificationAvatar() {
        return newNotificationAvatar;
    }

    public boolean isCurrentUserFemale() {
        // isFemale(User) needs getUser to return a non-null user.
        User user = getUser();
        return isFemale(user);
    }

    public boolean isCurrentUserMale() {
        // Any account that is not female counts as male.
        return !isCurrentUserFemale();
    }

    /**
     * Whether a user's trend list keeps the latest-message cache (my queens) up to date.
     */
    public boolean supportsLatestMsg() {
        return true;
    }

    /**
     * Whether the comment counts of the account's own trends are kept to show new comments.
     */
    public boolean supportsPreComment() {
        return true;
    }

    // Rethrows a checked exception from a method that does not declare it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original throwable is thrown unchanged; the return
        // type only lets callers write "throw sneakyThrow(...)", and it never returns.
        throw (T) thrown;
    }

}
