/*
 * Feeds the group contact picker's list straight from the activity's members list, one row per
 * member showing a logo and a name.
 */
package com.valleren.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valleren.lx.help.R;
import com.valleren.util.CommonHelper;

class GroupMemberAdapter extends BaseAdapter {
    final SelectGroupContactAct activity;

    GroupMemberAdapter(SelectGroupContactAct selectGroupContactAct) {
        this.activity = selectGroupContactAct;
    }

    @Override
    public int getCount() {
        // Reads the activity's list on each call, so changes to members show only after a
        // data-set-changed notice.
        return activity.members.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.members.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so callers must go by position.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup vgroup) {
        // Recycled rows are reused as they are; both the logo and the name are rebound below, so
        // no stale values stay.
        if (view == null) {
            // Inflated with a null parent, so the item layout's root layout params are dropped.
            view = LayoutInflater.from(activity).inflate(R.layout.listitem_select_contact_in_group_chat, null);
        }
        ImageView logoView = (ImageView) view.findViewById(R.id.iv_select_contact_in_group_chat_logo);
        TextView nameView = (TextView) view.findViewById(R.id.tv_select_contact_in_group_chat_name);
        CommonHelper.displayImage(logoView, activity.members.get(position).logo);
        nameView.setText(activity.members.get(position).name);
        return view;
    }
}
