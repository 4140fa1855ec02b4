/*
 * Turns message codes into UI for the gift address screen on the handler's thread. Depending on
 * the code it shows a network error toast, opens a region picker, shows failure text in the
 * loading dialog, or, on success, sends a broadcast, returns the person to the caller with
 * RESULT_OK and closes the screen. Codes 4 and 6 differ only in the broadcast action they send.
 */
package com.valleren.flower;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.valleren.lx.res.StringIds;
import com.valleren.util.CommonHelper;
import com.valleren.view.CityClass;

class AddressHandler extends Handler {

	AddressHandler(ReceiveGiftAddressInfoAct activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			Toast.makeText(activity.context, "网络错误", Toast.LENGTH_SHORT).show();
			break;

		case 2:
			// The picker entries are rebuilt from scratch so earlier entries don't linger. When no
			// city list is loaded, the activity adds an entry based on the pending type instead.
			activity.addressParts.clear();
			if (activity.cities != null && activity.cities.size() > 0) {
				for (CityClass city : activity.cities) {
					activity.addressParts.add(city.getName());
				}
			} else {
				activity.addAddressPart(activity.pendingType);
			}
			CommonHelper.startSelectList(activity, activity.getString(StringIds.common_select_title_quyu), activity.addressParts, activity.pendingText, activity.pendingType);
			break;

		case 3:
			if (activity.cityDialog != null) {
				// The failure is shown through the existing loading dialog, so if no dialog was
				// ever created the failure passes without any message.
				CommonHelper.showDialogCentered("添加失败", activity.cityDialog);
			}
			break;

		case 4: {
			if (activity.cityDialog != null)
				activity.cityDialog.dismiss();
			// msg.obj must be the saved ExchangePerson; it is returned to the caller with
			// RESULT_OK.
			ExchangePerson person = (ExchangePerson) msg.obj;
			activity.sendBroadcast(new Intent("com.valleren.flower_add_address_ok"));
			Intent intent = new Intent();
			intent.putExtra("data", person);
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
			break;
		}

		case 5:
			if (activity.cityDialog != null) {
				CommonHelper.showDialogCentered("修改失败", activity.cityDialog);
			}
			break;

		case 6: {
			if (activity.cityDialog != null)
				activity.cityDialog.dismiss();
			ExchangePerson person = (ExchangePerson) msg.obj;
			activity.sendBroadcast(new Intent("com.valleren.flower_modify_address_ok"));
			Intent intent = new Intent();
			intent.putExtra("data", person);
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
			break;
		}

		default:
			break;
		}
	}

	final ReceiveGiftAddressInfoAct activity;
}
