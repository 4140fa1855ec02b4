/*
 * Shows one tick of the idle-exit countdown. A negative seconds value only dismisses the
 * activity's exitDialog. Otherwise the message is built with the remaining seconds in a second
 * color. The existing exitDialog is then shown if hidden and updated; if there is none, a new one
 * is created, shown and stored on the activity so later ticks reuse it. Any exception is printed
 * and swallowed.
 */
package com.valleren.lx.help.chatroom;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.valleren.lx.help.R;
import com.valleren.view.LXDialog;

/** Runnable that shows/updates the idle-exit countdown dialog. */
class CountdownRunnable implements Runnable {
    final ChatRoomIMConverDetailsAct activity;
    final int seconds;

    CountdownRunnable(ChatRoomIMConverDetailsAct activity, int seconds) {
        this.activity = activity;
        this.seconds = seconds;
    }

    @Override
    public void run() {
        try {
            // Zero is not negative, so 0 still shows the dialog with 0 seconds; only a negative
            // value closes it.
            if (seconds < 0) {
                if (activity.exitDialog != null) {
                    activity.exitDialog.dismiss();
                }
            } else {
                String secondStr = seconds + "";
                String message = "超过3分钟未发言，将会自动退出该聊天室。剩余时间" + secondStr + "秒！";
                SpannableString span = new SpannableString(message);
                // Three spans split the message. For seconds 45, secondStr has 2 characters, so
                // with prefix length P the ranges are [0,P), [P,P+2) and [P+2,P+4); the last one
                // covers the two-character suffix.
                span.setSpan(new ForegroundColorSpan(activity.context.getResources().getColor(R.color.blackzi)),
                        0, "超过3分钟未发言，将会自动退出该聊天室。剩余时间".length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                span.setSpan(new ForegroundColorSpan(activity.context.getResources().getColor(R.color.blue4)),
                        "超过3分钟未发言，将会自动退出该聊天室。剩余时间".length(),
                        "超过3分钟未发言，将会自动退出该聊天室。剩余时间".length() + secondStr.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                span.setSpan(new ForegroundColorSpan(activity.context.getResources().getColor(R.color.blackzi)),
                        "超过3分钟未发言，将会自动退出该聊天室。剩余时间".length() + secondStr.length(),
                        "超过3分钟未发言，将会自动退出该聊天室。剩余时间".length() + secondStr.length() + "秒！".length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                if (activity.exitDialog != null) {
                    if (!activity.exitDialog.isShowing()) {
                        activity.exitDialog.show();
                    }
                    activity.exitDialog.setMessageText(span);
                } else {
                    LXDialog dialog = new LXDialog(activity.context, "提示", "倒计时",
                            LXDialog.MODE.SINGLE_OK_WITH_COUNTING_DOWN);
                    dialog.setMessageText(span);
                    dialog.setPositiveText("知道了");
                    // The dismiss callback calls ChatRoomIdleTimer.suspend, so closing the dialog
                    // suspends the exit timer.
                    dialog.setDismissCallback(null, new CountdownDismissRunnable(this));
                    dialog.show();
                    activity.exitDialog = dialog;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
