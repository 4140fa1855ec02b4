/*
 * Resolves bundled background templates by name and applies background values either to an
 * ImageView or to the cached contact record. A background value is a string: a non-negative
 * integer selects a bundled drawable, and non-numeric text is treated as a server image path.
 */
package com.valleren.bgtemplate;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.valleren.lianxi.LXApplication;
import com.valleren.model.Contact;
import com.valleren.util.BitmapUtil;
import com.valleren.util.CommonHelper;
import com.valleren.util.LogUtil;
import com.valleren.util.TextUtil;

public class BackgroundUtil {

	/**
	 * 获得背景图
	 * 
	 * @param index
	 *            小图序号
	 */
	public static int getTemplateResId(Context context, int index) {
		return getTemplateResId(context, index, false);
	}

	/**
	 * 获得背景图
	 * 
	 * @param index
	 *            小图/大图序号
	 * @param isSmallPicture
	 *            true 小图被选中，则需要大图的资源时调用
	 */
	public static int getTemplateResId(Context context, int index,
			boolean isSmallPicture) {
		int resId = 0;
		try {
			// With index 3, isSmallPicture false yields "bg_public_template_3_small" and true
			// yields "bg_public_template_3". getIdentifier returns 0 when no drawable has that
			// name, which falls through to return 0.
			String resName = "bg_public_template_" + index;
			if (!isSmallPicture) {
				resName += "_small";
			}
			resId = context.getResources().getIdentifier(resName, "drawable",
					context.getPackageName());
			if (resId > 0) {
				return resId;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	public static void showBackground(Context context, String backgroud,
			ImageView iv_showBackground) {
		if (context != null && iv_showBackground != null) {
			LogUtil.logDebug("contact", "showBackgroud backgroud = "
					+ backgroud);
			DisplayMetrics dm = new DisplayMetrics();
			// The context must be an Activity because the cast is unchecked; the display width
			// minus 50 pixels sizes remote images.
			Activity activity = (Activity) context;
			activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
			int width = dm.widthPixels - 50;
			// A blank value is shown as template 0.
			if (TextUtil.isBlank(backgroud)) {
				backgroud = "0";
			}
			try {
				// Text that does not parse as an integer, such as a server path, throws here and
				// is shown as a remote image scaled to the computed width.
				int channel = Integer.parseInt(backgroud);
				// A negative number such as "-1" leaves the view untouched, while "4" loads the
				// drawable named bg_public_template_4.
				if (channel >= 0) {
					// 系统默认背景
					int backgroundResId = getTemplateResId(context, channel,
							true);
					if (backgroundResId > 0) {
						iv_showBackground
								.setImageBitmap(BitmapUtil.loadResourceBitmap(
										context, backgroundResId));
					}
				}
			} catch (Exception e) {
				// 自定义背景
				String url = CommonHelper.getImageUrlByWidth(
						CommonHelper.getImageFullUrl(backgroud), width);
				LogUtil.logDebug("contact", "backgroud url = " + url);
				CommonHelper.displayImage(iv_showBackground, url);
			}
		} else {
			LogUtil.logError("contact",
					"showBackgroud fail args is invalid!!!");
		}
	}

	public static void updateMainBackground(String backgroud) {
		// A blank value is only logged, leaving both contacts unchanged; the personal variant
		// below follows the same rule.
		if (TextUtil.isBlank(backgroud)) {
			LogUtil.logError("main", "updateBackgroud_main fail backgroud is null");
		} else {
			// The default office keeps its background on the nearby contact and other offices on
			// the direct contact; the record is changed, then written back through the matching
			// update call.
			if (LXApplication.getInstance().isDefaultOffice()) {
				Contact nc = LXApplication.getInstance().getNearbyContact();
				nc.setBackground_main(backgroud);
				LXApplication.getInstance().updateNearbyContact(nc);
			} else {
				Contact c = LXApplication.getInstance().getDirectContact();
				c.setBackground_main(backgroud);
				LXApplication.getInstance().updateDirectContact(c);
			}
		}
	}

	public static void updatePersonalBackground(String backgroud) {
		if (TextUtil.isBlank(backgroud)) {
			LogUtil.logError("main", "updateBackgroud_personal fail backgroud is null");
		} else {
			if (LXApplication.getInstance().isDefaultOffice()) {
				Contact nc = LXApplication.getInstance().getNearbyContact();
				nc.setBackground_personal(backgroud);
				LXApplication.getInstance().updateNearbyContact(nc);
			} else {
				Contact c = LXApplication.getInstance().getDirectContact();
				c.setBackground_personal(backgroud);
				LXApplication.getInstance().updateDirectContact(c);
			}
		}
	}
}
