/*
 * Reports the outcome of an install request to AppListAdapter's handler without touching the UI
 * directly. Failures go out as 10009, and success as 10010 carrying the updated LXApp. A numeric
 * reply counts as failure, while a JSON object reply supplies uri and filePath, sets status 1 and
 * stamps the modify time.
 */
package com.valleren.lx.help.appcenter;

import android.os.Message;

import com.valleren.lx.config.LXApp;
import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

class InstallResponseCallback implements RequestListener {
    final AppListAdapter owner;
    final LXApp app;

    InstallResponseCallback(AppListAdapter owner, LXApp app) {
        this.owner = owner;
        this.app = app;
    }

    @Override
    public void onComplete(String response) {
    try{
        long appId = Long.parseLong(response);
        if (appId < 0) {
            owner.handler.sendEmptyMessage(10009);
        } else {
            owner.handler.sendEmptyMessage(10009);
        }
    }
    catch(NumberFormatException nfe){
        try {

            JSONObject obj = new JSONObject(response);
            String uri = obj.optString("uri");
            String filePath = obj.optString("filePath");
            app.setUriStr(uri);
            app.setDownloadUrl(filePath);
            // Status and modify time are set before the message is sent, so the handler that
            // records the install sees the updated app.
            app.setStatus(1);// 等于1
            app.setModifyTime(System.currentTimeMillis());
            Message message = new Message();
            message.what = 10010;
            message.obj = app;
            owner.handler.sendMessage(message);
        } catch (JSONException e) {
            // A reply that is neither a number nor a JSON object ends here as failure 10009.
            owner.handler.sendEmptyMessage(10009);
            e.printStackTrace();
        }
        nfe.printStackTrace();
    }

    }

    @Override
    public void onError(LXHTTPException e) {
        owner.handler.sendEmptyMessage(10009);
    }
}
