/*
 * Takes one of the user's list counts, chosen by type, and applies it on the fragment's handler
 * thread before redrawing the profile.
 */
package com.valleren.lxanything;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

import org.json.JSONObject;

/**
 * The count of one of the user's lists ({s, data: {num}}): 1 the help asked of the user, 2 the
 * user's own requests; the profile shows it.
 */
class LoadInfoCallback implements RequestListener {
	final MeTabFragment fragment;
	private final int type;

	LoadInfoCallback(MeTabFragment fragment, int type) {
		this.fragment = fragment;
		this.type = type;
	}

	@Override
	public void onComplete(String result) {
		try {
			JSONObject json = new JSONObject(result);
			// A failed status, or no identity loaded yet, drops the count, since there is no
			// Anything to hold it.
			if (json.optInt("s") != 1 || fragment.anything == null) {
				return;
			}
			// A missing data object makes optJSONObject return null; the call then throws, and the
			// catch below logs it.
			final int num = json.optJSONObject("data").optInt("num");
			fragment.handler.post(new Runnable() {
				@Override
				public void run() {
					if (type == 1) {
						fragment.anything.setStoreMsgNum(num);
					} else {
						fragment.anything.setSendMsgNum(num);
					}
					fragment.bindInfo();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onError(LXHTTPException e) {
		// A network error shows the profile's error toast through MeTabHandler code 2.
		fragment.handler.sendEmptyMessage(2);
	}
}
