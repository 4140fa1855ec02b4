/*
 * Callback for the download confirmation dialog. The first button starts prepareDownload with no
 * listener, so PrepareDownloadTask supplies a DialogDownloadListener. The second button dismisses
 * the dialog.
 */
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

    DownloadConfirmListener(AppDownloadManager manager, LXDialog dialog, Context context, LXApp app) {
        this.manager = manager;
        this.dialog = dialog;
        this.context = context;
        this.app = app;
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
