/*
 * Opens the background picker for the current chat. The group id is always passed; the toAccountId
 * extra is added only when the group id is 0, so with a nonzero group id the intent carries no
 * account id.
 */
package com.valleren.im;

import android.content.Intent;
import android.view.View;

class ChatBackgroundOpenListener implements View.OnClickListener {
    final IMChatBackground activity;

    ChatBackgroundOpenListener(IMChatBackground activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.activity, IMBackgroundSelected.class);
        intent.putExtra("ImGroupId", activity.imGroupId);
        if (activity.imGroupId == 0) {
            intent.putExtra("toAccountId", activity.toAccountId);
        }
        activity.activity.startActivity(intent);
    }
}
