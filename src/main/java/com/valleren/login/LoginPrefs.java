/*
 * Keeps login-related flags in SharedPreferences. The client-updated flag is keyed by the current
 * version code in "client_config", so each app version has its own flag. The first-login and
 * welcome flags live in "logininfo" under fixed keys ending in "_1".
 */
package com.valleren.login;

import android.content.Context;
import android.content.SharedPreferences;

import com.valleren.lx.config.AppSettings;
import com.valleren.util.SharedPrefsUtil;

public class LoginPrefs {
    public static void setClientUpdated(Context context, boolean isClientUpdated) {
        SharedPreferences sharedPrefs = context.getSharedPreferences("client_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putBoolean("client.updated_" + AppSettings.getAppVersionCode(), isClientUpdated);
        editor.commit();
    }

    /**
     * Defaults to true: a version that has never stored the flag reads as updated until
     * setClientUpdated(false) is called.
     */
    public static boolean isClientUpdated(Context context) {
        SharedPreferences resultPreferences = context.getSharedPreferences("client_config", Context.MODE_PRIVATE);
        return resultPreferences.getBoolean("client.updated_" + AppSettings.getAppVersionCode(), true);
    }

    public static void setFirstLogin(Context context, boolean isfirstlogin) {
        SharedPreferences resultPreferences = context.getSharedPreferences("logininfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = resultPreferences.edit();
        // "isfirstlogin_" + 1 produces the fixed key "isfirstlogin_1".
        editor.putBoolean("isfirstlogin_" + 1, isfirstlogin);
        editor.commit();
    }

    public static boolean isFirstLogin(Context context) {
        SharedPreferences resultPreferences = context.getSharedPreferences("logininfo", Context.MODE_PRIVATE);
        // Defaults to true until setFirstLogin stores a value.
        return resultPreferences.getBoolean("isfirstlogin_" + 1, true);
    }

    public static void setShowWelcome(Context context, boolean isShowWelcome) {
        SharedPrefsUtil.putBoolean(context, "logininfo", "show_welcome_" + 1, isShowWelcome);
    }

    public static boolean isShowWelcome(Context context) {
        // Reads the same "show_welcome_1" key that setShowWelcome writes; the default for a
        // missing key comes from SharedPrefsUtil.
        return SharedPrefsUtil.getBoolean(context, "logininfo", "show_welcome_" + 1);
    }
}
