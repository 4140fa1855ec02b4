/*
 * A process-wide observable, created on first use under the class lock. Screens register with it,
 * and each notifyObservers call delivers the text to all of them.
 */
package com.valleren.lx.help.nearby;

import java.util.Observable;
import java.util.Observer;

/**
 * Hands the text of the current location ("正在获取位置信息...", an address, or the failure text)
 * to the screens that registered for it.
 */
class LocationObservable extends Observable {

	private static LocationObservable instance;

	static synchronized LocationObservable getInstance() {
		if (instance == null) {
			instance = new LocationObservable();
		}
		return instance;
	}

	/** Registers an observer; the type tells which screen it is and only documents the caller. */
	void register(Observer observer, int type) {
		addObserver(observer);
	}

	@Override
	public void notifyObservers(Object data) {
		// java.util.Observable notifies only after setChanged, so marking it here makes every call
		// deliver, even when the same text is sent twice.
		setChanged();
		super.notifyObservers(data);
	}
}
