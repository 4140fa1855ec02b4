/*
 * Parses the app-list response for AppNewestFrag and reports the outcome to its handler. A JSON
 * array becomes an ArrayList of LXApp, built one element at a time with LXAppManage and sent as
 * message 10004. A parse failure is sent as 10003 and a network error as 10018.
 */
package com.valleren.lx.help.appcenter;

import android.os.Message;

import com.valleren.lx.config.LXApp;
import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AppListCallback implements RequestListener {
    final AppNewestFrag frag;

    AppListCallback(AppNewestFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onComplete(String response) {
        JSONArray arr;
        try {
            ArrayList<LXApp> newApps = new ArrayList<LXApp>();
            arr = new JSONArray(response);
            for (int i = 0; i < arr.length(); i++) {
                JSONObject jsonObject = arr.getJSONObject(i);
                LXApp app = LXApp.LXAppManage(jsonObject);
                newApps.add(app);
            }
            Message message = new Message();
            message.what = 10004;
            message.obj = newApps;
            // arg1 199 marks the list as freshly loaded, which is the value AppNewestHandler
            // checks before saving the list to disk.
            message.arg1 = 199;
            frag.handler.sendMessage(message);
        } catch (JSONException e) {
            frag.handler.sendEmptyMessage(10003);
            e.printStackTrace();
        }

    }

    @Override
    public void onError(LXHTTPException e) {
        frag.handler.sendEmptyMessage(10018);
    }
}
