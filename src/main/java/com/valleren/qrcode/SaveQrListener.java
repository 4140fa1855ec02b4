/*
 * Saves the capture screen's QR bitmap as myQRCode.png in its save directory after confirmation.
 * It shows the resulting path in a toast only when saveImageFile returns true.
 */
package com.valleren.qrcode;

import android.widget.Toast;

import com.valleren.model.ConfirmCallback;

class SaveQrListener implements ConfirmCallback {
  final CaptureActivity captureActivity;
  SaveQrListener(CaptureActivity activity) {
    this.captureActivity = activity;
  }

  @Override
  public void onConfirm() {
    if (captureActivity.saveImageFile(captureActivity.qrBitmap, captureActivity.saveDir, "myQRCode.png")) {
      Toast.makeText(captureActivity.context, "文件存储到 ：" + captureActivity.saveDir + "myQRCode.png",
          Toast.LENGTH_SHORT).show();
    }
  }
}
