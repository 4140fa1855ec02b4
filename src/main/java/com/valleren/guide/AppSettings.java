/*
 * Singleton that records, per account and numeric key, whether a guide page has been shown. Each
 * write updates a shared-preferences entry and a serialized map file in the account's guide
 * folder. Reads combine both stores. The getFlag, isEnabled, setFlag and setState names only
 * forward to the two main methods.
 */
package com.valleren.guide;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.valleren.lianxi.LXApplication;
import com.valleren.util.FileUtil;

import java.io.File;
import java.util.HashMap;

public class AppSettings {

	/**
	 * Created eagerly when the class loads, so getInstance never returns null.
	 */
	private static final AppSettings instance = new AppSettings();

	private HashMap<String, Boolean> pageStates;

	private AppSettings() {

	}

	public static AppSettings getInstance() {
		return instance;
	}

	private String getPrefKey(int key) {
		String _key = "";
		final int OTHER = 10009;
		// Key 10009 is stored without an account prefix, as "_10009", so it is shared by all
		// accounts. Any other key, say 3 for account "42", becomes "42_3".
		if (key == OTHER) {
			_key = "_" + key;
		} else {
			_key = LXApplication.getInstance().getAccountId() + "_" + key;
		}
		return _key;

	}

	/**
	 * One folder per account under external storage, so each account keeps its own map file.
	 */
	private String getGuideDir() {
		return Environment.getExternalStorageDirectory() + File.separator + "tixa"
				+ File.separator + "config" + File.separator
				+ LXApplication.getInstance().getAccountId() + File.separator + "guide"
				+ File.separator;
	}

	public void setGuideShown(Context context, int key, boolean shown) {
		SharedPreferences sp = context.getSharedPreferences("com.valleren.lx.help.SP_GUIDE_PAGE_1", Context.MODE_PRIVATE);
		SharedPreferences.Editor e = sp.edit();
		e.putBoolean(getPrefKey(key), false);
		e.commit();

		// A missing or unreadable file yields null, and a fresh map is started.
		pageStates = (HashMap<String, Boolean>) FileUtil.readObject(getGuideDir()
				+ "lx_guide_page.tx");
		if (pageStates == null)
			pageStates = new HashMap<String, Boolean>();
		// Map keys are the number as a string, such as "3"; an existing entry is overwritten.
		pageStates.put(key + "", shown);
		FileUtil.writeObject(getGuideDir(), "lx_guide_page.tx", pageStates);

	}

	public boolean isGuideShown(Context context, int key) {
		boolean isFirstTimeLogin = true;
		SharedPreferences sp = context.getSharedPreferences("com.valleren.lx.help.SP_GUIDE_PAGE_1", Context.MODE_PRIVATE);
		isFirstTimeLogin = sp.getBoolean(getPrefKey(key), true);
		HashMap<String, Boolean> maps = (HashMap<String, Boolean>) FileUtil
				.readObject(getGuideDir() + "lx_guide_page.tx");
		// True when the file map holds true for the key, or when the preference was stored as
		// false. An absent preference reads as true, and an absent map or key counts as false.
		return (maps == null ? false : maps.get(key + "") == null ? false : maps.get(key + ""))
				|| !isFirstTimeLogin;
	}

	// The names that callers use for the methods above.
	public boolean getFlag(Context context, int key) { return isGuideShown(context, key); }
	public boolean isEnabled(Context context, int key) { return isGuideShown(context, key); }
	public void setFlag(Context context, int key, boolean shown) { setGuideShown(context, key, shown); }
	public void setState(Context context, int key, boolean shown) { setGuideShown(context, key, shown); }
}
