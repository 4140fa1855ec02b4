// Stand-in for the wheel picker library that the app bundles as com.wheel.widget (not served by
// a registry): written from its callers, see README "Stand-ins".
package com.wheel.widget;

/** Told when a wheel's current item changes. */
public interface OnWheelChangedListener {
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
