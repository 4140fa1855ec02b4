/*
 * List adapter for the chat group screen. It reads rows directly from the screen's groups list, so
 * that list must be set before the adapter is attached. Each row reuses the conversation list item
 * layout and shows only a name and a group logo. A blank name falls back to the group's generated
 * names text.
 */
package com.valleren.lx.help.contact;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valleren.im.MultiLogoView;
import com.valleren.lx.help.R;
import com.valleren.model.ChatGroup;
import com.valleren.util.CommonHelper;
import com.valleren.util.TextUtil;
import com.valleren.view.CircularImage;

class ChatGroupListAdapter extends BaseAdapter {

    final ChatGroupContactAct chatGroupAct;
    /**
     * Each getView call reassigns this field, so it refers to the row currently being bound and
     * means nothing outside that call.
     */
    ChatGroupViewHolder holder = null;
    private boolean useLocalLogo = false;

    ChatGroupListAdapter(ChatGroupContactAct act) {
        chatGroupAct = act;
    }

    @Override
    public int getCount() {
        return chatGroupAct.groups.size();
    }

    @Override
    public Object getItem(int position) {
        return chatGroupAct.groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so a row's id changes whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChatGroup cg = chatGroupAct.groups.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(chatGroupAct.activity).inflate(
                    R.layout.im_conv_list_item, null);
            holder = new ChatGroupViewHolder(chatGroupAct);
            holder.logoView = (CircularImage) convertView.findViewById(R.id.logoView);
            holder.nameView = (TextView) convertView.findViewById(R.id.nameView);
            holder.contentView = (TextView) convertView.findViewById(R.id.contentView);
            holder.groupLogoView = (MultiLogoView) convertView.findViewById(R.id.groupLogo);
            holder.newNotiCountView = (TextView) convertView.findViewById(R.id.itemNewNotiCount);
            // The holder is kept as the view tag, so recycled rows skip the view lookups.
            convertView.setTag(holder);
        } else {
            holder = (ChatGroupViewHolder) convertView.getTag();
        }
        // Visibility is reset on every bind because a recycled row may carry state from an earlier
        // position. Only the name and the group logo stay visible.
        holder.logoView.setVisibility(View.GONE);
        holder.newNotiCountView.setVisibility(View.GONE);
        holder.contentView.setVisibility(View.GONE);
        holder.groupLogoView.setVisibility(View.VISIBLE);

        // A null group leaves a recycled row's earlier name and logo in place.
        if (cg != null) {
            String name = cg.getName();
            if (TextUtil.isBlank(name)) {
                name = cg.getChatGroupNames(chatGroupAct.activity);
            }
            holder.nameView.setText(name);
            String chatGroupLogo = chatGroupAct.buildImageUrl(cg.getChatGroupLogos());
            // The single-image path needs the flag, the static names, a non-empty built URL and
            // acceptance by addValidName. Otherwise the composite logo view gets the raw logo
            // list.
            if (useLocalLogo && ChatGroupContactAct.names != null && !TextUtils.isEmpty(chatGroupLogo)
                    && chatGroupAct.addValidName(chatGroupLogo)) {
                CommonHelper.displayImage(holder.logoView, chatGroupLogo);
            } else {
                holder.groupLogoView.setImage(cg.getChatGroupLogos());
            }
        }

        return convertView;
    }

}
