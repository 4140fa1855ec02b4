/*
 * Sends the bottom bar's text when the send button is clicked. Blank text only raises a toast. A
 * URL goes out through sendMessageNoSource, and any other text goes through sendTextOnly.
 */
package com.valleren.lx.help.chatroom;

import android.view.View;
import android.widget.Toast;

import com.valleren.util.TextUtil;

/**
 * Handles send message button click event.
 */
class SendMessageClickListener implements View.OnClickListener {

    final ChatRoomIMConverDetailsAct_Single activity;

    SendMessageClickListener(ChatRoomIMConverDetailsAct_Single activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        String message = activity.bottomBar.getEditString();
        if (TextUtil.isBlank(message)) {
            Toast.makeText(activity.context, "发送内容不能为空", Toast.LENGTH_SHORT).show();
        } else {
            // The text is already held in message, so the input can be cleared before sending.
            activity.bottomBar.resetInputPanel();
            activity.bottomBar.setEditString("");
            if (TextUtil.isUrl(message)) {
                activity.sendMessageNoSource(message, 5, "", message, 0, false);
            } else {
                activity.sendTextOnly(message);
            }
        }
    }
}
