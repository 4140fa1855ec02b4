/*
 * Turns the server's uninstall reply into a uiHandler message. A positive number sets the app's
 * status to 0 and its modify time to now, then posts 10008 carrying the app. Zero, negative and
 * non-numeric replies and transport errors all post 10007.
 */
package com.valleren.lianxi;

import android.os.Message;

import com.valleren.lx.config.LXApp;
import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

class AppUninstallCallback implements RequestListener {
    final FragHelpAppNew owner;
    final LXApp app;

    AppUninstallCallback(FragHelpAppNew owner, LXApp app) {
        this.owner = owner;
        this.app = app;
    }

    @Override
    public void onComplete(String r) {
        try {
            // The whole body must be a decimal long: "12" parses, while "ok" or " 12" throws and
            // counts as failure.
            long state = Long.parseLong(r);
            if (state <= 0) {
                owner.uiHandler.sendEmptyMessage(10007);
            } else {
                app.setStatus(0);
                app.setModifyTime(System.currentTimeMillis());
                Message msg = new Message();
                msg.what = 10008;
                msg.obj = app;
                owner.uiHandler.sendMessage(msg);
            }
        } catch (NumberFormatException e) {
            owner.uiHandler.sendEmptyMessage(10007);
            e.printStackTrace();
        }
    }

    @Override
    public void onError(LXHTTPException e) {
        owner.uiHandler.sendEmptyMessage(10007);
    }
}
