/*
 * Handles the buttons of the update dialog. The first removes any earlier download of this app and
 * then always starts a new one through prepareDownload, whether or not a file existed or was
 * deleted. The second dismisses the dialog.
 */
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

    UpdateDialogListener(AppDownloadManager manager, Context context, LXApp app, LXDialog dialog) {
        this.manager = manager;
        this.context = context;
        this.app = app;
        this.dialog = dialog;
    }

    @Override
    public void onBtn1Click() {

        File file = new File((new StringBuilder()).append(manager.getDownloadDir(context)).append(File.separator).append(manager.getFileName(context, app)).toString());
        if (file.exists()) {
            file = new File((new StringBuilder()).append(manager.getDownloadDir(context)).append(File.separator).append(manager.getFileName(context, app)).toString());
            file.delete();
        }
        // Unlike ExistingFileListener, the download starts here without checking the delete
        // result.
        manager.prepareDownload(context, app, null);
    }

    @Override
    public void onBtn2Click() {
        dialog.dismiss();
    }
}
