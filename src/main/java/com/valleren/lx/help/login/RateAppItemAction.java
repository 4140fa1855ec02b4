/*
 * Help-row action that shows a toast naming the build's channel, then asks the system to open this
 * app's page in an app market.
 */
package com.valleren.lx.help.login;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.valleren.lx.config.AppSettings;
import com.valleren.model.ConfirmCallback;
import com.valleren.util.LogUtil;

class RateAppItemAction implements ConfirmCallback {

	final Help helpAct;

	RateAppItemAction(Help helpAct) {
		this.helpAct = helpAct;
	}

	@Override
	public void onConfirm() {
		// Two manifest metadata values are joined by an underscore; values ch1 and 7 give the
		// channel ch1_7.
		String channel = AppSettings.getMetaData(helpAct.context, "BaiduMobAd_CHANNEL") + "_"
				+ AppSettings.getMetaDataInt(helpAct.context, "LX_APPKY");
		LogUtil.showToast(helpAct.context, "来自" + channel);

		Uri uri = Uri.parse("market://details?id=" + helpAct.context.getPackageName());
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		// If no installed app handles market URIs, startActivity throws ActivityNotFoundException
		// and a failure toast is shown instead.
		try {
			helpAct.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(helpAct.context, "不能启动此评分市场！", Toast.LENGTH_SHORT).show();
		}
	}
}
