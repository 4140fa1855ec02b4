/*
 * Holds the child views of one contact row, so the adapter can rebind a recycled row without
 * finding them again. The adapter creates one for each inflated row and stores it as the row's
 * tag.
 */
package com.valleren.contact;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valleren.im.MultiLogoView;
import com.valleren.view.CircularImage;

class ContactViewHolder {
	final ContactListAdapter owner;
	TextView nameView;
	CircularImage logoView;
	MultiLogoView groupLogoView;
	CheckBox checkBox;
	ImageView deleteButton;
	LinearLayout dividerLayout;
	LinearLayout sectionLayout;
	LinearLayout sectionDividerLine;
	TextView sectionText;

	ContactViewHolder(ContactListAdapter owner) {
		this.owner = owner;
	}
}
