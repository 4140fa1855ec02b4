/*
 * Applies results to AppRecommendFrag on the handler's thread, switching on message codes. List
 * results replace the fragment's apps and refresh the adapter. Install and uninstall results
 * update the loading dialog and, on success, the stored app lists.
 */
package com.valleren.lx.help.appcenter;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.valleren.lx.config.AppConfig;
import com.valleren.lx.config.LXApp;
import com.valleren.lx.res.StringIds;

import java.util.ArrayList;

class RecommendHandler extends Handler {
    final AppRecommendFrag fragment;

    RecommendHandler(AppRecommendFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 10003:
                fragment.listView.onRefreshComplete();
                Toast.makeText(fragment.activity, "\u83B7\u53D6\u5931\u8D25", Toast.LENGTH_SHORT).show();
                break;
            case 10004: {
                // A non-empty list replaces the apps. arg1 199, which RecommendRequestCallback
                // always sets, also saves the list through AppApi.saveAppList. A null or empty
                // list becomes an empty one, so the adapter never receives null.
                ArrayList arraylist = (ArrayList) message.obj;
                if (arraylist != null && arraylist.size() > 0) {
                    fragment.apps = arraylist;
                    if (message.arg1 == 199) {
                        AppApi.saveAppList(fragment.apps, fragment.activity, fragment.accountId, fragment.mType, 1, 0);
                    }
                } else {
                    fragment.apps = new ArrayList();
                }
                // Sorted with AppConfig.sortByStatus before display. The refresh completes only
                // after the adapter is updated.
                fragment.adapter.setApps(AppConfig.sortByStatus(fragment.apps));
                fragment.adapter.notifyDataSetChanged();
                fragment.listView.onRefreshComplete();
                break;
            }
            case 10007:
                // Without a loading dialog, a failure code changes nothing.
                if (fragment.loadingDialog != null) {
                    fragment.loadingDialog.showFailure(fragment.activity.getResources().getString(StringIds.app_center_uninstall) + "\u5931\u8D25");
                }
                break;
            case 10008: {
                if (fragment.loadingDialog != null) {
                    fragment.loadingDialog.showSuccess(fragment.activity.getResources().getString(StringIds.app_center_uninstall) + "\u6210\u529F");
                }
                // Success codes carry the app in obj and update the stored lists through
                // AppListAdapter even when no dialog is shown.
                LXApp lxapp = (LXApp) message.obj;
                AppListAdapter.uninstall(fragment.activity, fragment.accountId, fragment.mType, lxapp);
                fragment.adapter.notifyDataSetChanged();
                break;
            }
            case 10009:
                if (fragment.loadingDialog != null) {
                    fragment.loadingDialog.showFailure(fragment.activity.getResources().getString(StringIds.app_center_install) + "\u5931\u8D25");
                }
                break;
            case 10010: {
                if (fragment.loadingDialog != null) {
                    fragment.loadingDialog.showSuccess(fragment.activity.getResources().getString(StringIds.app_center_install) + "\u6210\u529F");
                }
                LXApp lxapp = (LXApp) message.obj;
                AppListAdapter.installApp(fragment.activity, fragment.accountId, fragment.mType, lxapp);
                fragment.adapter.notifyDataSetChanged();
                break;
            }
            case 10018:
                fragment.listView.onRefreshComplete();
                Toast.makeText(fragment.activity, "\u7F51\u7EDC\u5F02\u5E38", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }
}
