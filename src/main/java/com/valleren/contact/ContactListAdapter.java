/*
 * Binds contacts to picker rows that can show alphabetical section headers, check boxes and delete
 * buttons. It also supports keyword filtering and jumping from a letter to a position. Two lists
 * are kept: allContacts is the full source that the filter searches, and contacts is what is
 * currently shown, which the filter replaces. sectionIndex maps each initial letter to the first
 * shown position that carries it, and it is rebuilt on every notifyDataSetChanged while sections
 * are on. Checked flags are keyed by contact pid, so they survive filtering.
 */
package com.valleren.contact;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.valleren.im.MultiLogoView;
import com.valleren.lx.help.R;
import com.valleren.model.Contact;
import com.valleren.util.CommonHelper;
import com.valleren.util.TextUtil;
import com.valleren.view.CircularImage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class ContactListAdapter extends BaseAdapter implements AbsListView.OnScrollListener, Filterable, SectionIndexer {
	/**
	 * Order of sections for getPositionForSection: index 0 is 'A', 25 is 'Z' and 26 is '#', which
	 * collects every initial outside A–Z.
	 */
	static char[] sectionLetters = new char[] { 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M',
			'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', '#' };

	ArrayList<Contact> contacts;
	/**
	 * Starts as the same list object as contacts, and searches always run against this list.
	 */
	ArrayList<Contact> allContacts;
	/**
	 * Set upper-cased by the filter. A non-empty keyword puts rows in search mode, with no section
	 * headers and a divider under every row.
	 */
	String filterKeyword = "";
	private LayoutInflater inflater;
	private Context context;
	private boolean showCheckbox = false;
	private boolean showSections = true;
	private boolean enableSort;
	private boolean showDelete = false;

	/**
	 * Checked flag per contact pid; a pid with no entry counts as unchecked.
	 */
	private HashMap<String, Boolean> checkedStates;
	/**
	 * Insertion-ordered map from section letter to the first shown position carrying that letter.
	 */
	private LinkedHashMap<Character, Integer> sectionIndex;

	public ContactListAdapter(Context context, ArrayList<Contact> contacts, boolean showSections,
			boolean showCheckbox, boolean enableSort) {
		this.context = context;
		this.contacts = contacts;
		this.showCheckbox = showCheckbox;
		this.showSections = showSections;
		this.enableSort = enableSort;

		this.allContacts = this.contacts;
		this.inflater = LayoutInflater.from(context);
		this.sectionIndex = new LinkedHashMap<Character, Integer>();
		this.checkedStates = new HashMap<String, Boolean>();

		// Built once here even when sections are hidden, because notifyDataSetChanged rebuilds it
		// only when sections are shown.
		buildSectionIndex();
	}

	public Contact getContact(int position) {
		return contacts.get(position);
	}

	public ArrayList<Contact> getContacts() {
		return contacts;
	}

	/**
	 * Records the flag by pid and refreshes the list, which also rebuilds the section index.
	 */
	public void setContactChecked(Contact contact, boolean checked) {
		this.checkedStates.put(contact.getPid(), checked);
		notifyDataSetChanged();
	}

	/**
	 * Only swaps the shown list; section positions and rows update on the next
	 * notifyDataSetChanged.
	 */
	public void setContacts(ArrayList<Contact> contacts) {
		this.contacts = contacts;
	}

	public final LinkedHashMap<Character, Integer> getSectionIndex() {
		return sectionIndex;
	}

	public void setAllContacts(ArrayList<Contact> contacts) {
		this.allContacts = contacts;
	}

	public HashMap<String, Boolean> getCheckedStates() {
		return checkedStates;
	}

	/**
	 * Scans the shown list in order and keeps the first position for each letter. With 'A'
	 * contacts at 0–2 and a 'B' at 3, the map holds A→0 and B→3. Null entries are skipped. A null
	 * or empty list returns before clearing, so the previous map stays.
	 */
	public void buildSectionIndex() {
		if (this.contacts == null || this.contacts.size() == 0) {
			return;
		}
		sectionIndex.clear();
		for (int i = 0; i < contacts.size(); i++) {
			if (this.contacts.get(i) == null) {
				continue;
			}
			char nameChar = contacts.get(i).getTopChar();
			if (nameChar > 'Z' || nameChar < 'A') {
				nameChar = '#';
			}
			if (!sectionIndex.containsKey(nameChar)) {
				sectionIndex.put(nameChar, i);
			}

			// Once all 27 letters are present, no later row can add a key, so the scan stops.
			if (sectionIndex.size() == 27) {
				return;
			}
		}
	}

	@Override
	public int getCount() {
		return contacts.size();
	}

	@Override
	public Filter getFilter() {
		return new ContactListFilter(this);
	}

	@Override
	public Object getItem(int position) {
		return getContact(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public int getPositionForSection(int sectionIndex) {
		// Both an index outside 0–26 and a letter with no contacts give -1.
		if (sectionIndex < 0 || sectionIndex >= sectionLetters.length) {
			return -1;
		}

		if (this.sectionIndex.containsKey(sectionLetters[sectionIndex])) {
			return this.sectionIndex.get(sectionLetters[sectionIndex]);
		} else {
			return -1;
		}
	}

	@Override
	public int getSectionForPosition(int position) {
		return -1;
	}

	@Override
	public Object[] getSections() {
		return null;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ContactViewHolder viewHolder;
		final Contact contact = getContact(position);

		// Inflates a row only when no recycled view is given. It keeps the row's child views in a
		// holder stored as the tag, so a rebind skips the lookups.
		if (convertView == null) {
			viewHolder = new ContactViewHolder(this);
			convertView = inflater.inflate(R.layout.public_select_contact_item, null);
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_select_contact_name);
			viewHolder.logoView = (CircularImage) convertView.findViewById(R.id.iv_select_contact_logo);
			viewHolder.groupLogoView = (MultiLogoView) convertView.findViewById(R.id.groupLogo);
			viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_select_contact_check);
			viewHolder.deleteButton = (ImageView) convertView.findViewById(R.id.iv_select_contact_del);
			viewHolder.sectionLayout = (LinearLayout) convertView
					.findViewById(R.id.section);
			viewHolder.sectionDividerLine = (LinearLayout) convertView
					.findViewById(R.id.section_divier_line);
			viewHolder.sectionText = (TextView) convertView
					.findViewById(R.id.setctionText);
			viewHolder.dividerLayout = (LinearLayout) convertView
					.findViewById(R.id.ll_select_contact_devide);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ContactViewHolder) convertView.getTag();
		}

		// 显示删除按钮
		if (showDelete)
			viewHolder.deleteButton.setVisibility(View.VISIBLE);
		else
			viewHolder.deleteButton.setVisibility(View.GONE);

		// 显示选择框
		if (showCheckbox) {
			viewHolder.checkBox.setVisibility(View.VISIBLE);

			if (checkedStates.containsKey(this.contacts.get(position).getPid())
					&& checkedStates.get(this.contacts.get(position).getPid()) == true) {
				viewHolder.checkBox.setChecked(true);
			} else {
				viewHolder.checkBox.setChecked(false);
			}
		} else {
			viewHolder.checkBox.setVisibility(View.GONE);
		}

		// 显示分割线
		if (!filterKeyword.equals("")) {
			viewHolder.dividerLayout.setVisibility(View.VISIBLE);
		} else {
			// With no keyword, the divider is hidden on the row just before a section's first row,
			// so the header takes its place. For example, if 'B' starts at 3, row 2 has no
			// divider.
			if (position + 1 < contacts.size() && sectionIndex.containsValue(position + 1) && showSections)
				viewHolder.dividerLayout.setVisibility(View.GONE);
			else
				viewHolder.dividerLayout.setVisibility(View.VISIBLE);
		}

		// 显示section text
		char learnLetter = contact.getTopChar();
		// A header shows only on the first row of its letter. The lookup uses the raw top char, so
		// a row filed under '#' matches only if its top char is '#' itself.
		if (sectionIndex.get(Character.valueOf(learnLetter)) != null
				&& sectionIndex.get(Character.valueOf(learnLetter)).intValue() == position
				&& TextUtil.isBlank(filterKeyword)
				&& showSections) {
			viewHolder.sectionText.setText("" + Character.valueOf(learnLetter));
			viewHolder.sectionLayout.setVisibility(View.VISIBLE);
			viewHolder.sectionDividerLine.setVisibility(View.VISIBLE);
		} else {
			viewHolder.sectionLayout.setVisibility(View.GONE);
			viewHolder.sectionDividerLine.setVisibility(View.GONE);
		}

		// 搜索结果高亮
		ContactUtils.highlightSearchMatch(context, contact, viewHolder.nameView,
				filterKeyword);
		// A logo string that contains a comma is split into several images for the group view; for
		// example "a,b" gives two. Otherwise the single image goes to the round view.
		String contactLogo = contact.getcLogo();
		// 显示logo
		if (contactLogo.contains(",")) {
			viewHolder.groupLogoView.setVisibility(View.VISIBLE);
			viewHolder.logoView.setVisibility(View.GONE);
			String[] logoArr = contactLogo.split(",");
			ArrayList<String> logos = new ArrayList<String>(Arrays.asList(logoArr));
			viewHolder.groupLogoView.setImage(logos);
		} else {
			viewHolder.groupLogoView.setVisibility(View.GONE);
			viewHolder.logoView.setVisibility(View.VISIBLE);
			CommonHelper.displayImage(viewHolder.logoView, contact.getcLogo());
		}
		return convertView;
	}

	@Override
	public void notifyDataSetChanged() {
		// Letter positions are rebuilt before the redraw, so getView and the side index both see
		// the current list.
		if (showSections)
			buildSectionIndex();
		super.notifyDataSetChanged();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

}
