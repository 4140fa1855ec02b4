/*
 * Keeps the receiver unaware of which screen reacts; each implementer decides what a change means.
 */
package com.valleren.flower;

import android.content.Context;
import android.content.Intent;

/**
 * Told of each address-change broadcast that ModifyAddressOkBroadcast receives; onAddressModified
 * gets the receiving context and the broadcast intent.
 */
interface AddressModifiedCallback {
	void onAddressModified(Context context, Intent intent);
}
