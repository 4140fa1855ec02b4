/*
 * Handles clicks on the action button of one app row, and is bound to that row's position and
 * view.
 */
package com.valleren.lx.help.appcenter;

import android.view.View;

import com.valleren.lx.config.AppConfig;

class AppDeleteClickListener implements View.OnClickListener {
    final AppListAdapter owner;
    final int position;
    final AppUploadView view;

    AppDeleteClickListener(AppListAdapter adapter, int position, AppUploadView view) {
        owner = adapter;
        this.position = position;
        this.view = view;
    }

    public void onClick(View v) {
        // There are three outcomes. An app that can't be deleted is opened, and an app for which
        // hasAppInList returns 1 asks for uninstall confirmation. Any other app goes through
        // onAppClick.
        if(!owner.apps.get(position).isCanDel()) {
            AppConfig.openApp(owner.context, owner.apps.get(position), Long.valueOf(owner.uid));
        } else
        if(AppConfig.hasAppInList(owner.context, owner.uid, owner.mType, owner.apps.get(position)) == 1) {
            owner.confirmUninstall(view, owner.apps.get(position));
        } else {
            owner.onAppClick(view, owner.apps.get(position));
        }
    }
}
