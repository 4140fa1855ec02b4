/*
 * Adapter for the member cells of the group detail screen. It reads the members from the detail
 * screen on every call. Each cell is inflated once and its view lookups are cached in a holder;
 * each bind then sets the member's name and medium thumbnail.
 */
package com.valleren.lx.help.contact;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.valleren.lx.help.R;
import com.valleren.model.GroupMember;
import com.valleren.util.CommonHelper;
import com.valleren.view.CircularImage;

class GroupMemberAdapter extends BaseAdapter {

    final ChatGroupContactDetail detailAct;
    private LayoutInflater inflater;

    public GroupMemberAdapter(ChatGroupContactDetail detail) {
        detailAct = detail;
        // The inflater comes from the detail screen's context, which must be set before the
        // adapter is built.
        inflater = (LayoutInflater) detail.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * The member list must be non-null, and a position outside it throws, as List.get does.
     */
    public GroupMember getMember(int position) {
        return detailAct.members.get(position);
    }

    @Override
    public int getCount() {
        return detailAct.members.size();
    }

    @Override
    public Object getItem(int position) {
        return getMember(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GroupMemberViewHolder holder;
        if (convertView == null) {
            holder = new GroupMemberViewHolder(this);
            // Inflating with a null parent means the root layout params from the XML are not
            // applied.
            convertView = inflater.inflate(R.layout.im_chat_group_member, null);
            holder.logoView = (CircularImage) convertView.findViewById(R.id.chat_logo);
            holder.borderView = (ImageView) convertView.findViewById(R.id.memberBorder);
            holder.logoFrame = (FrameLayout) convertView.findViewById(R.id.chat_logo_frame);
            holder.nameView = (TextView) convertView.findViewById(R.id.memberName);
            holder.deleteView = (ImageView) convertView.findViewById(R.id.itemDel);

            convertView.setTag(holder);
        } else {
            holder = (GroupMemberViewHolder) convertView.getTag();
        }

        // A position equal to the member count shows the add icon with an empty name and with the
        // delete mark and border hidden.
        if (position == detailAct.members.size()) { //加号
            holder.logoView.setImageResource(R.drawable.feed_icon_add);
            holder.deleteView.setVisibility(View.GONE);
            holder.borderView.setVisibility(View.GONE);
            holder.nameView.setText("");
        } else if (position < detailAct.members.size()) {
            holder.nameView.setText(getMember(position).name);
            CommonHelper.displayImage(holder.logoView, CommonHelper.getMediumThumb(getMember(position).logo));
            holder.deleteView.setVisibility(View.GONE);
        }
        return convertView;
    }


}
