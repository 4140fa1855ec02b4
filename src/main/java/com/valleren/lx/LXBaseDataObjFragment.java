/*
 * Fragment base for single-object screens, with empty item update, selection and message hooks,
 * and a handler built from an ObjFragmentDataCallback when it is created.
 */
package com.valleren.lx;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.SparseBooleanArray;

public class LXBaseDataObjFragment extends Fragment{

	/**
	 * Selection flags keyed by int position.
	 */
	SparseBooleanArray selectedItems = new SparseBooleanArray();
	
	public Activity activity;
	
	public void onItemUpdated(int footerIndex, Object value) {
		
	}
	public void onItemSelected(int i) {
		
	}

	public WeakHandler createHandler() {
		return new WeakHandler<Fragment>(this, new ObjFragmentDataCallback(this));
	}
	
	public void handleMessage(Message msg) {
		
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		createHandler();
		super.onCreate(savedInstanceState);
	}
}
