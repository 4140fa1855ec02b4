/*
 * Filters the adapter's contact list off the UI thread and writes the outcome back into that
 * adapter. performFiltering upper-cases the constraint into the adapter's filterText, then matches
 * it against originalContacts. With fullSearch on, it matches substrings of name, getFalph or sort
 * key; with it off, it compares the first character only. publishResults installs the matches as
 * the adapter's visible contacts, sorts them by type and notifies the list. The two methods share
 * state only through the adapter's package-private fields: originalContacts stays the unfiltered
 * source while contacts is swapped.
 */
package com.valleren.lx.help.contact;

import android.widget.Filter;

import com.valleren.contact.ContactUtils;
import com.valleren.model.Contact;

import java.util.ArrayList;
import java.util.Locale;

class ContactFilter extends Filter
{
    final ContactListAdapter adapter;


    ContactFilter(ContactListAdapter adapter)
    {
        super();
        this.adapter = adapter;
    }

    @Override
    public CharSequence convertResultToString(Object resultValue)
    {
        return super.convertResultToString(resultValue);
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint)
    {
        // filterText is stored upper-cased with the default locale, and getView later passes the
        // same value to the name highlighter, so the matched text and the highlighted text agree.
        adapter.filterText = constraint.toString().toUpperCase(Locale.getDefault());
        FilterResults fResults = new FilterResults();
        ArrayList<Contact> tempContacts = new ArrayList<Contact>();
        // An empty constraint hands back the unfiltered list object itself, not a copy, so
        // clearing the search restores every contact.
        if (adapter.filterText.equals(""))
        {
            fResults.values = adapter.originalContacts;
            fResults.count = adapter.originalContacts.size();
        } else
        {
            // With a non-empty constraint but a null or empty source list, values stays null;
            // publishResults then substitutes an empty list.
            if (adapter.originalContacts != null && adapter.originalContacts.size() > 0)
            {
                for (int i = 0; i < adapter.originalContacts.size(); i++)
                {
                    if (adapter.fullSearch)
                    {
                        // Only the name is upper-cased before comparing; getFalph and the sort key
                        // are compared as stored, so they match only where they already hold
                        // upper-case text.
                        if (adapter.originalContacts.get(i).getName().toUpperCase(Locale.getDefault()).contains(adapter.filterText))
                        {
                            tempContacts.add(adapter.originalContacts.get(i));
                        } else if (com.valleren.util.TextUtil.isNotBlank(adapter.originalContacts.get(i).getFalph()) && adapter.originalContacts.get(i).getFalph().contains(adapter.filterText))
                        {
                            // getFalph matches are inserted at the front, ahead of name matches.
                            // The else-if chain adds each contact at most once.
                            tempContacts.add(0, adapter.originalContacts.get(i));

                        }else if (com.valleren.util.TextUtil.isNotBlank(adapter.originalContacts.get(i).getSortKey()) && adapter.originalContacts.get(i).getSortKey().contains(adapter.filterText))
                        {
                            tempContacts.add( adapter.originalContacts.get(i));

                        }

                    } else
                    {
                        // Prefix mode compares only the first character of filterText with
                        // getTopChar. For example, typing ZH keeps contacts whose top char is 'Z'.
                        // Matches are pushed to the front, which reverses their order until the
                        // sort in publishResults.
                        if (adapter.originalContacts.get(i).getTopChar() == adapter.filterText.charAt(0))
                        {
                            tempContacts.add(0, adapter.originalContacts.get(i));
                        }
                    }
                }
                fResults.values = tempContacts;
                fResults.count = tempContacts.size();
            }
        }

        return fResults;

    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results)
    {
        adapter.contacts = (ArrayList<Contact>) results.values;
        if (adapter.contacts == null)
        {
            adapter.contacts = new ArrayList<Contact>();
        }
        // A non-empty result is re-sorted by type before notifying, and the adapter's
        // notifyDataSetChanged also rebuilds its letter index. An empty result invalidates the
        // list instead.
        if (adapter.contacts != null && adapter.contacts.size() > 0)
        {
        	adapter.contacts = ContactUtils.sortByType(adapter.contacts);
            adapter.notifyDataSetChanged();
        } else
        {
            adapter.notifyDataSetInvalidated();
        }
    }

}
