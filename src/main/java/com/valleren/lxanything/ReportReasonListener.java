/*
 * Maps the chosen index to one of the activity's reason strings and sends it with the post's id;
 * success, refusal and network error each end in a toast on the UI thread.
 */
package com.valleren.lxanything;

import android.widget.Toast;

import com.valleren.lxanything.util.AnythingApi;
import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;
import com.valleren.view.ItemSelectListener;

/**
 * Reports the post for the reason chosen.
 */
class ReportReasonListener implements ItemSelectListener {
	final HelpdetailAct activity;

	ReportReasonListener(HelpdetailAct activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(int index) {
		String[] reasons = activity.getReportReasons();
		// An index outside the reasons array sends nothing, so a menu longer than the array cannot
		// throw here.
		if (index < 0 || index >= reasons.length) {
			return;
		}
		AnythingApi.report(activity, activity.msgId, reasons[index], new RequestListener() {
			@Override
			public void onComplete(String result) {
				show(AnythingApi.isOk(result) ? "举报成功" : "举报失败");
			}

			@Override
			public void onError(LXHTTPException e) {
				show("网络异常");
			}
		});
	}

	/**
	 * runOnUiThread lets the request's callbacks show toasts whatever thread they run on.
	 */
	private void show(final String text) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
