/*
 * Handler that asks the CreatNewView to load the location when it gets message code 0. Other codes
 * are ignored.
 */
package com.valleren.feed;

import android.os.Handler;
import android.os.Message;

class CreatNewHandler extends Handler {

    final CreatNewView creatView;

    CreatNewHandler(CreatNewView view) {
        creatView = view;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                creatView.loadLocation();
                break;
        }
    }
}
