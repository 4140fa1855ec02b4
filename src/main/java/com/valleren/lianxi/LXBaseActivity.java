/*
 * Base activity that adds each instance to OpenActivityRegistry from onCreate until onDestroy. In
 * onPause and onResume it checks whether this app's package is in the foreground, and if so pauses
 * or resumes third-party components, keep-alive and location checks. A single static
 * HomeWatcherReceiver for close-system-dialogs broadcasts is unregistered on pause and registered
 * again on resume. The empty on* hooks are left for subclasses to override.
 */
package com.valleren.lianxi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.valleren.lx.config.LocationPrefs;
import com.valleren.thirdpartylibs.common.ThirdPartyHelper;
import com.valleren.util.CommonHelper;
import com.valleren.util.StorageUtil;
import com.valleren.view.SildingFinishLayout;

public class LXBaseActivity extends Activity {
    /**
     * Static, so one receiver is shared by every activity; null means none is currently
     * registered.
     */
    private static HomeWatcherReceiver homeReceiver = null;
    public Activity activity;
    private SildingFinishLayout slidingLayout;
    private boolean rawContent = true;

    private static void registerHomeReceiver(Context context) {
        try {
            // The null check prevents a second registration while one is active. Failures are
            // printed and the field is left null.
            if (homeReceiver == null) {
                homeReceiver = new HomeWatcherReceiver();
                final IntentFilter homeFilter = new IntentFilter();
                homeFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
                context.registerReceiver(homeReceiver, homeFilter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private static void unregisterHomeReceiver(Context context) {
        try {
            if (homeReceiver != null) {
                // Android rejects unregistering through a context other than the one that
                // registered; that exception is caught here. When activity A opens B, A's onPause
                // unregisters before B's onResume registers, so the receiver moves to B.
                context.unregisterReceiver(homeReceiver);
                homeReceiver = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onInitViews() {
    }
    public void onInitData() {}
    public void onLoadData() {}
    public void onBindListeners() {}
    public void onRefreshData() {}

    /**
     * When true, setContentView(int) inflates the layout itself and passes the view on.
     */
    public void setRawContent(boolean rawContent) {
        this.rawContent = rawContent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        activity = this;
        OpenActivityRegistry.getInstance().register(this);
        super.onCreate(savedInstanceState);
    }
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        if (slidingLayout != null) {
            slidingLayout.setIntercept(true);
        }
    }
     
    @Override
    protected void onDestroy() {
        OpenActivityRegistry.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // A foreground package other than this app means the app has gone to the background.
            // Any exception in the check is swallowed, so nothing is paused, but the home receiver
            // is still unregistered below.
            if (!StorageUtil.getForegroundPackageName(this).equals(StorageUtil.getAppPackageName(this))) {
                ThirdPartyHelper.getInstance().pauseAll();
                CommonHelper.keepAlive(this, false);
                LocationPrefs.markApkChanged(this, true);
            }
        } catch (Exception e) {
        }
        unregisterHomeReceiver(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Mirror of onPause: resumes these only when this app is the foreground package.
            if (StorageUtil.getForegroundPackageName(this).equals(StorageUtil.getAppPackageName(this))) {
                ThirdPartyHelper.getInstance().resumeAll();
                CommonHelper.keepAlive(this, true);
                LocationPrefs.checkApkUpdate(this);
            }
        } catch (Exception e) {
        }
        registerHomeReceiver(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void setContentView(int layoutResID) {
        if (!rawContent) {
            super.setContentView(layoutResID);
        } else {
            // Inflated with no parent, so the root view's own layout params are not applied
            // against a container.
            setContentView(LayoutInflater.from(this).inflate(layoutResID, null));
        }
    }

    @Override
    public void setContentView(View mView) {
        if (rawContent) {
            super.setContentView(mView);
        } else {
            super.setContentView(mView);
        }
    }

}
