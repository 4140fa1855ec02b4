/*
 * Decides what the status button on the description screen does, based on whether the app is
 * deletable, present in the user's list and flagged installed.
 */
package com.valleren.lx.help.appcenter;

import android.view.View;

import com.valleren.lx.config.AppConfig;

class InstallClickListener implements View.OnClickListener {

	final AppDescription description;

	InstallClickListener(AppDescription description) {
		this.description = description;
	}

	@Override
	public void onClick(View v) {
		// 如果应用可删除
		if (description.app.isCanDel()) {
			// Marking the screen changed here makes the first button return RESULT_OK, even when
			// this tap only opens the app.
			description.changed = true;
			// 当前应用安装状态如果为已安装
			if (AppConfig.hasAppInList(description.context, description.userId,
					description.accountId, description.app) == 1) {
				// When hasAppInList returns 1, an installed app leads to the uninstall prompt and
				// any other app is opened. An app for which it returns anything else goes through
				// the screen's own openApp.
				if (description.installed) {
					description.confirmUninstall();
				} else {
					AppConfig.openApp(description.context, description.app,
							description.userId);
				}
			} else {
				description.openApp();
			}
		} else {
			AppConfig.openApp(description.context, description.app,
					description.userId);
		}
	}
}
