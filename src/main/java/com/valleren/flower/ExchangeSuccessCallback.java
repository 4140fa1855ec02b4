package com.valleren.flower;

import android.content.Context;
import android.content.Intent;

/**
 * Told of each exchange-success broadcast
 *
 */
interface ExchangeSuccessCallback {
    /**
     * Called with the received broadcast; what it does then is up to each implementation.
     */
    public void onExchangeSuccess(Context context, Intent intent);
}
