/*
 * Callback that receives a city's id and name through onCitySelected.
 */
package com.valleren.view;

public interface OnCitySelectedListener {
	void onCitySelected(String id, String name);
}
