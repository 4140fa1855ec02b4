/*
 * Caches the child views of one contact list row, so ContactListAdapter.getView looks them up once
 * per inflated view instead of on every bind. It also keeps a reference to the adapter that
 * created it.
 */
package com.valleren.lx.help.contact;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valleren.view.LXContactLogo;

class ViewHolder
{
    TextView nameView;

    TextView mobileView;

    TextView name2View;

    LXContactLogo logoView;

    CheckBox checkBox;

    ImageView cloudIcon;

    TextView mobileCountView;

    LinearLayout sectionLayout;

    TextView sectionText;

    TextView newMsgView;

    ImageView deleteIcon;

    ImageView statusIcon;

    TextView genderAgeView;

    final ContactListAdapter adapter;


    ViewHolder(ContactListAdapter adapter)
    {
        this.adapter = adapter;
    }
}
