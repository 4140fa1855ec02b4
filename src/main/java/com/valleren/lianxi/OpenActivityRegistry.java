/*
 * Keeps one process-wide list of activities, guarded by the instance's lock: screens add and
 * remove themselves, and clear() finishes whatever is still listed.
 */
package com.valleren.lianxi;

import android.app.Activity;

import java.util.ArrayList;

/**
 * 收留打开着的界面：每个界面创建时登记、销毁时注销；帐号被登出时一并关闭它们。
 */
public class OpenActivityRegistry {
	private static final OpenActivityRegistry instance = new OpenActivityRegistry();

	private final ArrayList<Activity> activities = new ArrayList<Activity>();

	private OpenActivityRegistry() {
	}

	public static OpenActivityRegistry getInstance() {
		return instance;
	}

	public synchronized void register(Activity activity) {
		// Null, and an activity already listed, are ignored, so registering twice leaves one
		// entry.
		if (activity != null && !activities.contains(activity))
			activities.add(activity);
	}

	public synchronized void unregister(Activity activity) {
		activities.remove(activity);
	}

	/** 关闭所有登记的界面。 */
	public synchronized void clear() {
		// The copy is taken and the list emptied before anything is finished, so the loop never
		// walks the live list, and an unregister during it finds nothing to remove.
		ArrayList<Activity> open = new ArrayList<Activity>(activities);
		activities.clear();
		for (Activity activity : open) {
			// An activity that is already finishing is left alone.
			if (!activity.isFinishing())
				activity.finish();
		}
	}

	/** 回到登录界面之前，关闭所有登记的界面。 */
	public void reset() {
		clear();
	}
}
