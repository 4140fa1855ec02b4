package com.valleren.flower;

import com.valleren.view.TwoButtonCallback;

/**
 * Neither button adds behaviour to the not-yet-available dialog.
 */
class ExchangeDialogButtonListener implements TwoButtonCallback {
	
	final ExchangeItemClickListener2 clickListener;
	
	ExchangeDialogButtonListener(ExchangeItemClickListener2 exchangeitemclicklistener2) {
		clickListener = exchangeitemclicklistener2;
	}

	@Override
	public void onBtn1Click() {
	}

	@Override
	public void onBtn2Click() {
	}
}
