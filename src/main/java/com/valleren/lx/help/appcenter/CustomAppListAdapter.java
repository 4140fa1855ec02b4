/*
 * Adapts AppListAdapter's app rows for AppCustomListAct: the superclass builds each row, then
 * getView hides the install button and the description according to three flags. The flags start
 * true, so a new adapter shows everything. The setters do not notify the list, so a change shows
 * only after the next redraw.
 */
package com.valleren.lx.help.appcenter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.valleren.lx.config.AppConfig;
import com.valleren.lx.config.LXApp;
import com.valleren.lx.help.R;
import com.valleren.view.LoadingDialog;

import java.util.ArrayList;

/**
 * The app rows of a custom app's lists: AppListAdapter's rows with their install / uninstall
 * button, shown only while editable, and for an app already in my apps only while showInstalled;
 * the short description only in search mode.
 */
class CustomAppListAdapter extends AppListAdapter {
    private boolean editable = true;
    private boolean showInstalled = true;
    private boolean searchMode = true;

    CustomAppListAdapter(Context context, ArrayList<LXApp> apps, long uid, long mType) {
        // The superclass gets a new LoadingDialog with an empty text, and its handler is then
        // replaced by an AppInstallHandler bound to this adapter.
        super(context, apps, uid, mType, new LoadingDialog(context, ""), null);
        handler = new AppInstallHandler(this);
    }

    void setEditable(boolean editable) {
        this.editable = editable;
    }

    void setShowInstalled(boolean showInstalled) {
        this.showInstalled = showInstalled;
    }

    void setSearchMode(boolean searchMode) {
        this.searchMode = searchMode;
    }

    @Override
    public Object getItem(int position) {
        return apps.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // hasAppInList returning 1 means the app is already in the list for uid and mType; any
        // other value counts as not installed.
        boolean installed = AppConfig.hasAppInList(context, uid, mType, apps.get(position)) == 1;
        if (!editable || (installed && !showInstalled)) {
            view.findViewById(R.id.tv_install).setVisibility(View.GONE);
        }
        if (!searchMode) {
            view.findViewById(R.id.content).setVisibility(View.GONE);
        }
        return view;
    }
}
