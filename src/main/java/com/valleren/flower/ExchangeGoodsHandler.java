/*
 * Applies the result of loading the rose balance on the exchange screen. Codes 10 and 11 show a
 * network or load failure in the loading dialog. Code 12 closes the dialog and redraws the rose
 * figures from the values ExchangeInfoCallback has already stored on the activity.
 */
package com.valleren.flower;

import android.os.Handler;
import android.os.Message;

import com.valleren.util.CommonHelper;

class ExchangeGoodsHandler extends Handler {
	final ExchangeGoodsAct activity;

	ExchangeGoodsHandler(ExchangeGoodsAct act) {
		super();
		activity = act;
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
		
		case 10:
			if (activity.loadingDialog != null) {
				CommonHelper.showDialogCentered("网络错误", activity.loadingDialog);
			}
			return;
			
		case 11:
			if (activity.loadingDialog != null) {
				CommonHelper.showDialogCentered("加载失败", activity.loadingDialog);
			}
			return;
			
		case 12:
			if (activity.loadingDialog != null) {
				activity.loadingDialog.dismiss();
			}
			// 页面更新
			activity.refreshRose();
			return;

		default:
			return;
		}
	}
}
