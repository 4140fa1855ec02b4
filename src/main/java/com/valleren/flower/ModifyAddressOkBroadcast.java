/*
 * Broadcast receiver that forwards every received Intent, with its Context, to the
 * AddressModifiedCallback given at construction. The constructor's Context argument is not kept.
 */
package com.valleren.flower;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ModifyAddressOkBroadcast extends BroadcastReceiver
{

	private AddressModifiedCallback listener;

	public ModifyAddressOkBroadcast(Context context, AddressModifiedCallback mListener)
	{
		super();
		listener = mListener;
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		listener.onAddressModified(context, intent);
	}

}
