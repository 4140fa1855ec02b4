package com.valleren.lx.help.appcenter;

import android.content.Context;

import com.valleren.lx.config.LXApp;
import com.valleren.view.LXDialog;
import com.valleren.view.TwoButtonCallback;

import java.io.File;

class UpdateDialogListener implements TwoButtonCallback {
    final AppDownloadManager manager;
    final Context context;
    final LXApp app;
    final LXDialog dialog;

    UpdateDialogListener(AppDownloadManager appdownloadmanager, Context context1, LXApp lxapp, LXDialog dialog1) {
        manager = appdownloadmanager;
        context = context1;
        app = lxapp;
        dialog = dialog1;
    }

    @Override
    public void onBtn1Click() {

        File file = new File((new StringBuilder()).append(manager.getDownloadDir(context)).append(File.separator).append(manager.getFileName(context, app)).toString());
        if (file.exists()) {
            file = new File((new StringBuilder()).append(manager.getDownloadDir(context)).append(File.separator).append(manager.getFileName(context, app)).toString());
            file.delete();
        }
        manager.prepareDownload(context, app, null);
    }

    @Override
    public void onBtn2Click() {
        dialog.dismiss();
    }
}
