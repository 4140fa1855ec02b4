/*
 * Shows places near the stored location so the user can choose one. onCreate reads the caller's
 * defaultAddress and the stored latitude and longitude, then trims the city prefix from the
 * address. It then starts a reverse geocode of the coordinates and builds the list, whose header
 * offers a no-location row, a city row and a search box. Keywords from the search box go to
 * searchNearbyPoi, and results and clicks are handled by listener and handler classes that receive
 * this activity.
 */
package com.valleren.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lx.help.R;
import com.valleren.lx.config.LocationPrefs;
import com.valleren.util.TextUtil;
import com.valleren.view.LoadingDialog;
import com.valleren.view.TopBar;

import java.util.ArrayList;

public class SelectPosition extends LXBaseActivity {

	ListView listView;
	private TopBar topBar;

	private View headerView;

	EditText searchEdit;
	RelativeLayout clearSearchButton;
	String cityName;
	String defaultAddress = "";
	/**
	 * Set to this in onCreate before any method that inflates views or reads preferences through
	 * it.
	 */
	Context context;
	Double latitude;
	Double longitude;

	PoiSearch poiSearch;
	ArrayList<PoiInfo> poiList;
	String searchKeyword;

	PoiAdapter adapter;
	private View noAddressLayout;
	private View cityLayout;
	private TextView noAddressTitle;
	private CheckBox noAddressCheck;
	private TextView cityTitle;
	private CheckBox cityCheck;

	Handler handler = new PositionSearchHandler(this);
	LoadingDialog loadingDialog;
	GeoCoder geoCoder;

	private void applyDefaultAddress() {
		// Removes the first occurrence of the stored city from defaultAddress, so city "A" and
		// address "AB" give "B". An address equal to the city is kept whole so initHeader can mark
		// the city row, and replaceFirst treats the city name as a regular expression.
		cityName = LocationPrefs.getCity(context);
		if (TextUtil.isNotBlank(defaultAddress)) {
			if (!defaultAddress.equals(cityName)) {
				defaultAddress = defaultAddress.replaceFirst(cityName, "");
			}
		}

	}

	/**
	 * 通过关键字异步查找周边兴趣点
	 * 
	 * @param searchKeyword
	 */
	final void searchNearbyPoi(String searchKeyword) {
		// A new PoiSearch is created on each call and stored in poiSearch, which onDestroy
		// destroys. The query covers a 2000 m radius around the stored coordinates, page number 1,
		// up to 20 results.
		poiSearch = PoiSearch.newInstance();
		PositionPoiListener listener = new PositionPoiListener(this);
		poiSearch.setOnGetPoiSearchResultListener(listener);
		poiSearch
				.searchNearby(
						new PoiNearbySearchOption()
								.location(new LatLng(latitude, longitude))
								.keyword(searchKeyword).pageNum(1)
								.pageCapacity(20).radius(2000));
	}

	/**
	 * 异步通过经纬度获取地址
	 */
	final void reverseGeocodeLocation() {

		// 初始化搜索模块，注册事件监听
		geoCoder = GeoCoder.newInstance();
		// 设置反地理经纬度坐标,请求位置时,需要一个经纬度
		LatLng ptCenter = new LatLng(latitude, longitude);
		// Needs latitude and longitude to be set first, as onCreate does. poiList is created here
		// and again in initList.
		geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(ptCenter));
		poiList = new ArrayList<PoiInfo>();
		PositionGeoCoderListener listener = new PositionGeoCoderListener(this);
		geoCoder.setOnGetGeoCodeResultListener(listener);
	}

	private void initList() {
		loadingDialog = new LoadingDialog(context, "正在获取附近位置");
		loadingDialog.show();
		initHeader();
		topBar = (TopBar) findViewById(R.id.topbar);
		topBar.setTitle(getResources().getString(R.string.my_location));
		topBar.setmListener(new PositionTitleBarListener(this));
		listView = (ListView) findViewById(R.id.listview);
		// The header is added before setAdapter so it sits above the results.
		listView.addHeaderView(headerView);
		adapter = new PoiAdapter(this, context);
		poiList = new ArrayList<PoiInfo>();
		adapter.setItems(poiList);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		listView.setOnItemClickListener(new PoiItemClickListener(this));
		listView.setOnTouchListener(new HideKeyboardListener(this));
	}

	private void initHeader() {
		headerView = LayoutInflater.from(context).inflate(
				R.layout.select_position_header, null);
		searchEdit = (EditText) headerView.findViewById(R.id.et_search);
		clearSearchButton = (RelativeLayout) headerView
				.findViewById(R.id.btn_del_search);
		noAddressLayout = headerView.findViewById(R.id.ll_no_address);
		noAddressTitle = (TextView) noAddressLayout
				.findViewById(R.id.tv_title);
		noAddressCheck = (CheckBox) noAddressLayout
				.findViewById(R.id.item_cb_feed_distance);
		cityLayout = headerView.findViewById(R.id.ll_city);
		cityTitle = (TextView) cityLayout.findViewById(R.id.tv_title);
		cityCheck = (CheckBox) cityLayout
				.findViewById(R.id.item_cb_feed_distance);
		noAddressTitle.setText("不显示位置");
		noAddressTitle.setVisibility(View.VISIBLE);
		cityTitle.setText(cityName);
		cityTitle.setVisibility(View.VISIBLE);
		// A blank defaultAddress means no location was chosen, so the no-location row shows its
		// check mark. The city row is checked only when defaultAddress equals the city name.
		if (TextUtil.isBlank(defaultAddress)) {
			noAddressCheck.setVisibility(View.VISIBLE);
		} else {
			noAddressCheck.setVisibility(View.GONE);
		}
		if (TextUtil.isNotBlank(defaultAddress)) {
			if (defaultAddress.equals(cityName)) {
				cityCheck.setVisibility(View.VISIBLE);
			} else {
				cityCheck.setVisibility(View.GONE);
			}
		} else {
			cityCheck.setVisibility(View.GONE);
		}

		noAddressLayout.setOnClickListener(new ReturnPositionListener(this));
		cityLayout.setOnClickListener(new ReturnPositionNameListener(this));
		searchEdit.addTextChangedListener(new PositionSearchTextWatcher(this));
		searchEdit.setOnEditorActionListener(new SearchActionListener(this));
		clearSearchButton.setOnClickListener(new PositionClearClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_position);
		context = this;

		// Read before applyDefaultAddress, which rewrites it.
		defaultAddress = getIntent().getStringExtra("defaultAddress");

		// The coordinates must be loaded before reverseGeocodeLocation builds its LatLng from
		// them.
		latitude = LocationPrefs.getLat(this);
		longitude = LocationPrefs.getLng(this);
		applyDefaultAddress();
		reverseGeocodeLocation();
		initList();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Either search object is null if it was never created, hence the checks before destroy.
		if (poiSearch != null) {
			poiSearch.destroy();
		}
		if (geoCoder != null) {
			geoCoder.destroy();
		}
	}

}
