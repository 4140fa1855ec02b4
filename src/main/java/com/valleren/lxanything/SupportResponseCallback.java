/*
 * Handles the answer to a support, or to its end, sent from the details screen. Both outcomes are
 * moved onto the UI thread through runOnUiThread before they touch views or show a toast.
 */
package com.valleren.lxanything;

import com.valleren.lxanything.util.AnythingApi;
import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

import org.json.JSONObject;

/**
 * The server took the support (or its end): the button shows the new state (the answer's flag)
 * and the screens that show the person's counts reload them.
 */
class SupportResponseCallback implements RequestListener {
	final AnythingDetailsAct activity;

	SupportResponseCallback(AnythingDetailsAct activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(final String result) {
		if (!AnythingApi.isOk(result)) {
			// A refusal reuses the error path with a null exception, which onError does not read.
			onError(null);
			return;
		}
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					// flag defaults to 0 when missing. If the answer cannot be parsed, the button
					// keeps its state, but EventManager is still told of the change.
					activity.updateSupportButton(new JSONObject(result).optInt("flag"));
				} catch (Exception e) {
					e.printStackTrace();
				}
				EventManager.getInstance().notifyDataChanged();
			}
		});
	}

	@Override
	public void onError(LXHTTPException e) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				android.widget.Toast.makeText(activity, "操作失败", android.widget.Toast.LENGTH_SHORT).show();
			}
		});
	}
}
