/*
 * Reacts to the visitor-cleared broadcast. When the screen is the viewer's own, or the default
 * office is active, it decrements detail.extraCount and updates the visitor label. At zero or
 * below, it shows the footer with a no-visitors tip and a 0 label. The decrement happens before
 * the view check, so the count drops even when the views are missing.
 */
package com.valleren.feed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.valleren.lianxi.LXApplication;

class VisitorClearReceiver extends BroadcastReceiver {

	final AppDetailSelect detail;

	VisitorClearReceiver(final AppDetailSelect detail) {
		super();
		this.detail = detail;

	}

	@Override
	public void onReceive(Context context, Intent intent) {

		if (intent != null && intent.getAction().equals("com.valleren.lx.help.action.clear.visitor.success")) {
			if (detail.targetUserId == detail.currentUserId || LXApplication.getInstance().isDefaultOffice()) {
				// The pre-decrement stores the new value in both detail.extraCount and count; for
				// example, 3 becomes 2 and the label reads "2 访客".
				int count = --detail.extraCount;
				if (detail.visitorText == null || detail.listView == null || detail.footerLayout == null) {
					return;
				}
				Log.v("test", "count=" + count);
				if (count > 0) {
					Log.v("test", "3333");
					detail.visitorText.setText(count + " 访客");
				}
				else {
					// The footer is added once; if a single footer is already attached, it is only
					// made visible again.
					if (detail.listView.getFooterViewsCount() == 0) {
						detail.listView.addFooterView(detail.footerLayout, null, false);
					}
					else {
						if (detail.listView.getFooterViewsCount() == 1) {
							detail.footerLayout.setVisibility(View.VISIBLE);
						}
					}
					detail.tipText.setText("没有访客");
					detail.visitorText.setText("0 访客");
					Log.v("test", "222222");
				}
			}
			Log.v("test", "1111=");
		}

	}

}
