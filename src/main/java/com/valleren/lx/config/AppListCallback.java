/*
 * Receives the server's app info requested by AppConfig.checkAndOpenApp and chooses between
 * prompting an update and opening the app. The reply is read as a JSON array; for the entry whose
 * id matches the local app, a missing update directory for the server's version posts
 * AppRefreshRunnable on the UI thread, while an existing one opens the local app. An empty array,
 * malformed JSON or a request error all fall back to opening, type 3 through openContentApp and
 * type 7 through openOrDownload. Other types do nothing, as does a non-empty array without a
 * matching id.
 */
package com.valleren.lx.config;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;

final class AppListCallback implements RequestListener {

	final LXApp app;
	final Context context;
	final Bundle gMap;

	AppListCallback(LXApp a, Context ctx, Bundle parm) {
		app = a;
		context = ctx;
		gMap = parm;
	}

	@Override
	public void onComplete(final String result) {
		try {
			JSONArray jsonArray = new JSONArray(result);
			if (jsonArray != null && jsonArray.length() > 0) {
				for (int i = 0; i < jsonArray.length(); i++) {
					LXApp cloudApp = LXApp.LXAppManage(jsonArray
							.getJSONObject(i));
					if (cloudApp.getId() == app.getId()) {
						File updateDir = new File(
								AppConfig.getUpdateDataPath(context, cloudApp));
						if (!updateDir.exists()) {
							((Activity) context)
									.runOnUiThread(new AppRefreshRunnable(this,
											cloudApp));
						} else {
							if (app.getType() == 3) {
								AppConfig.openContentApp(context, app, gMap);
							} else if (app.getType() == 7) {
								AppConfig.openOrDownload(context, app, gMap);
							}
						}
						break;
					}
				}
			} else {
				if (app.getType() == 3) {
					AppConfig.openContentApp(context, app, gMap);
				} else if (app.getType() == 7) {
					AppConfig.openOrDownload(context, app, gMap);
				}
			}
		} catch (JSONException e) {
			if (app.getType() == 3) {
				AppConfig.openContentApp(context, app, gMap);
			} else if (app.getType() == 7) {
				AppConfig.openOrDownload(context, app, gMap);
			}
			e.printStackTrace();
		}
	}

	@Override
	public void onError(LXHTTPException error) {
		if (app.getType() == 3) {
			AppConfig.openContentApp(context, app, gMap);
		} else if (app.getType() == 7) {
			AppConfig.openOrDownload(context, app, gMap);
		}
	}
}
