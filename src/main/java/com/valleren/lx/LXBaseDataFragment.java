/*
 * Fragment counterpart of the list data activity base: subclasses supply loading, refreshing and
 * message handling for lists of T.
 */
package com.valleren.lx;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;

import java.util.ArrayList;

public abstract class LXBaseDataFragment<T> extends Fragment{

	public Activity activity;
	boolean loading = false;
	boolean refreshing = false;
	public WeakHandler<Fragment> handler;

	public abstract void loadData();

	public abstract void handleMessage(Message msg);

	public abstract void onDataLoaded(ArrayList<T> result);

	public abstract void onRefresh();

	public abstract void onDataRefreshed(ArrayList<T> result);

	public abstract void onDataAppended(ArrayList<T> result);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The host activity is captured once here and kept in a public field; getActivity returns
		// the activity this fragment is attached to.
		activity = getActivity();
		handler = new WeakHandler<Fragment>(this, new FragmentDataCallback(this));
		super.onCreate(savedInstanceState);
	}
}
