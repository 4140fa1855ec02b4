package com.valleren.util;

import android.app.Activity;
import android.content.Context;

/**
 * Converts between dp, sp and pixels with the display metrics of the given context.
 */
public class DensityUtil {

	public static int dipToPx(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int dip2px(Context context, float dp) {
		return dipToPx(context, dp);
	}

	public static int dpToPx(Context context, float dp) {
		return dipToPx(context, dp);
	}

	public static int dpToPx(float dp, Context context) {
		return dipToPx(context, dp);
	}

	public static int toPixels(Context context, float dp) {
		return dipToPx(context, dp);
	}

	public static int pxToDip(Context context, float px) {
		return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int pxToDip(float px, Context context) {
		return pxToDip(context, px);
	}

	public static int px2dip(Context context, float px) {
		return pxToDip(context, px);
	}

	public static int spToPx(Context context, float sp) {
		return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
	}

	public static int getScreenWidth(Activity activity) {
		return StorageUtil.getScreenWidth(activity);
	}
}
