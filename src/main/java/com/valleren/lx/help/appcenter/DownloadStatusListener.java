/*
 * Optional observer of download start, progress and finish, called by DialogDownloadListener with
 * the values it receives.
 */
package com.valleren.lx.help.appcenter;

import com.valleren.lx.config.LXApp;

public interface DownloadStatusListener
{
    public abstract void onStart(int totalSize, LXApp app);


    public abstract void onFinish(int downloadError, int reason, LXApp app);

    public abstract void onProgress(int downloadSize, LXApp app);
}
