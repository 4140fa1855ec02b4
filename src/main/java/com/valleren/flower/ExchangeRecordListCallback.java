/*
 * Parses the exchange record list reply, a JSON array, into ExchangeModel objects for
 * ExchangeRecordListAct's handler. Success sends what 2 with the list in obj, a thrown exception
 * during parsing sends what 1, and an HTTP error sends what 0.
 */
package com.valleren.flower;

import android.os.Message;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取兑换记录列表的回调
 *
 */
class ExchangeRecordListCallback implements RequestListener {

    final ExchangeRecordListAct activity;

    ExchangeRecordListCallback(ExchangeRecordListAct act) {
        this.activity = act;
    }

    @Override
    public void onComplete(String response) {
        try {
            // An empty array still produces what 2 with an empty list, which the handler treats as
            // a short final page.
            ArrayList<ExchangeModel> models = new ArrayList<ExchangeModel>();
            JSONArray arr = new JSONArray(response);
            for (int i = 0; i < arr.length(); i++) {
                // optJSONObject yields null for an element that is not an object, and that null
                // goes straight to the ExchangeModel constructor.
                JSONObject obj = arr.optJSONObject(i);
                models.add(new ExchangeModel(obj));
            }

            Message msg = activity.handler.obtainMessage();
            msg.what = 2;
            msg.obj = models;
            activity.handler.sendMessage(msg);
        } catch (Exception e) {
            activity.handler.sendEmptyMessage(1);
        }
    }

    @Override
    public void onError(LXHTTPException e) {
        activity.handler.sendEmptyMessage(0);
    }
}
