/*
 * Starts one download from the background thread. It picks the caller's listener or a new
 * DialogDownloadListener, records it in the manager's task map, and launches
 * AppFileDownloadThread.
 */
package com.valleren.lx.help.appcenter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import java.io.File;

class PrepareDownloadTask extends AsyncTask<String, Void, Void>
{
    final PrepareDownloadRunnable task;
    private ProgressDownloadListener<ProgressDialog> listener;

    PrepareDownloadTask(PrepareDownloadRunnable preparedownloadrunnable)
    {
        task = preparedownloadrunnable;
    }

    @Override
    protected Void doInBackground(String... as)
    {
        listener = null;
        if (task.listener != null)
        {
            listener = task.listener;
        } else
        {
            listener = new DialogDownloadListener(task.manager, (Activity)task.context, task.app);
        }
        // The listener is registered before the thread starts, so the map already holds it when
        // its final callback removes it.
        AppDownloadManager.putTask(task.app.getId(), listener);
        (new AppFileDownloadThread(task.app.getDownloadUrl(), as[0], (new StringBuilder()).append(File.separator).append(as[1]).toString(), task.app, listener)).start();
        return null;
    }
}
