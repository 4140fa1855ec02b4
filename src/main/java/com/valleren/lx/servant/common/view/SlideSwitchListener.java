/*
 * SlideSwitch holds one of these in toggleListener, and setState never calls it.
 */
package com.valleren.lx.servant.common.view;

/**
 * Called with the switch's new state once the slide animation ends.
 */
public interface SlideSwitchListener {
	public void onSwitchOn();

	public void onSwitchOff();
}
