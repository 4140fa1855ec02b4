package com.valleren.lx.help.appcenter;

import android.content.Context;

import com.valleren.lx.config.LXApp;
import com.valleren.view.LXDialog;
import com.valleren.view.TwoButtonCallback;

class DownloadConfirmListener implements TwoButtonCallback {
    final AppDownloadManager manager;
    final LXDialog dialog;
    final Context context;
    final LXApp app;

    DownloadConfirmListener(AppDownloadManager appdownloadmanager, LXDialog dialog1, Context context1, LXApp lxapp) {
        manager = appdownloadmanager;
        dialog = dialog1;
        context = context1;
        app = lxapp;
    }

    @Override
    public void onBtn1Click() {
        manager.prepareDownload(context, app, null);
    }

    @Override
    public void onBtn2Click() {
        dialog.dismiss();
    }
}
