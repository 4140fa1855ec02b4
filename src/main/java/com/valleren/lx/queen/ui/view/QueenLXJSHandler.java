/*
 * Exposes methods that a web page's JavaScript calls through @JavascriptInterface, extending
 * LXJSHandler with avatar URLs, gold balance, recharge, follow and dialog actions. Work that
 * touches views is posted to the inherited handler. Results go back to the page either through
 * callJsMethod or as message 1001, which carries the JS method name and a JSON result. The appId
 * chosen at construction selects the service used for tokens, the API code, the gold account and
 * the message cache. State kept between calls is the recharge callback name, the token parameter
 * map and one lazily built progress dialog.
 */
package com.valleren.lx.queen.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.valleren.activity.WebViewAct;
import com.valleren.lianxi.AppHelper;
import com.valleren.lx.queen.cache.LatestQueenMsgCache;
import com.valleren.lx.queen.model.LatestQueenMsg;
import com.valleren.lx.servant.ServantIds;
import com.valleren.lx.servant.StringIds;
import com.valleren.lx.servant.common.ServantUtils;
import com.valleren.lx.servant.common.storage.ProcessorRegistry;
import com.valleren.lx.servant.common.core.DeviceInfo;
import com.valleren.lx.servant.common.core.JsonUtils;
import com.valleren.util.CommonHelper;
import com.valleren.util.LogUtil;
import com.valleren.view.LXDialog;
import com.valleren.view.LXJSHandler;
import com.valleren.view.LoadingDialog;

import java.util.HashMap;

/**
 * 女王类WEB控件 与JS交互类
 */
public class QueenLXJSHandler extends LXJSHandler {

    /**
     * Set by goBuyGold; onGoldChanged reuses it to query the balance again, and does nothing until
     * a non-empty name has been stored.
     */
    private String goldChangedCallBack;

    /**
     * Map that getToken fills and serializes. It is either supplied through setPrarm or created on
     * the first getToken, so keys set by the caller are sent along with appToken, density and
     * version.
     */
    private HashMap<String, Object> param;

    /**
     * One dialog shared by every start and end call; it stays null until it is first shown.
     */
    private LoadingDialog loadingDialog;

    private int appId;

    public QueenLXJSHandler(int appId, WebViewAct webView, long id) {
        super(webView, id);
        this.appId = appId;
    }

    /**
     * A default image becomes a bundled drawable: sex 2 gives the girl image and any other value,
     * such as 0, gives the boy image.
     */
    @JavascriptInterface
    public static String getBigestLogo(String url, int sex) {
        if (CommonHelper.isDefaultImage(url)) {
            if (sex == 2) {
                return "file:///android_res/drawable/default_girl.png";
            }
            return "file:///android_res/drawable/default_boy.png";
        }
        return CommonHelper.getLargeThumbUrl(url);
    }

    @JavascriptInterface
    public static String getMiddleLogo(String url, int sex) {
        if (CommonHelper.isDefaultImage(url)) {
            if (sex == 2) {
                return "file:///android_res/drawable/default_girl.png";
            }
            return "file:///android_res/drawable/default_boy.png";
        }
        return CommonHelper.getMediumThumb(url);
    }

    @JavascriptInterface
    public void ajaxLoadingEnd() {
        // The dismiss runs on the handler's thread, not on the JavaScript bridge thread that made
        // the call.
        handler.post(new Runnable() {
            public void run() {
                dismissInteractingProgressDialog();
            }
        });
    }

    @JavascriptInterface
    public void ajaxLoadingStart() {
        handler.post(new Runnable() {
            public void run() {
                showInteractingProgressDialog(StringIds.processing);
            }
        });
    }

    @JavascriptInterface
    public void apiCode(final String callback) {
        String httpHeader = ServantUtils.getApiCode(String.valueOf(appId));
        callJsMethod(callback, httpHeader);
    }

    public void dismissInteractingProgressDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @JavascriptInterface
    public void getGoldCount(final String callback) {
        // The account is loaded for this appId, and the page's callback name travels inside
        // MoneyAccountCallback, which receives the result.
        ServantUtils.loadMoneyAccount(context, String.valueOf(appId), -3L, new MoneyAccountCallback(this, callback));
    }

    protected LoadingDialog getInteractingDialog() {
        // While context is null no dialog is built and null is returned, which
        // showInteractingProgressDialog treats as nothing to show.
        if (loadingDialog == null && context != null) {
            loadingDialog = new LoadingDialog(context, null, true);
            loadingDialog.setCanceledOnTouchOutside(false);
            // Touches outside the dialog do not close it, but a cancel is still reported to
            // DialogCancelListener.
            loadingDialog.setOnCancelListener(new DialogCancelListener(this));
        }
        return loadingDialog;
    }

    @Override
    @JavascriptInterface
    public void getToken(String extra1, String extra2, final String callback) {
        // If getEncodedHeader throws AuthFailureError, no message is sent and the page's callback
        // is never invoked.
        Bundle data = null;
        try {
            data = new Bundle();
            data.putString("method", callback);
            if (param == null)
                param = new HashMap<String, Object>();
            param.put("appToken", AppHelper.getServiceById(appId).getEncodedHeader());
            param.put("density", context.getResources().getDisplayMetrics().density);
            param.put("version", 4);
            data.putString("result", JsonUtils.toJson(param));
            // Message 1001 carries a Bundle with the callback name under "method" and the JSON
            // text under "result".
            Message msg = handler.obtainMessage(1001, data);
            msg.sendToTarget();
        } catch (AuthFailureError e) {
            e.printStackTrace();
        }
    }

    @Override
    @JavascriptInterface
    public void goBackApp() {
        handler.post(new QueenJsHandlerTask(this));
    }

    @JavascriptInterface
    public void goBuyGold(String callback) {
        // Stored so that a later onGoldChanged can push the new balance to this callback.
        this.goldChangedCallBack = callback;
        ServantUtils.openGoldRecharge((Context) context, String.valueOf(appId), (Fragment) null, 4);
    }

    public void onDestroy() {
        dismissInteractingProgressDialog();
    }

    public void onGoldChanged() {
        if (!TextUtils.isEmpty(goldChangedCallBack)) {
            getGoldCount(goldChangedCallBack);
        }
    }

    protected void onInteractingDialogCancelled() {
    }

    @JavascriptInterface
    public void onQueenFollowCallback(final String following, String profession, String logId) {
        // The two try blocks are independent. For example, a non-numeric profession fails the
        // follow, yet the cache insert and goBackApp still run.
        try {
            ServantUtils
                    .followUser(this.mContext, String.valueOf(50), logId, 1, 1,
                            Integer.valueOf(profession));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            long uid = Long.valueOf(following);
            // Only a positive uid is cached, so "0" or "-1" is skipped. The insert is keyed on
            // _id=uid, so a second follow of the same user does not add another row.
            if (uid > 0) {
                LatestQueenMsg latestQueenMsg = new LatestQueenMsg();
                latestQueenMsg.setUid(uid);
                latestQueenMsg.setUpdated(System.currentTimeMillis());
                ProcessorRegistry.getProcessor(appId, LatestQueenMsgCache.class).insertIfAbsent(latestQueenMsg,
                        "_id=?", new String[]{String.valueOf(uid)});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        goBackApp();
    }

    @JavascriptInterface
    public void printLog(String log) {
        LogUtil.logInfo("LXJSHandler", log);
    }

    @JavascriptInterface
    public void seeContact(String contactId) {
        try {
            // A non-numeric id is caught and logged, and no detail screen opens.
            long id = Long.valueOf(contactId);
            CommonHelper.seeContactDetail(context, id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the whole map, and later getToken calls write their keys into this map.
     */
    public void setPrarm(HashMap<String, Object> paramHashMap) {
        this.param = paramHashMap;
    }

    public void showInteractingProgressDialog(int msgId) {
        // Resolves the string resource through the application context before showing it.
        showInteractingProgressDialog(ServantUtils.getApplication().getString(msgId));
    }

    protected void showInteractingProgressDialog(String msg) {
        LoadingDialog dialog = getInteractingDialog();
        if (dialog == null) {
            return;
        }

        dialog.updateMessage(msg);
        dialog.show();
    }

    @JavascriptInterface
    public void showLXDialog(final String msg, final String methodName, final String jsonStr) {
        // The page calls in on the web view's bridge thread; the dialog is made on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(new Runnable() {
                public void run() {
                    showLXDialog(msg, methodName, jsonStr);
                }
            });
            return;
        }
        // Hides the title panel and centres the message.
        LXDialog dialog = new LXDialog(context, null, msg, LXDialog.MODE.NORMAL);
        View contentView = DeviceInfo.getDialogView(dialog);
        contentView.findViewById(ServantIds.topPanel).setVisibility(View.GONE);
        TextView content = (TextView) contentView.findViewById(ServantIds.message);
        if (content != null) {
            // The top padding grows by half and is then truncated, so 15px becomes 22px.
            content.setPadding(content.getPaddingLeft(), (int) (content.getPaddingTop() * 1.5),
                    content.getPaddingRight(), content.getPaddingBottom());
            content.setGravity(Gravity.CENTER);
        }
        dialog.setAutoDismiss(true);
        // The dialog closes on a button press, and JsMethodDialogListener receives methodName and
        // jsonStr to handle that press.
        dialog.setButtonListener(new JsMethodDialogListener(this, methodName, jsonStr));
        dialog.show();
    }

    @JavascriptInterface
    public void showToast(final String msg) {
        // Posted so that the toast is shown from the handler's thread.
        handler.post(new Runnable() {
            public void run() {
                LogUtil.showToast(ServantUtils.getApplication(), msg);
            }
        });
    }
}
