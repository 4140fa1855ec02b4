/*
 * Turns messages from the app list screen into updates to AppClassifyAct's list, loading dialog
 * and toasts. Fetch results arrive as 10003 and 10004, and network failure as 10018. Install and
 * uninstall outcomes arrive as 10007 to 10010. Success messages carry the changed LXApp in obj,
 * which is handed to AppListAdapter's static install or uninstall step before the adapter is
 * redrawn. Failure codes only rewrite the loading dialog's text, and do nothing when there is no
 * dialog.
 */
package com.valleren.lx.help.appcenter;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.valleren.lx.config.AppConfig;
import com.valleren.lx.config.LXApp;
import com.valleren.lx.res.StringIds;

import java.util.ArrayList;

class AppClassifyHandler extends Handler{
    final AppClassifyAct activity;

    AppClassifyHandler(AppClassifyAct activity) {
        super();
        this.activity = activity;
    }
    public void handleMessage(Message message) {
        switch (message.what) {

            case 10003:// 获取应用列表失败
                activity.listView.onRefreshComplete();
                Toast.makeText(activity.activity, "获取失败", Toast.LENGTH_SHORT).show();
                break;
            case 10004:// 获取应用列表成功
                // The cast is unchecked, so a list of another element type is only caught when its
                // items are used.
                ArrayList<LXApp> newApps = (ArrayList<LXApp>) message.obj;
                if (newApps != null && newApps.size() > 0) {
                    activity.apps = newApps;
                    // The save is keyed by user, account, the fixed value 2 and this category's
                    // type.
                    if(message.arg1==199){//加载主数据
                        AppApi.saveAppList(activity.apps,
                                activity.activity, activity.userId,
                                activity.accountId, 2, activity.appClassify.getType());
                    }
                } else {
                    activity.apps = new ArrayList<LXApp>();
                }
                // The adapter gets the list as ordered by AppConfig.sortByStatus, and it is set
                // before notifyDataSetChanged so the redraw sees the new rows.
                activity.adapter.setApps(AppConfig.sortByStatus(activity.apps));
                activity.adapter.notifyDataSetChanged();
                activity.listView.onRefreshComplete();
                break;
            case 10007:// 卸载失败
                if (activity.loadingDialog != null) {
                    // The message line becomes the localized uninstall label followed by the
                    // failure suffix.
                    activity.loadingDialog.setMessageString((new StringBuilder()).append(activity.activity.getResources().getString(StringIds.app_center_uninstall)).append("失败").toString());
                }
                break;
            case 10008:// 卸载成功
                if (activity.loadingDialog != null) {
                    // On success only the negative button's text changes, to the uninstall label
                    // plus the success suffix; the message line is left as it was.
                    activity.loadingDialog.setNegativeText((new StringBuilder()).append(activity.activity.getResources().getString(StringIds.app_center_uninstall)).append("成功").toString());
                }
                LXApp uninstalledApp = (LXApp) message.obj;
                // The local record for the removal is updated before notifyDataSetChanged, so the
                // row is redrawn in its new state.
                AppListAdapter.uninstall(activity.activity, activity.userId, activity.accountId, uninstalledApp);
                activity.adapter.notifyDataSetChanged();
                break;

            case 10009:// 安装失败
                if (activity.loadingDialog != null) {
                    activity.loadingDialog.setMessageString((new StringBuilder()).append(activity.activity.getResources().getString(StringIds.app_center_install)).append("失败").toString());
                }
                break;
            case 10010:// 安装成功
                if (activity.loadingDialog != null) {
                    activity.loadingDialog.setNegativeText((new StringBuilder()).append(activity.activity.getResources().getString(StringIds.app_center_install)).append("成功").toString());
                }
                LXApp installedApp = (LXApp) message.obj;
                // This follows the same order as uninstall: the install is recorded locally with
                // the app from obj, and then the list is redrawn.
                AppListAdapter.installApp(activity.activity, activity.userId, activity.accountId, installedApp);
                activity.adapter.notifyDataSetChanged();
                break;
            case 10018:// 网络异常
                activity.listView.onRefreshComplete();
                Toast.makeText(activity.activity, "网络异常", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }
}
