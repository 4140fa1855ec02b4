/*
 * Feeds a list view with contact rows showing a name, a type label looked up from the contact's
 * app type, a logo and a removal button. Rows are inflated once and recycled through a
 * ContactViewHolder kept in the view's tag. Logo values pass through CommonHelper.getMediumThumb
 * and then resolveLogoUrl before binding. A button click opens a confirmation dialog through a
 * listener that carries the row position and the parsed app type.
 */
package com.valleren.authorization;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.valleren.lianxi.LXApplication;
import com.valleren.lx.help.R;
import com.valleren.lx.config.MediaDomainConfig;
import com.valleren.lx.config.MessageTypeConfig;
import com.valleren.model.Contact;
import com.valleren.util.CommonHelper;
import com.valleren.view.LXContactLogo;

import java.util.ArrayList;

class AuthorizationContactSetAdapter extends BaseAdapter {
    final AuthorizationContactSetAct authorizationContactSetAct;
    Context context;
    ArrayList<Contact> contacts;
    private LayoutInflater inflater;
    public AuthorizationContactSetAdapter(AuthorizationContactSetAct authorizationContactSetAct, Context context, ArrayList<Contact> contacts) {
        this.authorizationContactSetAct = authorizationContactSetAct;
        this.context = context;
        this.contacts = contacts;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Null or empty input gives an empty string. Otherwise every "/opt" substring is removed, and
     * the media domain is prepended only when CommonHelper.isLocalPath is true. Example: a local
     * "/opt/a.png" becomes the media domain followed by "/a.png".
     */
    public String resolveLogoUrl(String logoUrl) {
        if (TextUtils.isEmpty(logoUrl)) {
            return "";
        }
        if (!CommonHelper.isLocalPath(logoUrl)) {
            return logoUrl.replace("/opt","");
        }
        return MediaDomainConfig.getMediaDomain() + logoUrl.replace("/opt","");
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
        return i;
    }

    @Override

    public View getView(final int i, View view, ViewGroup viewgroup) {
        ContactViewHolder viewHolder = null;
        if (view == null) {
            viewHolder = new ContactViewHolder(this);
            view = this.inflater.inflate(R.layout.layout_item_contact, null);
            viewHolder.nameView = (TextView) view.findViewById(R.id.contactListItemName);
            viewHolder.subtitleView = (TextView) view
                    .findViewById(R.id.contactListItemName2);
            viewHolder.logoView = (LXContactLogo) view
                    .findViewById(R.id.contactListItemLogo);
            viewHolder.actionButton = (Button) view.findViewById(R.id.btn_exchange);
            // avatarView holds the view with id item_divier_line; getView leaves it unchanged.
            viewHolder.avatarView = (ImageView) view.findViewById(R.id.item_divier_line);
            viewHolder.statusView = (TextView) view.findViewById(R.id.tx_exchange);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ContactViewHolder) view.getTag();
        }
        Contact contact = contacts.get(i);
        // Both parses expect getAppType to return a numeric string; the Long form is the key into
        // MessageTypeConfig.typeDetails.
        int appType = Integer.parseInt(contact.getAppType());
        String typeName = MessageTypeConfig.typeDetails.get(Long.parseLong(contact.getAppType()));
        viewHolder.nameView.setText(contact.getcName());
        viewHolder.subtitleView.setVisibility(View.VISIBLE);
        viewHolder.subtitleView.setText(typeName);
        // The logo value is reduced to its medium thumbnail form first, then resolved to a full
        // address.
        viewHolder.logoView.bindContactWithCorner(
                LXApplication.getInstance().getCurrentOfficeId(), contacts
                        .get(i).getcAccountId(), resolveLogoUrl(CommonHelper.getMediumThumb(contacts.get(i)
                        .getcLogo())), true);
        viewHolder.actionButton.setTextColor(authorizationContactSetAct.getResources().getColor(
                R.color.white));
        // Visibility and text are set on every bind because the row may be recycled.
        viewHolder.actionButton.setVisibility(View.VISIBLE);
        viewHolder.actionButton.setText("移除");
        viewHolder.statusView.setVisibility(View.GONE);
        // The listener receives the app type already parsed, so nothing is parsed again on click.
        viewHolder
                .actionButton
                .setOnClickListener(new AuthorizationContactSetRemoveClickListener(this, i, appType));
        return view;
    }
}
