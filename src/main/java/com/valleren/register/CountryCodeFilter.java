/*
 * Narrows the adapter's full list to entries whose name, dialing code or pinyin initial match the
 * typed constraint, and hands the result back as the adapter's shown list.
 */
package com.valleren.register;

import android.widget.Filter;

import java.util.ArrayList;

/**
 * 国家电话区域号过滤器
 */
class CountryCodeFilter extends Filter {
	final CountryCodeAdapter adapter;
	
	CountryCodeFilter(CountryCodeAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public CharSequence convertResultToString(Object resultValue) {
		return super.convertResultToString(resultValue);
	}

	@Override
	protected Filter.FilterResults performFiltering(CharSequence constraint) {
		// Stored upper-cased on the adapter so getView highlights the same text it matched.
		adapter.filterText = constraint.toString().toUpperCase();
		Filter.FilterResults oReturn = new Filter.FilterResults();
		ArrayList<RegCountryCode> results = new ArrayList<RegCountryCode>();
		// An empty constraint returns the full list unchanged.
		if (adapter.filterText.equals("")) {
			oReturn.values = adapter.filteredCountries;
			oReturn.count = adapter.filteredCountries.size();
		} else if (adapter.filteredCountries != null && adapter.filteredCountries.size() > 0) {
			for (int i = 0; i < adapter.filteredCountries.size(); i++) {
				// Name matches are appended in list order; code matches and exact initial matches
				// are inserted at the front, so they show first, later ones ahead of earlier ones.
				if (adapter.filteredCountries.get(i).getCountryName().toUpperCase().contains(adapter.filterText)) {
					results.add(adapter.filteredCountries.get(i));
				} else if (adapter.filteredCountries.get(i).getCountryCode().toUpperCase().contains(adapter.filterText)) {
					results.add(0, adapter.filteredCountries.get(i));
				} else if (String.valueOf(adapter.filteredCountries.get(i).getCountryName_pinyin()).toUpperCase()
						.equals(adapter.filterText)) {
					results.add(0, adapter.filteredCountries.get(i));
				}
			}
			oReturn.values = results;
			oReturn.count = results.size();
		}
		return oReturn;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void publishResults(CharSequence constraint, FilterResults results) {
		adapter.countries = (ArrayList<RegCountryCode>) results.values;
		if (adapter.countries == null)
			adapter.countries = new ArrayList<RegCountryCode>();

		// An empty result invalidates the data set instead of reporting a change.
		if (adapter.countries != null && adapter.countries.size() > 0)
			adapter.notifyDataSetChanged();
		else
			adapter.notifyDataSetInvalidated();
	}
}
