package com.valleren.contact;

import android.widget.Filter;

import com.valleren.model.Contact;
import com.valleren.util.TextUtil;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Filters allContacts by name, first-letter string, primary phone or sort key.
 */
class ContactListFilter extends Filter {
	final ContactListAdapter adapter;

	ContactListFilter(ContactListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public CharSequence convertResultToString(Object resultValue) {
		return super.convertResultToString(resultValue);
	}

	/**
	 * <p>
	 * Invoked in a worker thread to filter the data according to the
	 * constraint.
	 * </p>
	 * <p>
	 * Results computed by the filtering operation must be returned as a
	 * {@link android.widget.Filter.FilterResults} that
	 * will then be published in the UI thread through
	 * {@link #publishResults(CharSequence, android.widget.Filter.FilterResults)}
	 * .
	 * </p>
	 * 
	 * @param constraint
	 *            the constraint used to filter the data
	 * @return the results of the filtering operation
	 * 
	 * @see #filter(CharSequence)
	 * @see #publishResults(CharSequence, android.widget.Filter.FilterResults)
	 * @see android.widget.Filter.FilterResults
	 */
	@Override
	protected FilterResults performFiltering(CharSequence constraint) {
		// The keyword is upper-cased and stored on the adapter, so getView can use it for
		// highlighting and to hide headers.
		adapter.filterKeyword = constraint.toString().toUpperCase(Locale.getDefault());
		FilterResults oReturn = new FilterResults();
		ArrayList<Contact> results = new ArrayList<Contact>();
		if (adapter.filterKeyword.equals("")) {
			oReturn.values = adapter.allContacts;
			oReturn.count = adapter.allContacts.size();
		} else {
			// If allContacts is null or empty, values stay null; publishResults turns that into an
			// empty list.
			if (adapter.allContacts != null && adapter.allContacts.size() > 0) {
				for (int i = 0; i < adapter.allContacts.size(); i++) {
					// The checks run in order, and a contact is added for its first match only, so
					// it never appears twice.
					if (adapter.allContacts.get(i).getName().toUpperCase(Locale.getDefault())
							.contains(adapter.filterKeyword)) {
						results.add(adapter.allContacts.get(i));
					} else if (TextUtil.isNotBlank(adapter.allContacts.get(i).getFalph())
							&& adapter.allContacts.get(i).getFalph().contains(adapter.filterKeyword)) {
						// Contacts matched by getFalph go to the front. Later such matches push
						// earlier ones down, so their order is reversed.
						results.add(0, adapter.allContacts.get(i));
					} else if (adapter.allContacts.get(i).isHasPhone()
							&& adapter.allContacts.get(i).getPrimaryPhone().contains(adapter.filterKeyword)) {
						results.add(adapter.allContacts.get(i));
					} else if (TextUtil.isNotBlank(adapter.allContacts.get(i).getSortKey())
							&& adapter.allContacts.get(i).getSortKey().contains(adapter.filterKeyword)) {
						results.add(adapter.allContacts.get(i));
					}
				}
				oReturn.values = results;
				oReturn.count = results.size();
			}
		}
		return oReturn;
	}

	/**
	 * <p>
	 * Invoked in the UI thread to publish the filtering results in the user
	 * interface.
	 * </p>
	 * 
	 * @param constraint
	 *            the constraint used to filter the data
	 * @param results
	 *            the results of the filtering operation
	 * 
	 * @see #filter(CharSequence)
	 * @see #performFiltering(CharSequence)
	 * @see android.widget.Filter.FilterResults
	 */
	@Override
	@SuppressWarnings("unchecked")
	protected void publishResults(CharSequence constraint,
			FilterResults results) {
		adapter.contacts = (ArrayList<Contact>) results.values;
		if (adapter.contacts == null)
			adapter.contacts = new ArrayList<Contact>();
		// An empty result invalidates the list instead of refreshing it.
		if (adapter.contacts != null && adapter.contacts.size() > 0)
			adapter.notifyDataSetChanged();
		else
			adapter.notifyDataSetInvalidated();
	}
}
