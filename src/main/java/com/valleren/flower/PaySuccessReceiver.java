package com.valleren.flower;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valleren.util.CommonHelper;
import com.valleren.view.LoadingDialog;

/**
 * On each pay broadcast, replaces the activity's loadingDialog and starts polling the balance
 * against goldCount.
 */
class PaySuccessReceiver extends BroadcastReceiver {
	final BuyGoldAct activity;

	PaySuccessReceiver(BuyGoldAct buygoldact) {
		super();
		activity = buygoldact;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The dialog belongs to the shop's window: a receiver's context need not be the activity.
		activity.loadingDialog = new LoadingDialog(activity, "");
		CommonHelper.showDialogWithText("充值中", activity.loadingDialog);
		(new PaymentPoller(context, activity.goldCount, new RechargeCallback(this))).start();
	}
}
