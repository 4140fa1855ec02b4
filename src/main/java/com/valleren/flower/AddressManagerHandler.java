/*
 * Turns address-load results into changes on the address manager screen. Code 0 shows a network
 * error and code 1 a load failure, both on the loading dialog. Code 2 carries the parsed address
 * list, which replaces act.addresses.
 */
package com.valleren.flower;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.valleren.util.CommonHelper;

import java.util.ArrayList;

class AddressManagerHandler extends Handler {
	final AddressManangerAct act;

	AddressManagerHandler(AddressManangerAct act) {
		this.act = act;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			if (act.loadingDialog != null) {
				CommonHelper.showDialogCentered("网络错误", act.loadingDialog);
			}
			break;
		case 1:
			if (act.loadingDialog != null) {
				CommonHelper.showDialogCentered("加载失败", act.loadingDialog);
			}
			break;
		case 2:
			if (act.loadingDialog != null) {
				act.loadingDialog.dismiss();
			}
			act.addresses = (ArrayList<ExchangePerson>) msg.obj;
			// A null list leaves the adapter untouched and shows a no-data toast instead.
			if (act.addresses != null) {
				// The first successful load creates and attaches the adapter, and later loads only
				// call notifyDataSetChanged on it.
				if (act.addressAdapter == null) {
					act.addressAdapter = new AddressAdapter(act);
					act.addressList.setAdapter(act.addressAdapter);
				} else {
					act.addressAdapter.notifyDataSetChanged();
				}
			} else {
				Toast.makeText(act.context, "没有数据", Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}

}
