/*
 * Applies room event broadcasts to the group conversation activity. These cover join confirmation,
 * a notice shown in the kick layout, this account being kicked, and members joining or leaving.
 * Events for another room id are dropped. When another member joins or leaves, the details are
 * passed to updateMemberCounts. A join notice is saved for every join and a leave notice for
 * another member's leave, each followed by a receive-IM broadcast.
 */
package com.valleren.lx.help.chatroom;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.valleren.lianxi.LXApplication;

/**
 * This receiver listens to state events of the current room.
 */
class RoomEventReceiver extends BroadcastReceiver {

    final ChatRoomIMConverDetailsAct activity;

    RoomEventReceiver(ChatRoomIMConverDetailsAct activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null)
            return;
        Log.i("funny", "IMKickReceiver receive");
        // Missing extras default to code -1 and to ids of 0. A broadcast without roomId therefore
        // only passes the room check when the activity's roomId is 0.
        int code = intent.getIntExtra("code", -1);
        Log.i("funny", "code :" + code);
        long roomId = intent.getLongExtra("roomId", 0);
        long senderId = intent.getLongExtra("senderId", 0);
        String msg = intent.getStringExtra("msg");
        if (activity.roomId != roomId)
            return;

        // This check is not part of the else-if chain below, and code 1 matches none of that
        // chain's branches.
        if (code == 1) {// 加入成功
            activity.hideBottom();
            activity.fadeInWelcomePage();
            Toast.makeText(context, "加入成功！", Toast.LENGTH_SHORT).show();
        }

        // Code 2 shows the notice only for a sender other than this account. From this account it
        // falls through the chain and does nothing.
        if (code == 2 && activity.accountId != senderId) {
            activity.kickLayout.setVisibility(View.VISIBLE);
            activity.kickNameView.setText(msg);
        } else if (code == 5) {// 被踢
            activity.kicked = true;
            activity.showKickedDialog();
        } else if (code == 8) {// 有人加入房间
            String senderName = intent.getStringExtra("name");
            long myAccountId = intent.getLongExtra("accountId", 0);
            // The joiner here is this account, so the name becomes 我 and updateMemberCounts is not
            // called.
            if (myAccountId == activity.accountId) {
                senderName = "我";
            } else {
                String peopleCounts = intent.getStringExtra("roomDate");
                String senderLogo = intent.getStringExtra("logo");
                String senderGender = intent.getStringExtra("gender");
                activity.updateMemberCounts(peopleCounts, senderLogo, senderGender, true);
            }
            // For this account and a title of Lobby, the saved text is 我加入了Lobby.
            String joinText = senderName + "加入了" + activity.defaultTitle;

            // The notice is stored with the current time and office id before the broadcast is
            // sent.
            activity.saveJoinMessage(context, joinText, activity.imGroupId, System.currentTimeMillis(),
                    LXApplication.getInstance().getCurrentOfficeId());
            context.sendBroadcast(new Intent("com.valleren.message.receive.im"));
        } else if (code == 9) {// 有人离开房间
            String senderName = intent.getStringExtra("name");
            long myAccountId = intent.getLongExtra("accountId", 0);
            // For this account's own leave, the room is exited on this side too and no leave
            // notice is saved.
            if (myAccountId == activity.accountId) {
                activity.exitRoom();
            } else {
                String peopleCounts = intent.getStringExtra("roomDate");
                String senderLogo = intent.getStringExtra("logo");
                String senderGender = intent.getStringExtra("gender");
                activity.updateMemberCounts(peopleCounts, senderLogo, senderGender, false);

                // The leave notice is saved through the same saveJoinMessage path as the join
                // notice.
                String leaveText = senderName + "离开了" + activity.defaultTitle;

                activity.saveJoinMessage(context, leaveText, activity.imGroupId, System.currentTimeMillis(),
                        LXApplication.getInstance().getCurrentOfficeId());
                context.sendBroadcast(new Intent("com.valleren.message.receive.im"));
            }
        }
    }
}
