/*
 * Opens the chat-group contact screen when the action runs, starting ChatGroupContactAct from the
 * fragment's activity with no extras.
 */
package com.valleren.lx.help.contact;

import android.content.Intent;

class ChatGroupEntryAction implements ActionCallback {

    final AllContactListFrag frag;

    ChatGroupEntryAction(AllContactListFrag frag) {
        this.frag = frag;
    }

    @Override
    public void execute() {
        Intent intent = new Intent(frag.getActivity(),
                ChatGroupContactAct.class);
        frag.activity.startActivity(intent);
    }
}
