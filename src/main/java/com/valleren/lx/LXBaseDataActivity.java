/*
 * Abstract activity base for screens that load, refresh and append lists of T, with loading and
 * message handling left to subclasses. onCreate builds a WeakHandler over this activity with an
 * ActivityDataCallback before the superclass onCreate runs.
 */
package com.valleren.lx;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;

import java.util.ArrayList;

/**
 * Activity框架基类
 * 
 */
public abstract class LXBaseDataActivity<T> extends LXBaseActivity {

	public Activity activity;
	boolean loading = false;
	boolean refreshing = false;
	public WeakHandler<Activity> handler;

	public abstract void loadData();

	public abstract void handleMessage(Message msg);

	public abstract void onDataLoaded(ArrayList<T> result);

	public abstract void onRefresh();

	public abstract void onDataRefreshed(ArrayList<T> result);

	public abstract void onDataAppended(ArrayList<T> result);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The handler is assigned before super.onCreate so it already exists for anything that the
		// superclass setup calls.
		handler = new WeakHandler<Activity>(this, new ActivityDataCallback(this));
		super.onCreate(savedInstanceState);
	}
}
