/*
 * Opens PersonMShoutListAct for the displayed contact, with its account id under accountId. It
 * builds the same intent as PersonShoutClickListener, so both need the same change if the extras
 * change.
 */
package com.valleren.lx.help.contact;

import android.content.Intent;
import android.view.View;

import com.valleren.lx.help.feed.PersonMShoutListAct;

class ShoutListClickListener implements android.view.View.OnClickListener
{
    final ContactInfoDetailsAct activity;


    ShoutListClickListener(ContactInfoDetailsAct activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(activity.context, PersonMShoutListAct.class);
        intent.putExtra("accountId", activity.contact.getcAccountId());
        activity.startActivity(intent);
    }
}
