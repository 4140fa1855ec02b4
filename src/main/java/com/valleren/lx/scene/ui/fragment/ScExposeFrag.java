/*
 * Shows a Baidu map centred on the coordinates of a fresh LocationInfo and requests exposure data
 * near that point through SceneHttpClient. initViews finds the map and icon views, then initMap
 * sets zoom limits and the my-location dot, bindListeners attaches the map-status, marker and icon
 * listeners, and searchNearby sends the first request with the stored gender filter. Every request
 * and view listener is built with this fragment, so results come back through its package-visible
 * members. The MapView follows the fragment lifecycle in onPause, onResume and onDestroy, and
 * onDestroy also releases the marker bitmap.
 */
package com.valleren.lx.scene.ui.fragment;

import android.graphics.Point;
import android.view.View;
import android.widget.ImageView;

import com.android.volley.Request;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.valleren.lx.servant.common.ServantUtils;
import com.valleren.lx.common.base.fragment.TemplateAbstractFragment;
import com.valleren.lx.servant.common.view.TopBar;
import com.valleren.lx.scene.account.AccountManager;
import com.valleren.lx.scene.http.SceneApi;
import com.valleren.lx.scene.http.SceneHttpClient;
import com.valleren.lx.scene.model.LocationInfo;
import com.valleren.lx.scene.model.ScExposure;
import com.valleren.lx.scene.ui.adapter.ExposeAdapter;
import com.valleren.lx.help.R;
import com.valleren.lx.servant.StringIds;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScExposeFrag extends TemplateAbstractFragment {
	private MapView mapView;
	/**
	 * Assigned only in initMap, so every method that touches map needs initViews to have run
	 * first.
	 */
	BaiduMap map;
	private ImageView exposeIcon;
	List<ScExposure> exposures;
	ExposeAdapter exposeAdapter;
	private BitmapDescriptor markerIcon;
	/**
	 * Shared by loadExposures and searchNearby; nothing here changes it, so both send page 1.
	 */
	private int pageNum = 1;
	/**
	 * Last gender filter passed to searchNearby; the initial 0 is what the first search in
	 * initViews sends.
	 */
	int gender = 0;
	TopBar topBar;

	@Override
	protected int getLayoutId() {
		return R.layout.scene_newest_expose_frag;
	}

	private void initMap() {
		map = mapView.getMap();
		mapView.showZoomControls(false);
		map.setMyLocationEnabled(true);
		// The zoom range 6 to 16 is set before zoomTo(14), so 14 already falls inside the limits.
		map.setMaxAndMinZoomLevel(16, 6);
		map.setMapStatus(MapStatusUpdateFactory.zoomTo(14));
		LocationInfo info = new LocationInfo();
		// The my-location dot uses the same LocationInfo coordinates that the camera is then
		// animated to.
		MyLocationData locData = new MyLocationData.Builder()
				.accuracy(20)
				.direction(100).latitude(info.getLat())
				.longitude(info.getLon()).build();
		map.setMyLocationData(locData);
		MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(new LatLng(info
				.getLat(), info.getLon()));
		map.animateMapStatus(u);
	}

	@Override
	public void onDestroy() {
		dismissProgress();
		// The location layer is switched off before the MapView itself is destroyed.
		map.setMyLocationEnabled(false);
		mapView.onDestroy();
		// markerIcon is set only once addCurrentMarker has run, so a fragment that never added the
		// marker has nothing to recycle.
		if (markerIcon != null) {
			markerIcon.recycle();
		}
		mapView = null;
		super.onDestroy();
	}

	/**
	 * Paged list request with page size 24 and type 2; a progress dialog is shown before sending.
	 */
	final void loadExposures() {
		showProgressRes(StringIds.processing);
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("pageNum", pageNum);
		param.put("pageSize", 24);
		param.put("sceneId", getSceneId());
		param.put("uid", AccountManager.getInstance().getUid());
		param.put("type", 2);
		param.put("apiCode", ServantUtils.getApiCode(String.valueOf(getAppId())));
		LocationInfo info = new LocationInfo();
		param.put("lat", info.getLat());
		param.put("lon", info.getLon());
		param.put("gender", AccountManager.getInstance().getUser().gender);
		ExposuresSuccessListener successListener = new ExposuresSuccessListener(this);
		ExposuresErrorListener errorListener = new ExposuresErrorListener(this);
		ExposuresNoNetworkListener noNetworkListener = new ExposuresNoNetworkListener(this);
		SceneHttpClient.send(SceneApi.exposureList(), param, successListener, errorListener, noNetworkListener);
	}

	@Override
	protected void initViews(View contentView) {
		mapView = (MapView) contentView.findViewById(R.id.mapView);
		exposeIcon = (ImageView) contentView.findViewById(R.id.iv_expose);
		// initMap must come first because bindListeners dereferences map.
		initMap();
		bindListeners();
		LocationInfo info = new LocationInfo();
		// searchNearby takes longitude before latitude, the reverse of LatLng; the radius is 10.
		searchNearby(gender, info.getLon(), info.getLat(), 10);

	}

	private void bindListeners() {
		map.setOnMapStatusChangeListener(new ExposeMapStatusListener(this));
		map.setOnMarkerClickListener(new ExposeMarkerClickListener(this));
		exposeIcon.setOnClickListener(new ExposeIconClickListener(this));
	}

	final void addCurrentMarker() {
		LocationInfo info = new LocationInfo();
		LatLng latLng = new LatLng(info.getLat(), info.getLon());
		// Each call replaces markerIcon, so onDestroy recycles only the descriptor created most
		// recently.
		markerIcon = BitmapDescriptorFactory
				.fromResource(R.drawable.scene_current_expose);
		MarkerOptions markerOptions = new MarkerOptions().position(latLng)
				.icon(markerIcon).zIndex(9).draggable(true);
		map.addOverlay(markerOptions);
	}

	public LatLng getMapCenter() {
		// The camera target of the current map status, which is the coordinate at the map centre.
		return map.getMapStatus().target;
	}

	/**
	 * Stores type in gender so later searches can reuse the filter, asks for up to 50 results in
	 * the given radius, and keeps the returned Request in request.
	 */
	public void searchNearby(int type, double lon, double lat, double distance) {
		gender = type;
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("lon", lon);
		param.put("lat", lat);
		param.put("pageNum", pageNum);
		param.put("pageSize", 50);
		param.put("radius", distance);
		param.put("gender", type);
		param.put("sceneId", getSceneId(getAppId()));
		NearbySuccessListener successListener = new NearbySuccessListener(this);
		NearbyErrorListener errorListener = new NearbyErrorListener(this);
		NearbyNoNetworkListener noNetworkListener = new NearbyNoNetworkListener(this);
		request = SceneHttpClient.send(SceneApi.nearbyExposures(), param,
				successListener, errorListener, noNetworkListener);
	}

	Request request;

	public void setTopBar(TopBar topBar) {
		this.topBar = topBar;
	}

	/**
	 * Converts the screen pixel 50 px below the top-left corner into a map coordinate through the
	 * current projection.
	 */
	public LatLng getMapTopLatLng() {
		Point point = new Point();
		point.x = 0;
		point.y = 50;
		return map.getProjection().fromScreenLocation(point);
	}

	@Override
	public void onPause() {
		// The map view is hidden while paused and made visible again in onResume.
		mapView.setVisibility(View.INVISIBLE);
		mapView.onPause();
		super.onPause();
	}

	@Override
	public void onResume() {
		mapView.setVisibility(View.VISIBLE);
		mapView.onResume();
		super.onResume();
	}
}
