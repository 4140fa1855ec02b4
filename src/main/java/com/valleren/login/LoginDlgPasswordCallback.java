/*
 * Handles the password login reply for LoginDlg. Status "s" >= 0 saves the account as a password
 * login and posts 1001. A negative status, or a non-JSON reply parsed as a numeric code, goes to
 * sendLoginResultMessage along with the username and password. Network errors post 1000.
 */
package com.valleren.login;

import android.content.Context;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

class LoginDlgPasswordCallback implements RequestListener {
    final LoginDlg dlg;
    final Context context;
    final String username;
    final String password;

    LoginDlgPasswordCallback(LoginDlg dlg, Context context, String username, String password) {
        this.dlg = dlg;
        this.context = context;
        this.username = username;
        this.password = password;
    }

    public void onComplete(String response) {
        long errorCode;
        try {
            JSONObject infoJO = new JSONObject(response);
            // optLong returns 0 when "s" is missing, so such a reply counts as success and is
            // saved.
            errorCode = infoJO.optLong("s");
            if (errorCode >= 0L) {
                AccountLoginUtils.saveLoginAccount(this.context, this.username, this.password, infoJO, 0);
                this.dlg.handler.sendEmptyMessage(1001);
            } else {
                this.dlg.sendLoginResultMessage(errorCode, infoJO.optString("msg"), this.username, this.password);
            }
        } catch (JSONException e) {
            try {
                // A non-numeric reply falls back to code 0.
                errorCode = Long.parseLong(response);
            } catch (NumberFormatException ee) {
                errorCode = 0L;
            }
            this.dlg.sendLoginResultMessage(errorCode, "", this.username, this.password);
        }
    }

    public void onError(LXHTTPException e) {
        this.dlg.handler.sendEmptyMessage(1000);
    }
}
