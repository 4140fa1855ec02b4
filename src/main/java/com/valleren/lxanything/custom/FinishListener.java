/*
 * Implemented by screens that register with FinishManager; finishAll calls finishActivity.
 */
package com.valleren.lxanything.custom;

/**
 * A screen of the anything app that FinishManager may close.
 */
public interface FinishListener {
	void finishActivity();
}
