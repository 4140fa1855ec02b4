/*
 * Handles the server reply to an install request. A reply that parses as a number leads to the
 * install-failure toast. A JSON object instead updates the app with its uri and filePath, sets
 * status 1 with the current time, and hands the app to AppListAdapter.installApp.
 */
package com.valleren.lx.help.appcenter;

import android.content.Context;

import com.valleren.lx.config.LXApp;
import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

class DownloadRequestCallback implements RequestListener
{
    final AppDownloadManager manager;
    final LXApp app;
    final Context context;
    final long taskId;

    DownloadRequestCallback(AppDownloadManager manager, Context context, LXApp app, long taskId)
    {
        this.manager = manager;
        this.context = context;
        this.app = app;
        this.taskId = taskId;
    }

    @Override
    public void onComplete(String response)
    {
        try
        {
            // a plain number is an error code from the server
            if (Long.parseLong(response) < 0L)
            {
                manager.showInstallError(context);
            } else
            {
                manager.showInstallError(context);
            }
        }
        catch (NumberFormatException e)
        {
            // Reaching this point means the reply was not a number. optString gives an empty
            // string for a missing key, so the app is updated even when fields are absent.
            try
            {
                JSONObject subjects = new JSONObject(response);
                String uri = subjects.optString("uri");
                String filePath = subjects.optString("filePath");
                app.setUriStr(uri);
                app.setDownloadUrl(filePath);
                app.setStatus(1);
                app.setModifyTime(System.currentTimeMillis());
                // taskId holds the account id passed in by requestDownload, and the type is passed
                // negated.
                AppListAdapter.installApp(context, taskId, -app.getmType(), app);
            }
            catch (JSONException e1)
            {
                manager.showInstallError(context);
                e1.printStackTrace();
            }
            e.printStackTrace();
        }
    }

    @Override
    public void onError(LXHTTPException lxhttpexception)
    {
    }


}
