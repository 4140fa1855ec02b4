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

    PrepareDownloadRunnable(AppDownloadManager appdownloadmanager, ProgressDownloadListener listener1, Context context1, LXApp lxapp, String s, String s1)
    {
        manager = appdownloadmanager;
        listener = listener1;
        context = context1;
        app = lxapp;
        dirPath = s;
        fileName = s1;
    }

    @Override
    public void run()
    {
        PrepareDownloadTask task = new PrepareDownloadTask(this);
        task.execute(new String[] {dirPath, fileName});
    }
}
