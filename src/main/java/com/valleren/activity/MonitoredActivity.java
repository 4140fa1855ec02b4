/*
 * Keeps a list of MonitoredActivityListener and calls each one after the matching lifecycle step
 * of the base class has run. Listeners may be added or removed at any time, including from inside
 * a callback.
 */
package com.valleren.activity;

import android.os.Bundle;

import com.valleren.lianxi.LXBaseActivity;

import java.util.ArrayList;

/**
 * Activity that tells its lifecycle listeners when it is created, started, stopped and destroyed,
 * so work running on its behalf (a progress dialog) can follow it.
 */
public class MonitoredActivity extends LXBaseActivity {
	private final ArrayList<MonitoredActivityListener> listeners = new ArrayList<MonitoredActivityListener>();

	public void addLifeCycleListener(MonitoredActivityListener listener) {
		// The same listener added twice is kept once, so it is called once per step.
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void removeLifeCycleListener(MonitoredActivityListener listener) {
		listeners.remove(listener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Each loop runs over a copy, so a listener that removes itself during a callback causes
		// no ConcurrentModificationException.
		for (MonitoredActivityListener listener : new ArrayList<MonitoredActivityListener>(listeners)) {
			listener.onActivityCreated(this);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		for (MonitoredActivityListener listener : new ArrayList<MonitoredActivityListener>(listeners)) {
			listener.onActivityStarted(this);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		for (MonitoredActivityListener listener : new ArrayList<MonitoredActivityListener>(listeners)) {
			listener.onActivityStopped(this);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		for (MonitoredActivityListener listener : new ArrayList<MonitoredActivityListener>(listeners)) {
			listener.onActivityDestroyed(this);
		}
	}
}
