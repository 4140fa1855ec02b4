/*
 * Handler bound to the looper of the thread that creates it, updating BuyGoldAct from load
 * results. Codes 10 and 11 reuse the loading dialog to show a centered message. Code 12 replaces
 * goodsList's contents, keeping the same list object, and sets a new GoldGoodsAdapter on goldGrid.
 * Code 13 stores arg1 as goldCount and refreshes the text.
 */
package com.valleren.flower;

import android.os.Handler;
import android.os.Message;

import com.valleren.util.CommonHelper;

import java.util.ArrayList;

/**
 * Codes: 10 network error, 11 load failed, 12 the goods list in obj, 13 the gold balance in arg1,
 * 14 balance not loaded.
 */
class BuyGoldHandler extends Handler {
	final BuyGoldAct activity;

	BuyGoldHandler(BuyGoldAct activity) {
		super();
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 10:
			if (activity.loadingDialog != null) {
				CommonHelper.showDialogCentered("网络错误", activity.loadingDialog);
			}
			break;
		case 11:
			if (activity.loadingDialog != null) {
				CommonHelper.showDialogCentered("加载失败", activity.loadingDialog);
			}
			break;
		case 12:
			if (activity.loadingDialog != null) {
				activity.loadingDialog.dismiss();
			}
			activity.goodsList.clear();
			// The unchecked cast expects an ArrayList of Goods in obj; anything else fails here
			// with ClassCastException.
			activity.goodsList.addAll((ArrayList<Goods>) msg.obj);
			activity.goldAdapter = new GoldGoodsAdapter(activity.context, activity.goodsList, 1);
			activity.goldGrid.setAdapter(activity.goldAdapter);
			break;
		case 13:
			activity.goldCount = msg.arg1;
			activity.updateGoldText();
			break;
		default:
			break;
		}
	}
}
