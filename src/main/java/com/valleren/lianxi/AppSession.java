/*
 * Keeps one eagerly made instance; onEnterMain records wall-clock milliseconds, which shift if the
 * system clock is changed.
 */
package com.valleren.lianxi;

/**
 * The running app's session: when the main screen was last entered.
 */
public class AppSession {
	private static final AppSession instance = new AppSession();
	private long enterMainTime;

	public static AppSession getInstance() {
		return instance;
	}

	public void onEnterMain() {
		enterMainTime = System.currentTimeMillis();
	}
}
