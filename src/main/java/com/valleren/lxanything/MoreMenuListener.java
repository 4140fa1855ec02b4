/*
 * Acts on the index chosen in the post's menu, and what index 2 does depends on whether the viewer
 * owns the post. Toasts go through show, so replies can be shown from any thread. Delete and
 * collect change the activity's state only after AnythingApi.isOk accepts the reply.
 */
package com.valleren.lxanything;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.valleren.feed.ShoutApi;
import com.valleren.lianxi.LXApplication;
import com.valleren.lxanything.model.DeedManager;
import com.valleren.lxanything.util.AnythingApi;
import com.valleren.lxanything.util.AnythingUtil;
import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;
import com.valleren.net.ResponseCallback;
import com.valleren.view.ItemSelectListener;

/**
 * The post's menu (HelpdetailAct.getMoreMenus): share with friends or share (the post's words as
 * text), delete one's own post, collect another's or stop collecting it, report it.
 */
class MoreMenuListener implements ItemSelectListener {
	final HelpdetailAct activity;

	MoreMenuListener(HelpdetailAct activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(int index) {
		// Both share entries send the same plain-text ACTION_SEND through the system chooser.
		if (index == 0 || index == 1) {
			Intent send = new Intent(Intent.ACTION_SEND);
			send.setType("text/plain");
			send.putExtra(Intent.EXTRA_TEXT, activity.deedsContent);
			activity.startActivity(Intent.createChooser(send, "分享"));
		} else if (index == 2 && activity.isOwner()) {
			ShoutApi.deleteMShout(LXApplication.getInstance().getAccountId(), activity, activity.msgId,
					new DeleteResult());
		} else if (index == 2) {
			// collect is 1 to add and -1 to remove, taken from the current state; for example,
			// favorited true sends -1, and success then sets favorited to false.
			final int collect = activity.favorited ? -1 : 1;
			AnythingApi.collect(activity, AnythingUtil.getAccountId(activity), activity.msgId, collect,
					new RequestListener() {
						@Override
						public void onComplete(String result) {
							if (AnythingApi.isOk(result)) {
								activity.favorited = collect == 1;
								show(collect == 1 ? "收藏成功" : "已取消收藏");
							}
						}

						@Override
						public void onError(LXHTTPException e) {
							show("网络异常");
						}
					});
		} else if (index == 3) {
			activity.showReportDialog();
		}
	}

	/**
	 * runOnUiThread lets this be called from any thread.
	 */
	private void show(final String text) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/** The post is deleted: the lists of posts reload and the details close. */
	private class DeleteResult implements ResponseCallback<String> {
		@Override
		public void onSuccess(String result) {
			// notifyDeedChanged comes before finish, so the post lists learn of the deletion while
			// the details screen closes.
			if (AnythingApi.isOk(result)) {
				DeedManager.getInstance().notifyDeedChanged();
				activity.finish();
			} else {
				show("删除失败");
			}
		}

		/**
		 * A token timeout shows nothing.
		 */
		@Override
		public void onTokenTimeout(long status) {
		}

		@Override
		public void onVolleyError(VolleyError error) {
			show("网络异常");
		}
	}
}
