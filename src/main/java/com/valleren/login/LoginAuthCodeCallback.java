/*
 * Handles the login reply for LoginAuthCodeAct. A JSON reply is saved as a password login
 * (authType 0) and reported as 1004. Any other reply is reported as 1005 with a numeric code, and
 * a network failure as 1003.
 */
package com.valleren.login;

import android.util.Log;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

class LoginAuthCodeCallback implements RequestListener {
    final LoginAuthCodeAct activity;

    LoginAuthCodeCallback(LoginAuthCodeAct activity) {
        this.activity = activity;
    }

    public void onComplete(String response) {
        // The response carries the account data, so only its size is logged
        Log.v("", "getGzipString response length=" + (response == null ? 0 : response.length()));
        long code = 0L;
        try {
            JSONObject infoJO = new JSONObject(response);
            AccountLoginUtils.saveLoginAccount(this.activity.activityContext, this.activity.userName, this.activity.passWord, infoJO, 0);
            this.activity.authCodeHandler.sendEmptyMessage(1004);
        } catch (JSONException e) {
            // A bare number such as "-3" becomes the code -3; text that is neither JSON nor a
            // number leaves code at 0.
            try {
                code = Long.parseLong(response);
            } catch (NumberFormatException ignored) {
            }
            this.activity.authCodeHandler.obtainMessage(1005, Long.valueOf(code)).sendToTarget();
        }
    }

    public void onError(LXHTTPException e) {
        this.activity.authCodeHandler.sendEmptyMessage(1003);
    }
}
