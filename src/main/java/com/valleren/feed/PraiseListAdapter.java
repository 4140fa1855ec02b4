/*
 * Adapter for the praise list that shows one Contact per row with the visitor list item layout: a
 * logo, a name and a gender badge. The holder kept in each row's tag lets a recycled row be
 * rebound without looking up its children again. The detail, triangle and delete views are hidden
 * on every bind, which also resets them on recycled rows. PraiseHandler swaps the list with
 * setContacts and then calls notifyDataSetChanged.
 */
package com.valleren.feed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valleren.lianxi.LXApplication;
import com.valleren.lx.help.R;
import com.valleren.model.Contact;
import com.valleren.util.CommonHelper;
import com.valleren.view.LXContactLogo;

import java.util.ArrayList;

class PraiseListAdapter extends BaseAdapter {

    final PraiseListAct praiseList;
    private Context context;
    private ArrayList<Contact> contacts;
    private LayoutInflater inflater;

    public PraiseListAdapter(PraiseListAct act, Context context, ArrayList contacts) {
        praiseList = act;
        this.context = context;
        this.contacts = contacts;
        this.inflater = LayoutInflater.from(context);

    }

    /**
     * Gender 1 shows the boy badge and 2 the girl badge. Any other value hides the view, which
     * also clears a badge left on a recycled row. A null contact or view leaves the view as it
     * was.
     */
    private void bindGender(Context context, Contact contact, TextView view) {
        if (contact != null && view != null) {
            if (contact.getGender() == 1) {
                view.setBackgroundResource(R.drawable.icon_public_gender_boy);
                view.setVisibility(View.VISIBLE);
            } else if (contact.getGender() == 2) {
                view.setBackgroundResource(R.drawable.icon_public_gender_girl);
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only swaps the reference; the caller must call notifyDataSetChanged afterwards.
     */
    public void setContacts(ArrayList<Contact> contacts) {
        this.contacts = contacts;
    }

    public int getCount() {
        return contacts.size();
    }

    public Object getItem(int position) {
        return contacts.get(position);
    }

    public long getItemId(int position) {
        // The row position doubles as the item id, so ids shift whenever the list changes.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        final PraiseViewHolder holder;
        // On first use of a row, the layout is inflated and each child lookup is cached in a new
        // holder. Reused rows read the holder back from the tag.
        if (convertView == null) {
            holder = new PraiseViewHolder(this);
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.visitor_list_item_contact, null);

            holder.logo = (LXContactLogo) convertView.findViewById(R.id.visiter_Logo);

            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);

            holder.detailView = (TextView) convertView.findViewById(R.id.tv_detail);

            holder.genderAgeView = ((TextView) convertView
                    .findViewById(R.id.tv_gender_age));
            holder.triangleView = ((ImageView) convertView
                    .findViewById(R.id.iv_trangle));
            holder.dividerView = (ImageView) convertView.findViewById(R.id.item_divier_line);
            holder.deleteView = (TextView) convertView.findViewById(R.id.dele_visitor);

            convertView.setTag(holder);
        } else {
            holder = (PraiseViewHolder) convertView.getTag();
        }

        Contact contact = this.contacts.get(position);

        // The logo is bound with the current office id, the contact's account id, and the medium
        // thumbnail URL derived from the contact's logo.
        holder.logo.bindContactWithCorner(LXApplication.getInstance().getCurrentOfficeId(),
                contact.getcAccountId(), CommonHelper.getMediumThumb(contact.getcLogo()), true);
        holder.nameView.setText(contact.getName());
        holder.detailView.setVisibility(View.GONE);
        bindGender(context, contact, holder.genderAgeView);

        holder.triangleView.setVisibility(View.GONE);
        holder.deleteView.setVisibility(View.GONE);
        return convertView;
    }

}
