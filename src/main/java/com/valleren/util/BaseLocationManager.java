/*
 * Holds the state that location providers share: the last fix and its address parts, the
 * listeners, and the flags that LocationTimeoutTask reads. Subclasses implement requestLocation
 * and onLocateTimeout. scheduleTimeout posts a task that, unless cancelled is set, falls back to
 * the last fix and address stored through saveLocation and saveAddress. Neither context nor prefs
 * is assigned in this class, so a subclass must set both before any broadcast or preference method
 * runs.
 */
package com.valleren.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Handler;

import com.valleren.lianxi.LXApplication;

public abstract class BaseLocationManager<TListener, TLocation> {

	public static String providerName = "Baidu_Location";

	/**
	 * Created with the no-argument constructor, so it posts to the looper of the thread that
	 * constructs the manager, and the timeout task runs on that thread.
	 */
	private Handler handler = new Handler();

	/**
	 * -1 is the only value checked here: LocationTimeoutTask calls onLocateTimeout only while
	 * state is still -1.
	 */
	int state = -1;
	boolean locating = false;
	boolean cancelled = false;

	LocationListener locationListener;
	BaiduLocationListener baiduListener;
	Context context;
	TListener listener;
	String address;
	Location location;
	TLocation locationData;
	String city;
	LXApplication app;
	SharedPreferences prefs;
	/**
	 * When false, LocationTimeoutTask skips baiduListener even if one is set.
	 */
	boolean sendToBaidu = false;
	String poi;
	String district;
	String street;
	String streetNumber;

	public void saveLocation(Location location) {
		// 存储本次定位信息
		SharedPreferences.Editor e = prefs.edit();
		// Coordinates are stored as strings and parsed back by loadSavedLocation; the timestamp is
		// written but not read in this class.
		e.putString("main_map_lat_", "" + location.getLatitude());
		e.putString("main_map_lng_", "" + location.getLongitude());
		e.putLong("main_map_last_time", System.currentTimeMillis());
		e.commit();
	}

	public final void setLocationListener(LocationListener l) {
		locationListener = l;
	}

	public final void setBaiduListener(BaiduLocationListener l) {
		baiduListener = l;
	}

	public void setBaiduEnabled(Boolean enabled) {
		// Every call starts a new request through requestLocation, whether or not the flag
		// actually changed.
		sendToBaidu = enabled;
		requestLocation();
	}

	public void saveAddress(String address, String city) {
		SharedPreferences.Editor e = prefs.edit();
		e.putString("main_map_addr_name", address);
		e.putString("main_map_city_name", city);
		e.commit();
	}

	protected void broadcastLocateState(boolean ongoing) {
		// Concatenation yields the action UPDATE_LOCATION_1 and the extra key LOCATE_STATE_1, and
		// receivers must match these exact strings.
		Intent intent = new Intent("UPDATE_LOCATION_" + 1);
		intent.putExtra("LOCATE_STATE_" + 1, ongoing);
		context.sendBroadcast(intent);
	}

	protected void broadcastAddressState(boolean ongoing) {
		Intent intent = new Intent("UPDATE_ADDR_" + 1);
		intent.putExtra("LOCATE_STATE_" + 1, ongoing);
		context.sendBroadcast(intent);
	}

	public abstract void onLocateTimeout();

	public abstract void requestLocation();

	public final String getAddress() {
		return address;
	}

	public final String getCity() {
		return city;
	}

	public final String getDistrict() {
		return district;
	}

	public final String getStreet() {
		return street;
	}

	public final String getStreetNumber() {
		return streetNumber;
	}

	public final String getPoi() {
		return poi;
	}

	public final Location getLocation() {
		return location;
	}

	void scheduleTimeout() {
		// Fires after 10 * 1000 = 10000 ms; nothing here removes an earlier posted task, so each
		// call schedules one more run.
		handler.postDelayed(new LocationTimeoutTask(this), 10 * 1000L);
	}

	public boolean hasLocation() {
		return location != null;
	}

	public Location loadSavedLocation() {
		String lat = prefs.getString("main_map_lat_", null);
		String lng = prefs.getString("main_map_lng_", null);
		if (lat != null && lng != null) {
			// The restored fix carries provider gps and only latitude and longitude; other fields
			// such as time and accuracy keep their defaults.
			Location location = new Location("gps");
			location.setLatitude(Double.parseDouble(lat));
			location.setLongitude(Double.parseDouble(lng));
			return location;
		}
		// Returns null until both coordinates have been saved at least once.
		return null;
	}

	public String loadSavedAddress() {
		return prefs.getString("main_map_addr_name", null);
	}

	/**
	 * Clears the cached results only; listeners, flags and state are left untouched.
	 */
	void reset() {
		address = null;
		location = null;
		locationData = null;
		district = null;
		street = null;
		streetNumber = null;
		city = null;
		poi = null;
	}
}
