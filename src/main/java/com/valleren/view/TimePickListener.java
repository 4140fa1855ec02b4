/*
 * Sends the date and time chosen in the handler's dlg dialog to a named JS callback as {"time":
 * milliseconds}, then closes the dialog.
 */
package com.valleren.view;

import android.view.View;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

class TimePickListener implements android.view.View.OnClickListener {
    final LXJSHandler jsHandler;
    final String callbackMethod;

    TimePickListener(LXJSHandler lxjshandler, String callbackMethod) {
        jsHandler = lxjshandler;
        this.callbackMethod = callbackMethod;
    }

    public void onClick(View v) {
        JSONObject obj;
        try {
            obj = new JSONObject();
            Calendar date = jsHandler.dlg.getDate();
            obj.put("time", DateTimePickerDialog.toMillis(date));
            jsHandler.callJsMethod(callbackMethod, obj.toString());
            // The dialog closes only after the JS call, so a JSONException skips both and leaves
            // it open.
            jsHandler.dlg.dismiss();
        } catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
        }
    }
}
