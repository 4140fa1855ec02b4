/*
 * Completes a delete started from the post tab's context menu. On an ok answer, the post at the
 * tab's remembered position leaves deedsList and the list redraws. Any other answer, and any
 * network error, shows a toast while the fragment still has an activity. Token timeouts are
 * ignored.
 */
package com.valleren.lxanything;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.valleren.lxanything.model.DeedManager;
import com.valleren.lxanything.util.AnythingApi;
import com.valleren.net.ResponseCallback;

/**
 * A post was deleted from the tab's menu: it leaves the list, and the screens that show posts
 * reload (told off the main thread, as a request's answer tells them).
 */
class ContextActionCallback implements ResponseCallback<String> {
	final PostTabFragment fragment;

	ContextActionCallback(PostTabFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(String response) {
		if (AnythingApi.isOk(response)) {
			// The position was set by DeedContextMenuListener when the menu opened, so it has to
			// still point at the same row.
			fragment.deedsList.remove(fragment.position);
			fragment.updateList();
			new Thread(new Runnable() {
				@Override
				public void run() {
					DeedManager.getInstance().notifyDeedChanged();
				}
			}).start();
		} else if (fragment.activity != null) {
			Toast.makeText(fragment.activity, "删除失败", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onTokenTimeout(long status) {
	}

	@Override
	public void onVolleyError(VolleyError error) {
		if (fragment.activity != null) {
			Toast.makeText(fragment.activity, "网络异常", Toast.LENGTH_SHORT).show();
		}
	}
}
