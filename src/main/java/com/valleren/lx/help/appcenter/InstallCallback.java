/*
 * Handles the server's reply to the install request that UnzipTask.checkAndInstall sends after
 * unpacking. A reply that parses as a number shows the failure toast. Any other reply is read as a
 * JSON object: its uri and filePath are stored on the LXApp, which is then given status 1, a new
 * modify time and content URL, and recorded locally through AppListAdapter.installApp.
 */
package com.valleren.lx.help.appcenter;

import android.content.Context;

import com.valleren.lianxi.LXApplication;
import com.valleren.lx.config.AppConfig;
import com.valleren.lx.config.LXApp;
import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

class InstallCallback implements RequestListener {
    final UnzipTask task;
    final Context context;
    final LXApp app;
    final long sourceId;

    InstallCallback(UnzipTask task, Context context, LXApp app, long sourceId) {
        this.task = task;
        this.context = context;
        this.app = app;
        this.sourceId = sourceId;
    }

    @Override
    public void onComplete(String response) {
    try{
        long appId = Long.parseLong(response);
        if (appId < 0) {
            task.showInstallFailure(context);
        } else {
            task.showInstallFailure(context);
        }
    }
    catch(NumberFormatException nfe){
        try {
            JSONObject obj = new JSONObject(response);
            // optString gives an empty value for a missing key, so a JSON reply without uri or
            // filePath still takes the success path.
            String uri = obj.optString("uri");
            String filePath = obj.optString("filePath");
            app.setUriStr(uri);
            app.setDownloadUrl(filePath);
            app.setStatus(1);// 等于1
            app.setModifyTime(System.currentTimeMillis());
            app
                    .setContentUrl(AppConfig.getIndexUrl(
                            context, app));
            // ensureUpdateDir receives the task's own app, which is this same object when the call
            // came from UnzipTask.onPostExecute.
            AppConfig.ensureUpdateDir(LXApplication
                    .getInstance(), task.app);
            // The content URL is set first because it is computed from the app's updated fields
            // before the local install record is written.
            AppListAdapter.installApp(context, sourceId,
                    -app.getmType(), app);
        } catch (JSONException e) {
            // Invalid JSON also shows the failure toast.
            task.showInstallFailure(context);
            e.printStackTrace();
        }
        nfe.printStackTrace();

    }

    }

    @Override
    public void onError(LXHTTPException e) {

    }
}
