/*
 * Extends WebViewAct to supply a QueenLXJSHandler bound to the intent's app id. It also offers
 * static helpers that build the query string naming the app and account for queen pages.
 */
package com.valleren.lx.queen.ui;

import android.app.Activity;
import android.content.Context;

import com.valleren.activity.WebViewAct;
import com.valleren.lianxi.AppHelper;
import com.valleren.lx.queen.ui.view.QueenLXJSHandler;
import com.valleren.lx.servant.common.ServantUtils;
import com.valleren.view.LXJSHandler;

/**
 * The app's web page screen for the queen and king apps' pages (upgrade, fans, official group): the
 * pages' script talks to QueenLXJSHandler. The app the page belongs to comes from the intent
 * (lianxi://app_50... or "app_id").
 */
public class QueenWebViewAct extends WebViewAct {

    /**
     * The query parameters that tell a queen page who asks: the app, the account and its apiCode;
     * with leadingAmp they start with '&' to follow other parameters.
     */
    public static String buildHeadParam(Context context, boolean leadingAmp) {
        // A context that is not an Activity has no intent, so null is passed and the app id is
        // whatever getAppIdFromIntent returns for no intent.
        int appId = AppHelper.getAppIdFromIntent(context instanceof Activity ? ((Activity) context).getIntent() : null);
        // For example, leadingAmp true with app 50 and account 7 gives "&appId=50&uid=7&apiCode="
        // followed by the apiCode of "50". Nothing is URL-encoded.
        return (leadingAmp ? "&" : "") + "appId=" + appId + "&uid=" + AppHelper.getCurrentAccountId()
                + "&apiCode=" + ServantUtils.getApiCode(String.valueOf(appId));
    }

    /**
     * buildHeadParam to follow other parameters.
     */
    public static String getHeadParam(Context context) {
        return buildHeadParam(context, true);
    }

    @Override
    protected LXJSHandler createJsHandler(WebViewAct context, long useId) {
        // The app id comes from this screen's own intent, the same source buildHeadParam reads
        // when it is given this activity.
        return new QueenLXJSHandler(AppHelper.getAppIdFromIntent(getIntent()), context, useId);
    }
}
