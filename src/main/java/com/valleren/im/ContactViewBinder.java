package com.valleren.im;

import android.view.View;

import com.valleren.model.Contact;
import com.valleren.util.CommonUtil;
import com.valleren.util.ContactListener;

/**
 * Fills a media row's avatar, name and name colour once the sender's contact is resolved.
 */
class ContactViewBinder implements ContactListener {
    final IMCursorAdapter adapter;
    final ChatMediaViewHolder holder;

    ContactViewBinder(IMCursorAdapter adapter, ChatMediaViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    /**
     * Same binding as the fallback path, so loaded and fallback contacts look alike.
     */
    @Override
    public void onContactLoaded(Contact contact) {
        String l = CommonUtil.getMediumThumb(contact.getcLogo());
        CommonUtil.displayImage2(this.holder.avatarImage, l);
        this.holder.nameText.setText(contact.getcName());
        if (this.adapter.showName) {
            this.holder.nameText.setVisibility(View.VISIBLE);
        } else {
            this.holder.nameText.setVisibility(View.GONE);
        }

        // An out-of-range colorIndex or missing colour table is swallowed, leaving the default
        // text colour.
        try {
            this.holder.nameText.setTextColor(IMConverDetailsAct.bubbleColors[this.adapter.colorIndex]);
        } catch (Exception e) {
            /* Ignore */
        }
    }

    /**
     * Fallback contact gets the same avatar, name, visibility and colour treatment as a loaded
     * one.
     */
    @Override
    public void onContactFallback(Contact contact) {
        String l = CommonUtil.getMediumThumb(contact.getcLogo());
        CommonUtil.displayImage2(this.holder.avatarImage, l);
        this.holder.nameText.setText(contact.getcName());
        if (this.adapter.showName) {
            this.holder.nameText.setVisibility(View.VISIBLE);
        } else {
            this.holder.nameText.setVisibility(View.GONE);
        }

        try {
            this.holder.nameText.setTextColor(IMConverDetailsAct.bubbleColors[this.adapter.colorIndex]);
        } catch (Exception e) {
            /* Ignore */
        }
    }
}
