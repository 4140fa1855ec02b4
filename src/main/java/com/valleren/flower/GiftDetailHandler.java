/*
 * Applies GiftDetailCallback's messages to the gift detail screen: 3 swaps the new logs into the
 * activity's list and refreshes the adapter, while 1 and 2 report a network or load error through
 * the loading dialog and a toast.
 */
package com.valleren.flower;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.valleren.util.CommonHelper;

import java.util.ArrayList;

class GiftDetailHandler extends Handler {
	final GiftSendDetailAct activity;

	GiftDetailHandler(GiftSendDetailAct activity) {
		super();
		this.activity = activity;
	}

	@SuppressWarnings("unchecked") 
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 3:
			if (activity.loadingDialog != null) {
				activity.loadingDialog.dismiss();
			}
			ArrayList<GiftRecordLog> logs = (ArrayList<GiftRecordLog>) msg.obj;
			// A null list leaves the current rows in place; the adapter is still notified.
			if (logs != null) {
				activity.giftRecordLogs.clear();
				activity.giftRecordLogs.addAll(logs);
			}
			
			if (activity.adapter != null) {
				activity.adapter.notifyDataSetChanged();
			}
			// Each of the three handled codes ends the refresh animation.
			activity.listView.onRefreshComplete();
			break;
		case 1:
			if (activity.loadingDialog != null) {
				CommonHelper.showDialogCentered("网络错误",
						activity.loadingDialog);
			}
			Toast.makeText(activity.context,"网络错误",	Toast.LENGTH_SHORT).show();
			activity.listView.onRefreshComplete();
			break;
		case 2:
			if (activity.loadingDialog != null) {
				CommonHelper.showDialogCentered("加载失败", activity.loadingDialog);
			}
			Toast.makeText(activity.context, "加载失败", Toast.LENGTH_SHORT).show();
			activity.listView.onRefreshComplete();
			break;
		default:
			break;
		}
	}

}
