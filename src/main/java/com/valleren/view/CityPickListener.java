/*
 * Handles a city pick inside CitySelectView: stores the index, builds the address text and code,
 * and forwards both to onSelect.
 */
package com.valleren.view;

import android.view.View;

class CityPickListener implements CityItemSelectListener {
	final CitySelectView view;

	CityPickListener( CitySelectView view) {
		this.view = view;
	}

	public void onItemSelected( View v, int position) {
		this.view.cityIndex = position;
		// The address is the province name plus the city name; the province part is left out when
		// == finds both names identical.
		this.view.address =
				(this.view.provinces.get(this.view.provinceIndex)
				.getName() == this.view.cities.get(position).getName() ? "" : this.view.provinces.get(this.view.provinceIndex)
				.getName())
				+ this.view.cities.get(position).getName();
		this.view.code = this.view.cities.get(this.view.cityIndex)
				.getCode();
		if (this.view.onSelect != null)
			this.view.onSelect.onSelectionChanged(this.view.address, this.view.code);
	}
}
