/*
 * Turns the recommended-apps reply into messages for the fragment's handler. Every UI change
 * therefore happens in RecommendHandler rather than on the callback's thread.
 */
package com.valleren.lx.help.appcenter;

import android.os.Message;

import com.valleren.lx.config.LXApp;
import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

class RecommendRequestCallback implements RequestListener {
    final AppRecommendFrag fragment;

    RecommendRequestCallback(AppRecommendFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(String response) {
        try {
            ArrayList arraylist = new ArrayList();
            // Each element becomes an LXApp through LXAppManage. A JSON error at any element drops
            // the whole list and sends 10003 instead.
            JSONArray jsonarray = new JSONArray(response);
            for (int i = 0; i < jsonarray.length(); i++)
            {
                arraylist.add(LXApp.LXAppManage(jsonarray.getJSONObject(i)));
            }

            Message message = new Message();
            message.what = 10004;
            message.obj = arraylist;
            // 199 makes the handler save the list as well.
            message.arg1 = 199;
            fragment.handler.sendMessage(message);
        }
        catch (JSONException jsonexception)
        {
            fragment.handler.sendEmptyMessage(10003);
            jsonexception.printStackTrace();
        }
    }

    @Override
    public void onError(LXHTTPException lxhttpexception) {
        // Network failures send 10018, which ends the refresh with a toast.
        fragment.handler.sendEmptyMessage(10018);
    }
}
