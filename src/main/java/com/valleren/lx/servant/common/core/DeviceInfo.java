/*
 * Static helpers that read the app version, device model, carrier, network state and screen
 * metrics from the host application or from a given context. It also wraps hiding the keyboard,
 * reaching a dialog's root view, copying text and checking the record-audio permission. A missing
 * system service or an absent network gives an empty or "none" value rather than an exception.
 */
package com.valleren.lx.servant.common.core;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.valleren.lx.servant.R;
import com.valleren.lx.servant.common.ServantUtils;
import com.valleren.util.StorageUtil;

/**
 * 设备与系统信息：版本、机型、网络、屏幕，以及对话框、剪贴板、软键盘、录音权限的小工具
 */
public class DeviceInfo {

	public static String getAppVersion() {
		return StorageUtil.getAppVersionName(ServantUtils.getContext());
	}

	public static String getPlatformType() {
		return "android";
	}

	public static String getPhoneModel() {
		return Build.MODEL;
	}

	/** 运营商名称，取不到时为空串 */
	public static String getServiceProvider() {
		TelephonyManager tm = (TelephonyManager) ServantUtils.getContext().getSystemService(Context.TELEPHONY_SERVICE);
		// A missing telephony service and a null operator name both give "", so callers never get
		// null.
		String name = tm == null ? null : tm.getNetworkOperatorName();
		return name == null ? "" : name;
	}

	/** 当前网络类型：wifi、mobile，无网络时为 none */
	public static String getNetworkType(Context context) {
		NetworkInfo info = activeNetwork(context);
		// A network that exists but is not connected also counts as none; any connected type other
		// than wifi, ethernet included, reports mobile.
		if (info == null || !info.isConnected()) {
			return "none";
		}
		return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
	}

	public static boolean isNetworkAvailable(Context context) {
		NetworkInfo info = activeNetwork(context);
		return info != null && info.isConnected();
	}

	private static NetworkInfo activeNetwork(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm == null ? null : cm.getActiveNetworkInfo();
	}

	public static float getDensity(Context context) {
		return context.getResources().getDisplayMetrics().density;
	}

	public static int getDisplayWidth(Activity activity) {
		return activity.getResources().getDisplayMetrics().widthPixels;
	}

	public static void hideSoftInput(Activity activity) {
		View focus = activity.getCurrentFocus();
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Nothing is hidden when no view has focus, since the window token comes from the focused
		// view.
		if (focus != null && imm != null) {
			imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
		}
	}

	/** 对话框窗口的根视图，用来查找并调整对话框里的控件 */
	public static View getDialogView(Dialog dialog) {
		return getRootView(dialog);
	}

	public static ViewGroup getRootView(Dialog dialog) {
		// The dialog must already have a window; the decor view is cast to ViewGroup so callers
		// can search its children.
		return (ViewGroup) dialog.getWindow().getDecorView();
	}

	public static void copyToClipboard(Context context, String text) {
		StorageUtil.copyToClipboard(context, text);
	}

	public static void copyText(Context context, String text) {
		copyToClipboard(context, text);
	}

	public static boolean hasRecordPermission() {
		// Checks against the host application context, so the answer reflects the whole app's
		// grant rather than a single screen.
		return ContextCompat.checkSelfPermission(ServantUtils.getContext(),
				Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
	}

	/** 没有可请求权限的界面，只提示用户到系统设置里允许录音 */
	public static void requestRecordPermission() {
		Toast.makeText(ServantUtils.getContext(), R.string.ms_record_permission, Toast.LENGTH_SHORT).show();
	}
}
