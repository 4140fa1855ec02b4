/*
 * Subclasses the platform alert dialog without changing its behaviour. Its constructor passes the
 * theme straight on, and resolveDialogTheme replaces 0 with the device-default light alert theme.
 */
package com.valleren.lx.servant.common.base.dialog;

import android.content.Context;

/**
 * DialogBuilder 生成的对话框：平台的 AlertDialog，其内容由 AlertParams 写入
 */
public class AlertDialog extends android.app.AlertDialog {

	/** AlertParams.apply 写入的对象（就是对话框本身） */
	final android.app.AlertDialog alertController = this;

	protected AlertDialog(Context context, int theme, boolean createThemeContextWrapper) {
		super(context, theme);
	}

	/** 主题为 0 时用平台默认的对话框主题 */
	static int resolveDialogTheme(Context context, int themeResId) {
		return themeResId != 0 ? themeResId : android.R.style.Theme_DeviceDefault_Light_Dialog_Alert;
	}
}
