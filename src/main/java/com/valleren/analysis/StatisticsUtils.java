/*
 * Routes app analytics to the StatSDKService and BDGameSDK statistics SDKs and to LXAnaServer;
 * most entry points do nothing when canSendData reports offline mode. Lifecycle hooks pair a start
 * or resume call with a matching end or pause call, and initBaiduStatistic sets channel, version
 * and account for the SDKs. Two SharedPreferences files carry state between calls. One holds the
 * current task code from baiduOnTaskStart until baiduOnTaskFinish reports it. The other holds a
 * single foreground page name, so onPageStart and onPageEnd with onlyForeground true report that
 * page once.
 */
package com.valleren.analysis;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.baidu.mtjstatsdk.StatSDKService;
import com.baidu.mtjstatsdk.game.BDGameSDK;
import com.valleren.lianxi.LXApplication;
import com.valleren.lx.config.AppSettings;
import com.valleren.lx.config.AppConstants;
import com.valleren.util.CommonHelper;
import com.valleren.util.LogUtil;
import com.valleren.util.TextUtil;
import com.valleren.view.TopBar;

public class StatisticsUtils {

    public static final String TAG = "statistic";

    /**
     * Passes eventID, lable and acc to StatSDKService unchanged; nothing is sent in offline mode.
     */
    public static void baiduOnEvent(Context context, String eventID, String lable, int acc) {
        if (canSendData()) {
            StatSDKService.onEvent(context, eventID, lable, acc, "YOUR_BAIDU_MTJ_APP_KEY");
        }
    }

    /**
     * Used both as the SharedPreferences file name and as the key inside it for the pending task
     * code.
     */
    public static final String SP_BAIDU_TASK_ID = "sp_baidu_task_id";

    /**
     * Returns whether a finish was reported. A non-blank code is reported directly and leaves any
     * stored code in place. With a blank code, the code saved by baiduOnTaskStart is reported and
     * then removed, so it cannot be reported twice. It returns false when both are blank. Unlike
     * most methods here it does not check canSendData.
     */
    public static boolean baiduOnTaskFinish(Context context, String code) {
        boolean doCall = false;
        if (TextUtil.isNotBlank(code)) {
            BDGameSDK.onTaskFinished(code, "YOUR_BAIDU_MTJ_APP_KEY");
            doCall = true;
        } else {
            SharedPreferences sp = context.getSharedPreferences(SP_BAIDU_TASK_ID, Activity.MODE_PRIVATE);
            String taskId = sp.getString(SP_BAIDU_TASK_ID, null);
            if (TextUtil.isNotBlank(taskId)) {
                BDGameSDK.onTaskFinished(taskId, "YOUR_BAIDU_MTJ_APP_KEY");
                sp.edit().remove(SP_BAIDU_TASK_ID).commit();
                doCall = true;
            }
        }
        return doCall;
    }

    /**
     * Saves the code before reporting its start, so a later baiduOnTaskFinish with a blank code
     * can close the same task. A blank code or offline mode does nothing and keeps any code saved
     * earlier.
     */
    public static void baiduOnTaskStart(Context context, String code) {
        if (canSendData() && !TextUtil.isBlank(code)) {
            SharedPreferences sp = context.getSharedPreferences(SP_BAIDU_TASK_ID, Activity.MODE_PRIVATE);
            // commit() writes synchronously, so the code is stored before the SDK is told the task
            // started.
            sp.edit().putString(SP_BAIDU_TASK_ID, code).commit();
            BDGameSDK.onTaskStart(code, "YOUR_BAIDU_MTJ_APP_KEY");
        }
    }

    public static void baiduPurchase(String item, int number, int price) {
        if (canSendData()) {
            BDGameSDK.onPurchase(item, number, price, "YOUR_BAIDU_MTJ_APP_KEY");
        }
    }

    public static void baiduRechargeRequest(String transactionId, String item, double amount, int gameCoin, int bonus) {
        if (canSendData()) {
            BDGameSDK.onRechargeRequest(transactionId, item, amount, gameCoin, bonus, "YOUR_BAIDU_MTJ_APP_KEY");
        }
    }

    public static void baiduRechargeSuccess(String transactionId) {
        if (canSendData()) {
            BDGameSDK.onRechargeSuccess(transactionId, "YOUR_BAIDU_MTJ_APP_KEY");
        }
    }

    public static void baiduUse(String item, int number) {
        if (canSendData()) {
            BDGameSDK.onUse(item, number, "YOUR_BAIDU_MTJ_APP_KEY");
        }
    }

    /**
     * Gate for the other methods: true unless AppConstants.featureOffline is set.
     */
    public static boolean canSendData() {
        return !AppConstants.featureOffline;
    }

    public static void collectDataFragmentOnPause(Context ctx) {
        if (canSendData()) {
            StatSDKService.onPause(ctx, "YOUR_BAIDU_MTJ_APP_KEY");
        }
    }

    public static void collectDataFragmentOnResume(Context ctx) {
        if (canSendData()) {
            StatSDKService.onResume(ctx, "YOUR_BAIDU_MTJ_APP_KEY");
        }
    }

    public static void collectDataOnPause(Activity ctx) {
        if (canSendData()) {
            StatSDKService.onPause(ctx, "YOUR_BAIDU_MTJ_APP_KEY");
        }
    }

    /**
     * The page name and top bar are not used; this overload behaves like
     * collectDataOnPause(Activity), as does the matching resume overload.
     */
    public static void collectDataOnPause(Activity ctx, String defaultPageName, TopBar topbar) {
        if (canSendData()) {
            StatSDKService.onPause(ctx, "YOUR_BAIDU_MTJ_APP_KEY");
        }
    }

    public static void collectDataOnResume(Activity ctx) {
        if (canSendData()) {
            StatSDKService.onResume(ctx, "YOUR_BAIDU_MTJ_APP_KEY");
        }
    }

    public static void collectDataOnResume(Activity ctx, String defaultPageName, TopBar topbar) {
        if (canSendData()) {
            StatSDKService.onResume(ctx, "YOUR_BAIDU_MTJ_APP_KEY");
        }
    }

    /**
     * Each part is sent only when its count is non-zero, so collectUse(ctx, "gem", 2, 0, 0)
     * reports a use of 2 and no purchase. A blank item sends nothing.
     */
    public static void collectUse(Context ctx, String item, int useNumber, int purchaseNumber, int purchasePrice) {
        if (canSendData() && TextUtil.isNotBlank(item)) {
            if (useNumber != 0) {
                baiduUse(item, useNumber);
            }
            if (purchaseNumber != 0) {
                baiduPurchase(item, purchaseNumber, purchasePrice);
            }
        }
    }

    /**
     * Uses the top bar title, or defaultPageName when the top bar is null or its title is blank,
     * then appends one of two fixed suffixes chosen by LXApplication.isDefaultOffice(). With a
     * null top bar and "Home", the result is "Home" plus the suffix. This method ignores
     * canSendData.
     */
    public static String getPageText(TopBar topbar, String defaultPageName) {
        String pageTxt = "";
        if (topbar != null) {
            pageTxt = topbar.getTitle();
        }

        if (LXApplication.getInstance().isDefaultOffice()) {
            if (TextUtil.isNotBlank(pageTxt)) {
                pageTxt = topbar.getTitle() + "(陌生)";
            } else {
                pageTxt = defaultPageName + "(陌生)";
            }
        } else {
            if (TextUtil.isNotBlank(pageTxt)) {
                pageTxt = topbar.getTitle() + "(熟人)";
            } else {
                pageTxt = defaultPageName + "(熟人)";
            }
        }

        return pageTxt;
    }

    /**
     * Returns early on a null context. When sending is allowed it sets the LXAnaServer report
     * policy, posts client data, enables and initialises BDGameSDK, sets the channel from the
     * BaiduMobAd_CHANNEL manifest meta-data, turns SDK debug output off, sets the version name and
     * last binds the account. Otherwise only the CrashHandler is initialised.
     */
    public static void initBaiduStatistic(Context context) {
        if (context == null) {
            LogUtil.logError(TAG, "initBaiduStatistic args is invalid !!! return ");
            return;
        }
        if (canSendData()) {
            LXAnaServer.setDefaultReportPolicy(context, 0, 0);
            LXAnaServer.postClientData(context);
            BDGameSDK.setOn(context, 1, "YOUR_BAIDU_MTJ_APP_KEY");
            BDGameSDK.initGame(context, "YOUR_BAIDU_MTJ_APP_KEY");

            StatSDKService.setAppChannel(context, AppSettings.getMetaData(context, "BaiduMobAd_CHANNEL"), true, "YOUR_BAIDU_MTJ_APP_KEY");
            StatSDKService.setDebugOn(false, "YOUR_BAIDU_MTJ_APP_KEY");
            String appVersion = AppSettings.getAppVersionName();
            // A blank version name is replaced by a fixed label, so the SDK receives non-blank
            // text.
            StatSDKService.setAppVersionName(TextUtil.isBlank(appVersion) ? "未知版本" : appVersion, "YOUR_BAIDU_MTJ_APP_KEY");
            initBaiduUserAccountStatistic(context);
        } else {
            CrashHandler crashHandler = CrashHandler.getInstance();
            crashHandler.init();
        }
    }

    /**
     * Reads the account id at call time and converts it with CommonHelper.toRoomCode. A null
     * context or an id of zero or below logs an error and skips the call.
     */
    public static void initBaiduUserAccountStatistic(Context context) {
        if (canSendData()) {
            if (context == null || LXApplication.getInstance().getAccountId() <= 0) {
                LogUtil.logError(TAG, "initBaiduUserAccountStatistic args is invalid !!! return ");
                return;
            }
            BDGameSDK.setAccount(context, CommonHelper.toRoomCode(LXApplication.getInstance().getAccountId()), "YOUR_BAIDU_MTJ_APP_KEY");
        }
    }

    /**
     * Sends the event to LXAnaServer with page prefixed by "E_", and to StatSDKService with page
     * as the event id, event as the label and a count of 1; the number argument is not used.
     */
    public static void onEventStatistics(Context ctx, String page, String event, int number) {
        if (canSendData()) {
            LXAnaServer.onPause(ctx, "E_" + page, event);
            baiduOnEvent(ctx, page, event, 1);
        }
    }

    public static void onPageEnd(Context context, String defaultPageName) {
        if (canSendData()) {
            StatSDKService.onPageEnd(context, defaultPageName, "YOUR_BAIDU_MTJ_APP_KEY");
        }
    }

    /**
     * With onlyForeground false and a non-blank name, ends that page directly. Otherwise it ends
     * the page stored by the foreground onPageStart and clears it, so a blank defaultPageName also
     * takes the stored-page path. Nothing is sent when no page is stored.
     */
    public static void onPageEnd(Context context, String defaultPageName, boolean onlyForeground) {
        if (canSendData()) {
            if (onlyForeground || !TextUtil.isNotBlank(defaultPageName)) {
                SharedPreferences sp = context.getSharedPreferences("sp_tixa_baidu_collect_page", Activity.MODE_PRIVATE);
                String spPage = sp.getString("sp_tixa_baidu_collect_page", null);
                if (TextUtil.isNotBlank(spPage)) {
                    Log.e("statsdk", spPage);
                    StatSDKService.onPageEnd(context, spPage, "YOUR_BAIDU_MTJ_APP_KEY");
                    // Clearing the stored name lets the next foreground onPageStart record a new
                    // page.
                    sp.edit().putString("sp_tixa_baidu_collect_page", null).commit();
                }
            } else {
                StatSDKService.onPageEnd(context, defaultPageName, "YOUR_BAIDU_MTJ_APP_KEY");
            }
        }
    }

    public static void onPageEndFragmentStatistics(Context ctx, String defaultPageName) {
        if (canSendData()) {
            onPageEndFragmentStatistics(ctx, defaultPageName, false);
        }
    }

    /**
     * Ends the page in the statistics SDK, then pauses LXAnaServer with defaultPageName prefixed
     * by "P_".
     */
    public static void onPageEndFragmentStatistics(Context ctx, String defaultPageName, boolean onlyForeground) {
        if (canSendData()) {
            onPageEnd(ctx, defaultPageName, onlyForeground);
            LXAnaServer.onPause(ctx, "P_" + defaultPageName);
        }
    }

    public static void onPageStart(Context context, String defaultPageName) {
        if (canSendData()) {
            StatSDKService.onPageStart(context, defaultPageName, "YOUR_BAIDU_MTJ_APP_KEY");
        }
    }

    /**
     * With onlyForeground true, a page starts only when no foreground page is stored. The name is
     * saved first, so a second call before onPageEnd is ignored and one start is matched by one
     * end.
     */
    public static void onPageStart(Context context, String defaultPageName, boolean onlyForeground) {
        if (canSendData()) {
            if (!onlyForeground) {
                StatSDKService.onPageStart(context, defaultPageName, "YOUR_BAIDU_MTJ_APP_KEY");
            } else {
                SharedPreferences sp = context.getSharedPreferences("sp_tixa_baidu_collect_page", Activity.MODE_PRIVATE);
                String spPage = sp.getString("sp_tixa_baidu_collect_page", null);
                if (TextUtil.isBlank(spPage)) {
                    sp.edit().putString("sp_tixa_baidu_collect_page", defaultPageName).commit();
                    StatSDKService.onPageStart(context, defaultPageName, "YOUR_BAIDU_MTJ_APP_KEY");
                }
            }
        }
    }

    public static void onPageStartFragmentStatistics(Context ctx, String defaultPageName) {
        if (canSendData()) {
            onPageStartFragmentStatistics(ctx, defaultPageName, false);
        }
    }

    /**
     * Counterpart of onPageEndFragmentStatistics: starts the page, then resumes LXAnaServer.
     */
    public static void onPageStartFragmentStatistics(Context ctx, String defaultPageName, boolean onlyForeground) {
        if (canSendData()) {
            onPageStart(ctx, defaultPageName, onlyForeground);
            LXAnaServer.onResume(ctx);
        }
    }

    /**
     * ctx must be an Activity; any other Context makes the cast throw ClassCastException, as in
     * onResumeActivityStatistics.
     */
    public static void onPauseActivityStatistics(Context ctx) {
        if (canSendData()) {
            collectDataOnPause((Activity) ctx);
            LXAnaServer.onPause(ctx);
        }
    }

    public static void onResumeActivityStatistics(Context ctx) {
        if (canSendData()) {
            collectDataOnResume((Activity) ctx);
            LXAnaServer.onResume(ctx);
        }
    }
}
