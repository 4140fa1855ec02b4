package com.valleren.view;

import android.os.Handler;
import android.os.Message;

import com.valleren.flower.GiftModel;

import java.util.ArrayList;

/**
 * On the panel's thread: 14 shows the filtered gifts (obj) and the balance (arg1); 13, a failed
 * load, shows the empty view. Either ends the loading dialog.
 */
class GiftHandler extends Handler {
	final SelectGiftView view;

	GiftHandler(SelectGiftView view) {
		this.view = view;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		if (view.loadingDialog != null) {
			view.loadingDialog.dismiss();
		}
		switch (msg.what) {
		case 14:
			view.setGold(msg.arg1);
			view.setData((ArrayList<GiftModel>) msg.obj);
			view.syncSelectedGift();
			view.refreshGiftPages();
			if (view.filterListener != null) {
				view.filterListener.onFiltered(view.giftList);
			}
			break;
		case 13:
			view.updateEmptyState();
			break;
		}
	}
}
