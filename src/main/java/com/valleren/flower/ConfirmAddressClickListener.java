/*
 * Checks run in order. With no selectedPerson, a toast asks for an address; with goods null or
 * count 0, a data error toast shows. Otherwise a new LoadingDialog is stored on the activity and
 * shown with the exchange text, then submitExchange is called with the selected person.
 */
package com.valleren.flower;

import android.view.View;
import android.widget.Toast;

import com.valleren.util.CommonHelper;
import com.valleren.view.LoadingDialog;

/**
 * Needs a selected address, non-null goods and a non-zero count before the exchange is submitted.
 */
class ConfirmAddressClickListener implements View.OnClickListener {
	final SelectAddressAct act;

	ConfirmAddressClickListener(SelectAddressAct act) {
		this.act = act;
	}

	@Override
	public void onClick(View v) {
		if (act.selectedPerson != null) {
			if (act.goods == null || act.count == 0) {
				Toast.makeText(act.context, "数据异常", Toast.LENGTH_SHORT).show();
				return;
			}
			act.loadingDialog = new LoadingDialog(act.context, "");
			CommonHelper.showDialogWithText("兑换中", act.loadingDialog);

			act.submitExchange(act.selectedPerson);

		} else {
			Toast.makeText(act.context, "请选择收货地址", Toast.LENGTH_SHORT).show();
		}
	}
}
