/*
 * Turns install and uninstall answers into the adapter's loading-dialog result. On success it also
 * updates local state through AppListAdapter's static helpers, using the adapter's uid and mType,
 * and then redraws.
 */
package com.valleren.lx.help.appcenter;

import android.os.Handler;
import android.os.Message;

import com.valleren.lx.config.LXApp;
import com.valleren.lx.help.R;

/**
 * The install and uninstall answers of a custom app's list (messages of InstallResponseCallback
 * and UninstallResponseCallback): 10007/10009 failed, 10008/10010 done, which keeps the change
 * locally and redraws the rows.
 */
class AppInstallHandler extends Handler {
    final AppListAdapter adapter;

    AppInstallHandler(AppListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message message) {
        // Both labels come from string resources and get a fixed suffix for the failure or success
        // text.
        String uninstall = adapter.context.getResources().getString(R.string.app_center_uninstall);
        String install = adapter.context.getResources().getString(R.string.app_center_install);
        switch (message.what) {
        case 10007:
            adapter.loadingDialog.showFailure(uninstall + "失败");
            break;
        case 10008:
            adapter.loadingDialog.showSuccess(uninstall + "成功");
            // The local record is changed before notifyDataSetChanged so that the redrawn rows
            // show the new state. message.obj must be the LXApp that was acted on.
            AppListAdapter.uninstall(adapter.context, adapter.uid, adapter.mType, (LXApp) message.obj);
            adapter.notifyDataSetChanged();
            break;
        case 10009:
            adapter.loadingDialog.showFailure(install + "失败");
            break;
        case 10010:
            adapter.loadingDialog.showSuccess(install + "成功");
            AppListAdapter.installApp(adapter.context, adapter.uid, adapter.mType, (LXApp) message.obj);
            adapter.notifyDataSetChanged();
            break;
        // Any other code is ignored and leaves the dialog as it is.
        default:
            break;
        }
    }
}
