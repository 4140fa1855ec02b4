/*
 * Map screen for viewing or choosing a task location. onCreate wires the top bar, zoom and locate
 * buttons, the geocoder and the map. It then either centres on the place passed in the intent or
 * starts locating. State moves between callbacks through shared package fields. LocationHandler,
 * MapStatusListener and the two location listeners work on these fields. onGetReverseGeoCodeResult
 * stores the looked-up place, and LocationTopBarListener reads the same fields to build the
 * result. initMap must run before startLocating, because updateLocation uses the LocationClient
 * that initMap creates.
 */
package com.valleren.lx.servant.ui.task;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.valleren.activity.LocationActivity;
import com.valleren.lx.servant.LayoutIds;
import com.valleren.lx.servant.R;
import com.valleren.lx.servant.ServantIds;
import com.valleren.lx.servant.common.base.BaseFragmentActivity;
import com.valleren.util.LocationHelper;
import com.valleren.view.TopBar;

/**
 * 任务地点的地图：给了地点（经纬度和地址）时显示它，否则定位到自己；移动地图后反查地图中心的地址，
 * 确定时把地点（KEY_ 与 KEY_RESULT_ 两套键）交回调用的界面。子类可以另画路线。
 */
public class TaskLocationActivity extends BaseFragmentActivity implements OnGetGeoCoderResultListener {

	public static final String KEY_NAME = "name";
	public static final String KEY_ADDRESS = "address";
	public static final String KEY_LAT = "lat";
	public static final String KEY_LNG = "lng";
	public static final String KEY_RESULT_NAME = "map_name";
	public static final String KEY_RESULT_ADDRESS = "map_address";
	public static final String KEY_RESULT_LAT = "map_lat";
	public static final String KEY_RESULT_LNG = "map_lng";

	Context context;
	/**
	 * Built with this activity, so the numeric messages sent below are handled by LocationHandler
	 * against these fields.
	 */
	protected Handler handler = new LocationHandler(this);
	protected MapView mapView;
	protected BaiduMap baiduMap;
	protected View zoomControls;
	protected View locateButton;
	TextView addressView;
	/**
	 * Reverse lookups report back to onGetReverseGeoCodeResult on this activity. The geocoder is
	 * destroyed in onDestroy.
	 */
	GeoCoder geoCoder;
	private LocationClient locationClient;
	/** 我的位置 */
	final Locator locator = new Locator();

	/**
	 * Read by LocationTopBarListener as a class name for the back result. It is null when the
	 * caller sent none.
	 */
	String returnActivityName;
	/** 调用方给定的地点及其地址 */
	boolean fixedLocation;
	/**
	 * Stays null when the intent carried no coordinates.
	 */
	String specifiedAddress;
	/** 给定的地点（终点）和我的位置（起点） */
	protected LatLng endLatLng;
	protected LatLng startLatLng;

	boolean stopped;
	boolean locating;
	boolean firstLocate = true;
	boolean userMoved;
	boolean skipNextChange;
	/**
	 * Cleared on every reverse result, whether it succeeded or failed.
	 */
	boolean geocodeRequested;
	/**
	 * Within this class it is set only by a successful reverse lookup. updateAddress and the top
	 * bar's confirm prefer it over the other addresses.
	 */
	boolean addressResolved;

	/** 地图中心及其反查出的地址 */
	LatLng currentLocation;
	String reverseAddress = "";
	String placeName;
	String placeAddress;
	/**
	 * Hold the place that is returned: the passed coordinates at first, then the map centre after
	 * each successful reverse lookup.
	 */
	double lat;
	double lng;

	/** 定位得到的我的位置 */
	String address;
	String city;
	double latitude;
	double longitude;
	LatLng latLng;

	/** 我的位置：宿主定位器给出的地址；定位更新后在地图上标出，并画到给定地点的路线 */
	final class Locator {
		/**
		 * Order matters: the marker is set from latitude and longitude, startLatLng is copied from
		 * latLng, and only then does drawRoute run. A subclass that draws a route therefore sees
		 * the new start point.
		 */
		void refresh() {
			setMyLocationData(new MyLocationData.Builder().latitude(latitude).longitude(longitude).build());
			startLatLng = latLng;
			drawRoute();
		}

		String getAddress() {
			// Reads the last address from the shared LocationHelper instance, not from this
			// activity's address field.
			return LocationHelper.getInstance().getAddress();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Kept for the helper listeners, such as LocationTopBarListener, which show toasts and
		// build intents with it.
		context = this;
		setContentView(LayoutIds.servant_location_layout_selset);
		// May be null. LocationTopBarListener checks it with isNotBlank before using it.
		returnActivityName = getIntent().getStringExtra(LocationActivity.KEY_CALLER_CLASS);

		TopBar topBar = (TopBar) findViewById(ServantIds.topbar);
		topBar.setupBar("位置", true, false, true);
		topBar.setButtonTexts("", "", "确定");
		topBar.setmListener(new LocationTopBarListener(this));

		addressView = (TextView) findViewById(ServantIds.tv_location);
		locateButton = findViewById(ServantIds.iv_location);
		locateButton.setOnClickListener(new LocateClickListener(this));
		mapView = (MapView) findViewById(ServantIds.map_baidu);
		zoomControls = findViewById(R.id.map_zoom_controls);
		findViewById(R.id.map_zoom_in).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				baiduMap.setMapStatus(MapStatusUpdateFactory.zoomIn());
			}
		});
		findViewById(R.id.map_zoom_out).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				baiduMap.setMapStatus(MapStatusUpdateFactory.zoomOut());
			}
		});

		geoCoder = GeoCoder.newInstance();
		geoCoder.setOnGetGeoCodeResultListener(this);
		// initMap needs mapView, so it runs after the view lookups. The location client it creates
		// is used later by updateLocation.
		initMap();

		// Both coordinates must be present. With only one, the screen falls through to locating
		// the user.
		if (getIntent().hasExtra(LocationActivity.KEY_LATITUDE) && getIntent().hasExtra(LocationActivity.KEY_LONGITUDE)) {
			fixedLocation = true;
			// The 0 defaults are never used, because both keys were checked above.
			lat = getIntent().getDoubleExtra(LocationActivity.KEY_LATITUDE, 0);
			lng = getIntent().getDoubleExtra(LocationActivity.KEY_LONGITUDE, 0);
			endLatLng = new LatLng(lat, lng);
			specifiedAddress = getIntent().getStringExtra(LocationActivity.KEY_ADDRESS);
			// Name and address both start as the passed address, so confirming without moving the
			// map returns that address for both.
			placeName = placeAddress = specifiedAddress;
			// Set before the animation starts, so it is already true when MapStatusListener sees
			// the resulting status change.
			skipNextChange = true;
			baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(endLatLng));
			// With KEY_SCROLL_TO_GPS also set, the user is located too, while endLatLng keeps the
			// passed place for drawRoute.
			if (getIntent().getBooleanExtra(LocationActivity.KEY_SCROLL_TO_GPS, false)) {
				locating = true;
				startLocating();
			} else {
				// In this case no location request is made; message 10005 goes to LocationHandler
				// instead.
				handler.sendEmptyMessage(10005);
			}
		} else {
			// locating is set before startLocating queues its first message.
			locating = true;
			startLocating();
		}
	}

	/** 地图与我的位置的来源 */
	protected void initMap() {
		baiduMap = mapView.getMap();
		baiduMap.setMyLocationEnabled(true);
		baiduMap.setOnMapStatusChangeListener(new MapStatusListener(this));
		locationClient = new LocationClient(getApplicationContext());
		// Location fixes from this client go to TaskBaiduLocationListener. The client is created
		// here but started only in updateLocation.
		locationClient.registerLocationListener(new TaskBaiduLocationListener(this));
	}

	/** 开始定位我的位置 */
	protected void startLocating() {
		// This message is queued before the location request is made.
		handler.sendEmptyMessage(10001);
		updateLocation();
	}

	/** 向两个定位来源要一次我的位置 */
	protected void updateLocation() {
		// start is skipped when the client is already running, so repeated calls do not restart
		// it.
		if (!locationClient.isStarted()) {
			locationClient.start();
		}
		LocationHelper helper = LocationHelper.getInstance();
		// The shared helper is initialised lazily, with the application context.
		if (!helper.isInitialized()) {
			helper.init(getApplicationContext());
		}
		// A new TaskLocationCallback replaces whatever listener the shared helper had, for example
		// one set by TaskPlaceActivity.locate.
		helper.setLocationListener(new TaskLocationCallback(this));
		helper.requestLocation();
	}

	/** 子类在我的位置更新后画出路线 */
	protected void drawRoute() {
	}

	void setMyLocationData(MyLocationData data) {
		baiduMap.setMyLocationData(data);
	}

	/** 显示当前知道的地址：反查过地图中心时用它，否则用给定的或定位到的地址 */
	void updateAddress() {
		// Priority: the reverse-looked-up centre, then the passed address, then the located
		// address. If none of these is known, the text is left unchanged.
		if (addressResolved) {
			addressView.setText(reverseAddress);
		} else if (fixedLocation) {
			addressView.setText(specifiedAddress);
		} else if (address != null) {
			addressView.setText(address);
		}
	}

	/** 不再处理定位消息 */
	void finishLocation() {
		stopped = true;
		locating = false;
		// The client is stopped only while running, so a second call just sets the flags again.
		if (locationClient.isStarted()) {
			locationClient.stop();
		}
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		// Cleared first, on success and on failure alike, so the flag never stays set after a
		// reply.
		geocodeRequested = false;
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			// A failure goes to LocationHandler as message 10004 and leaves the place fields as
			// they were.
			handler.sendEmptyMessage(10004);
			return;
		}
		// A successful lookup makes this a user-chosen place: fixedLocation becomes false and
		// addressResolved true. The top bar's confirm then returns this address and these
		// coordinates in a data intent.
		userMoved = true;
		fixedLocation = false;
		addressResolved = true;
		reverseAddress = result.getAddress();
		placeName = placeAddress = reverseAddress;
		// If currentLocation was never set, lat and lng keep their old values, such as the passed
		// coordinates, while the name becomes the new address.
		if (currentLocation != null) {
			lat = currentLocation.latitude;
			lng = currentLocation.longitude;
		}
		addressView.setText(reverseAddress);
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
		// Location is stopped before the geocoder and the map are destroyed.
		finishLocation();
		geoCoder.destroy();
		mapView.onDestroy();
		super.onDestroy();
	}
}
