/*
 * Reads a save response as a number: a positive value is posted to the activity's handler as code
 * 10010 with the value attached, while zero, a negative value or non-numeric text posts 10009. A
 * failed request posts 10015.
 */
package com.valleren.authorization;

import android.os.Message;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

class AuthorizationContactSaveListener implements RequestListener {
    final AuthorizationContactAct authorizationContactAct;
    AuthorizationContactSaveListener(AuthorizationContactAct authorizationContactAct){
        this.authorizationContactAct = authorizationContactAct;
    }
    @Override
    public void onComplete(String response) {
        try {
            if (Long.parseLong(response) > 0) {
                Message message = new Message();
                message.what = 10010;
                // The same string is parsed again to attach it as a Long.
                message.obj = Long.parseLong(response);
                authorizationContactAct.handler.sendMessage(message);
            } else {
                authorizationContactAct.handler.sendEmptyMessage(10009);
            }
        } catch (NumberFormatException e) {
            authorizationContactAct.handler.sendEmptyMessage(10009);
            e.printStackTrace();
        }

    }

    @Override
    public void onError(LXHTTPException ex) {
        authorizationContactAct.handler.sendEmptyMessage(10015);
    }

}
