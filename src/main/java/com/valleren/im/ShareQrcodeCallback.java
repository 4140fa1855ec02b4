/*
 * On confirmation, writes the QR code image to the save directory and opens a share chooser with
 * that file attached, a subject and an invitation text.
 */
package com.valleren.im;

import android.content.Intent;
import android.net.Uri;

import com.valleren.model.ConfirmCallback;

import java.io.File;

class ShareQrcodeCallback
      implements ConfirmCallback {
   final IMConverGroupQrcodeAct activity;

   ShareQrcodeCallback(IMConverGroupQrcodeAct act) {
      this.activity = act;
   }

   @Override
   public void onConfirm() {
      activity.saveBitmap(activity.qrcodeBitmap, activity.saveDirectory,
            "qrcode_" + activity.chatGroup.getId() + ".png");
      Intent intent = new Intent("android.intent.action.SEND");
      intent.setType("text/plain");
      // The file URI is built from the same directory and name as the save call, so the two must
      // stay in step.
      intent.putExtra("android.intent.extra.STREAM",
            Uri.fromFile(new File(
                  activity.saveDirectory + "qrcode_" + activity.chatGroup.getId() +
                        ".png")));
      intent.putExtra("android.intent.extra.SUBJECT", "联系名片");
      intent.putExtra("channelType", 1);
      intent.putExtra("android.intent.extra.TEXT",
            "扫一扫下面的二维码图案，加入该群会话。");
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      activity.startActivity(Intent.createChooser(intent, "分享"));
   }
}
