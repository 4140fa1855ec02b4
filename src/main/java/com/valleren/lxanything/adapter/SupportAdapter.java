/*
 * Binds each SupportPerson of a list to a row inflated from listitem_anything_support, filling
 * logo, name, gender and age, words and relative time, and reports taps to a Listener set at any
 * time. The list is held as given, so changes to it show only after notifyDataSetChanged;
 * supportType picks which text a row shows.
 */
package com.valleren.lxanything.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valleren.lx.help.R;
import com.valleren.lxanything.model.SupportPerson;
import com.valleren.lxanything.view.GenderAgeView;
import com.valleren.util.DateUtil;
import com.valleren.util.StringUtil;
import com.valleren.view.LXContactLogo;

import java.util.ArrayList;

/**
 * The rows of a support list: the person, their words of support (or, for the people one
 * supports, what they offer) and when. A tap on a row tells the listener.
 */
public class SupportAdapter extends BaseAdapter {

	/** Told which person the user tapped. */
	public interface Listener {
		void onPersonClick(SupportPerson person);
	}

	private final Context context;
	private final ArrayList<SupportPerson> persons;
	private final long accountId;
	private final int supportType;
	private Listener listener;

	public SupportAdapter(Context context, ArrayList<SupportPerson> persons, long accountId, int supportType) {
		this.context = context;
		this.persons = persons;
		this.accountId = accountId;
		this.supportType = supportType;
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return persons.size();
	}

	@Override
	public Object getItem(int position) {
		return persons.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Rows are identified by the person's account id, not by position.
		return persons.get(position).getAccountId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as is; every field below is set again, so nothing from its
		// earlier person survives.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.listitem_anything_support, null);
		}
		final SupportPerson person = persons.get(position);
		((LXContactLogo) convertView.findViewById(R.id.vi_feed_logo)).bindSelfContact(person.getAccountId(),
				person.getLogo());
		((TextView) convertView.findViewById(R.id.tv_feed_name)).setText(person.getName());
		((GenderAgeView) convertView.findViewById(R.id.tv_gender_age)).setGenderAge(person.getGender(),
				person.getAge());
		// Under TYPE_MY_SUPPORT a non-empty lfContent wins; any other type, or an empty lfContent,
		// falls back to the support words.
		String words = supportType == SupportPerson.TYPE_MY_SUPPORT && StringUtil.isNotEmpty(person.getLfContent())
				? person.getLfContent() : person.getSupportContent();
		((TextView) convertView.findViewById(R.id.tv_description)).setText(words);
		((TextView) convertView.findViewById(R.id.tv_feed_time)).setText(DateUtil.formatRelativeTime(person
				.getTime()));
		// A new listener is set on every bind, so a recycled row reports the person it now shows,
		// not the one it first held.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The field is read at tap time, so a listener set after binding still hears taps;
				// with none set, taps are ignored.
				if (listener != null) {
					listener.onPersonClick(person);
				}
			}
		});
		return convertView;
	}
}
