/*
 * Handles the third-party login reply for LoginDlg. A JSON reply with status "s" >= 0 is saved
 * with an empty password and the given authType, then 1001 is posted. A negative status, or a
 * non-JSON reply parsed as a number (0 if unparsable), goes to sendLoginResultMessage; network
 * errors post 1000.
 */
package com.valleren.login;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

class LoginDlgAuthCodeCallback implements RequestListener {
    final LoginDlg dlg;
    final String username;
    final int authType;

    LoginDlgAuthCodeCallback(LoginDlg dlg, String username, int authType) {
        this.dlg = dlg;
        this.username = username;
        this.authType = authType;
    }

    public void onComplete(String response) {
        long errorCode;
        try {
            JSONObject infoJO = new JSONObject(response);
            int status = infoJO.optInt("s");
            // optInt returns 0 when "s" is absent, so a JSON reply without a status is treated as
            // success.
            if (status >= 0) {
                AccountLoginUtils.saveLoginAccount(this.dlg.activity, this.username, "", infoJO, this.authType);
                this.dlg.handler.sendEmptyMessage(1001);
            } else {
                String errorMessage = infoJO.optString("msg");
                this.dlg.sendLoginResultMessage(status, errorMessage, "", "");
            }
        } catch (JSONException e) {
            try {
                errorCode = Long.parseLong(response);
            } catch (NumberFormatException ignored) {
                errorCode = 0L;
            }
            this.dlg.sendLoginResultMessage(errorCode, "", "", "");
        }
    }

    public void onError(LXHTTPException e) {
        this.dlg.handler.sendEmptyMessage(1000);
    }
}
