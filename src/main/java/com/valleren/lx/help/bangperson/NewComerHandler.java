/*
 * Completes each NewComerAct request. For codes 10 to 12 it dismisses the loading dialog if one
 * exists and stops the pull-to-refresh animation, then acts on the result. Message 11 rebinds the
 * grid through refreshAdapter; 10 and 12 show a toast. Other codes are ignored.
 */
package com.valleren.lx.help.bangperson;

import android.os.Handler;
import android.os.Message;

import com.valleren.util.LogUtil;

/**
 * Runs on the main thread: 10 means no more data, 11 means the list was refreshed, 12 means the
 * request failed.
 */
class NewComerHandler extends Handler {

	final NewComerAct activity;

	NewComerHandler(NewComerAct activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 10:
			if (activity.loadingDialog != null) {
				activity.loadingDialog.dismiss();
			}
			activity.refreshView.onRefreshComplete();
			LogUtil.showToast(activity.activity, "没有更多数据了...");
			break;
		case 11:
			if (activity.loadingDialog != null) {
				activity.loadingDialog.dismiss();
			}
			activity.refreshView.onRefreshComplete();
			// On the first success this creates the adapter; afterwards it only notifies it.
			activity.refreshAdapter();
			break;
		case 12:
			if (activity.loadingDialog != null) {
				activity.loadingDialog.dismiss();
			}
			activity.refreshView.onRefreshComplete();
			LogUtil.showToast(activity.activity, "获取数据失败");
			break;
		default:
			break;
		}
	}
}
