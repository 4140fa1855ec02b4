/*
 * Handles the trend popup menu. Index 0 passes the current trend's message to DeviceInfo.copyText,
 * and every index, including others, dismisses the holder's popup.
 */
package com.valleren.lx.queen.ui.adapter;

import com.valleren.lx.servant.common.core.DeviceInfo;
import com.valleren.view.ItemSelectListener;

class MenuItemSelectListener implements ItemSelectListener {

	MenuItemSelectListener(TrendItemHolder holder) {
		this.holder = holder;
	}

	final TrendItemHolder holder;

	@Override
	public void onItemSelected(int index) {
		switch (index) {
		case 0:
			DeviceInfo.copyText(this.holder.context,
					this.holder.currentTrend.getContentObj().getMsg());
			break;
		}
		this.holder.popupMenu.dismiss();
	}
}
