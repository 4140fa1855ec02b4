/*
 * Saves the card screen's QR bitmap as myQRCode.png in its save directory once the user confirms.
 * A toast with the path appears only when saving reports success, and that path is simply the
 * directory string followed by the file name.
 */
package com.valleren.qrcode;

import android.widget.Toast;

import com.valleren.model.ConfirmCallback;

class SaveCardQrListener implements ConfirmCallback {

  final CardDetailActivity cardDetailActivity;
  SaveCardQrListener(CardDetailActivity activity) {
    this.cardDetailActivity = activity;
  }

  @Override
  public void onConfirm() {
    if (cardDetailActivity.saveImageFile(cardDetailActivity.qrBitmap, cardDetailActivity.saveDir, "myQRCode.png")) {
      Toast.makeText(cardDetailActivity.context, "文件存储到 ：" + cardDetailActivity.saveDir + "myQRCode.png",
          Toast.LENGTH_SHORT).show();
    }
  }
}
