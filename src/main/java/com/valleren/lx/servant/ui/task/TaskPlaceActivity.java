/*
 * Screen for picking a task place from a map and its nearby points. locate centres the map on the
 * first fix with message 10001. Each finished drag stores the centre in latLng and requests a
 * reverse lookup with message 10002. That lookup's result fills placeAdapter and the place fields,
 * and a keyword search fills searchAdapter instead. The listener classes work on the package
 * fields, returnPlace sends those fields back, and fromPoiClick lets a selection move the map
 * without a new lookup.
 */
package com.valleren.lx.servant.ui.task;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.valleren.lx.servant.LayoutIds;
import com.valleren.lx.servant.ServantIds;
import com.valleren.lx.servant.common.base.BaseFragmentActivity;
import com.valleren.util.AddressLocationListener;
import com.valleren.util.LocationHelper;
import com.valleren.view.ThreeButtonListener;
import com.valleren.view.TopBar;

/**
 * 选择任务地点：地图以我的位置为中心，列出地图中心附近的地点（第一行是中心本身的地址）；
 * 可以按关键字搜索附近的地点。点一行选中它，确定时把地点交回（map_name、map_address、
 * map_lat、map_lng、map_province）。
 */
public class TaskPlaceActivity extends BaseFragmentActivity implements OnGetGeoCoderResultListener,
		OnGetPoiSearchResultListener {

	/** 选中点的坐标（地图按它移动） */
	LatLng latLng;
	/**
	 * Together with the fields below, this is the place returnPlace sends back. Each successful
	 * reverse lookup overwrites it.
	 */
	String placeName;
	String address;
	String city;
	double latitude;
	double longitude;
	/**
	 * When set, the next onMapStatusChangeFinish clears it and skips the lookup that one time.
	 */
	boolean fromPoiClick;
	boolean hasPoiSelected;

	TextView placeNameView;
	EditText keywordEdit;
	PoiListAdapter placeAdapter;
	/**
	 * A second adapter keeps keyword results apart from the nearby list. The two adapters differ
	 * only in the third constructor argument.
	 */
	PoiListAdapter searchAdapter;
	private View searchArea;
	private View searchProgress;
	private MapView mapView;
	private BaiduMap baiduMap;
	private GeoCoder geoCoder;
	private PoiSearch poiSearch;

	/** 10001：地图移到 latLng；10002：列出 latLng 附近的地点 */
	final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The Handler is created at field initialisation on the main thread, so both actions
			// run on the UI thread.
			if (msg.what == 10001 && latLng != null) {
				baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
			} else if (msg.what == 10002 && latLng != null) {
				ReverseGeoCodeOption option = new ReverseGeoCodeOption();
				option.location(latLng);
				// The result arrives in onGetReverseGeoCodeResult on this activity.
				geoCoder.reverseGeoCode(option);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.task_location_layout);
		TopBar topBar = (TopBar) findViewById(ServantIds.topbar);
		topBar.setupBar("位置", true, false, true);
		topBar.setButtonTexts("", "", "确定");
		topBar.setmListener(new ThreeButtonListener() {
			@Override
			public void onButton1Click(View v) {
				// Back finishes without calling setResult, so the caller gets RESULT_CANCELED.
				finish();
			}

			@Override
			public void onButton2Click(View v) {
			}

			@Override
			public void onButton3Click(View v) {
				returnPlace();
			}
		});

		placeNameView = (TextView) findViewById(ServantIds.tv_locate_address);
		keywordEdit = (EditText) findViewById(ServantIds.et_search);
		keywordEdit.setOnEditorActionListener(new TaskPlaceEditorActionListener(this));
		keywordEdit.setOnFocusChangeListener(new TaskPlaceFocusListener(this));
		findViewById(ServantIds.search_action).setOnClickListener(new TaskPlaceSearchClickListener(this));
		searchArea = findViewById(ServantIds.id_search_result_area);
		searchProgress = findViewById(ServantIds.search_progress_bar);

		placeAdapter = new PoiListAdapter(this, this, true);
		ListView placeList = (ListView) findViewById(ServantIds.id_poi_list);
		placeList.setAdapter(placeAdapter);
		placeList.setOnItemClickListener(new TaskPlaceItemClickListener(this));
		searchAdapter = new PoiListAdapter(this, this, false);
		ListView searchList = (ListView) findViewById(ServantIds.id_search_result_list);
		searchList.setAdapter(searchAdapter);
		searchList.setOnItemClickListener(new TaskPlaceSearchItemClickListener(this));

		mapView = (MapView) findViewById(ServantIds.map_baidu);
		baiduMap = mapView.getMap();
		baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
			@Override
			public void onMapStatusChangeStart(MapStatus status) {
			}

			@Override
			public void onMapStatusChange(MapStatus status) {
			}

			@Override
			public void onMapStatusChangeFinish(MapStatus status) {
				// 拖动地图后重新列出中心附近的地点；点列表或搜索结果引起的移动不算
				if (fromPoiClick) {
					fromPoiClick = false;
				} else {
					// status.target is the map centre after the drag, so the list always describes
					// the point under the centre.
					latLng = status.target;
					handler.sendEmptyMessage(10002);
				}
			}
		});
		geoCoder = GeoCoder.newInstance();
		geoCoder.setOnGetGeoCodeResultListener(this);
		poiSearch = PoiSearch.newInstance();
		poiSearch.setOnGetPoiSearchResultListener(this);
		// locate runs last, so baiduMap and geoCoder, which the handler uses, exist before any fix
		// can arrive.
		locate();
	}

	/** 以我的位置为起点 */
	private void locate() {
		LocationHelper helper = LocationHelper.getInstance();
		if (!helper.isInitialized()) {
			helper.init(getApplicationContext());
		}
		// This listener replaces any other listener on the shared helper, for example one set by
		// TaskLocationActivity.
		helper.setLocationListener(new AddressLocationListener() {
			@Override
			public void onLocation(BDLocation location) {
				// Only the first fix is used. Once latLng is set, whether by a fix or by a drag,
				// later fixes are ignored.
				if (location != null && latLng == null) {
					latLng = new LatLng(location.getLatitude(), location.getLongitude());
					// This move ends in onMapStatusChangeFinish with fromPoiClick false, which
					// sends 10002. The nearby list therefore loads after the first fix.
					handler.sendEmptyMessage(10001);
				}
			}

			@Override
			public void onLocation(android.location.Location location) {
			}

			@Override
			public void onLocationWithAddress(android.location.Location location, String address) {
			}

			@Override
			public void onLocateError(String error) {
			}
		});
		helper.requestLocation();
	}

	/** 搜索附近的地点，结果列在搜索区 */
	void searchPlaces(String keyword) {
		// The result area is shown even for an empty keyword, which then returns without
		// searching.
		onSearchFocus();
		if (TextUtils.isEmpty(keyword)) {
			return;
		}
		searchProgress.setVisibility(View.VISIBLE);
		// The radius of 5000 is in metres around latLng, the current map centre.
		poiSearch.searchNearby(new PoiNearbySearchOption().keyword(keyword).location(latLng).radius(5000));
	}

	/** 进入搜索：显示搜索结果区 */
	void onSearchFocus() {
		searchArea.setVisibility(View.VISIBLE);
	}

	/** 选了搜索结果：收起搜索区，地点列表不再有选中行 */
	void clearSelection() {
		searchArea.setVisibility(View.GONE);
		// -1 is set on the adapter and the list is redrawn, so the earlier row loses its
		// highlight.
		placeAdapter.setSelectedPosition(-1);
		placeAdapter.notifyDataSetChanged();
		hasPoiSelected = false;
	}

	private void returnPlace() {
		// Nothing is returned until a centre exists. With latLng set but no lookup finished yet,
		// the fields below are still null or 0.
		if (latLng == null) {
			return;
		}
		Intent data = new Intent();
		// The keys match TaskLocationActivity's KEY_RESULT_ names. map_province is extra and
		// carries the city field, which onGetReverseGeoCodeResult fills with the province.
		data.putExtra("map_name", placeName);
		data.putExtra("map_address", address);
		data.putExtra("map_lat", latitude);
		data.putExtra("map_lng", longitude);
		data.putExtra("map_province", city);
		setResult(RESULT_OK, data);
		finish();
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			// A failed lookup leaves the list and the place fields unchanged.
			return;
		}
		// The list is rebuilt, not merged: each lookup replaces every row.
		placeAdapter.clear();
		if (result.getPoiList() != null) {
			for (PoiInfo poi : result.getPoiList()) {
				placeAdapter.add(poi);
			}
		}
		placeAdapter.notifyDataSetChanged();
		// 第一行是地图中心本身
		placeName = address = result.getAddress();
		city = result.getAddressDetail().province;
		// The coordinates come from latLng, the point that was looked up, not from the result.
		latitude = latLng.latitude;
		longitude = latLng.longitude;
		placeNameView.setText(placeName);
		// A fresh lookup means no row is chosen any more.
		hasPoiSelected = false;
	}

	@Override
	public void onGetPoiResult(PoiResult result) {
		// The spinner is hidden on every reply. A null reply or one with no points leaves an empty
		// result list.
		searchProgress.setVisibility(View.GONE);
		searchAdapter.clear();
		if (result != null && result.getAllPoi() != null) {
			for (PoiInfo poi : result.getAllPoi()) {
				searchAdapter.add(poi);
			}
		}
		searchAdapter.notifyDataSetChanged();
	}

	@Override
	public void onGetPoiDetailResult(PoiDetailResult result) {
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
		geoCoder.destroy();
		poiSearch.destroy();
		mapView.onDestroy();
		super.onDestroy();
	}
}
