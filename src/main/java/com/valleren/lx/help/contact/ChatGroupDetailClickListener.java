package com.valleren.lx.help.contact;

import android.content.Intent;
import android.view.View;

import com.valleren.im.IMConverDetailsAct;

class ChatGroupDetailClickListener implements View.OnClickListener {

    final ChatGroupContactDetail detailAct;

    ChatGroupDetailClickListener(ChatGroupContactDetail detail) {
        detailAct = detail;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens until the detail screen holds a group. The group's member list must also
        // be non-null, because its size is read.
        if (detailAct.group != null) {
            long imGroupId = detailAct.group.getId();
            String title = detailAct.group.getName();
            int memberNum = detailAct.group.getMembers().size();
            Intent intent = new Intent(detailAct.context, IMConverDetailsAct.class);
            intent.putExtra("toAccountId", 0L);
            intent.putExtra("imGroupId", imGroupId);
            intent.putExtra("contactName", title);
            intent.putExtra("memberNum", memberNum);
            detailAct.startActivity(intent);
            // Finishing after the start takes the detail screen off the back stack, so Back from
            // the conversation does not return to it.
            detailAct.finish();
        }
    }

}
