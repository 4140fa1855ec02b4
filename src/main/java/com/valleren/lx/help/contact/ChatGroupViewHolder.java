/*
 * Caches the views of one chat group row so a recycled row is bound without new lookups. The
 * adapter fills each view field right after inflating.
 */
package com.valleren.lx.help.contact;

import android.widget.TextView;

import com.valleren.im.MultiLogoView;
import com.valleren.view.CircularImage;

class ChatGroupViewHolder {

    final ChatGroupContactAct chatGroupAct;

    public CircularImage logoView;
    public TextView nameView;
    public TextView contentView;
    public MultiLogoView groupLogoView;
    public TextView newNotiCountView;


    ChatGroupViewHolder(ChatGroupContactAct act) {
        chatGroupAct = act;
    }
}
