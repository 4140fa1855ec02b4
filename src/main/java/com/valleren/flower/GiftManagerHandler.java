/*
 * Reacts to result codes sent to the gift-manager activity. Code 11 refreshes the counts. Codes
 * 12, 10003 and 10018 show the network-error toast, and any other code is ignored.
 */
package com.valleren.flower;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.valleren.lx.help.R;
import com.valleren.util.CommonHelper;

class GiftManagerHandler extends Handler{

	final GiftManagerAct activity;

	GiftManagerHandler(GiftManagerAct activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Dismissing before the switch closes the loading dialog for every code, including unknown
		// ones.
		CommonHelper.dismissDialog(activity.loadingDialog);
		switch (msg.what) {
		case 10003:
			Toast.makeText(activity.context, activity.getString(R.string.net_error), Toast.LENGTH_SHORT)
					.show();
			break;
		case 10018:
			Toast.makeText(
					activity.context,
					activity.getString(R.string.net_error), Toast.LENGTH_SHORT).show();
			break;
		case 11:
			activity.refreshCounts();
			break;
		case 12:
			Toast.makeText(activity.context, activity.getString(R.string.net_error), Toast.LENGTH_SHORT)
					.show();
			break;
		default:
			break;
		}
	}

}
