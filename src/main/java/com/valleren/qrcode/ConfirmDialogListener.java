/*
 * Handles the two buttons of the dialog shown after a scan. Each button starts a fresh capture
 * activity and finishes the current one, and the second button first copies the scanned content to
 * the clipboard.
 */
package com.valleren.qrcode;

import android.content.Intent;

import com.valleren.util.StorageUtil;
import com.valleren.view.TwoButtonCallback;

class ConfirmDialogListener implements TwoButtonCallback {

  final String content;
  final CaptureActivity captureActivity;
  ConfirmDialogListener(CaptureActivity activity, String content) {
    this.captureActivity = activity;
    this.content = content;
  }
  
  @Override
  public void onBtn1Click() {
    Intent intent = new Intent(captureActivity, CaptureActivity.class);
    captureActivity.startActivity(intent);
    captureActivity.finish();
  }

  @Override
  public void onBtn2Click() {
    // The copy happens before the restart, while the current activity's context is still in use.
    StorageUtil.copyToClipboard(captureActivity.context, content);
    Intent intent = new Intent(captureActivity, CaptureActivity.class);
    captureActivity.startActivity(intent);
    captureActivity.finish();
  }
}
