/*
 * Parses the server's blacklist response, a JSON array of contact objects, into Contact instances.
 * It then stores them as the current account's local blacklist through
 * ShoutAuthorizationApi.saveBlacklist, which getBlacklist later reads.
 */
package com.valleren.authorization;

import android.content.Context;

import com.valleren.model.Contact;
import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加载黑名单列表
 * 
 * 
 */
final class BlacklistLoadCallback implements RequestListener {

	BlacklistLoadCallback(Context paramContext) {

		this.context = paramContext;
	}

	final Context context;

	@Override
	public void onError(LXHTTPException e) {

	}

	@Override
	public void onComplete(String response) {
		try {

			JSONArray blacklistJSONArray = new JSONArray(response);

			ArrayList<Contact> blacklist = new ArrayList<Contact>();
			// An empty array returns before saving, so whatever blacklist was stored earlier stays
			// unchanged.
			if (blacklistJSONArray == null || blacklistJSONArray.length() <= 0)
				return;

			for (int i = 0; i < blacklistJSONArray.length(); i++) {

				JSONObject blacklistJSONObject = blacklistJSONArray
						.optJSONObject(i);
				Contact blacklistContact = Contact
						.officeUnKnownToContact(blacklistJSONObject);
				blacklist.add(blacklistContact);
			}
			ShoutAuthorizationApi.saveBlacklist(context, blacklist);

		} catch (JSONException e) {

			// Malformed JSON is only logged: nothing is saved and the caller is not told.
			e.printStackTrace();

		}

	}
}
