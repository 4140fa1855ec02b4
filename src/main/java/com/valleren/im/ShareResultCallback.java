/*
 * Handles the share dialog's buttons. Confirming sends the shared URL as a type 6 message, then
 * any non-blank text typed into the dialog as a separate text message. Both buttons report a
 * result string to the JavaScript side, broadcast the share-close action and finish the activity.
 */
package com.valleren.im;

import android.content.Intent;

import com.valleren.util.CommonHelper;
import com.valleren.util.TextUtil;

class ShareResultCallback implements ShareDialogListener {
 
    final ShareUrlDialog dialog;
    final IMConverDetailsAct activity;

    ShareResultCallback(IMConverDetailsAct act, ShareUrlDialog dialog) {
        activity = act;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        activity.lastText = dialog.getInputText();

        activity.sendMessageNoSource(activity.shareUrl, 6,
                "", activity.shareUrl, 0L, false);

        // 判断输入框写的文本信息
        if (TextUtil.isNotBlank(activity.lastText)) {
            activity.sendTextOnly(activity.lastText);
        }

        CommonHelper.sendShareResultToJs(activity.context, "ok");
        activity.sendBroadcast(new Intent(
                "com.valleren.help.share.success.close.act"));
        activity.finish();
    }

    @Override
    public void onCancel() {
        dialog.dismiss();
        CommonHelper.sendShareResultToJs(activity.context, "cancle");
        activity.sendBroadcast(new Intent(
                "com.valleren.help.share.success.close.act"));
        activity.finish();
    }
}
