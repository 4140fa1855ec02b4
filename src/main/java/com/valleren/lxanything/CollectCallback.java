/*
 * Reports the outcome of a collect or uncollect request with a toast. The collect field picks the
 * success text: 1 means collecting, and any other value means ending it.
 */
package com.valleren.lxanything;

import android.widget.Toast;

import com.valleren.lxanything.util.AnythingApi;
import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

/**
 * The server took the collecting (1) or its end (-1) of a post.
 */
class CollectCallback implements RequestListener {
	final PostTabFragment fragment;
	final int collect;

	CollectCallback(PostTabFragment fragment, int collect) {
		this.fragment = fragment;
		this.collect = collect;
	}

	/**
	 * Toasts go through runOnUiThread, and nothing is shown once the fragment's activity is null.
	 */
	private void show(final String text) {
		if (fragment.activity != null) {
			fragment.activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(fragment.activity, text, Toast.LENGTH_SHORT).show();
				}
			});
		}
	}

	@Override
	public void onComplete(String result) {
		if (AnythingApi.isOk(result)) {
			show(collect == 1 ? "收藏成功" : "已取消收藏");
		} else {
			show("操作失败");
		}
	}

	@Override
	public void onError(LXHTTPException e) {
		show("网络异常");
	}
}
