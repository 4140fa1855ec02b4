/*
 * Receives the service's broadcast actions and routes each one to a CoreService method or a
 * helper. The constructor builds the IntentFilter that registering code reads through getFilter,
 * so an action handled in onReceive must also be added in registerActions or it never arrives.
 * Many actions first check CommonHelper.isOwnBroadcast and only log an error when that fails.
 * Others, including the blacklist, contact upload, nearby contact, app delete, force install and
 * location actions, run without that check.
 */
package com.valleren.lx.help.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.valleren.authorization.ShoutAuthorizationApi;
import com.valleren.login.AccountLoginUtils;
import com.valleren.lx.help.config.LXVersion;
import com.valleren.util.CommonHelper;
import com.valleren.util.LogUtil;
import com.valleren.util.TextUtil;

import java.io.Serializable;

class ServiceActionReceiver extends BroadcastReceiver {

    /**
     * Built once in the constructor and never replaced, so getFilter always returns the same
     * filter.
     */
    private IntentFilter filter;
    final CoreService service;

    public ServiceActionReceiver(CoreService service) {
        this.service = service;
        // Runs in the constructor so getFilter never returns null.
        registerActions();
    }

    private void registerActions() {
        filter = new IntentFilter();
        filter.addAction(CoreService.alarmAction);
        filter.addAction("com.valleren.message.receiver");
        filter.addAction("com.valleren.action.check.cloud");
        filter.addAction("com.valleren.action.cache.init.end");
        filter.addAction("com.valleren.help.config.get.netsystem.config");
        filter.addAction("com.valleren.help.config.get.blacklist");
        filter.addAction("com.valleren.action.get.im.history");
        filter.addAction("com.valleren.help.login.success");
        filter.addAction("com.valleren.action.check.update.lxhelp");
        filter.addAction("com.valleren.action.upgrade.client");
        filter.addAction("com.valleren.action.token.timeout");
        filter.addAction("com.valleren.action.upload.contacts");
        filter.addAction("com.valleren.message.receive.im.curpage");
        filter.addAction("com.valleren.help.action.updata.nearby.contact");
        filter.addAction("com.valleren.help.action.syschangecode.app.delete");
        filter.addAction("com.valleren.help.action.syschangecode.app.force.install");
        filter.addAction("com.valleren.help.location.updata");
        filter.addAction("com.valleren.help.location.updata.again");
    }

    public IntentFilter getFilter() {
        return filter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // An intent without an action is dropped before any dispatch.
            if (intent == null || TextUtil.isBlank(intent.getAction())) {
                return;
            }
            String action = intent.getAction();
            // The alarm action and the location updata action both end in checkLocationUpdate.
            if (CoreService.alarmAction.equals(action)) {
                // 定位更新
                service.checkLocationUpdate();
            } else if ("com.valleren.message.receiver".equals(action)) {
                // 消息监听
                if (!CommonHelper.isOwnBroadcast(context, intent)) {
                    LogUtil.logError("service", "packeageName is not correct!!!");
                } else {
                    // The appKey, obj and type extras are passed on unchanged; a missing type
                    // defaults to 0 and a missing string or object arrives as null.
                    String key = intent.getStringExtra("appKey");

                    Serializable obj = intent
                            .getSerializableExtra("obj");
                    int oprateCode = intent.getIntExtra("type", 0);
                    service.dispatchMessage(key, obj, oprateCode);
                }
            } else if ("com.valleren.action.check.cloud".equals(action)) {
                // 从云端加载通讯录
                if (!CommonHelper.isOwnBroadcast(context, intent)) {
                    LogUtil.logError("service", "packeageName is not correct!!!");
                } else {
                    // Both flags default to true when the sender omits them.
                    boolean isUpdate = intent.getBooleanExtra("isUpdate", true);
                    boolean isLoginTiming = intent.getBooleanExtra("isAuto", true);

                    service.loadContacts(isUpdate, isLoginTiming);
                }
            } else if ("com.valleren.action.cache.init.end".equals(action)
                    || "com.valleren.action.get.im.history".equals(action)) {
                // 不做处理
            } else if ("com.valleren.help.config.get.netsystem.config".equals(action)) {
                // 获取网络配置
                if (!CommonHelper.isOwnBroadcast(context, intent)) {
                    LogUtil.logError("service", "packeageName is not correct!!!");
                } else {
                    AccountLoginUtils.fetchNetConfig(context);
                }
            } else if ("com.valleren.help.config.get.blacklist".equals(action)) {
                // 获取黑名单
                ShoutAuthorizationApi.loadBlacklist(context);
            } else if ("com.valleren.help.login.success".equals(action)) {
                // Unlike the blacklist action just above, a login success starts the background
                // services only for a broadcast that passes the own-broadcast check.
                if (!CommonHelper.isOwnBroadcast(context, intent)) {
                    LogUtil.logError("service", "packeageName is not correct!!!");
                } else {
                    service.startBackgroundServices();
                }
            } else if ("com.valleren.action.check.update.lxhelp".equals(action)) {
                if (!CommonHelper.isOwnBroadcast(context, intent)) {
                    LogUtil.logError("service", "packeageName is not correct!!!");
                } else {
                    // A missing isBackUpdate extra is treated as true.
                    boolean isBackUpdate = intent.getBooleanExtra("isBackUpdate", true);
                    AppUpdater.getInstance().checkUpdate(isBackUpdate);
                }
            } else if ("com.valleren.action.upgrade.client".equals(action)) {
                if (!CommonHelper.isOwnBroadcast(context, intent)) {
                    LogUtil.logError("service", "packeageName is not correct!!!");
                } else {
                    // The version to download arrives as a serializable extra; without it nothing
                    // is downloaded.
                    LXVersion vo = (LXVersion) intent.getSerializableExtra("LXVersion");
                    if (vo != null) {
                        AppUpdater.getInstance().downloadUpdate(vo);
                    }
                }
            } else if ("com.valleren.action.token.timeout".equals(action)) {
                if (!CommonHelper.isOwnBroadcast(context, intent)) {
                    LogUtil.logError("service", "packeageName is not correct!!!");
                } else {
                    LogUtil.logInfo("service", "token valid relogin!!!");
                    // A token timeout triggers a relogin from the stored account data.
                    AccountLoginUtils.reLoginByDbData(context);
                }
            } else if ("com.valleren.action.upload.contacts".equals(action)) {
                service.refreshContactsIfStale();

            } else if ("com.valleren.message.receive.im.curpage".equals(action)) {
                // 不做处理

            } else if ("com.valleren.help.action.updata.nearby.contact".equals(action)) {
                service.loadContactsFromServer();
            } else if ("com.valleren.help.action.syschangecode.app.delete".equals(action)) {
                // 删除应用栏目
                long deleteAppId = intent.getLongExtra("appType", 0);
                // Passed to addAppAndNotify with mType first and the appType extra second; each
                // defaults to 0 when the sender omits it.
                long mType = intent.getLongExtra("mType", 0);
                service.addAppAndNotify(mType, deleteAppId);
            } else if ("com.valleren.help.action.syschangecode.app.force.install".equals(action)) {
                // 安装应用栏目
                long installAppId = intent.getLongExtra("appType", 0);
                // The appType extra, 0 when missing, is handed to refreshAppList.
                service.refreshAppList(installAppId);
            } else if ("com.valleren.help.location.updata".equals(action)) {
                // 定位开始
                service.checkLocationUpdate();
            } else if ("com.valleren.help.location.updata.again".equals(action)) {
                // 定位重新开始
                boolean isUpload = intent.getBooleanExtra("isUpData", false);
                // isUpData defaults to false when the sender omits it.
                service.applyConfig(isUpload);
            }
        } catch (Exception e) {
            // Catching every exception keeps a bad cast or a failing helper from breaking the
            // receiver for later intents.
            e.printStackTrace();
        }
    }
}
