/*
 * Applies the results of background install, uninstall and app-info requests on the handler's
 * thread, keyed by message code. Codes 10010 and 10008 carry the LXApp in obj and report install
 * and uninstall success. They update the progress dialog, record the change through AppListAdapter
 * and restyle the status button. Codes 10009 and 10007 only show the matching failure text. 10015
 * delivers a list of apps to show, and 10016 shows a network error toast and closes the screen.
 */
package com.valleren.lx.help.appcenter;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.valleren.lx.help.R;
import com.valleren.lx.config.LXApp;

import java.util.ArrayList;

class InstallHandler extends Handler {

	final AppDescription description;

	InstallHandler(AppDescription description) {
		this.description = description;
	}

	@Override
	public void handleMessage(final Message msg) {
		switch (msg.what) {
		case 10010:
			// The progress dialog may be absent, so every dialog update in this handler is guarded
			// by a null check.
			if (description.progressDialog != null) {
				description.progressDialog
						.showSuccess(description.context
								.getResources()
								.getString(
										R.string.app_center_install)
								+ "成功");
			}
			LXApp installedApp = (LXApp) msg.obj;
			// obj must hold the installed LXApp; it is handed to AppListAdapter before the button
			// is restyled.
			AppListAdapter.installApp(description.context, description.userId,
					description.accountId, installedApp);
			// installed picks the new look: true shows an uninstall button, false an open button.
			if (description.installed) {
				description.statusButton
						.setText(description
								.getResources()
								.getString(
										R.string.app_center_uninstall));
				description.statusButton
						.setTextColor(description.getResources().getColor(
								R.color.app_list_uninstall));
				description.statusButton
						.setBackgroundResource(R.drawable.app_list_uninstall_btn);
			} else {
				description.statusButton
						.setText(description.getResources().getString(
								R.string.app_center_open));
				description.statusButton
						.setTextColor(description.getResources().getColor(
								R.color.app_list_open));
				description.statusButton
						.setBackgroundResource(R.drawable.app_list_open_btn);
			}
			break;
		case 10015:
			if (description.progressDialog != null) {
				description.progressDialog.dismiss();
			}
			// 10015 carries the list built by AppInfoCallback.
			@SuppressWarnings("unchecked")
			ArrayList<LXApp> apps = (ArrayList<LXApp>) msg.obj;
			// A null or empty list leaves nothing to show, so the user is sent to AppMainAct and
			// this screen closes.
			if (apps != null && apps.size() > 0) {
				for (int i = 0; i < apps.size(); i++) {
					description.app = apps.get(0);
				}
				description.showApp();
			} else {
				description.startActivity(new Intent(description.context,
						AppMainAct.class));
				description.finish();
			}
			break;
		case 10009:
			if (description.progressDialog != null) {
				description.progressDialog.showFailure(description.context.getResources()
						.getString(R.string.app_center_install)
						+ "失败");
			}
			break;
		case 10016:
			Toast.makeText(description.context, "网络异常", Toast.LENGTH_SHORT)
					.show();
			description.finish();
			break;
		case 10008:
			if (description.progressDialog != null) {
				description.progressDialog.showSuccess(description.context.getResources()
						.getString(R.string.app_center_uninstall)
						+ "成功");
			}
			// The uninstalled app in obj is recorded through AppListAdapter, then the button goes
			// back to the install style whatever installed holds.
			LXApp uninstalledApp = (LXApp) msg.obj;
			AppListAdapter.uninstall(description.context, description.userId,
					description.accountId, uninstalledApp);
			description.statusButton.setText(description.getResources()
					.getString(R.string.app_center_install));
			description.statusButton.setTextColor(description.getResources()
					.getColor(R.color.app_list_install));
			description.statusButton
					.setBackgroundResource(R.drawable.app_list_install_btn);
			break;
		case 10007:
			if (description.progressDialog != null) {
				description.progressDialog.showFailure(description.context.getResources()
						.getString(R.string.app_center_uninstall)
						+ "失败");
			}
			break;
		}
	}
}
