/*
 * Click listener for the delete control of one VisitorAdapter row. Each instance remembers its row
 * position and opens a confirmation LXDialog. The dialog's listener reads the adapter and position
 * back from this object.
 */
package com.valleren.feed;

import android.view.View;

import com.valleren.view.LXDialog;

class VisitorDeleteClickListener
    implements android.view.View.OnClickListener {

    final int position;
    final VisitorAdapter adapter;

    @Override
    public void onClick(View view)
    {
        LXDialog dialog = new LXDialog(adapter.context, "", "\u6E05\u9664\u8DB3\u8FF9\u540E\uFF0C\u4E0D\u4F1A\u51FA\u73B0\u5728\u5BF9\u65B9\u7684\u8BBF\u5BA2\u5217\u8868\u4E2D");
        // The dialog listener gets this object, not the raw position, so it can reach both adapter
        // and position.
        dialog.setButtonListener(new VisitorDeleteDialogListener(this));
        dialog.show();
    }

    VisitorDeleteClickListener(VisitorAdapter visitoradapter, int i)
    {
        adapter = visitoradapter;
        position = i;
    }
}
