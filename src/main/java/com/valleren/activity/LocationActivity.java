/*
 * onCreate builds the top bar, the map with its move listener, a GeoCoder whose results come back
 * to this class, a LocationClient with LocationReceiver, and the LocationHelper singleton with
 * LocationWrapListener. A passed place is stored and message 10005 is sent to
 * LocationMessageHandler; otherwise the pending text is shown and locating starts.
 * onGetReverseGeoCodeResult updates the name, address and coordinates and sends 10003, or 10004 on
 * failure. The package fields are the state shared with the helper listener classes. onResume,
 * onPause and onDestroy pass the lifecycle on to the map view and free the client and geocoder.
 */
package com.valleren.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lx.help.R;
import com.valleren.util.LocationHelper;
import com.valleren.util.TextUtil;
import com.valleren.view.TopBar;

/**
 * Map screen for picking a place: it follows the own position (or shows the place passed in),
 * names the map centre by reverse geocoding after each move, and returns the name, address and
 * coordinates under both sets of extra names.
 */
public class LocationActivity extends LXBaseActivity implements OnGetGeoCoderResultListener {

	/** The class name of the caller, for the cancel result. */
	public static final String KEY_CALLER_CLASS = "caller_class";
	/** A place to show instead of the own position. */
	public static final String KEY_LATITUDE = "latitude";
	public static final String KEY_LONGITUDE = "longitude";
	/**
	 * The same "name" string as NAME_EXTRA_2, so the incoming name and the returned name share a
	 * key.
	 */
	public static final String KEY_ADDRESS = "name";
	/** With a place passed in, whether to locate and move to the own position as well. */
	public static final String KEY_SCROLL_TO_GPS = "scroll_to_gps";

	/**
	 * Two key sets are returned with the same values, so callers may read either.
	 */
	public static final String NAME_EXTRA = "map_name";
	public static final String ADDRESS_EXTRA = "map_address";
	public static final String LAT_EXTRA = "map_lat";
	public static final String LNG_EXTRA = "map_lng";
	public static final String NAME_EXTRA_2 = "name";
	public static final String ADDRESS_EXTRA_2 = "address";
	public static final String LAT_EXTRA_2 = "lat";
	public static final String LNG_EXTRA_2 = "lng";

	Context context;
	/**
	 * Created with the activity on the main thread, so its messages are handled on the UI thread.
	 */
	Handler handler = new LocationMessageHandler(this);
	TextView addressView;
	MapView mapView;
	BaiduMap baiduMap;
	GeoCoder geoCoder;
	LocationClient locationClient;
	LocationHelper locationHelper;

	String returnActivityName;
	String specifiedName;
	LatLng specifiedLatLng;
	LatLng latLng;
	double latitude;
	double longitude;
	String resultName;
	String resultAddress;
	/**
	 * Shown in the address view while no address is known.
	 */
	String pendingText = "正在获取地址...";
	boolean fromSearch = false;
	boolean followMyLocation = true;
	boolean stopped = false;
	/**
	 * Cleared on every reverse-geocode result, whether it succeeded or not.
	 */
	boolean geoRequested = false;
	/**
	 * Set true only when a non-blank address arrives.
	 */
	boolean geoResolved = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.location_layout_selset);
		Intent intent = getIntent();
		returnActivityName = intent.getStringExtra(KEY_CALLER_CLASS);

		TopBar topBar = (TopBar) findViewById(R.id.topbar);
		topBar.setupBar("位置", true, false, true);
		topBar.setButtonTexts("", "", "确定");
		topBar.setmListener(new LocationButtonListener(this));

		addressView = (TextView) findViewById(R.id.tv_location);
		findViewById(R.id.iv_location).setOnClickListener(new LocationLocateClickListener(this));
		mapView = (MapView) findViewById(R.id.map_baidu);
		baiduMap = mapView.getMap();
		baiduMap.setMyLocationEnabled(true);
		baiduMap.setOnMapStatusChangeListener(new LocationMapStatusListener(this));

		geoCoder = GeoCoder.newInstance();
		geoCoder.setOnGetGeoCodeResultListener(this);
		locationClient = new LocationClient(getApplicationContext());
		locationClient.registerLocationListener(new LocationReceiver(this));
		locationHelper = LocationHelper.getInstance();
		// The singleton is set up once, with the application context rather than this activity.
		if (!locationHelper.isInitialized()) {
			locationHelper.init(getApplicationContext());
		}
		locationHelper.setLocationListener(new LocationWrapListener(this));

		// Both coordinates must be present; with only a latitude the screen locates as if no place
		// were given.
		if (intent.hasExtra(KEY_LATITUDE) && intent.hasExtra(KEY_LONGITUDE)) {
			latitude = intent.getDoubleExtra(KEY_LATITUDE, 0);
			longitude = intent.getDoubleExtra(KEY_LONGITUDE, 0);
			specifiedLatLng = new LatLng(latitude, longitude);
			specifiedName = intent.getStringExtra(KEY_ADDRESS);
			// The passed name stands for both name and address until reverse geocoding replaces
			// them.
			resultName = resultAddress = specifiedName;
			handler.sendEmptyMessage(10005);
			if (intent.getBooleanExtra(KEY_SCROLL_TO_GPS, false)) {
				startLocating();
			}
		} else {
			addressView.setText(pendingText);
			startLocating();
		}
	}

	/** Starts both location sources; the map then follows the first fix if followMyLocation is set. */
	void startLocating() {
		// The isStarted check lets this method be called again without starting the client twice.
		if (!locationClient.isStarted()) {
			locationClient.start();
		}
		locationHelper.requestLocation();
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		geoRequested = false;
		// A null result, an error or a blank address sends 10004 and leaves the previous name,
		// address and coordinates unchanged.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR || TextUtil.isBlank(result.getAddress())) {
			handler.sendEmptyMessage(10004);
			return;
		}
		resultName = resultAddress = result.getAddress();
		// When latLng is null the coordinates stay as they were, e.g. the ones passed in.
		if (latLng != null) {
			latitude = latLng.latitude;
			longitude = latLng.longitude;
		}
		geoResolved = true;
		handler.sendEmptyMessage(10003);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Set first, then the location client, geocoder and map view are released.
		stopped = true;
		locationClient.stop();
		geoCoder.destroy();
		mapView.onDestroy();
		super.onDestroy();
	}
}
