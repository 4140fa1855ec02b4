/*
 * Fills a SharePanel from one invitation and shows it on the given context, setting a URL and site
 * URL only when a link exists.
 */
package com.valleren.lx.servant.common.core;

import android.content.Context;

import com.valleren.share.SharePanel;

import java.util.Map;

/**
 * Invitations of the sub-apps shared through the host app's share panel (ShareSDK platforms).
 */
public class ShareSdkInitializer {

	/**
	 * Lets the user share an invitation: its title, text and link (the first of the links the server
	 * gave).
	 */
	public static void showShareDialog(Context context, String title, String content, Map<Integer, String> links) {
		SharePanel panel = new SharePanel();
		panel.setNotification(0, title);
		panel.setTitle(title);
		panel.setText(content);
		// With no links the panel is shown without a URL. With several links, the one used is the
		// first the map's iterator yields, so which link that is depends on the map's own order.
		if (links != null && !links.isEmpty()) {
			String url = links.values().iterator().next();
			panel.setUrl(url);
			panel.setSiteUrl(url);
		}
		panel.show(context);
	}
}
