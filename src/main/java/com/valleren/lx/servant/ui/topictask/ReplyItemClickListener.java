/*
 * Reacts to a tap on a reply row by storing the reply's id in the fragment's replyToId. The
 * current account's own replies then open the delete menu. Other users' replies open the keyboard
 * on the comment bar, but only while the bar is visible.
 */
package com.valleren.lx.servant.ui.topictask;

import android.view.View;
import android.widget.AdapterView;

import com.valleren.lx.servant.manager.ServantSession;
import com.valleren.lx.servant.model.topictask.TopicTaskReply;

class ReplyItemClickListener implements AdapterView.OnItemClickListener {
    final TopicTaskDetailFragment fragment;

    ReplyItemClickListener(TopicTaskDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter must hold TopicTaskReply items; any other item type makes this cast throw a
        // ClassCastException.
        TopicTaskReply reply = (TopicTaskReply) parent.getAdapter().getItem(position);
        if (reply == null || reply.getReplyUid() == ServantSession.getInstance().getAccountId()) {
            fragment.replyToId = reply.getReplyId();
            fragment.showDeleteMenu();
        } else {
            fragment.replyToId = reply.getReplyId();
            if (fragment.commentBar.getVisibility() == View.VISIBLE) {
                fragment.commentBar.setKeyboardVisible(1);
            }
        }
    }
}
