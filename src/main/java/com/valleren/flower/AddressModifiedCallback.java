package com.valleren.flower;

import android.content.Context;
import android.content.Intent;

/**
 * Lets a caller decide how an intent is started from the given context.
 */
interface AddressModifiedCallback {
	void onAddressModified(Context context, Intent intent);
}
