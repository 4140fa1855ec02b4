/*
 * Handles the reply to an app install request. A purely numeric reply of any sign posts 10009. A
 * JSON object reply fills the shared LXApp with its uri and filePath, marks it status 1 with the
 * current time and posts it under 10010, the code CoreServiceHandler handles by recording the
 * install and broadcasting success. A reply that is neither, and any request error, posts 10009.
 */
package com.valleren.lx.help.service;

import android.os.Message;

import com.valleren.lx.config.LXApp;
import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

class AppInstallCallback implements RequestListener {

    final LXApp app;
    final CoreService service;

    AppInstallCallback(CoreService service, LXApp app) {
        this.service = service;
        this.app = app;
    }

    @Override
    public void onComplete(String response) {
        try {
            long id = Long.parseLong(response);
            if (id < 0) {
                service.uiHandler.sendEmptyMessage(10009);
            } else {
                service.uiHandler.sendEmptyMessage(10009);
            }
        } catch (NumberFormatException e1) {
            // Reaching this point means the reply was not a plain number, so it is parsed as a
            // JSON object; optString gives an empty string for a missing key rather than failing.
            JSONObject jResult;
            try {
                jResult = new JSONObject(response);
                String uri = jResult.optString("uri");
                String path = jResult.optString("filePath");
                app.setUriStr(uri);
                app.setDownloadUrl(path);
                app.setStatus(1);
                app.setModifyTime(System.currentTimeMillis());
                Message msg = new Message();
                msg.what = 10010;
                msg.obj = app;
                service.uiHandler.sendMessage(msg);
            } catch (JSONException e) {
                service.uiHandler.sendEmptyMessage(10009);
                e.printStackTrace();
            }
            e1.printStackTrace();
        }
    }

    @Override
    public void onError(LXHTTPException e) {
        service.uiHandler.sendEmptyMessage(10009);
    }

}
