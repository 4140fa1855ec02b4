/*
 * Saves the QR bitmap as myQRCode.png and then opens a system chooser to share that file, with a
 * fixed subject and message text.
 */
package com.valleren.qrcode;

import android.content.Intent;
import android.net.Uri;

import com.valleren.model.ConfirmCallback;

import java.io.File;

class ShareQrListener implements ConfirmCallback {

  final CaptureActivity captureActivity;
  ShareQrListener(CaptureActivity activity) {
    this.captureActivity = activity;
  }

  @Override
  public void onConfirm() {
    captureActivity.saveImageFile(captureActivity.qrBitmap, captureActivity.saveDir, "myQRCode.png");
    Intent intent = new Intent(android.content.Intent.ACTION_SEND);
    intent.setType("text/plain"); // 纯文本
    // The file path is saveDir joined directly with the file name, so saveDir is expected to end
    // with a separator for this to point at the saved file.
    intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(captureActivity.saveDir + "myQRCode.png")));
    intent.putExtra(Intent.EXTRA_SUBJECT, "联系名片");
    intent.putExtra(Intent.EXTRA_TEXT, "我的二维码名片，加我哦，常联系！");
    // The new-task flag is set on the inner send intent, and the chooser wraps it before the
    // activity starts.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    captureActivity.startActivity(Intent.createChooser(intent, "分享"));
  }
}
