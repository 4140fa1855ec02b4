/*
 * Layout whose onTouchEvent consumes every touch, so taps on the share panel stop there and do not
 * reach the parent views.
 */
package com.valleren.lx.queen.ui.view;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.LinearLayout;

class SharePanelLayout extends LinearLayout {

	final SharePopupView shareDialog;

	SharePanelLayout(SharePopupView dialog, Context context) {
		super(context);
		this.shareDialog = dialog;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return true;
	}
}
