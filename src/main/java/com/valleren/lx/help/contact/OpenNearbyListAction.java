/*
 * Header action that opens the nearby list screen. The intent is built with getActivity but
 * started through the stored activity, so both must refer to a live activity.
 */
package com.valleren.lx.help.contact;

import android.content.Intent;

import com.valleren.lx.help.nearby.NearbyListFragAct;

/**
 * 打开附近列表
 */
class OpenNearbyListAction implements ActionCallback {

    final AllContactListFrag contactFrag;

    OpenNearbyListAction(AllContactListFrag frag) {
        contactFrag = frag;
    }

    @Override
    public void execute() {
        Intent intent = new Intent(contactFrag.getActivity(), NearbyListFragAct.class);
        contactFrag.activity.startActivity(intent);
    }

}
