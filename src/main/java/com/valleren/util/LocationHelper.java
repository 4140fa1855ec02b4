/*
 * Singleton that drives the Baidu LocationClient and keeps the last fix and address in fields
 * inherited from BaseLocationManager. init must run first: it creates the client, registers a
 * listener (LocationReceiverListener by default) and creates the LocationMessageHandler that
 * carries out the start, stop, restart and report steps. Fixes arrive in the listener, which
 * converts them with applyLocation and fills the address fields; REPORT_LOCATION later copies the
 * coordinates into latitude and longitude here. reverseGeocode sends those coordinates out, and
 * parseAddress reads the reply through ReverseGeocodeCallback.
 */
package com.valleren.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.valleren.lianxi.LXApplication;

import org.json.JSONObject;

public class LocationHelper extends BaseLocationManager<BDLocationListener, BDLocation> {

	private static LocationHelper instance;

	LocationClient client;
	LocationMessageHandler handler;

	/**
	 * Cached coordinates; 0 means unset and makes the getters fall back to the current Location.
	 */
	double longitude;
	double latitude;
	private boolean initialized = false;

	/**
	 * Created on the first call and reused afterwards.
	 */
	public static LocationHelper getInstance(){
		if(instance == null){
			instance = new LocationHelper();
		}
		return instance;
	}

	private LocationHelper(){}

	public void setCoordinates(double latitude, double longitude){
		this.latitude = latitude;
		this.longitude = longitude;
	}

	/**
	 * Queues a restart, drops any REPORT_LOCATION still waiting so an earlier report cannot fire,
	 * then posts a task that reports to callback after delay ms. Needs init first, since handler
	 * is null until then.
	 */
	public void restart(long delay, LocationResultCallback callback){
		LogUtil.log(providerName, "restart...");
		handler.sendEmptyMessage(LocationMessageHandler.RESTART_LOCATION);
		handler.removeMessages(LocationMessageHandler.REPORT_LOCATION);
		handler.postDelayed(new LocationCallbackTask(this, callback), delay);
	}
	

	/**
	 * Converts a Baidu fix into an android Location whose provider reflects the fix type; only GPS
	 * fixes carry speed, and fixes other than GPS or network get coordinates without accuracy.
	 */
	void applyLocation(BDLocation bdLocation) {
		//61 GPS定位结果，GPS定位成功
		//161 网络定位结果，网络定位成功
		if (bdLocation.getLocType() == BDLocation.TypeGpsLocation) {
			location = new Location(LocationManager.GPS_PROVIDER);
			location.setLatitude(bdLocation.getLatitude());
			location.setLongitude(bdLocation.getLongitude());
			location.setAccuracy(bdLocation.getRadius());
			location.setSpeed(bdLocation.getSpeed());
		} else if (bdLocation.getLocType() == BDLocation.TypeNetWorkLocation) {
			location = new Location(LocationManager.NETWORK_PROVIDER);
			location.setLatitude(bdLocation.getLatitude());
			location.setLongitude(bdLocation.getLongitude());
			location.setAccuracy(bdLocation.getRadius());
		} else {
			location = new Location(LocationManager.PASSIVE_PROVIDER);
			location.setLatitude(bdLocation.getLatitude());
			location.setLongitude(bdLocation.getLongitude());
		}
	}
	

	/**
	 * Repeated calls return at once, so the first context and listener win.
	 */
	public void init(Context context){
		if (initialized) return;
		LogUtil.log(providerName, "create...");
		init(context, null);
	}

	public void init(Context context, BDLocationListener listener){
		if (initialized) return;
		this.context = context.getApplicationContext();
		// The application context must be an LXApplication, or the cast throws ClassCastException.
		app = (LXApplication)context.getApplicationContext();
		client = new LocationClient(context);
		initClient(listener);
		// Set only after the client is configured, guarding both init overloads.
		initialized = true;
	}
	

	private void initClient(BDLocationListener listener) {
		// The handler binds to the Looper of the thread calling init, so that thread must have
		// one, and all location messages are handled there.
		handler = new LocationMessageHandler(this);
		prefs = context.getSharedPreferences("main_shareconfig", Context.MODE_PRIVATE);
		// A null listener selects LocationReceiverListener, which feeds fixes back into this
		// helper.
		this.listener = listener == null ? new LocationReceiverListener(this) : listener;
		client.registerLocationListener(this.listener);
		configureClient();
	}
	

	private void configureClient() {
		LocationClientOption clientOption = new LocationClientOption();
		clientOption.setOpenGps(true);
		clientOption.setCoorType("bd09ll");
		clientOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		clientOption.setIsNeedAddress(true);
		// Requests a fix every 3000 ms in bd09ll coordinates with addresses, until the client is
		// stopped.
		clientOption.setScanSpan(3000);
		client.setLocOption(clientOption);
	}

	public boolean parseAddress(String response) {
		boolean successful = false;
		try {
			JSONObject json = new JSONObject(response);
			// status is compared as a string; a missing status reads as empty and counts as an
			// error.
			if (!json.optString("status").equals("0")) {
				Log.e("", "Reverse GeoCode error , code " + json.optString("status"));
			} else {
				JSONObject result = json.optJSONObject("result");
				// A missing result or addressComponent throws NullPointerException, which the
				// catch turns into a false return.
				JSONObject addressComponent = result.optJSONObject("addressComponent");
				String city = addressComponent.optString("city");
				String province = addressComponent.optString("province");
				String area = addressComponent.optString("district");
				this.setProvince(province);
				this.setCity(city);
				// true only after both fields are set.
				successful = true;
			}
		} catch(Exception e) { e.printStackTrace(); }
		return successful;
	}

	/**
	 * Stores the province in the inherited city field, the same slot LocationReceiverListener
	 * fills from getProvince.
	 */
	public void setProvince(String province){
		city = province;
	}

	/**
	 * Stores the value in district, where LocationReceiverListener puts getCity.
	 */
	public void setCity(String c){
		this.district = c;
	}


	/**
	 * Stops through the handler, so the stop runs on its thread after any queued messages.
	 */
	@Override
	public void onLocateTimeout() {
		LogUtil.log(providerName, "stop...");
		handler.sendEmptyMessage(LocationMessageHandler.STOP_LOCATION);
	}
	
	@Override
	public void requestLocation() {
		LogUtil.log(providerName, "restart...");
		handler.sendEmptyMessage(LocationMessageHandler.RESTART_LOCATION);
	}

	/**
	 * Uses the cached coordinates, which stay 0 until setCoordinates or a REPORT_LOCATION sets
	 * them; the reply arrives asynchronously.
	 */
	public void reverseGeocode(){
		CommonHelper.reverseGeocode(
				context, latitude, longitude, new ReverseGeocodeCallback(this));
	}

	public double getLatitude() {
		// A nonzero cached value wins; otherwise the current Location is read, and any exception
		// gives 0.
		if (latitude != 0) return latitude;
		try {
			Location loc = getLocation();
			return loc.getLatitude();
		} catch (Exception e) {
			return 0;
		}
	}

	public double getLongitude() {
		if (longitude != 0) return longitude;
		try {
			Location loc = getLocation();
			return loc.getLongitude();
		} catch (Exception e) {
			return 0;
		}
	}

	public boolean isInitialized() {
		return initialized;
	}

}
