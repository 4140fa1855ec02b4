/*
 * Parses the server's app list reply, a JSON array, into LXApp objects and posts the whole list
 * under 10015. CoreServiceHandler's 10015 case then requests an install for each app not yet
 * recorded in AppConfig. A JSON error or a request error posts 10016 instead.
 */
package com.valleren.lx.help.service;

import android.os.Message;

import com.valleren.lx.config.LXApp;
import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

class AppListCallback implements RequestListener {

    final CoreService service;

    AppListCallback(CoreService service) {
        this.service = service;
    }

    @Override
    public void onComplete(String response) {
        try {
            ArrayList<LXApp> apps = new ArrayList<LXApp>();
            JSONArray jsonArray = new JSONArray(response);
            for (int i = 0; i < jsonArray.length(); i++) {
                // One malformed element aborts the whole loop, so a partial list is never posted.
                apps.add(LXApp.LXAppManage(jsonArray.getJSONObject(i)));
            }

            Message msg = new Message();
            msg.what = 10015;
            msg.obj = apps;
            service.uiHandler.sendMessage(msg);
        } catch (JSONException e) {
            service.uiHandler.sendEmptyMessage(10016);
            e.printStackTrace();
        }
    }

    @Override
    public void onError(LXHTTPException e) {
        service.uiHandler.sendEmptyMessage(10016);
    }

}
