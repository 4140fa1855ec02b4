/*
 * Handles the response to a re-login request. A non-negative account id saves the login and
 * connects XMPP. A negative id or an unparsable response logs out and returns to the login screen
 * with the certificate-expired message, but only while login is enabled. Both callbacks clear
 * AccountLoginUtils.reLoginRunning.
 */
package com.valleren.login;

import android.content.Context;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;
import com.valleren.util.CommonHelper;

import org.json.JSONObject;

final class LoginResponseHandler implements RequestListener {
    final Context context;
    final String account;
    final String password;

    LoginResponseHandler(Context context, String account, String password) {
        this.context = context;
        this.account = account;
        this.password = password;
    }


    @Override
    public void onComplete(String response) {
        try {
            JSONObject jobj = new JSONObject(response);
            long accountId = jobj.optLong("");
            // Zero and above count as success; a negative id counts as a rejected login.
            if (accountId >= 0L) {
                AccountLoginUtils.saveLoginAccountWithOptions(context, account, password, jobj, 0, true);
                CommonHelper.connectXmpp(context);
            } else if (AccountLoginUtils.loginEnabled) {
                AccountLoginUtils.logout(context);
                AccountLoginUtils.goLoginAndShowError(context, AccountLoginUtils.CERT_EXPIRED_MESSAGE);
            }
        } catch (Exception e) {
            if (AccountLoginUtils.loginEnabled) {
                AccountLoginUtils.logout(context);
                AccountLoginUtils.goLoginAndShowError(context, AccountLoginUtils.CERT_EXPIRED_MESSAGE);
            }
        }
        // Cleared after either branch so that a later re-login can start.
        AccountLoginUtils.reLoginRunning = false;


    }

    @Override
    public void onError(LXHTTPException e) {
        // A network error only clears the flag; the current session is neither logged out nor
        // redirected.
        AccountLoginUtils.reLoginRunning = false;
    }


}
