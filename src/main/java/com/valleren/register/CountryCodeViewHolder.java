/*
 * Holds the four views of one country row, filled in by CountryCodeAdapter.getView, plus the
 * adapter that created it.
 */
package com.valleren.register;

import android.widget.LinearLayout;
import android.widget.TextView;

class CountryCodeViewHolder {
	TextView nameText;
	TextView codeText;
	TextView sectionText;
	LinearLayout sectionLayout;
	final CountryCodeAdapter adapter;
	
	CountryCodeViewHolder(CountryCodeAdapter adapter) {
		this.adapter = adapter;
	}
}
