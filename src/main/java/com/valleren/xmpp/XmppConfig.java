/*
 * Stores and reads the XMPP host and port per account, each account in its own preferences file
 * named XMPP_CONFIG_ plus the account id. XmppManager reads both when it first builds its
 * connection.
 */
package com.valleren.xmpp;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import com.valleren.lx.config.AppConstants;
import com.valleren.util.LogUtil;
import com.valleren.util.TextUtil;

public class XmppConfig {
	public static String getXmppHost(Context context,long accountId) {
		SharedPreferences preferences = context.getSharedPreferences("XMPP_CONFIG_" + accountId,
				Context.MODE_APPEND);
		// With nothing saved, the host comes from AppConstants.serverBaseUrl.
		return preferences.getString("XMPP_HOST", Uri.parse(AppConstants.serverBaseUrl).getHost());
	}
	
	public static void saveHostInfo(Context context,long accountId,String hostInfo){
		LogUtil.logVerbose("xmpp", "saveXmppHostInfo accountId = "+accountId+",hostInfo = "+hostInfo);
		if(!TextUtil.isBlank(hostInfo)){
			try {
				Uri uri = Uri.parse(hostInfo);
				int port = uri.getPort();
				if (port == -1) {
					port = 5222;
				}
				saveHostAndPort(context,accountId,uri.getHost(),port);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public static void saveHostAndPort(Context context,long accountId,String hostUrl,int port) {
		LogUtil.logVerbose("xmpp", "saveXmppHostInfo accountId = "+accountId+",hostUrl = "+hostUrl+",port="+port);
		SharedPreferences preferences = context.getSharedPreferences("XMPP_CONFIG_" + accountId,
				Context.MODE_APPEND);
		SharedPreferences.Editor edit = preferences.edit();
		edit.putString("XMPP_HOST", hostUrl);
		edit.putInt("XMPP_PORT", port);
		// commit writes synchronously on the calling thread.
		edit.commit();
	}

	public static int getXmppPort(Context context,long accountId) {
		SharedPreferences preferences = context.getSharedPreferences("XMPP_CONFIG_" + accountId,
				Context.MODE_APPEND);
		// An unsaved port defaults to 5222, the same value saveHostInfo uses.
		return preferences.getInt("XMPP_PORT", 5222);
	}
}
