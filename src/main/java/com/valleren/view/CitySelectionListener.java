/*
 * Callback receiving the chosen place's display name and its code.
 */
package com.valleren.view;

public abstract interface CitySelectionListener {
	public abstract void onSelectionChanged( String name,
			String code);
}
