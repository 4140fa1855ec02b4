/*
 * Callback that receives a city name as a single string.
 */
package com.valleren.view;

public abstract interface CityNameListener {
	public abstract void onCityName( String cityName);
}
