/*
 * Hands the tapped member's name back to the group contact picker.
 */
package com.valleren.activity;

import android.view.View;
import android.widget.AdapterView;

class GroupMemberClickListener implements AdapterView.OnItemClickListener {
    final SelectGroupContactAct activity;

    GroupMemberClickListener(SelectGroupContactAct selectGroupContactAct) {
        this.activity = selectGroupContactAct;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
            int position, long id) {
        // The position indexes members directly, with no header offset.
        String name = activity.members.get(position).name;
        // Appends one space, so "Ann" is returned as "Ann ".
        activity.returnSelectedName(name + " ");
    }
}
