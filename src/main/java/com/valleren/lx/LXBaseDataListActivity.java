/*
 * Activity base that implements DataListView for items of T and builds its WeakHandler with a
 * ListActivityDataCallback over this activity.
 */
package com.valleren.lx;

import android.app.Activity;
import android.os.Bundle;

public abstract class LXBaseDataListActivity<T> extends LXBaseActivity implements DataListView<T>{

	public Activity activity;
	boolean loading = false;
	boolean refreshing = false;

	public WeakHandler createHandler() {
		return new WeakHandler<Activity>(this, new ListActivityDataCallback(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		createHandler();
		super.onCreate(savedInstanceState);
	}
}
