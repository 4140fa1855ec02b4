/*
 * Turns the server reply for one exchange record into messages for ExchangeRecordAct's handler:
 * what 0 on an HTTP error, what 1 with an error code in arg1, and what 2 with a parsed
 * ExchangeModel in obj.
 */
package com.valleren.flower;

import android.os.Message;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;
import com.valleren.util.TextUtil;

import org.json.JSONObject;

/**
 * 获取兑换记录详情的回调
 *
 */
class ExchangeRecordCallback implements RequestListener {

    final ExchangeRecordAct activity;

    ExchangeRecordCallback(ExchangeRecordAct act) {
        this.activity = act;
    }

    @Override
    public void onComplete(String response) {
        try {
            // When TextUtil accepts the body as a bare integer, it is a status code rather than
            // JSON, so it is forwarded as arg1 and JSON parsing never runs.
            if (TextUtil.isNonNegativeInteger(response)) {
                int code = Integer.valueOf(response);
                Message msg = activity.handler.obtainMessage();
                msg.what = 1;
                msg.arg1 = code;
                activity.handler.sendMessage(msg);
                return;
            }

            JSONObject obj = new JSONObject(response);
            ExchangeModel model = new ExchangeModel(obj);
            Message msg = activity.handler.obtainMessage();
            msg.what = 2;
            msg.obj = model;
            activity.handler.sendMessage(msg);
        } catch (Exception e) {
            // Any parse failure sends what 1 with arg1 left at 0. The handler shows that as the
            // generic "加载失败", because 0 matches none of -1, -2 or -3.
            activity.handler.sendEmptyMessage(1);
        }
    }

    @Override
    public void onError(LXHTTPException e) {
        activity.handler.sendEmptyMessage(0);
    }
}
