/*
 * Adapter that shows each Contact in its list as a round avatar loaded from the contact's logo
 * URL. The list is held by reference, and setContacts only swaps it. Callers must notify the
 * adapter themselves after a swap.
 */
package com.valleren.feed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.valleren.model.Contact;
import com.valleren.util.CommonHelper;
import com.valleren.view.CircularImage;

import java.util.ArrayList;

public class ContactAvatarAdapter extends BaseAdapter {

    final CreatNewView creatView;
    private Context context;
    private ArrayList<Contact> contacts;

    /**
     * The raw ArrayList is stored as a Contact list, so its elements must be Contact objects or
     * getView fails when it reads them.
     */
    public ContactAvatarAdapter(CreatNewView view, Context context, ArrayList contacts) {
        creatView = view;
        this.contacts = contacts;
        this.context = context;
    }

    public String getLogoUrl(int position) {
        Contact contact = this.contacts.get(position);
        return contact.getcLogo();
    }

    public ArrayList<Contact> getContacts() {
        return contacts;
    }

    public void setContacts(ArrayList<Contact> contacts) {
        this.contacts = contacts;
    }

    public int getCount() {
        return this.contacts.size();
    }

    /**
     * Returns the logo URL string rather than the Contact. The position must lie within 0 to size
     * minus 1.
     */
    public Object getItem(int position) {
        return getLogoUrl(position);
    }

    /**
     * Every item gets id 0, so ids cannot tell rows apart.
     */
    public long getItemId(int id) {
        return 0;
    }

    /**
     * A new layout and image are built on each call and convertView is ignored. The image's layout
     * params are 50 by 50 pixels.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout layout = new LinearLayout(this.context);
        CircularImage image = new CircularImage(this.context);
        image.setLayoutParams(new LinearLayout.LayoutParams(50, 50));
        CommonHelper.displayImage(image, this.contacts.get(position).getcLogo());
        layout.addView(image);
        return layout;
    }
}
