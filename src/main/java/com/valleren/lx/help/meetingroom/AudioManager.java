package com.valleren.lx.help.meetingroom;

import com.valleren.thirdpartylibs.audio.AudioSessionManager;

import java.util.Observable;

/**
 * The meeting rooms' voice: while a room's voice runs, screens that play sound themselves listen
 * here and are told when it is released.
 */
public class AudioManager extends Observable {
	private static final AudioManager instance = new AudioManager();

	public static AudioManager getInstance() {
		return instance;
	}

	public void addListener(java.util.Observer observer) {
		addObserver(observer);
	}

	public void removeListener(java.util.Observer observer) {
		deleteObserver(observer);
	}

	/** Stops the room's voice session and tells the listeners. */
	public void release() {
		AudioSessionManager.getInstance().setActive(false);
		setChanged();
		notifyObservers();
	}
}
