/*
 * Applies load results to the gift-receive activity. Codes 0 and 1 clear hasLoaded and show an
 * error text in the loading dialog, if there is one. Code 2 swaps in the new gift list and
 * refreshes the grid and counts, but only for the selected page.
 */
package com.valleren.flower;

import android.os.Handler;
import android.os.Message;

import com.valleren.util.CommonHelper;

import java.util.ArrayList;

class GiftReceiveHandler extends Handler {

	final GiftReceiveActivity activity;

	GiftReceiveHandler(GiftReceiveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.hasLoaded = false;
			if (activity.loadingDialog != null) {
				CommonHelper.showDialogCentered("获取数据失败", activity.loadingDialog);
			}
			break;
		case 0:
			activity.hasLoaded = false;
			if (activity.loadingDialog != null) {
				CommonHelper.showDialogCentered("网络错误", activity.loadingDialog);
			}
			break;
		case 2:
			// 只处理与当前选中页对应的结果
			int expectedPage = msg.arg1 == 1 ? 0 : 1;
			if (activity.pageCount == expectedPage) {
				activity.hasLoaded = false;
				if (activity.loadingDialog != null) {
					activity.loadingDialog.dismiss();
				}
				activity.receivedGifts = (ArrayList<GiftModel>) msg.obj;
				if (activity.adapter != null)
					activity.adapter.notifyDataSetChanged();
				activity.refreshCounts();
			}
			break;
		default:
			break;
		}
	}
}
