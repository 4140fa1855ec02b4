/*
 * Parses the JSON array reply to an invite request and signals the invite activity's handler with
 * 10010 on success or 10009 on failure.
 */
package com.valleren.lx.help.contact;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class InviteResultCallback implements RequestListener {
	final FriendLocalContactInviteAct inviteAct;

	InviteResultCallback(FriendLocalContactInviteAct invateAct) {
		this.inviteAct = invateAct;
	}

	@Override
	public void onComplete(String response) {
		int rs = -1;
		try {
			JSONArray jsonarray = null;
			jsonarray = new JSONArray(response);
			// One element with an "s" of 0 or more is enough, and optInt reads a missing "s" as 0.
			// For [{"s":-1},{"s":0}] the second element sets rs to 1 and ends the loop, while an
			// empty array leaves rs at -1.
			if (jsonarray != null && jsonarray.length() > 0) {
				for (int i = 0; i < jsonarray.length(); i++) {
					JSONObject jsonobject = jsonarray.optJSONObject(i);
					if (jsonobject.optInt("s") >= 0) {
						rs = 1;
						break;
					} else {
						rs = -1;
					}
				}
			}

			if (rs >= 0) {
				inviteAct.handler.sendEmptyMessage(10010);
			} else {
				inviteAct.handler.sendEmptyMessage(10009);
			}
		} catch (JSONException e1) {
			inviteAct.handler.sendEmptyMessage(10009);
		}

	}

	@Override
	public void onError(LXHTTPException e) {
		// Network errors send code 10018.
		inviteAct.handler.sendEmptyMessage(10018);
	}
}
