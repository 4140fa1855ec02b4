package com.valleren.flower;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Forwards every received broadcast to the listener's onExchangeSuccess; listener must be non-null
 * or onReceive throws.
 */
public class ExchangeSuccessBroadcast extends BroadcastReceiver {
	private ExchangeSuccessCallback listener;
    
    public ExchangeSuccessBroadcast(Context context, ExchangeSuccessCallback listener) {
		super();
		this.listener = listener;
    }
    
	@Override
	public void onReceive(Context context, Intent intent) {
		listener.onExchangeSuccess(context, intent);
	}
}
