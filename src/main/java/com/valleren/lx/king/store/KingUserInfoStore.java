/*
 * Lazily created single AccountManager built with id 53 that keeps user info in the
 * "king_user_info" named preferences.
 */
package com.valleren.lx.king.store;

import android.content.SharedPreferences;

import com.valleren.lx.queen.account.AccountManager;
import com.valleren.lx.servant.model.User;

public class KingUserInfoStore extends AccountManager {
	
	private static KingUserInfoStore INSTANCE;
	private static Object LOCK = new Object();
	
	private KingUserInfoStore() {
		super(53);

	}

	public static AccountManager getInstance() {
		if (INSTANCE == null) {
			// INSTANCE is checked again under LOCK so that two threads racing on the first call
			// construct only one store.
			synchronized(LOCK) {
				if(INSTANCE == null) {
					INSTANCE = new KingUserInfoStore();
				}
			}
		} 
		return INSTANCE;
	}
	
	/**
	 * After clearing, the next getInstance call builds a fresh store, while callers still holding
	 * the old one keep using it.
	 */
	public static void clearInstance() {
		synchronized (LOCK) {
			INSTANCE = null;
		}
	}

	@Override
	public SharedPreferences getUserInfoPreferences() {
		return getNamedPreferences("king_user_info");
	}

	@Override
	public boolean isFemale(User u) {
		return u.isMale();
	}
}
