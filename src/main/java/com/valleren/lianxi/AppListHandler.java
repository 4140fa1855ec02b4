/*
 * Applies results from the load and uninstall callbacks to the app-center fragment on this
 * handler's thread. 5001 replaces the installed grid, 5003 replaces the banner list, 5002 and 5004
 * show a network toast, and 10007 and 10008 report an uninstall through the loading dialog. Every
 * load-related branch also ends the swipe-refresh spinner, so it stops whatever the outcome.
 */
package com.valleren.lianxi;

import android.os.Handler;
import android.os.Message;

import com.valleren.lx.config.LXApp;
import com.valleren.lx.help.R;
import com.valleren.lx.help.appcenter.AppListAdapter;
import com.valleren.util.LogUtil;

import java.util.ArrayList;

class AppListHandler extends Handler {
    final FragHelpAppNew owner;

    AppListHandler(FragHelpAppNew owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 5001:
                ArrayList<LXApp> inapps = (ArrayList) msg.obj;
                // A null or empty list keeps the previous grid, so an empty reply never blanks
                // what is shown, though the spinner still stops.
                if (inapps != null && !inapps.isEmpty()) {
                    owner.gridApps = inapps;
                    owner.appAdapter.setApps(owner.gridApps);
                    owner.appAdapter.notifyDataSetChanged();
                }
                owner.swipeRefresh.setRefreshing(false);
                break;
            // AppListLoadCallback posts 5002 when the reply cannot be parsed; both codes show the
            // same network-error toast.
            case 5002:
            case 5004:
                LogUtil.showToast(owner.hostActivity, owner.getString(R.string.toast_net_error));
                owner.swipeRefresh.setRefreshing(false);
                break;
            case 5003:
                ArrayList<LXApp> outapps = (ArrayList) msg.obj;
                if (outapps != null && !outapps.isEmpty()) {
                    owner.apps = outapps;
                    // apps is assigned before updateBanner is called, and an empty recommendation
                    // list leaves both untouched.
                    owner.updateBanner();
                }
                owner.swipeRefresh.setRefreshing(false);
                break;
            case 10003:
                owner.swipeRefresh.setRefreshing(false);
                break;
            case 10007:
                if (owner.loadingDialog != null) {
                    owner.loadingDialog.showFailure(owner.hostActivity.getResources().getString(R.string.app_center_uninstall) + "失败");
                }
                break;
            case 10008:
                if (owner.loadingDialog != null) {
                    owner.loadingDialog.showSuccess(owner.hostActivity.getResources().getString(R.string.app_center_uninstall) + "成功");
                }
                // msg.obj is the LXApp that AppUninstallCallback already set to status 0. It is
                // handed to AppListAdapter.uninstall with the current office id even when no
                // dialog exists, and the grid is then redrawn.
                LXApp app = (LXApp) msg.obj;
                AppListAdapter.uninstall(owner.hostActivity, owner.accountId, LXApplication.getInstance().getCurrentOfficeId(), app);
                owner.appAdapter.notifyDataSetChanged();
                break;
            case 10018:
                owner.swipeRefresh.setRefreshing(false);
                break;
            case 70003:
                owner.rootView.invalidate();
                break;
        }
    }
}
