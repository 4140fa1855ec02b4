/*
 * Serializable holder for one header entry of a contact list: main text, optional secondary text,
 * icon resource id, id, new-item count, an attached View and an ActionCallback. The two
 * constructors that take an icon also point selfRef at the item itself, clear() sets it back to
 * null, and the other constructors leave it null.
 */
package com.valleren.lx.help.contact;

import android.view.View;

import java.io.Serializable;

public class ContactHeadItem implements Serializable {
	private static final long serialVersionUID = 7796905063251070828L;
	private String text;
	private String other;
	private long Id;
	/**
	 * An Android View does not implement Serializable, so an item can be serialized only while
	 * this is null.
	 */
	private View headView;
	private int newCount;
	private int icon;

	/**
	 * Public, so it can be read or replaced directly as well as through getListener and
	 * setListener.
	 */
	public ActionCallback listener;

	public ContactHeadItem(String text, int icon, ActionCallback listener) {
		this.text = text;
		this.icon = icon;
		this.listener = listener;
		selfRef = this;
	}

	public ContactHeadItem(String text, int icon, String other,
			ActionCallback listener) {
		this.text = text;
		this.other = other;
		this.icon = icon;
		this.listener = listener;
		selfRef = this;
	}

	public View getHeadView() {
		return headView;
	}

	public ActionCallback getListener() {
		return listener;
	}

	public ContactHeadItem() {
	}

	/**
	 * Leaves icon at 0, other null and selfRef null.
	 */
	public ContactHeadItem(String text, ActionCallback listener) {
		this.text = text;
		this.listener = listener;
	}

	public void clear() {
		selfRef = null;
	}

	public int getIcon() {
		return icon;
	}

	public long getId() {
		return Id;
	}

	public int getNewCount() {
		return newCount;
	}

	public String getOther() {
		return other;
	}

	public String getText() {
		return text;
	}

	/**
	 * Set only by the icon constructors and released by clear().
	 */
	private ContactHeadItem selfRef;

	public void setHeadView(View headView) {
		this.headView = headView;
	}

	public void setIcon(int icon) {
		this.icon = icon;
	}

	public void setId(long id) {
		Id = id;
	}

	public void setListener(ActionCallback listener) {
		this.listener = listener;
	}

	public void setNewCount(int newCount) {
		this.newCount = newCount;

	}

	public void setOther(String other) {
		this.other = other;
	}

	public void setText(String text) {
		this.text = text;
	}
}
