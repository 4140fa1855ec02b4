/*
 * Activity base for single-object screens, with empty item update, selection and message hooks,
 * and a handler built from an ObjActivityDataCallback.
 */
package com.valleren.lx;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.util.SparseBooleanArray;

public class LXBaseDataObjActivity extends LXBaseActivity {

	/**
	 * Selection state keyed by int position, holding true or false for each key.
	 */
	SparseBooleanArray selectedItems = new SparseBooleanArray();

	public Activity activity;

	public WeakHandler createHandler() {
		return new WeakHandler<Activity>(this, new ObjActivityDataCallback(this));
	}

	public void onItemUpdated(int footerIndex, Object value) {
		
	}
	public void onItemSelected(int i) {
		
	}
	
	public void handleMessage(Message msg) {
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		createHandler();
		super.onCreate(savedInstanceState);
	}
}
