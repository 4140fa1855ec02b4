/*
 * Turns the result codes posted by the service's network callbacks into local work on this
 * handler's looper. It saves installed apps, uninstalled apps and contacts through the storage
 * helpers, then broadcasts intents so other components refresh. Failure codes are only logged.
 * Each case casts message.obj to the type its sender stored, so a sender and its case must agree
 * on both the code and the object type.
 */
package com.valleren.lx.help.service;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.valleren.contact.ContactUtils;
import com.valleren.lianxi.LXApplication;
import com.valleren.lx.config.AppConfig;
import com.valleren.lx.config.LXApp;
import com.valleren.lx.help.appcenter.AppListAdapter;
import com.valleren.model.Contact;
import com.valleren.util.CommonHelper;

import java.util.ArrayList;
import java.util.HashMap;

class CoreServiceHandler extends Handler {

    final CoreService service;

    CoreServiceHandler(CoreService service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
        // 联系人列表更新
        case 10004:
            service.context.sendBroadcast(new Intent("com.valleren.action.update.contact.list"));
            break;
        // app安装
        case 10010:
            LXApp app = (LXApp) message.obj;
            // App types are stored negated; for example, getmType() 3 is installed under type -3.
            // The uninstall case and AppDeleteCallback apply the same flip.
            int type = -app.getmType();
            AppListAdapter.installApp(service
                    .context,
                    LXApplication.getInstance().getAccountId(),
                    type, app);
            service.context.sendBroadcast(new Intent("com.valleren.help.action.updata.app.add.success"));
            break;
        case 10009:
            Log.i("app", "app add fail");
            break;
        // app删除
        case 10008:
            LXApp deletedApp = (LXApp) message.obj;
            AppListAdapter
                    .uninstall(
                            service.context,
                            LXApplication.getInstance().getAccountId(),
                            -deletedApp.getmType(),
                            deletedApp);

            service.context.sendBroadcast(new Intent("com.valleren.help.action.updata.app.delete.success"));
            break;
        case 10007:
            Log.i("app", "app delete fail");
            break;
        // Ends a contact load. It clears the service's loadingContacts flag first so a new load
        // can start. When obj is true it also triggers a contact upload and an XMPP connect. The
        // cloud init end broadcast is sent either way.
        case 100003:
            service.loadingContacts = false;
            boolean isUpdate = (Boolean) message.obj;
            if (isUpdate) {
                service.sendBroadcast(new Intent("com.valleren.action.upload.contacts"));
                CommonHelper.connectXmpp(service.context);
            }
            service.sendBroadcast(new Intent("com.valleren.action.cloud.init.end"));
            break;
        case 10020:
            HashMap<Long, Contact> contacts = (HashMap<Long, Contact>) message.obj;
            // The current time is stored as the last upload time, then the contact map is saved
            // under the current account.
            long currentTime = System.currentTimeMillis();            
            ContactUtils.saveUploadContactsTime(service.context, currentTime);
            ContactUtils.saveUploadedContacts(service.context, LXApplication.getInstance().getAccountId(), contacts);
            
            service.sendBroadcast(new Intent("com.valleren.action.cloud.init.end"));
            break;
        // 强制安装
        case 10015:
            Log.i("app", "app \u5f3a\u5236\u5b89\u88c5 ");
            ArrayList<LXApp> apps = (ArrayList<LXApp>) message.obj;
            if (apps != null && apps.size() > 0) {
                for (int i = 0; i < apps.size(); i++) {
                    // Only apps whose negated type is not already recorded in AppConfig for this
                    // account get an install request, so a repeated forced-install list does not
                    // request the same app twice.
                    int forcedType = -apps.get(i).getmType();
                    LXApp forcedApp = apps.get(i);
                    if (!AppConfig.containsApp(
                            service.context, LXApplication.getInstance().getAccountId(),
                            forcedType, forcedApp)) {
                        service.requestInstall(apps.get(i));
                    }
                }
            }
            break;
        case 10016:
            Log.i("app", "app  \u5f3a\u5236\u5b89\u88c5 fail");
            break;
        }
        super.handleMessage(message);

    }
}
