/*
 * Applies, on the handler's thread, the results that the phone credit screen's callbacks post,
 * writing goodsList, adapter and usefulPool on ExchangeGoodsPhoneExtraAct.
 */
package com.valleren.flower;

import android.os.Handler;
import android.os.Message;

import com.valleren.util.CommonHelper;

import java.util.ArrayList;

/**
 * Codes: 10 network error, 11 load failed, 12 the phone credit amounts in obj, 13 the usable pool
 * (Long) in obj.
 */
class ExchangeGoodsPhoneExtraHandler extends Handler {
	final ExchangeGoodsPhoneExtraAct activity;

	ExchangeGoodsPhoneExtraHandler(ExchangeGoodsPhoneExtraAct activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 10:
			// With a loading dialog open, the error text replaces its content; otherwise nothing
			// is shown.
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
			// The list is replaced and a new adapter is set, so the view rebuilds from the new
			// list without needing notifyDataSetChanged.
			activity.goodsList = (ArrayList<Goods>) msg.obj;
			activity.adapter = new ExchangeGoodsPhoneExtraAdapter(activity);
			activity.selectorList.setAdapter(activity.adapter);
			break;
		case 13:
			activity.usefulPool = (Long) msg.obj;
			activity.refreshPool();
			break;
		default:
			break;
		}
	}
}
