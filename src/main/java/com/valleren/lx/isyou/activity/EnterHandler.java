/*
 * Turns a list of names carried in a message's obj into the enter screen's scrolling banner; a
 * null obj leaves the banner untouched.
 */
package com.valleren.lx.isyou.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.List;

class EnterHandler extends Handler {
    private final EnterActivity activity;

    EnterHandler(EnterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        List<String> logs = (List<String>) msg.obj;
        if (logs != null) {
            // Two or more names show the first two plus the total count, so three names read
            // A、B等3…. An empty list keeps the old text but still shows and starts the marquee.
            if (logs.size() >= 2) {
                activity.marqueeText.setText(logs.get(0) + "、" + logs.get(1) + "等" + logs.size() + "位好友，正在使用缘来是你。");
            } else if (logs.size() == 1) {
                activity.marqueeText.setText(logs.get(0) + "正在使用缘来是你。");
            }
            activity.marqueeText.setVisibility(View.VISIBLE);
            activity.marqueeText.startMarquee();
        }
    }
}
