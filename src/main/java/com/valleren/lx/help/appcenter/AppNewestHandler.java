/*
 * Applies the results posted for AppNewestFrag to the fragment's fields and views. Message 10004
 * carries a list to show, and 10003 and 10018 report load failures with a toast. Messages
 * 10009/10010 and 10007/10008 report install and uninstall failure and success; the two success
 * cases carry the LXApp in obj and update the local store through AppListAdapter's static methods.
 */
package com.valleren.lx.help.appcenter;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.valleren.lx.help.R;
import com.valleren.lx.config.AppConfig;
import com.valleren.lx.config.LXApp;

import java.util.ArrayList;

class AppNewestHandler extends Handler {
    final AppNewestFrag frag;

    AppNewestHandler(AppNewestFrag frag) {
        this.frag = frag;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 10004:
                ArrayList<LXApp> apps = (ArrayList<LXApp>) msg.obj;
                // A null or empty list leaves the fragment holding an empty list, and that list is
                // never saved.
                if (apps != null && apps.size() > 0) {
                    frag.apps = apps;
                    //只存储加载数据，缓存数据不存储
                    if (msg.arg1 == 199) {
                        AppApi.saveAppList(frag.apps, frag.activity, frag.userId, frag.accountId, 0, 0);
                    }
                } else {
                    frag.apps = new ArrayList<LXApp>();
                }
                // The adapter receives the list returned by AppConfig.sortByStatus rather than
                // frag.apps; checkEmptyState then updates the list's empty view to match.
                ArrayList<LXApp> sortedList = AppConfig.sortByStatus(frag.apps);
                frag.adapter.setApps(sortedList);
                frag.adapter.notifyDataSetChanged();
                frag.listView.checkEmptyState();
                break;
            case 10003:
                frag.listView.checkEmptyState();
                Toast.makeText(frag.activity, "获取失败", Toast.LENGTH_SHORT).show();
                break;
            case 10018:
                frag.listView.checkEmptyState();
                Toast.makeText(frag.activity, "网络异常", Toast.LENGTH_SHORT).show();
                break;
            case 10009:
                if (frag.loadingDialog != null) {
                    frag.loadingDialog.showFailure(frag.activity.getResources().getString(R.string.app_center_install) + "失败");
                }
                break;
            case 10010:
                if (frag.loadingDialog != null) {
                    frag.loadingDialog.showSuccess(frag.activity.getResources().getString(R.string.app_center_install) + "成功");
                }
                LXApp app = (LXApp) msg.obj;
                // The app is persisted and broadcast before the adapter refreshes, so the redrawn
                // rows read the new state from AppConfig.hasAppInList.
                AppListAdapter.installApp(frag.activity, frag.userId, frag.accountId, app);
                frag.adapter.notifyDataSetChanged();
                break;
            case 10008:
                if (frag.loadingDialog != null) {
                    frag.loadingDialog.showSuccess(frag.activity.getResources().getString(R.string.app_center_uninstall) + "成功");
                }
                LXApp uninstalledApp = (LXApp) msg.obj;
                // uninstall ignores a null app or one with a non-positive id.
                AppListAdapter.uninstall(frag.activity, frag.userId, frag.accountId, uninstalledApp);
                frag.adapter.notifyDataSetChanged();
                break;
            case 10007:
                if (frag.loadingDialog != null) {
                    frag.loadingDialog.showFailure(frag.activity.getResources().getString(R.string.app_center_uninstall) + "失败");
                }
                break;
            default:
                break;
        }
    }
}
