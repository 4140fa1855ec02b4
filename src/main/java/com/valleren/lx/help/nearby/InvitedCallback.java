/*
 * Request listener for one page of greeted people. It accepts either a bare JSON array or an
 * object holding a "data" array, builds an InvitedPerson for each element, and reports to the
 * owner's handler with message 12, 11 or 10.
 */
package com.valleren.lx.help.nearby;

import android.os.Bundle;
import android.os.Message;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Parses one page of greeted people (the "data" array, or the reply itself when it is an array).
 * Posts 12 with the page in arg1 and, in the data bundle, the people under "model" and their
 * account ids under "exist_aids"; 11 when the page is empty; 10 on a bad reply or network error.
 */
class InvitedCallback implements RequestListener {
	final NearByMeInvited owner;
	final int page;

	InvitedCallback(NearByMeInvited owner, int page) {
		this.owner = owner;
		this.page = page;
	}

	@Override
	public void onComplete(String response) {
		try {
			String text = response.trim();
			// A leading "[" selects the bare array form. An object without "data" gives a null
			// array, and so an empty page.
			JSONArray array = text.startsWith("[") ? new JSONArray(text)
					: new JSONObject(text).optJSONArray("data");
			ArrayList<InvitedPerson> persons = new ArrayList<InvitedPerson>();
			StringBuilder ids = new StringBuilder();
			for (int i = 0; array != null && i < array.length(); i++) {
				InvitedPerson person = new InvitedPerson(array.getJSONObject(i));
				persons.add(person);
				// Ids are joined with commas and no trailing comma, so accounts 5 and 9 give
				// "5,9".
				ids.append(ids.length() > 0 ? "," : "").append(person.getAccountId());
			}
			// An empty page, including one with no array at all, sends 11 without a page number.
			if (persons.isEmpty()) {
				owner.handler.sendEmptyMessage(11);
				return;
			}
			Message msg = owner.handler.obtainMessage(12);
			msg.arg1 = page;
			Bundle b = new Bundle();
			b.putString("exist_aids", ids.toString());
			b.putSerializable("model", persons);
			msg.setData(b);
			owner.handler.sendMessage(msg);
		} catch (Exception e) {
			owner.handler.sendEmptyMessage(10);
		}
	}

	@Override
	public void onError(LXHTTPException e) {
		owner.handler.sendEmptyMessage(10);
	}
}
