/*
 * Parses the category-list response, a JSON array with one object per category, into AppClassify
 * objects. The result is posted to the fragment's handler as message 10004, which applies it to
 * the list.
 */
package com.valleren.lx.help.appcenter;

import android.os.Message;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AppClassifyListCallback implements RequestListener {
    final AppClassifyFrag fragment;

    AppClassifyListCallback(AppClassifyFrag fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onComplete(String response) {
        try {
            ArrayList<AppClassify> appList = new ArrayList<AppClassify>();
            JSONArray jsonArray = new JSONArray(response);
            for (int i = 0; i < jsonArray.length(); i++) {
            	JSONObject jsonObject= jsonArray.getJSONObject(i);
            	AppClassify app = new AppClassify(jsonObject);
                    appList.add(app);
            }
            Message message = new Message();
            message.what = 10004;
            message.obj = appList;
            message.arg1 = 199;//刷新，需要缓存
            fragment.handler.sendMessage(message);
        } catch (JSONException e) {
            // One malformed element aborts the whole parse, so no partial list is sent, only
            // failure code 10003.
            fragment.handler.sendEmptyMessage(10003);
            e.printStackTrace();
        }
    }

    @Override
    public void onError(LXHTTPException e) {
        // Transport failures map to 10018, which the handler shows as a network error instead of a
        // fetch failure.
        fragment.handler.sendEmptyMessage(10018);
    }
}
