/*
 * Parses the reply to a blacklist request and reports it to the activity's handler: 10010 on
 * success and 10009 on any failure. Only the "s" = 2 failure attaches a message object; parse
 * errors, other codes and network errors send 10009 with no payload.
 */
package com.valleren.lx.help.contact;

import android.text.TextUtils;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

import org.json.JSONObject;

class BlacklistResultListener implements RequestListener {
	final ContactInfoDetailsAct activity;

	BlacklistResultListener(ContactInfoDetailsAct act) {
		activity = act;
	}

	@Override
	public void onComplete(String response) {
		try {
			JSONObject jsonObject = new JSONObject(response);
			// "s" means 1 success and 2 failure with a message; anything else, including a missing
			// key (0), is a plain failure.
			int result = jsonObject.optInt("s");
			if (result == 1) {
				activity.handler.sendEmptyMessage(10010);
			} else if (result == 2) {
				String msg = jsonObject.optString("msg");
				// A non-empty server message gets a leading colon so it can be appended straight
				// onto a failure prompt.
				if (!TextUtils.isEmpty(msg))
					msg = ":" + msg;
				// For example, msg "limit" is sent as ":limit"; an empty msg stays empty and is
				// still sent as the message object.
				activity.handler.obtainMessage(10009, msg).sendToTarget();
			} else {
				activity.handler.sendEmptyMessage(10009);
			}
		} catch (Exception e) {
			// A body that is not valid JSON ends up here and counts as a plain failure.
			activity.handler.sendEmptyMessage(10009);
		}
	}

	@Override
	public void onError(LXHTTPException e) {
		activity.handler.sendEmptyMessage(10009);
	}
}
