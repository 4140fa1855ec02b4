/*
 * Handles the confirmation dialog for uninstalling one app. The first button shows the adapter's
 * loading dialog with a fixed prefix followed by the uninstall label, then reports the uninstall;
 * the second only dismisses the confirmation dialog.
 */
package com.valleren.lx.help.appcenter;

import com.valleren.lx.config.LXApp;
import com.valleren.lx.res.StringIds;
import com.valleren.view.LXDialog;
import com.valleren.view.TwoButtonCallback;

class UninstallDialogListener implements TwoButtonCallback {
    final AppListAdapter owner;
    final LXDialog dialog;
    final LXApp app;
    UninstallDialogListener(AppListAdapter owner, LXDialog dialog, LXApp app) {
        this.owner = owner;
        this.dialog = dialog;
        this.app = app;
    }

    @Override
    public void onBtn1Click() {
        owner.loadingDialog.setMessage((new StringBuilder()).append("\u6B63\u5728").append(owner.context.getResources().getString(StringIds.app_center_uninstall)).toString());
        owner.loadingDialog.show();
        owner.reportUninstall(app);
    }

    @Override
    public void onBtn2Click() {
        dialog.dismiss();
    }
}
