/*
 * Turns one classification's app list response into messages for AppClassifyAct's handler. It
 * sends 10004 with the parsed list or 10003 when the JSON cannot be parsed.
 */
package com.valleren.lx.help.appcenter;

import android.os.Message;

import com.valleren.lx.config.LXApp;
import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Parses the app list for one classification and posts it to the activity handler.
 */
class ClassifyAppListCallback implements RequestListener {
    final AppClassifyAct activity;

    ClassifyAppListCallback(AppClassifyAct activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onComplete(String response) {
        try {
            ArrayList<LXApp> appList = new ArrayList<LXApp>();
            // Apps keep the array's order, and an empty array still yields 10004 with an empty
            // list.
            JSONArray jsonArray = new JSONArray(response);
            // Any bad element aborts the whole list and sends failure code 10003.
            for (int i = 0; i < jsonArray.length(); i++) {
                LXApp app = LXApp.LXAppManage(jsonArray.getJSONObject(i));
                    appList.add(app);
            }
            // The message is sent only after every element has parsed, so the handler never
            // receives a partial list.
            Message message = new Message();
            message.what = 10004;
            message.obj = appList;
            // arg1 199 tells the handler to save this list to the local cache.
            message.arg1 = 199;//刷新，需要缓存
            activity.handler.sendMessage(message);
        } catch (JSONException e) {
            activity.handler.sendEmptyMessage(10003);
            e.printStackTrace();
        }
    }

    @Override
    public void onError(LXHTTPException e) {
        // Transport errors use a separate code, 10018, so the user is told it is a network
        // problem.
        activity.handler.sendEmptyMessage(10018);
    }
}
