/*
 * Gives FragmentActivity subclasses the same lifecycle as LXBaseActivity: open-activity
 * registration from onCreate until onDestroy, background checks on pause and resume, and a static
 * HomeWatcherReceiver for close-system-dialogs broadcasts. Unlike LXBaseActivity, onResume
 * registers the receiver before the foreground check.
 */
package com.valleren.lianxi;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.valleren.lx.config.LocationPrefs;
import com.valleren.thirdpartylibs.common.ThirdPartyHelper;
import com.valleren.util.CommonHelper;
import com.valleren.util.StorageUtil;

public class LXBaseFragmentActivity extends FragmentActivity {
    /**
     * Separate from LXBaseActivity's receiver field, so each base class tracks its own
     * registration.
     */
    private static HomeWatcherReceiver mHomeKeyReceiver = null;
    private static void registerHomeKeyReceiver(Context context) {
        try {
            if (mHomeKeyReceiver == null) {
                mHomeKeyReceiver = new HomeWatcherReceiver();
                final IntentFilter homeFilter = new IntentFilter();
                homeFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
                context.registerReceiver(mHomeKeyReceiver, homeFilter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    // 注销监听器
    private static void unregisterHomeKeyReceiver(Context context) {
        try {
            if (null != mHomeKeyReceiver) {
                context.unregisterReceiver(mHomeKeyReceiver);
                mHomeKeyReceiver = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        OpenActivityRegistry.getInstance().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        OpenActivityRegistry.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Any exception in the foreground check is swallowed; unregistering below still runs.
            if (!StorageUtil.getForegroundPackageName(this).equals(StorageUtil.getAppPackageName(this))) {
                ThirdPartyHelper.getInstance().pauseAll();
                CommonHelper.keepAlive(this, false);
                LocationPrefs.markApkChanged(this, true);
            }
        } catch (Exception e) {
        }
        unregisterHomeKeyReceiver(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered first, so the receiver is active even if the foreground check below throws.
        registerHomeKeyReceiver(this);
        try {
            if (StorageUtil.getForegroundPackageName(this).equals(StorageUtil.getAppPackageName(this))) {
                ThirdPartyHelper.getInstance().resumeAll();
                CommonHelper.keepAlive(this, true);
                LocationPrefs.checkApkUpdate(this);
            }
        } catch (Exception e) {
        }
    }
}
