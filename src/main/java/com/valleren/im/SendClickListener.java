/*
 * Sends the text typed in the bottom bar. Blank input only shows a toast. Otherwise the face
 * selector is hidden, the field is cleared, and the content is sent as a link message when it
 * looks like a URL, or else as plain text.
 */
package com.valleren.im;

import android.view.View;
import android.widget.Toast;

import com.valleren.util.TextUtil;

class SendClickListener
      implements android.view.View.OnClickListener {
   final IMConverDetailsAct activity;

   SendClickListener(IMConverDetailsAct act) {
      this.activity = act;
   }

   @Override
   public void onClick(View v) {
      String content = activity.bottomBar.getEditString();
      if (TextUtil.isBlank(content)) {
         Toast.makeText(activity.context, "发送内容不能为空", Toast.LENGTH_SHORT)
               .show();
      } else {
         activity.bottomBar.hideFaceSelector();
         activity.bottomBar.setEditString("");
         if (TextUtil.isUrl(content)) {
            activity.sendMessageNoSource(content, 5, "", content, 0L, false);
         } else {
            activity.sendTextOnly(content);
         }
      }
   }
}
