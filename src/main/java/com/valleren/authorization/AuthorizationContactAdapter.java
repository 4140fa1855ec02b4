/*
 * Feeds a list view with one row per contact, each showing the contact's name, its logo and a
 * removal button. Rows are inflated once and then recycled through an
 * AuthorizationContactViewHolder kept in the view's tag. The adapter holds the list it is given by
 * reference, not a copy. A button click hands the row position to a click listener, which reaches
 * the activity through this adapter's authorizationContactAct field.
 */
package com.valleren.authorization;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.valleren.lianxi.LXApplication;
import com.valleren.lx.help.R;
import com.valleren.model.Contact;
import com.valleren.view.LXContactLogo;

import java.util.ArrayList;

class AuthorizationContactAdapter extends BaseAdapter {
    final AuthorizationContactAct authorizationContactAct;
    /**
     * Also read by the removal click listener, which passes this list and a position on to the
     * activity.
     */
    ArrayList<Contact> contacts;
    private Context context;
    private LayoutInflater inflater;
    public AuthorizationContactAdapter(AuthorizationContactAct authorizationContactAct, Context context, ArrayList<Contact> contacts) {
        this.authorizationContactAct = authorizationContactAct;
        this.context = context;
        this.contacts = contacts;
        this.inflater = LayoutInflater.from(context);
    }
    /**
     * Only swaps the reference; the list view redraws once notifyDataSetChanged is called.
     */
    public void setContacts(ArrayList<Contact> contacts){
        this.contacts= contacts;
    }


    @Override
    public int getCount() {
        return contacts.size();
    }

    @Override
    public Object getItem(int i) {
        return contacts.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids change whenever the list changes.
        return i;
    }

    @Override

    public View getView(final int i, View view, ViewGroup viewgroup) {
        // A null view means no row can be recycled, so one is inflated and its child views are
        // looked up once; otherwise the holder saved in the tag is reused.
        AuthorizationContactViewHolder viewHolder = null;
        if (view == null) {
            viewHolder = new AuthorizationContactViewHolder(this);
            view = this.inflater.inflate(R.layout.layout_item_contact, null);
            viewHolder.nameView = (TextView) view.findViewById(R.id.contactListItemName);
            viewHolder.logoView = (LXContactLogo) view
                    .findViewById(R.id.contactListItemLogo);
            viewHolder.exchangeButton = (Button) view.findViewById(R.id.btn_exchange);
            viewHolder.dividerView = (ImageView) view.findViewById(R.id.item_divier_line);
            viewHolder.exchangeTextView = (TextView) view.findViewById(R.id.tx_exchange);
            viewHolder.statusIcon = (ImageView) view.findViewById(R.id.iv_status);
            view.setTag(viewHolder);
        } else {
            viewHolder = (AuthorizationContactViewHolder) view.getTag();
        }
        // Every shown field is reset on each bind because a recycled row may still carry another
        // contact's state.
        viewHolder.statusIcon.setVisibility(View.GONE);
        Contact contact = contacts.get(i);
        viewHolder.nameView.setText(contact.getcName());
        // The logo is bound with the current office id from the application singleton and the
        // contact's account id and logo value.
        viewHolder.logoView.bindContactWithCorner(
                LXApplication.getInstance().getCurrentOfficeId(), contacts
                        .get(i).getcAccountId(), contacts.get(i)
                        .getcLogo(), true);
        viewHolder.exchangeButton.setTextColor(authorizationContactAct.getResources().getColor(
                R.color.white));
        viewHolder.exchangeButton.setVisibility(View.VISIBLE);
        viewHolder.exchangeButton.setText("移除");
        viewHolder.exchangeTextView.setVisibility(View.GONE);
        // The listener keeps the position from bind time, so a click after the list changes refers
        // to whatever contact then sits at that index.
        viewHolder
                .exchangeButton
                .setOnClickListener(new AuthorizationContactRemoveClickListener(this, i));
        return view;
    }
}
