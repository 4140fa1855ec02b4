/*
 * Handles a two-button dialog for a trend row. Button 1 calls the holder's notifyTrendSelected,
 * and button 2 deletes the holder's current trend from that account's TrendMsgCache.
 */
package com.valleren.lx.queen.ui.adapter;

import android.provider.BaseColumns;

import com.valleren.lx.queen.cache.TrendMsgCache;
import com.valleren.lx.servant.common.storage.ProcessorRegistry;
import com.valleren.view.TwoButtonCallback;

class DeleteTrendDialogListener implements TwoButtonCallback {

	DeleteTrendDialogListener(TrendItemHolder holder) {
		this.holder = holder;
	}

	final TrendItemHolder holder;

	@Override
	public void onBtn1Click() {
		this.holder.notifyTrendSelected();
	}

	@Override
	public void onBtn2Click() {
		// The row is matched where _ID equals the trend's dynamic id, written as a string.
		ProcessorRegistry.getProcessor(this.holder.accountId,
				TrendMsgCache.class).deleteWhere(
				BaseColumns._ID + "=?",
				new String[] { String.valueOf(this.holder.currentTrend
						.getDynamicId()) });
	}

}
