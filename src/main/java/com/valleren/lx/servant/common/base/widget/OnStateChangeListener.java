/*
 * Callback that receives the new integer state on each voice view state change.
 */
package com.valleren.lx.servant.common.base.widget;

public interface OnStateChangeListener
{
	void onStateChanged(int state);
}
