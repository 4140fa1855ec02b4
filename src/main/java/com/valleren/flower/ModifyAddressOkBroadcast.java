package com.valleren.flower;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Forwards every received broadcast to the listener; no action is filtered here, so filtering
 * belongs to registration.
 */
public class ModifyAddressOkBroadcast extends BroadcastReceiver
{

	private IntentLauncher2 listener;

	/**
	 * context is not kept.
	 */
	public ModifyAddressOkBroadcast(Context context, IntentLauncher2 mListener)
	{
		super();
		listener = mListener;
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		listener.launchIntent(context, intent);
	}

}
