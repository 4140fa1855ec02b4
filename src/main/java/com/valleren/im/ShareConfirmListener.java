/*
 * Handles the share dialog's buttons for one target app. Confirm copies the typed note into
 * shareText, calls sendShare, reports "ok" through sendShareResultToJs, and closes both the dialog
 * and the activity. Cancel reports its own result string and closes both as well.
 */
package com.valleren.im;

import com.valleren.lx.config.LXApp;
import com.valleren.util.CommonHelper;

class ShareConfirmListener implements ShareDialogListener {
    final SelectCurrentSessionAct activity;
    final LXApp app;

    ShareConfirmListener(SelectCurrentSessionAct activity, LXApp app) {
        this.activity = activity;
        this.app = app;
    }

    @Override
    public void onConfirm() {
        // The text is read while the dialog is still open, before dismiss below and before
        // sendShare runs.
        activity.shareText = activity.shareDialog.getInputText();
        activity.sendShare(app);
        CommonHelper.sendShareResultToJs(activity.activity, "ok");
        activity.shareDialog.dismiss();
        activity.finish();
    }

    @Override
    public void onCancel() {
        CommonHelper.sendShareResultToJs(activity.activity, "cancle");
        activity.shareDialog.dismiss();
        activity.finish();
    }
}
