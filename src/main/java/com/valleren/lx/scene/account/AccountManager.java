/*
 * Lazily created singleton API client for the scene, built on the servant API base with app id 61.
 * Its access token is the host's api code for that app id, set by init and set again whenever the
 * base calls fetchAccessToken. Member status comes only from setFocus; until that is called, every
 * vip and level check returns false.
 */
package com.valleren.lx.scene.account;

import android.content.Context;
import android.content.SharedPreferences;

import com.valleren.lx.scene.model.ScUserFocus;
import com.valleren.lx.servant.common.ServantUtils;
import com.valleren.lx.servant.common.network.BaseServantApi;
import com.valleren.lx.servant.model.User;

/**
 * The signed-in user in the scene app (app type 61): the host account, the scene's own
 * preferences and the member status (vip, level) that the scene's server gives with the app
 * information. The scene's calls carry the host session, which is its access token.
 */
public class AccountManager extends BaseServantApi {

	private static AccountManager instance;

	/**
	 * Null until setFocus is called, and it may be set back to null.
	 */
	private ScUserFocus focus;

	private AccountManager() {
		super(61);
	}

	/**
	 * Synchronized, so two threads cannot each create an instance.
	 */
	public static synchronized AccountManager getInstance() {
		if (instance == null) {
			instance = new AccountManager();
		}
		return instance;
	}

	/** Called by the scene's entry screen before anything else; the session comes from the host. */
	public void init(Context context) {
		setAccessToken(ServantUtils.getApiCode(String.valueOf(getAppId())));
	}

	@Override
	protected void fetchAccessToken() {
		// Same lookup as init, so a token fetch requested by the base gives the same token.
		setAccessToken(ServantUtils.getApiCode(String.valueOf(getAppId())));
	}

	public SharedPreferences getPreferences() {
		return getNamedPreferences("scene_user_info");
	}

	public long getCurrentUid() {
		return getUid();
	}

	public User getCurrentUser() {
		return getUser();
	}

	/** The member status that the scene's server gave with the app information. */
	public void setFocus(ScUserFocus focus) {
		this.focus = focus;
	}

	public boolean isVip() {
		// vip is a flag, and only the value 1 counts.
		return focus != null && focus.getVip() == 1;
	}

	public boolean isCertified() {
		// This is the same test as isLevelOneMember: level 1 or more.
		return focus != null && focus.getLevel() > 0;
	}

	public boolean isLevelOneMember() {
		return focus != null && focus.getLevel() >= 1;
	}

	public boolean isLevelTwoMember() {
		// Level 2 or any higher level passes, so a level-2 member also passes the level-one check.
		return focus != null && focus.getLevel() >= 2;
	}
}
