/*
 * Click action used by nickname spans in TopicReplyAdapter to open PersonalActivity for the
 * captured user.
 */
package com.valleren.lx.servant.ui.topictask;

import android.content.Context;
import android.content.Intent;

import com.valleren.lx.servant.model.User;
import com.valleren.lx.servant.ui.personal.PersonalActivity;
import com.valleren.util.ClickAction;

final class PersonalLinkClickListener implements ClickAction {

    final Context context;
    final User user;

    PersonalLinkClickListener(Context context, User user) {
        this.context = context;
        this.user = user;
    }

    @Override
    public void onClick() {
        Intent i = new Intent(context, PersonalActivity.class);
        // The user travels under the "userBrief" extra key, which the receiving activity must read
        // with the same key.
        i.putExtra("userBrief", user);
        context.startActivity(i);
    }
}
