/*
 * On its own thread, writes a message back to its database row and, when it matches the given
 * other message, also sets status 3 on the conversation row whose _id is the activity's groupId.
 * Exceptions are printed and swallowed.
 */
package com.valleren.im;

import android.content.ContentValues;

import com.valleren.db.ConversationTable;
import com.valleren.db.ImTable;

class UpdateMessageThread extends Thread {
    final IM message;
    final IMConverDetailsAct activity;
    final IM otherMessage;

    UpdateMessageThread(IMConverDetailsAct act, IM msg, IM otherMsg) {
        activity = act;
        message = msg;
        otherMessage = otherMsg;
    }

    @Override
    public void run() {
        try {
            ContentValues cv = message.toDB();
            activity.context
                    .getContentResolver()
                    .update(ImTable.getImUri(activity.context), cv, " _id = ? ",
                            new String[] {
                                    "" + message.getId()
                            });

            // The conversation update needs an adapter with a cursor and an other message with the
            // same id; if any is missing, only the message row changes.
            boolean isLastMessage = activity.adapter != null
                    && activity.adapter.getCursor() != null
                    && otherMessage != null
                    && otherMessage.getId() == message.getId();
            if (isLastMessage) {
                cv = new ContentValues();
                cv.put("status", 3);
                activity.context.getContentResolver().update(
                        ConversationTable.getConversationUri(activity.context), cv,
                        "_id = ? ", new String[] {
                                activity.groupId + ""
                        });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
