/*
 * Carries prepareDownload's arguments to the UI thread, where run creates and executes a
 * PrepareDownloadTask. The directory and file name are passed as the task's two string parameters,
 * in that order.
 */
package com.valleren.lx.help.appcenter;

import android.content.Context;

import com.valleren.lx.config.LXApp;

class PrepareDownloadRunnable implements Runnable
{
    final AppDownloadManager manager;
    final ProgressDownloadListener listener;
    final Context context;
    final LXApp app;
    final String dirPath;
    final String fileName;

    PrepareDownloadRunnable(AppDownloadManager manager, ProgressDownloadListener listener, Context context, LXApp app, String dirPath, String fileName)
    {
        this.manager = manager;
        this.listener = listener;
        this.context = context;
        this.app = app;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    @Override
    public void run()
    {
        PrepareDownloadTask task = new PrepareDownloadTask(this);
        task.execute(new String[] {dirPath, fileName});
    }
}
