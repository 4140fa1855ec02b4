/*
 * Turns the update-check reply into handler messages; arg1 is 1 when the user started the check
 * and 0 otherwise. A positive field s sends 2001 with a parsed LXVersion, any other value sends
 * 2002, and a parse or network error sends 2003. Both paths then clear owner.checking so
 * checkUpdate can run again.
 */
package com.valleren.lx.help.service;

import com.valleren.lx.help.config.LXVersion;
import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

import org.json.JSONObject;

class UpdateCheckCallback implements RequestListener{
	final AppUpdater owner;
	final boolean manual;
	UpdateCheckCallback(AppUpdater owner, boolean manual){
		this.owner=owner;
		this.manual=manual;
	}

	@Override
	public void onComplete(String result) {
		int userFlag=manual?1:0;
		try {
			JSONObject o = new JSONObject(result);
			// optInt gives 0 when s is missing or not numeric, which counts as no update.
			int needUpdate = o.optInt("s");
			if (needUpdate > 0) {
				LXVersion ilxVersion = new LXVersion(o);
				owner.handler.obtainMessage(2001, userFlag, 0, ilxVersion)
						.sendToTarget();
			} else {
				owner.handler.obtainMessage(2002, userFlag, 0,
							null).sendToTarget();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			owner.handler.obtainMessage(2003, userFlag, 0,
					null).sendToTarget();
		}
		owner.checking = false;
	}

	@Override
	public void onError(LXHTTPException exception) {
		int userFlag = manual ? 1 : 0;
		owner.handler.obtainMessage(2003, userFlag, 0,
                null).sendToTarget();
		owner.checking = false;
	}
};
