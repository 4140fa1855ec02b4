/*
 * Reports an install request's outcome to AppDescription's handler. A reply that parses as a long
 * sends 10009. A JSON object fills in the LXApp and sends 10010 carrying it. Any other reply, or a
 * network error, sends 10009.
 */
package com.valleren.lx.help.appcenter;

import android.os.Message;

import com.valleren.lx.config.LXApp;
import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A plain number result counts as an install failure; a JSON object carries the installed app's
 * uri and file path.
 */
class DescriptionInstallCallback implements RequestListener {

	final AppDescription description;

	final LXApp app;

	DescriptionInstallCallback(AppDescription description, LXApp app) {
		this.description = description;
		this.app = app;
	}

	@Override
	public void onComplete(String result) {
		try {
			// Both numeric branches report failure (10009); only non-numeric JSON reaches success.
			if (Long.parseLong(result) < 0) {
				description.handler.sendEmptyMessage(10009);
			} else {
				description.handler.sendEmptyMessage(10009);
			}
		} catch (NumberFormatException e) {
			try {
				Message msg = new Message();
				// A reply that is neither a number nor a JSON object lands in the JSONException
				// branch and sends 10009.
				JSONObject jsonObject = new JSONObject(result);
				// Missing keys do not fail here, since optString returns a default instead of
				// throwing.
				app.setUriStr(jsonObject.optString("uri"));
				app.setDownloadUrl(jsonObject.optString("filePath"));
				// Marks the app installed and stamps the change time before handing it to the
				// handler.
				app.setStatus(1);
				app.setModifyTime(System.currentTimeMillis());
				msg.what = 10010;
				msg.obj = app;
				description.handler.sendMessage(msg);
			} catch (JSONException e1) {
				description.handler.sendEmptyMessage(10009);
				e1.printStackTrace();
			}
			e.printStackTrace();
		}
	}

	@Override
	public void onError(LXHTTPException e) {
		description.handler.sendEmptyMessage(10009);
	}
}
