/*
 * On a logout broadcast, tears down per-user state. It releases the database executor and resets
 * and drops the servant session. It then empties the cached topic tasks, topic answers and nearby
 * users, and finally resets the services, caches and singletons of two other modules.
 */
package com.valleren.lx.servant.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valleren.lianxi.AppHelper;
import com.valleren.lx.queen.account.AccountManager;
import com.valleren.lx.queen.cache.UserCache;
import com.valleren.lx.servant.manager.ServantSession;
import com.valleren.lx.servant.cache.NearbyUserCache;
import com.valleren.lx.servant.cache.TopicAnswerCache;
import com.valleren.lx.servant.cache.TopicTaskCache;
import com.valleren.lx.servant.common.storage.ProcessorRegistry;
import com.valleren.lx.servant.common.db.DbExecutor;
import com.valleren.lx.king.store.KingUserInfoStore;
import com.valleren.util.LogUtil;

public class LogoutReceiver extends BroadcastReceiver {
  @Override
  public void onReceive(Context context, Intent intent) {
    LogUtil.logDebug("LogoutReceiver", "LogoutReceiver");
    DbExecutor.releaseInstance();
    // The session is reset before its instance is cleared, so the old object drops its state even
    // if something still holds a reference to it.
    ServantSession.getInstance().reset();
    ServantSession.clearInstance();

    ProcessorRegistry.getProcessor(40, TopicTaskCache.class)
        .clearItems();
    ProcessorRegistry
        .getProcessor(40, TopicAnswerCache.class)
        .clearItems();
    ProcessorRegistry.getProcessor(40, NearbyUserCache.class).clearItems();
    /*==============================清除小q缓存==============================*/
    AppHelper.getServiceById(50).reset();
    AccountManager.resetInstance();
    ProcessorRegistry.getProcessor(50, UserCache.class)
        .clearItems();

    AppHelper.getServiceById(53).reset();
    KingUserInfoStore.clearInstance();

  }
}
