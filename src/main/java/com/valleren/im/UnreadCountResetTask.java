/*
 * Runnable that sets newmsgcount to 0 in the conversation row whose _id matches the given id,
 * through the content resolver.
 */
package com.valleren.im;

import android.content.ContentValues;
import android.content.Context;

import com.valleren.db.ConversationTable;

final class UnreadCountResetTask implements Runnable {
    final Context context;

    final long id;

    UnreadCountResetTask(long conversationId, Context context) {
        this.id = conversationId;
        this.context = context;
    }

    @Override
    public void run() {
        // An id of 0 skips the update entirely.
        if (this.id != 0) {
            try {
                ContentValues values = new ContentValues(1);
                values.put("newmsgcount", 0);
                // The id is bound as a string argument to the _id = ? selection. Any exception is
                // printed and dropped.
                this.context.getContentResolver()
                        .update(ConversationTable.getConversationUri(this.context), values, "_id = ?", new String[]{"" + this.id});
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
