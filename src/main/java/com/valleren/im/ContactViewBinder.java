/*
 * Fills a media row's avatar, name, visibility and name colour once a contact is available. The
 * loaded and fallback callbacks run identical steps, so any change to one must be copied to the
 * other.
 */
package com.valleren.im;

import android.view.View;

import com.valleren.model.Contact;
import com.valleren.util.CommonHelper;
import com.valleren.util.ContactListener;

class ContactViewBinder implements ContactListener {
    final IMCursorAdapter adapter;
    final ChatMediaViewHolder holder;

    ContactViewBinder(IMCursorAdapter adapter, ChatMediaViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onContactLoaded(Contact contact) {
        // Loads the medium thumbnail of the contact's logo into the avatar before the name is set.
        CommonHelper.displayImage(this.holder.logo, CommonHelper.getMediumThumb(contact.getcLogo()));
        this.holder.name.setText(contact.getcName());
        // The adapter's showName flag decides visibility. GONE is used rather than INVISIBLE, so a
        // hidden name takes up no space in the layout.
        if (this.adapter.showName) {
            this.holder.name.setVisibility(View.VISIBLE);
        } else {
            this.holder.name.setVisibility(View.GONE);
        }

        // If colorIndex is outside the range of bubbleColors, the exception is swallowed and the
        // name keeps its previous colour.
        try {
            this.holder.name.setTextColor(IMConverDetailsAct.bubbleColors[this.adapter.colorIndex]);
        } catch (Exception e) {
            /* Ignore */
        }
    }

    @Override
    public void onContactFallback(Contact contact) {
        // Same steps as onContactLoaded, applied to the fallback contact.
        CommonHelper.displayImage(this.holder.logo, CommonHelper.getMediumThumb(contact.getcLogo()));
        this.holder.name.setText(contact.getcName());
        if (this.adapter.showName) {
            this.holder.name.setVisibility(View.VISIBLE);
        } else {
            this.holder.name.setVisibility(View.GONE);
        }

        try {
            this.holder.name.setTextColor(IMConverDetailsAct.bubbleColors[this.adapter.colorIndex]);
        } catch (Exception e) {
            /* Ignore */
        }
    }
}
