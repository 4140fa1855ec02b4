/*
 * Turns the date chosen in the JS handler's day-picker dialog into a birthday string and its
 * constellation, sends both as JSON to a named JS callback, then closes the dialog.
 */
package com.valleren.view;

import android.view.View;

import com.valleren.util.CommonHelper;

import org.json.JSONException;
import org.json.JSONObject;

class BirthdayPickListener implements android.view.View.OnClickListener {
	final LXJSHandler jsHandler;
	final String callbackMethod;

	BirthdayPickListener(LXJSHandler lxjshandler, String callbackMethod) {
	      jsHandler = lxjshandler;
	      this.callbackMethod = callbackMethod;
	}

	public void onClick(View view) {
	    try {
	        String birthday = CalendarPicker.formatDate(jsHandler.datePickDayDialog.getDate());
	        String horoscope = CommonHelper.getConstellation(birthday);
	        JSONObject obj = new JSONObject();
	        obj.put("birthday", birthday);
	        obj.put("horoscope", horoscope);
	        jsHandler.callJsMethod(callbackMethod, obj.toString());
	        // Dismissal comes after the JS call, so a JSONException skips both and leaves the
	        // picker open.
	        jsHandler.datePickDayDialog.dismiss();
	    } catch (JSONException jsonexception) {
	        jsonexception.printStackTrace();
	    }
	}

}
