package com.valleren.lx.help.feed;

import android.os.Message;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

/**
 * Turns the reply response into handler messages for the activity.
 */
class AuthorizeCallback implements RequestListener {
    final ConfirmButtonListener owner;

    AuthorizeCallback(ConfirmButtonListener owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(String value) {
        try {
            // Only a response of "1" counts as success; any other number sends nothing, and
            // unparseable text sends 1002.
            if (Integer.parseInt(value) == 1) {

                Message msg = new Message();

                // arg1 repeats the 1..9 reply type and arg2 the list position, so the handler can
                // update that row.
                msg.arg1 = owner.group * 3 + owner.option + 1;
                msg.arg2 = owner.position;
                msg.what = 2001;

                owner.adapter.activity.handler.sendMessage(msg);
            }
        } catch (Exception e) {
            owner.adapter.activity.handler.sendEmptyMessage(1002);
        }

    }

    @Override
    public void onError(LXHTTPException e) {
        e.getStackTrace();

        owner.adapter.activity.handler.sendEmptyMessage(1000);
    }
}
