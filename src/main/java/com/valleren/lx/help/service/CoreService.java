/*
 * A background service that keeps account contacts, app installs and location updates in step. On
 * creation it schedules an hourly alarm broadcast, builds the message handler, registers its
 * action receiver, loads contacts, starts the notification service and attaches a location
 * callback. It asks to be kept alive by returning START_STICKY and by starting itself again in
 * onDestroy. The loadingContacts flag stops a second contact load from starting while one is
 * marked as running.
 */
package com.valleren.lx.help.service;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.valleren.contact.ContactUtils;
import com.valleren.lianxi.LXApplication;
import com.valleren.lx.config.AppConfig;
import com.valleren.lx.config.LXApp;
import com.valleren.lx.config.LocationPrefs;
import com.valleren.lx.help.appcenter.AppApi;
import com.valleren.lx.service.NotificationService;
import com.valleren.model.Contact;
import com.valleren.thirdpartylibs.common.ThirdPartyManager;
import com.valleren.util.LocationHelper;
import com.valleren.util.TextUtil;

import java.util.HashMap;

/**
 * 核心服务
 */

public class CoreService extends Service {

    public static boolean running = true;
    /**
     * The action of the hourly alarm broadcast. scheduleHourlyAlarm wraps an Intent carrying only
     * this action.
     */
    static String alarmAction = "com.valleren.action.alarm_SERVICE";

    Context context;
    @SuppressLint("HandlerLeak")
    Handler uiHandler = new CoreServiceHandler(this);
    private MessageHandler messageHandler;
    private ServiceActionReceiver actionReceiver = new ServiceActionReceiver(this);

    private LocationHelper locator;

    private boolean pending = false;

    /**
     * Set when a contact load starts. While it is true, loadContacts returns at once.
     */
    boolean loadingContacts = false;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }



    @Override
    public void onCreate() {
        context = this;
        scheduleHourlyAlarm();
        messageHandler = new MessageHandler(context);
        registerActionReceiver();
        loadContacts(false, true);
        startService(new Intent(context, NotificationService.class)); // 启动通知服务
        ThirdPartyManager.getInstance().register(this);
        // locator is assigned only here, so applyConfig and checkLocationUpdate depend on onCreate
        // having run.
        initLocation();
    }

    @Override
    public void onDestroy() {
        try {
            // The receiver is unregistered only for a positive account id. Any exception from
            // unregistering or from the third-party manager is swallowed, so teardown still
            // reaches the restart below.
            if (LXApplication.getInstance().getAccountId() > 0) {
                if (actionReceiver != null)
                    unregisterReceiver(actionReceiver);
            }
            ThirdPartyManager.getInstance().unregister();
        } catch (Exception e) {
        }
        // Asks the system to start this service again as it is being destroyed.
        startService(new Intent(context, CoreService.class));
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service if its process is killed. The
        // incoming intent is not read.
        return Service.START_STICKY;
    }

    /**
     *获取新的应用列表
     */
    void refreshAppList(long accountId) {
        // The current account id becomes the owner id, and the argument becomes the user id.
        fetchAppList(context, LXApplication.getInstance().getAccountId(), accountId);
    }

    /**
     * 分发应用消息
     */
    void dispatchMessage(String action, Object object, int what) {
        if (TextUtil.isBlank(action)) {
            return;
        }
        // Only the lxhelp action is handled, and any other action is dropped without notice.
        if ("lxhelp".equals(action)) {
            Message message = new Message();
            message.obj = object;
            message.what = what;
            // 在当前线程直接交给 messageHandler 处理
            messageHandler.handleMessage(message);
        }
    }

    /**
     * 每小时重复发送一次 alarmAction 广播，首次在一小时后
     */
    private void scheduleHourlyAlarm() {
        AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        PendingIntent pi = PendingIntent.getBroadcast(this, 0, new Intent(alarmAction), 0);
        // RTC fires on wall-clock time and does not wake the device. Request code 0 and the fixed
        // action give one shared alarm for the 3,600,000 ms interval.
        am.setRepeating(AlarmManager.RTC, System.currentTimeMillis() + 3600 * 1000, 3600 * 1000, pi);
    }

    final void addAppAndNotify(long accountId, long appId) {
        // The account id is passed negated to the lookup; an app already present leads to
        // requestUninstall instead of the success broadcast.
        if (AppConfig.containsApp(context, LXApplication.getInstance().getAccountId(), -accountId, appId)) {
            requestUninstall(accountId, appId);
        } else {
            context.sendBroadcast(new Intent("com.valleren.help.action.updata.app.add.success")); // 广播，告知应用添加成功
        }
    }

    void applyConfig(boolean csChanged) {
        LocationPrefs.setNeedUpdate(context, csChanged);
        LocationPrefs.setCustomChanged(context, false);
        // needUpdate follows csChanged and the custom-change flag is cleared before location
        // updates are switched back on.
        locator.setBaiduEnabled(Boolean.valueOf(true));
    }

    void loadContacts(boolean active, boolean sync) {
        if (!loadingContacts) {
            long accountId = LXApplication.getInstance().getAccountId();
            // Account ids of zero or below do nothing and leave loadingContacts false.
            if (accountId > 0) {
                loadingContacts = true;
                // A passive load first tries locally stored contacts. If there are any, they are
                // cached, the UI handler is told, and no network request is made.
                if (!active) {
                    HashMap<Long, Contact> contacts = ContactUtils.loadCloudContactMap(context, accountId);
                    if (contacts != null && contacts.size() > 0) {
                        ContactUtils.cacheContacts(contacts);
                        uiHandler.obtainMessage(100003, sync).sendToTarget(); // 本地更新
                        return;
                    }
                }
                // Reached for active loads or when nothing is stored. The callback keeps sync and
                // the account id for when the reply arrives.
                ContactUtils.requestAccountContacts(context, accountId, new AccountContactsCallback(this, sync, accountId) );
            }
        }
    }

    private void registerActionReceiver() {
        registerReceiver(actionReceiver, actionReceiver.getFilter());
    }

    final void refreshContactsIfStale() {
        // An upload five days ago (432,000,000 ms) passes the check, while one three days ago does
        // not.
        if (System.currentTimeMillis() - ContactUtils.getUploadContactsTime(context) > 345600000L) { // 24*3600*1000 * 4
            ContactUtils.uploadOauthContacts(context, LXApplication.getInstance().getAccountId(), new CloudContactCallback(this) );
        }
    }
    /**
     * Starts the notification service and sends broadcasts that request the blacklist config and a
     * nearby-contacts refresh.
     */
    final void startBackgroundServices() {
        startService(new Intent(this, NotificationService.class));
        sendBroadcast(new Intent("com.valleren.help.config.get.blacklist"));
        sendBroadcast(new Intent("com.valleren.help.action.updata.nearby.contact"));
    }

    final void loadContactsFromServer() {
        ContactUtils.requestPhoneListContacts(context, LXApplication.getInstance().getAccountId(), new NearbyContactsCallback(this) );
    }

    private void initLocation() {
        locator = LocationHelper.getInstance();
        // The shared helper is initialized only once, using the application context rather than
        // this service.
        if (!locator.isInitialized()) {
            locator.init(getApplicationContext());
        }
        locator.setBaiduListener(new LocationCallback(this));
    }

    final void checkLocationUpdate() {
        // elapsed is measured from the last location time saved in LocationPrefs.
        long elapsed = System.currentTimeMillis() - LocationPrefs.getLastTime(context);
        // After a custom location change, updates resume only after a day (86,400,000 ms) and the
        // flag is cleared. Otherwise an hour (3,600,000 ms) is enough.
        if (LocationPrefs.isCustomChanged(context)) {
            if (elapsed > 24*3600*1000) {
                LocationPrefs.setCustomChanged(context, false);
                locator.setBaiduEnabled(true);
            }
        } else if (elapsed > 3600*1000) {
            locator.setBaiduEnabled(true);
        }
    }

    public void requestUninstall(long appId, long oId) {
        // The current account id is sent with both ids, and AppDeleteCallback keeps oId and appId
        // for handling the reply.
        AppApi.uninstallAppRequest(context, LXApplication.getInstance().getAccountId(), oId, appId, new AppDeleteCallback(this, oId, appId));
    }

    public void fetchAppList(Context context, long oId, long userId) {
        // Uses the caller's context rather than the service field, and AppListCallback receives
        // the result.
        AppApi.getAppInfo(context, oId, userId, new AppListCallback(this) );
    }

    public void requestInstall(LXApp app) {
        // Sends the app's id and getmType value with the current account id, and the callback
        // keeps the app for the reply.
        AppApi.installAppRequest(context, LXApplication.getInstance().getAccountId(), app.getId(), app.getmType(),
                new AppInstallCallback(this, app) );
    }
}
