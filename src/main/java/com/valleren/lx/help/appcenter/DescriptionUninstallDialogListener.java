/*
 * Answers the uninstall confirmation for AppDescription. Confirming opens a loading dialog and
 * calls description.uninstall on description.app. Cancelling only dismisses the confirm dialog.
 */
package com.valleren.lx.help.appcenter;

import com.valleren.lx.help.R;
import com.valleren.view.LXDialog;
import com.valleren.view.LoadingDialog;
import com.valleren.view.TwoButtonCallback;

/**
 * Confirm dialog for uninstalling; button 1 confirms and button 2 cancels.
 */
class DescriptionUninstallDialogListener implements TwoButtonCallback {

	final AppDescription description;

	final LXDialog dialog;

	DescriptionUninstallDialogListener(AppDescription description, LXDialog dialog) {
		this.description = description;
		this.dialog = dialog;
	}

	@Override
	public void onBtn1Click() {
		// The progress dialog is kept on the description so InstallHandler can show the result on
		// it.
		description.progressDialog = new LoadingDialog(description.context,
				"正在"
						+ description.context.getResources().getString(
								R.string.app_center_uninstall));
		// The dialog is shown before uninstall is called, so it is already up whatever the request
		// does next.
		description.progressDialog.show();
		description.uninstall(description.app);
	}

	@Override
	public void onBtn2Click() {
		dialog.dismiss();
	}
}
