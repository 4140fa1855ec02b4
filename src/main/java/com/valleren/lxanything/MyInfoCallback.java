/*
 * Handles the reply carrying the user's own identity. On success it builds an Anything, saves the
 * identity fields and a copy of the object, then sends it to MeTabHandler as code 1; a network
 * error sends code 2.
 */
package com.valleren.lxanything;

import com.valleren.lxanything.util.AnythingUtil;
import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;
import com.valleren.util.FileUtil;

import org.json.JSONObject;

/**
 * The user's identity from the server ({s, data: the detail shape}): kept (for the next start and
 * for the identity's screens) and shown.
 */
class MyInfoCallback implements RequestListener {
	/**
	 * The file name the copy is saved under, together with the account id.
	 */
	static final String CACHE_FILE = "anything_my_info.tx";

	final MeTabFragment fragment;

	MyInfoCallback(MeTabFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onComplete(String result) {
		try {
			JSONObject json = new JSONObject(result);
			// A failed status, or a fragment detached from its activity, ends here, since saving
			// needs the activity as context.
			if (json.optInt("s") != 1 || fragment.activity == null) {
				return;
			}
			Anything anything = new Anything(json.optJSONObject("data"), true);
			AnythingUtil.saveIdentity(fragment.activity, anything.getCustomName(), anything.getLiveCity(),
					anything.getServiceContent());
			FileUtil.saveObject(fragment.activity, CACHE_FILE, AnythingUtil.getAccountId(fragment.activity), anything);
			// The message is sent after saving, so the saved copy is already written when the
			// profile redraws.
			fragment.handler.obtainMessage(1, anything).sendToTarget();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onError(LXHTTPException e) {
		fragment.handler.sendEmptyMessage(2);
	}
}
