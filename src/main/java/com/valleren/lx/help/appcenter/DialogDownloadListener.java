/*
 * Mirrors each download callback to the manager's optional DownloadStatusListener and keeps
 * DownloadProgressManager's entry for the app current. The final callback either installs the file
 * or shows a retry toast. onStatusChange must come first, since it sets the totalSize that
 * onItemChange divides by.
 */
package com.valleren.lx.help.appcenter;

import android.app.Activity;
import android.app.ProgressDialog;

import com.valleren.lx.config.LXApp;

public class DialogDownloadListener
    implements ProgressDownloadListener<ProgressDialog>
{

    int totalSize;
    private LXApp app;
    Activity activity;
    final AppDownloadManager manager;

    public DialogDownloadListener(AppDownloadManager manager, Activity activity, LXApp app)
    {
        this.manager = manager;
        this.activity = activity;
        this.app = app;
    }

    @Override
    public void onItemChange(int downloadSize, LXApp lxApp)
    {
        if (manager.listener != null)
        {
            manager.listener.onProgress(downloadSize, lxApp);
        }
        // The fraction is rounded to two decimals and then scaled. For example, 512 of 2048 bytes
        // gives 0.25 and progress 25, and the int cast drops any remainder.
        int progress = (int)(manager.roundTwoDecimals((1.0D * (double)downloadSize) / (1.0D * (double)totalSize)) * 100.0D);
        if (DownloadProgressManager.getInstance().isDownloading(lxApp.getId()))
        {
            DownloadProgressManager.getInstance().updateProgress(lxApp.getId(), progress);
        }
        manager.onProgress(activity, lxApp, totalSize, downloadSize);
    }

    @Override
    public void onStatusChange(int total, LXApp app)
    {
        if (manager.listener != null)
        {
            manager.listener.onStart(total, app);
        }
        totalSize = total;
        // Registers or resets the progress entry, storing the app status in its type slot.
        DownloadProgressManager.getInstance().startDownload(app.getId(), "\u4E0B\u8F7D", app.getStatus());
    }

    @Override
    public void onDownloadError(int downloadError, int reason, LXApp app)
    {
        if (manager.listener != null)
        {
            manager.listener.onFinish(downloadError, reason, app);
        }
        // Runs for every outcome, so isDownloading is already false before the branches below run.
        DownloadProgressManager.getInstance().markComplete(app.getId());
        // Code 1 dispatches on type: 6 goes to installApk, 3 and 7 go to installLocalFile. Other
        // codes leave the task in the map.
        if(downloadError == 1)
        {
            AppDownloadManager.removeTask(app.getId());
            switch (app.getType()) {
                case 6:
                    manager.installApk(activity, app);
                    break;
                case 3:
                case 7:
                    manager.installLocalFile(activity, app);
                    break;
            }
        } else
        if (downloadError == -1)
        {
            AppDownloadManager.removeTask(app.getId());
            activity.runOnUiThread(new RetryToastRunnable(this));
        }
    }

}
