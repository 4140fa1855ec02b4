/*
 * Handles the buttons of the file-exists dialog. The first installs type 6 or unpacks types 3 and
 * 7 from the existing file. The second deletes the file and downloads again.
 */
package com.valleren.lx.help.appcenter;

import android.content.Context;

import com.valleren.lx.config.LXApp;
import com.valleren.view.TwoButtonCallback;

import java.io.File;

class ExistingFileListener implements TwoButtonCallback {
    final AppDownloadManager manager;
    final Context context;
    final LXApp app;

    ExistingFileListener(AppDownloadManager manager, Context context, LXApp app) {
        this.manager = manager;
        this.context = context;
        this.app = app;
    }

    @Override
    public void onBtn1Click() {
        if (app.getType() == 6) {
            manager.installApk(context, app);
        } else if (app.getType() == 3 || app.getType() == 7) {
            manager.installLocalFile(context, app);
        }

    }

    @Override
    public void onBtn2Click() {
        File file = new File((new StringBuilder()).append(manager.getDownloadDir(context)).append(File.separator).append(manager.getFileName(context, app)).toString());
        // A failed delete ends the action, so a file that cannot be removed is never downloaded
        // over.
        if (file.delete()) {
            manager.prepareDownload(context, app, null);
        }
    }
}
