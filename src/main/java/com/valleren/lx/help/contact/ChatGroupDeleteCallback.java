/*
 * Request callback for deleting a chat group. On success it only writes a verbose log line. Errors
 * are ignored, so nothing on the screen changes from here.
 */
package com.valleren.lx.help.contact;

import android.util.Log;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

class ChatGroupDeleteCallback implements RequestListener {

    final ChatGroupContactAct chatGroupAct;

    ChatGroupDeleteCallback(ChatGroupContactAct act) {
        chatGroupAct = act;
    }

    @Override
    public void onComplete(String response) {
        Log.v("TAG", "ChatGroupContactAct----删除数据成功");
    }

    @Override
    public void onError(LXHTTPException e) {
    }

}
