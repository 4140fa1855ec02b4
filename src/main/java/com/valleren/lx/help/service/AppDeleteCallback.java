/*
 * Handles the server reply to an app deletion request. A positive numeric reply posts 10008 with
 * appType to the service's uiHandler, removes the cached install record through
 * AppListAdapter.uninstallApp and broadcasts the delete-success action. A zero, negative or
 * non-numeric reply, and any request error, posts 10007 instead.
 */
package com.valleren.lx.help.service;

import android.content.Intent;
import android.os.Message;

import com.valleren.lianxi.LXApplication;
import com.valleren.lx.help.appcenter.AppListAdapter;
import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

class AppDeleteCallback implements RequestListener {

    final CoreService service;
    final long appType;
    final long mType;

    AppDeleteCallback(CoreService service, long appType, long mType) {
        this.service = service;
        this.appType = appType;
        this.mType = mType;
    }

    @Override
    public void onComplete(String response) {
        try {
            // The reply body must be a bare number, and anything else drops into the
            // NumberFormatException branch as a failure; for example "0" and "-3" fail while "42"
            // succeeds.
            long id = Long.parseLong(response);
            if (id <= 0) {
                service.uiHandler.sendEmptyMessage(10007);
            } else {
                Message msg = new Message();
                msg.what = 10008;
                msg.obj = appType;
                service.uiHandler.sendMessage(msg);

                // 缓存删除
                long selfAppId = -mType;
                long accountId = LXApplication.getInstance().getAccountId();
                AppListAdapter
                        .uninstallApp(
                                service.context,
                                accountId,
                                selfAppId,
                                appType);

                service.context.sendBroadcast(new Intent("com.valleren.help.action.updata.app.delete.success"));
            }
        } catch (NumberFormatException e) {
            service.uiHandler.sendEmptyMessage(10007);
            e.printStackTrace();
        }
    }

    @Override
    public void onError(LXHTTPException e) {
        service.uiHandler.sendEmptyMessage(10007);
    }

}
