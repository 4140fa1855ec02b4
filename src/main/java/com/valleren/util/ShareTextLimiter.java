/*
 * Adjusts share parameters for each target platform before sending. QQ gets site links and a
 * default image, SinaWeibo gets the saved coordinates, and QQ, SinaWeibo and Wechat each get their
 * text cut when it is too long. Parameters for other platforms pass through unchanged.
 */
package com.valleren.util;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.Platform.ShareParams;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.valleren.lx.config.LocationPrefs;
import com.valleren.share.ShareCallback;

final class ShareTextLimiter implements ShareCallback {
	final Context context;

	ShareTextLimiter(Context ctx) {
		context = ctx;
	}

	@Override
	public void formatShareParams(Platform platform, ShareParams params) {
		// Any exception, such as a null text, is swallowed and leaves the params with whatever
		// changes were already made.
		try {
			if (QQ.NAME.equals(platform.getName())) {
				params.setTitleUrl("http://www.sharehost.example");
				params.setSite("");
				params.setSiteUrl("http://www.sharehost.example");
				// The default image is used only when neither a local path nor an image URL was
				// given.
				if (TextUtil.isBlank(params.getImagePath()) && TextUtil.isBlank(params.getImageUrl())) {
					params.setImageUrl("http://app.sharehost.example/upload/logo.png");
				}

				// Length is measured in default-charset bytes; in UTF-8 a CJK character takes 3
				// bytes, so 201 of them (603 bytes) already exceed 600.
				if (params.getText().getBytes().length > 600) {
					String temp = CommonHelper.truncateText(params.getText(), 600);
					params.setText(temp);
				}
			} else if (SinaWeibo.NAME.equals(platform.getName())) {
				float lat = (float) LocationPrefs.getLat(context);
				float lng = (float) LocationPrefs.getLng(context);
				// A location of 0,0 is read as no saved location, so no coordinates are attached.
				if (lat != 0 || lng != 0) {
					params.setLatitude(lat);
					params.setLongitude(lng);
				}
				// The same byte-length rule applies here, with a limit of 420.
				if (params.getText().getBytes().length > 420) {
					String temp = CommonHelper.truncateText(params.getText(), 420);
					params.setText(temp);
				}
			} else if (Wechat.NAME.equals(platform.getName())) {
				if (params.getText().getBytes().length > 1024) {
					String temp = CommonHelper.truncateText(params.getText(), 1024);
					params.setText(temp);
				}
			}
		} catch (Exception e) {

		}
	}
}
