/*
 * Reads the four padding values before setBackgroundResource and writes them back afterwards. The
 * order matters, because setting the drawable applies the drawable's own padding.
 */
package com.valleren.lx.servant.common.util;

import android.view.View;

/**
 * Sets a view's background image and keeps the padding that the view had (a nine-patch
 * background would otherwise replace it with its own).
 */
public class ViewBackgrounds {

	public static void setBackgroundRes(View view, int resId) {
		int left = view.getPaddingLeft();
		int top = view.getPaddingTop();
		int right = view.getPaddingRight();
		int bottom = view.getPaddingBottom();
		view.setBackgroundResource(resId);
		view.setPadding(left, top, right, bottom);
	}
}
