/*
 * Starts order creation on the pay page. When a goods id is set and the selected method maps to a
 * positive pay type, it shows an "order loading" dialog and runs PayOrderRunnable on a new thread.
 * Otherwise it asks the user to choose a payment method.
 */
package com.valleren.flower;

import android.view.View;
import android.widget.Toast;

import com.valleren.util.CommonHelper;
import com.valleren.view.LoadingDialog;

class PayClickListener implements View.OnClickListener {

	PayClickListener(PayPageAct activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		if (activity.goodsId != 0
				&& activity.toPayType(activity.selectedIndex) > 0) {
			activity.loadingDialog = new LoadingDialog(activity.context, "");
			CommonHelper.showDialogWithText("订单获取中", activity.loadingDialog);
			(new Thread(new PayOrderRunnable(this))).start();
		} else {
			Toast.makeText(activity.context, "请先选择支付方式", 0).show();
		}
	}

	final PayPageAct activity;
}
