/*
 * Header action that opens the visitor list for the fragment's user id, passed as the
 * showAccountId extra and started from the fragment.
 */
package com.valleren.lx.help.contact;

import android.content.Intent;

import com.valleren.feed.VisitorListAct;

/**
 * 打开访客列表
 */
class OpenVisitorListAction implements ActionCallback {

    final AllContactListFrag contactFrag;

    OpenVisitorListAction(AllContactListFrag frag) {
        contactFrag = frag;
    }

    @Override
    public void execute() {
        Intent intent = new Intent(contactFrag.activity, VisitorListAct.class);
        intent.putExtra("showAccountId", contactFrag.userId);
        contactFrag.startActivity(intent);
    }

}
