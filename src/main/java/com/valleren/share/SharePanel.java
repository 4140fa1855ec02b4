/*
 * Configured through setters. show then opens a list dialog of three platform labels, and the
 * tapped index picks the ShareSDK platform name at the same position. share builds ShareParams
 * from the stored fields, gives the callback a chance to change them, and then shows a toast
 * saying the share to that platform did not go out.
 */
package com.valleren.share;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

/**
 * The share panel: holds what is to be shared and, when shown, lets the user pick a platform
 * (Sina Weibo, QQ, WeChat). The platform's share parameters are built, passed to the customize
 * callback and handed to ShareSDK; this build's ShareSDK stand-in reaches no service, so the
 * panel reports that the share did not go out.
 */
public class SharePanel {
	/**
	 * Matched to LABELS by index, so both arrays must keep the same length and order.
	 */
	private static final String[] PLATFORMS = { SinaWeibo.NAME, QQ.NAME, Wechat.NAME };
	private static final String[] LABELS = { "新浪微博", "QQ", "微信" };

	private int notificationIcon;
	private String notificationTitle;
	private String title;
	private String text;
	private String imagePath;
	private String imageUrl;
	private String url;
	private String siteUrl;
	private String site;
	private float latitude;
	private float longitude;
	private boolean useThirdPartyUrl;
	private String overrideUrl;
	private ShareCallback callback;

	public void setNotification(int icon, String title) {
		this.notificationIcon = icon;
		this.notificationTitle = title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setSiteUrl(String siteUrl) {
		this.siteUrl = siteUrl;
	}

	public void setSite(String site) {
		this.site = site;
	}

	public void setLatitude(float latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(float longitude) {
		this.longitude = longitude;
	}

	public void setUseThirdPartyUrl(boolean useThirdPartyUrl) {
		this.useThirdPartyUrl = useThirdPartyUrl;
	}

	public void setOverrideUrl(String overrideUrl) {
		this.overrideUrl = overrideUrl;
	}

	public void setShareContentCustomizeCallback(ShareCallback callback) {
		this.callback = callback;
	}

	public void show(final Context context) {
		new AlertDialog.Builder(context).setTitle(title).setItems(LABELS, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// which is the tapped row, 0 to 2 here, and selects the same entry in both arrays.
				share(context, ShareSDK.getPlatform(PLATFORMS[which]), LABELS[which]);
			}
		}).show();
	}

	private void share(Context context, Platform platform, String label) {
		Platform.ShareParams params = new Platform.ShareParams();
		// Null text becomes an empty string; every other field is passed as stored, null included.
		params.setText(text == null ? "" : text);
		params.setImageUrl(imageUrl);
		// The title URL is overrideUrl when set, else url if useThirdPartyUrl is true, else
		// siteUrl. For example, with override null, the flag true and url "a", the result is "a".
		params.setTitleUrl(overrideUrl != null ? overrideUrl : (useThirdPartyUrl ? url : siteUrl));
		params.setSite(site);
		params.setSiteUrl(siteUrl);
		// Both stay 0 unless their setters were called.
		params.setLatitude(latitude);
		params.setLongitude(longitude);
		// The callback is optional and runs after every field is set, so it can replace any of
		// them.
		if (callback != null)
			callback.formatShareParams(platform, params);
		// A null notification title becomes empty, so the message then starts with the colon.
		Toast.makeText(context, (notificationTitle == null ? "" : notificationTitle) + "：未能分享到" + label,
				Toast.LENGTH_SHORT).show();
	}
}
