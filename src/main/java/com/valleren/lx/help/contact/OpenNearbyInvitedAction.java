/*
 * Header action that starts the invited-people screen from the contact fragment, using the
 * fragment's stored activity as the context.
 */
package com.valleren.lx.help.contact;

import android.content.Intent;

import com.valleren.lx.help.nearby.NearByMeInvited;

/**
 * 启动被邀请的人的界面
 */
class OpenNearbyInvitedAction implements ActionCallback {

    final AllContactListFrag contactFrag;

    OpenNearbyInvitedAction(AllContactListFrag frag) {
        contactFrag = frag;
    }

    @Override
    public void execute() {
        Intent i = new Intent(contactFrag.activity, NearByMeInvited.class);
        contactFrag.startActivity(i);
    }

}
