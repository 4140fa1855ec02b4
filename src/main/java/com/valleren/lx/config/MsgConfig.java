/*
 * A read-only view of the message preferences file. Each getter opens the file through prefs and
 * returns a default when the key was never written, so sound, vibration and detail start on and
 * the no-interrupt mode starts off.
 */
package com.valleren.lx.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads the message settings that AppSettings' setters write: notification detail, sound,
 * vibration and the no-interrupt mode (0 off, 1 on, 2 only at night).
 */
public class MsgConfig {
	/**
	 * The file and key names are package-visible so code in this package can use the same strings;
	 * renaming any of them orphans settings already stored.
	 */
	static final String PREFS = "lx.msg.settings";
	static final String SHOW_DETAIL = "show_detail";
	static final String SOUND = "sound";
	static final String VIBRATE = "vibrate";
	static final String NO_INTERRUPT = "no_interrupt_mode";

	static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	public static boolean isShowDetail(Context context) {
		return prefs(context).getBoolean(SHOW_DETAIL, true);
	}

	public static boolean isSoundOn(Context context) {
		return prefs(context).getBoolean(SOUND, true);
	}

	public static boolean isVibrateOn(Context context) {
		return prefs(context).getBoolean(VIBRATE, true);
	}

	public static int getNoInterruptMode(Context context) {
		// Returns the stored integer unchanged, so a value outside 0 to 2 passes straight through.
		return prefs(context).getInt(NO_INTERRUPT, 0);
	}
}
