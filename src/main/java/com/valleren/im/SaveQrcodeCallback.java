/*
 * On confirmation, saves the QR code bitmap in the save directory as qrcode_ plus the group id
 * plus .png, and shows the full path in a toast when saving succeeds.
 */
package com.valleren.im;

import android.widget.Toast;

import com.valleren.model.ConfirmCallback;

class SaveQrcodeCallback
      implements ConfirmCallback {
   final IMConverGroupQrcodeAct activity;

   SaveQrcodeCallback(IMConverGroupQrcodeAct act) {
      this.activity = act;
   }

   @Override
   public void onConfirm() {
      boolean saved = activity.saveBitmap(activity.qrcodeBitmap,
            activity.saveDirectory,
            "qrcode_" + activity.chatGroup.getId() + ".png");
      if (saved) {
         Toast.makeText(activity.context,
               "文件存储到 ：" + activity.saveDirectory + "qrcode_" +
                     activity.chatGroup.getId() + ".png",
               Toast.LENGTH_SHORT).show();
      }
   }
}
