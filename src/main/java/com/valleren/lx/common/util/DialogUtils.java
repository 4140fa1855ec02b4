/*
 * Returns the window's decor view, the root that holds every panel, so callers can search it for
 * the parts they change.
 */
package com.valleren.lx.common.util;

import android.app.Dialog;
import android.view.View;

/**
 * The views of a shown dialog, for callers that change its panels (hide the title, pad the
 * message).
 */
public class DialogUtils {

	public static View getRootView(Dialog dialog) {
		return dialog.getWindow().getDecorView();
	}
}
