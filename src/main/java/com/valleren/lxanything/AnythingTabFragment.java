/*
 * Hosts a browse screen with two tabs, nearby and latest, backed by a Baidu map with markers and a
 * pull-to-refresh list. onCreateView wires the views, the map and the location service in a fixed
 * order, then starts a location request whose result centres the map and loads nearby items. Later
 * loads come from pull-to-refresh, footer taps, finished map drags, tab switches, status
 * broadcasts and StatusNotifier refreshes. The filter fields feed both loadNearby and loadList,
 * and updateFilterState folds them into filterActive, which updateTopBar shows as the filter icon.
 * Tapping a marker fills the person card, and tapping the card or a list row opens
 * AnythingDetailsAct for that item.
 */
package com.valleren.lxanything;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.valleren.lianxi.LXApplication;
import com.valleren.lx.help.R;
import com.valleren.lxanything.adapter.AnythingAdapter;
import com.valleren.lxanything.adapter.MapOverlayManager;
import com.valleren.lxanything.custom.RefreshListener;
import com.valleren.lxanything.custom.StatusNotifier;
import com.valleren.lxanything.util.AnythingUtil;
import com.valleren.lxanything.view.Anythinglogo;
import com.valleren.lxanything.view.GenderAgeView;
import com.valleren.net.TXHttpHandler;
import com.valleren.util.LocationHelper;
import com.valleren.view.LoadingDialog;
import com.valleren.view.PushListView;
import com.valleren.view.ResourceLoader;
import com.valleren.view.SlideTopBar;

import java.util.ArrayList;

public class AnythingTabFragment extends Fragment implements RefreshListener {

	private static final String TAG = AnythingTabFragment.class.getSimpleName();

	// 视图
	private View rootView;
	private MapView mapView;
	private View mapContainer;
	PushListView leifengList;

	private View centerMapView;

	private Button locateButton;
	ImageView leifengCheckIcon;
	View personInfoView;
	// item views
	private Anythinglogo logoView;
	private TextView nameText, identityTagText;
	private GenderAgeView genderAgeView;
	private TextView distanceText, timeText;
	private RatingBar scoreBar;
	private TextView serviceText;

	Button mapLocationButton;

	private SlideTopBar topBar;

	// 地图控制器
	BaiduMap baiduMap;
	Activity activity;
	MapOverlayManager mapOverlay;

	private Marker locationMarker;

	private MyLocationData myLocation;

	// 图片链接
	private String iconUrl;
	private String logoUrl;

	// 附近的爱啥圈对象集合
	ArrayList<Anything> nearbyAnythings;
	/**
	 * Backs listAdapter. The nearbyAnythings list above is the one handed to MapOverlayManager, so
	 * both objects share that list instance.
	 */
	ArrayList<Anything> listAnythings;
	// 最新的爱啥圈对象集合
	ArrayList<Anything> latestAnythings;
	// 列表适配器
	AnythingAdapter listAdapter;
	// 上次加载数据的开始地址
	double startLatitude, startLongitude;

	// 是否在定位中
	boolean locating, mapMoving = false, mapReady = false;
	// 搜索条件
	String cityName, searchKeyword, filterTextA, filterTextB;
	private String serviceFilter;
	// 用户经纬度
	double latitude, longitude;

	// 加载数据的最后一条数据的标识
	long lastLoadId;

	private LocationHelper locator;

	// 当前栏目
	boolean isNearbyTab = true;
	/**
	 * updateListVisibility passes this value straight to setMapVisible, so true shows the map
	 * container and hides the list.
	 */
	boolean showingList = true;

	// 过滤条件是否设置激活
	private boolean filterActive = false;

	boolean markerShown = false;

	LoadingDialog progressDialog;

	// 初始化ui
	private void initViews() {

		// Must run before the list view is looked up, because updateTopBar runs inside initTopBar
		// while leifengList is still unset. That is why updateTopBar null-checks leifengList.
		initTopBar();

		mapContainer = rootView.findViewById(R.id.map_view);

		mapView = (MapView) rootView.findViewById(R.id.map_baidu);

		leifengList = (PushListView) rootView
				.findViewById(R.id.list_leifeng);

		locateButton = (Button) rootView
				.findViewById(R.id.current_location);

		leifengCheckIcon = (ImageView) rootView
				.findViewById(R.id.leifeng_check);

		// item views
		personInfoView = rootView.findViewById(R.id.item_person_info);

		logoView = (Anythinglogo) rootView
				.findViewById(R.id.itemLogo);

		nameText = (TextView) rootView
				.findViewById(R.id.item_person_name);

		identityTagText = (TextView) rootView
				.findViewById(R.id.identity_tag_text);

		genderAgeView = (GenderAgeView) rootView
				.findViewById(R.id.item_person_age_img_text);

		distanceText = (TextView) rootView
				.findViewById(R.id.item_distance);

		timeText = (TextView) rootView.findViewById(R.id.item_time);

		scoreBar = (RatingBar) rootView
				.findViewById(R.id.item_score_star);
		serviceText = (TextView) rootView
				.findViewById(R.id.content_service_text);

		centerMapView = rootView.findViewById(R.id.center_map);

		mapLocationButton = (Button) rootView
				.findViewById(R.id.btn_map_location);

		// 附近的当前位置按钮
		locateButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				startLocating();
			}

		});

		// 列表部分
		leifengList.setupFooter();
		// A pull-to-refresh clears any search text and reloads from the user's located position,
		// not from the last map centre.
		leifengList.setonRefreshListener(new PushListView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				searchText = "";
				if (isNearbyTab) {
					loadNearby(latitude, longitude);
				} else {
					loadList();
				}
			}

			@Override
			public void onLoadMore() {
			}
		});
		// A footer tap loads from startLatitude/startLongitude. That point is either the last
		// located position or the map centre after the last finished drag.
		leifengList.setOnFooterClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (isNearbyTab) {
					loadNearby(startLatitude, startLongitude);
				} else {
					loadList();
				}
			}
		});
		leifengList.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapter, View view,
					int position, long id) {
				// Rows that are not Anything, such as header or footer entries, are ignored.
				Object item = adapter.getItemAtPosition(position);
				if (!(item instanceof Anything)) {
					return;
				}
				Anything anything = (Anything) item;
				Intent intent = new Intent(activity,
						AnythingDetailsAct.class);
				intent.putExtra("anything", anything);
				intent.putExtra("leifengId", anything.getAccountId());
				intent.putExtra("name", anything.getName());

				startActivity(intent);
			}
		});

		// 中心标注按钮
		mapLocationButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				moveTo(latitude, longitude);
			}
		});

		personInfoView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The tag is set by bindAnything, so it is null until a marker has been tapped,
				// and the click then does nothing.
				Anything anything = (Anything) v.getTag();
				if (anything != null) {
					Intent intent = new Intent(activity,
							AnythingDetailsAct.class);
					intent.putExtra("anything", anything);
					intent.putExtra("leifengId", anything.getAccountId());
					intent.putExtra("name", anything.getName());
					startActivity(intent);
				}
			}
		});
	}

	// 初始化地图
	private void initMap() {
		baiduMap = mapView.getMap();
		mapView.showZoomControls(false);

		baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {

			@Override
			public boolean onMarkerClick(Marker marker) {
				// A marker without extras returns false so the map applies its default handling.
				// Other markers carry their Anything under "data", and the click is consumed.
				Bundle extras = marker.getExtraInfo();
				if (extras == null) {
					return false;
				}
				Anything anything = (Anything) extras.getSerializable("data");
				bindAnything(anything);
				return true;
			}
		});
		baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {

			/* 地图正在放大\拖拽 */
			@Override
			public void onMapStatusChangeStart(MapStatus status) {
				mapMoving = true;
			}

			@Override
			public void onMapStatusChange(MapStatus status) {

			}

			/* 地图放大、缩小结束后 */
			@Override
			public void onMapStatusChangeFinish(MapStatus status) {
				mapMoving = false;
				// Loads only after startLocating has set mapReady and while no location request is
				// pending. The finished drag's centre becomes the new start point for footer
				// loads.
				if (mapReady && !locating) {
					startLatitude = status.target.latitude;
					startLongitude = status.target.longitude;
					loadNearby(startLatitude, startLongitude);
				}
			}
		});

	}

	// 初始化地图的覆盖层
	private void initMapOverlay() {
		// The same list object is given to MapOverlayManager, so it must exist before the overlay
		// is built.
		if (nearbyAnythings == null) {
			nearbyAnythings = new ArrayList<Anything>();
		}
		mapOverlay = new MapOverlayManager(activity, baiduMap,

		nearbyAnythings);
		mapOverlay.addOverlays();
	}

	// 初始化列表的adapter
	private void initListAdapter() {

		if (listAnythings == null) {
			listAnythings = new ArrayList<Anything>();
		}

		if (listAdapter == null) {
			listAdapter = new AnythingAdapter(activity, listAnythings);
			leifengList.setAdapter(listAdapter);
		}
	}

	/**
	 * Runs right after initListAdapter in onCreateView, so listAdapter already exists and only
	 * latestAnythings is created here.
	 */
	private void initLatestAdapter() {
		if (latestAnythings == null) {
			latestAnythings = new ArrayList<Anything>();
		}

		if (listAdapter == null) {
			listAdapter = new AnythingAdapter(activity,

			listAnythings);
			leifengList.setAdapter(listAdapter);
		}

	}

	// 清除地图上的覆盖物
	private void clearMarker() {
		if (locationMarker != null) {
			// The marker is nulled after removal, so a second call does nothing.
			locationMarker.remove();
			locationMarker = null;
		}
	}

	// 开始定位
	final void startLocating() {
		// The locating flag blocks overlapping requests. Both listener callbacks clear it, so the
		// next call can request again.
		if (!locating) {
			locating = true;

			// The first call turns on map-drag loading in onMapStatusChangeFinish, and the
			// distance filter is reset for each new location.
			mapReady = true;
			distanceFilter = 0D;

			clearMarker();

			baiduMap.setMyLocationEnabled(true);

			// LocationHelper is a shared instance, so it is initialized only on first use.
			locator = LocationHelper.getInstance();

			if (!locator.isInitialized()) {
				locator.init(activity);
			}

			locator.setLocationListener(new com.valleren.util.LocationListener() {

				@Override
				public void onLocateError(String description) {
					locating = false;
				}

				@Override
				public void onLocationWithAddress(android.location.Location location, String address) {
				}

				@Override
				public void onLocation(android.location.Location location) {
					// The city reported by the helper becomes cityName for later searches.
					double lat = location.getLatitude(), lng = location.getLongitude();
					String cityCode = locator.getCity();
					locating = false;

					latitude = lat;
					longitude = lng;

					cityName = cityCode;

					// Resets the footer-load start point to the fresh location, so paging restarts
					// from where the user is.
					startLatitude = latitude;
					startLongitude = longitude;

					moveTo(lat, lng);
					loadNearby(lat, lng);
				}

			});
			locator.requestLocation();
		}
	}

	protected void loadNearby(double lat, double lng) {
		// Requests pages of 20 with every nearby filter field. Whether the load came from a
		// refresh or a footer tap, onHttpFinished stops both list indicators.
		com.valleren.lxanything.util.AnythingApi.getNearby(activity, userId,

		lat, lng, searchKeyword, distanceFilter, nearbyFilter,

		20, sexFilter, ageFilter, latestSex,

		distanceOption, timeFilter, latestKeyword,

		searchText,

		new TXHttpHandler() {

			@Override
			public void onHttpFinished() {
				leifengList.onRefreshComplete();
				leifengList.onLoadMoreComplete();
			}
		});
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Captured before anything else, since every init method and callback below uses it.
		activity = getActivity();

		rootView = inflater.inflate(R.layout.frag_anything, null);

		// Order matters. initViews finds mapView before initMap reads it, and initMap sets
		// baiduMap before startLocating enables the location layer and initMapOverlay draws on the
		// map.
		initViews();
		initMap();
		startLocating();
		loadConfig();
		initMapOverlay();
		initListAdapter();
		initLatestAdapter();
		// 获取activity 中的跳转信息
		bindMainAct();
		// 获取广播
		registerStatusReceiver();
		// StatusNotifier calls refresh() on this fragment, and the listener is removed again in
		// onDestroy.
		StatusNotifier.getInstance().addListener(this);
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// onDestroyView may already have unregistered the receiver and nulled it. The null check
		// keeps a second unregisterReceiver call from throwing for a receiver that is no longer
		// registered.
		if (statusReceiver != null) {
			activity.unregisterReceiver(statusReceiver);
			statusReceiver = null;
		}
		StatusNotifier.getInstance().removeListener(this);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		if (mapView != null) {
			// The map view is released together with the fragment's view.
			mapView.onDestroy();
		}
		if (statusReceiver != null) {
			activity.unregisterReceiver(statusReceiver);

			statusReceiver = null;
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onPause() {
		super.onPause();

	}

	@Override
	public void onResume() {

		super.onResume();

	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	int nearbyFilter = 0;
	int latestFilter = 0;
	/**
	 * The value -1 means no sex filter, and updateFilterState treats only values other than -1 as
	 * active. The same holds for latestSex and latestScore further down.
	 */
	int sexFilter = -1;
	int ageFilter = 0;
	int distanceOption = 0;
	int scoreFilter = 0;
	int timeFilter = 0;
	int contentFilter = 0;
	String latestKeyword = "";
	String latestCity = "";

	double distanceFilter = 0d;

	// 过滤器选项
	int selectedOption = 0;

	/**
	 * The starting value of -2 shows the off icon in updateLeifengIcon, the same as 0.
	 */
	int leifengStatus = -2;

	private int serviceMode = 0;

	String searchText = "";
	int tabIndex = 0;

	// 获取传过来的信息类型
	final void bindMainAct() {
		// The host activity must be AnyThingMainAct, or this cast throws. The listener only
		// records the selected main tab index.
		AnyThingMainAct act = (AnyThingMainAct) activity;
		act.setOnMainTabSelectListener(new AnyThingMainAct.OnMainTabSelectListener() {

			@Override
			public void onTabSelect(int i) {
				tabIndex = i;
			}
		});

	}

	/**
	 * True shows the map and hides the list. The locate button is hidden only when the list is
	 * shown.
	 */
	private void setMapVisible(boolean visible) {

		if (visible) {
			mapContainer.setVisibility(View.VISIBLE);
			leifengList.setVisibility(View.GONE);
			centerMapView.setVisibility(View.VISIBLE);
		} else {
			mapContainer.setVisibility(View.GONE);
			leifengList.setVisibility(View.VISIBLE);
			centerMapView.setVisibility(View.GONE);

			mapLocationButton.setVisibility(View.GONE);
		}

	}

	private void registerStatusReceiver() {
		// Any broadcast with this action restarts location, which then reloads nearby items at the
		// new position.
		IntentFilter ifl = new IntentFilter(
				"com.valleren.lxleifeng.action_change_leifeng_status");
		// The field initializer already sets statusReceiver, so this branch builds a new receiver
		// only after onDestroyView has nulled it, for example when the view is created again.
		if (statusReceiver == null) {
			statusReceiver = new BroadcastReceiver() {

				@Override
				public void onReceive(Context context, Intent intent) {
					startLocating();
				}
			};
		}
		activity.registerReceiver(statusReceiver, ifl);
	}

	private void loadConfig() {

		// The two server config values are URLs passed to ResourceLoader. Both callbacks ignore
		// the loaded bitmap.
		iconUrl = com.valleren.login.AccountLoginUtils.getAppServerConfig(activity, "anything_icon");
		logoUrl = com.valleren.login.AccountLoginUtils.getAppServerConfig(activity, "anything_logo");

		ResourceLoader.getInstance().load(activity,

		new ResourceLoader.LoadCallback() {

			@Override
			public void onBGReady(boolean success, Bitmap icon) {

			}
		}, iconUrl);

		ResourceLoader.getInstance().load(activity,

		new ResourceLoader.LoadCallback() {
			@Override
			public void onBGReady(boolean success, Bitmap icon) {

			}
		}, logoUrl);
	}

	private BroadcastReceiver statusReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			startLocating();
		}
	};

	/**
	 * Read once, when the fragment object is constructed, from the application context.
	 */
	private long userId = AnythingUtil.getUserId(LXApplication

	.getInstance().getApplicationContext());

	private void saveOption(int option) {
		// A new loading dialog is shown for each status change before the request is sent.
		progressDialog = new LoadingDialog(activity, "");
		com.valleren.util.CommonHelper.showDialogWithText("设置中...", progressDialog);
		com.valleren.lxanything.util.AnythingApi.setLeifengStatus(activity, userId, option);
	}

	// 如果有其他条件的改变，判定过滤器是否激活
	final void updateFilterState() {
		// Each tab checks its own fields against their defaults. With all defaults filterActive is
		// false, and on the nearby tab setting ageFilter to 2 makes it true. The method only sets
		// the flag, and updateTopBar must run afterwards to update the icon.
		if (!isNearbyTab) {
			if (com.valleren.util.StringUtil.isNotEmpty(latestCity) || (latestFilter != 0)
					|| (-1 != latestScore) || (selectedOption != 0)
					|| scoreFilter != 0 || contentFilter != 0 || -1 != sexFilter) {

				filterActive = true;

			}

			else {
				filterActive = false;
			}
		}

		else {

			if (com.valleren.util.StringUtil.isNotEmpty(latestKeyword) || (nearbyFilter != 0)
					|| (-1 != latestSex) || (ageFilter != 0)
					|| (distanceOption != 0) || (timeFilter != 0)
					|| (-1 != sexFilter)) {

				filterActive = true;
			} else {
				filterActive = false;
			}

		}

	}

	// 选择筛选条件后，更改数据
	final void applyFilterOption() {

		// Options 0 to 2 choose the service text sent by loadList. Option 3 sets serviceMode to 1
		// and leaves serviceFilter as it was, and unknown options change nothing.
		switch (selectedOption) {
		case 0:
			serviceFilter = "";
			break;
		case 1:
			serviceFilter = filterTextB;
			break;
		case 2:
			serviceFilter = filterTextA;
			break;
		case 3:
			serviceMode = 1;
			break;
		default:
			break;
		}
	}

	final void moveTo(double lat, double lng) {
		// Passes an accuracy of 0 to the location layer.
		moveToLocation(lat, lng, 0);
	}

	private void initTopBar() {
		topBar = (SlideTopBar) rootView.findViewById(R.id.slide_topbar);
		updateTopBar();
		topBar.setmTopBarListener(new SlideTopBar.SlideTopBarListener() {

			@Override
			public void onRightClicked(int menuId) {
				// 附近栏目下切换地图和列表
				if (isNearbyTab && menuId == 2) {
					// Only the nearby tab's menu 2 flips between list and map. The icon is redrawn
					// first, then the views are swapped.
					showingList = !showingList;
					updateTopBar();
					updateListVisibility();
				}
			}

			@Override
			public void onMiddleClicked(int selectedIndex) {
				// Tab indices count from 1: index 1 is nearby and index 2 is latest. Clicking the
				// tab already shown does nothing.
				if (!isNearbyTab && selectedIndex == 1) {
					isNearbyTab = true;
					updateFilterState();
					updateTopBar();
					updateListVisibility();
					// Reloads only when the nearby list is empty, so switching back keeps items
					// that were already loaded.
					if (nearbyAnythings != null
							&& nearbyAnythings.size() == 0) {
						loadNearby(latitude, longitude);
					}
				} else if (isNearbyTab && selectedIndex == 2) {
					isNearbyTab = false;
					updateFilterState();
					updateTopBar();
					// The latest tab always shows the list, whatever showingList holds.
					setMapVisible(false);
					if (listAnythings != null && listAnythings.size() == 0) {
						loadList();
					}
				}
			}

			@Override
			public void onLeftClicked(int menuId) {

			}
		});

	}

	final void loadList() {
		// Sends the latest tab's filters with a page size of 20, and stops both list indicators
		// when the request ends.
		com.valleren.lxanything.util.AnythingApi.getLatest(activity, userId,
				latitude, longitude, searchKeyword,

				latestFilter,

				20, sexFilter, scoreFilter, contentFilter,

				latestScore, latestCity, serviceFilter,

				serviceMode, searchText,

				new TXHttpHandler() {

					@Override
					public void onHttpFinished() {
						leifengList.onRefreshComplete();
						leifengList.onLoadMoreComplete();
					}

				});
	}

	final void updateTopBar() {

		if (isNearbyTab) {
			int filterIcon = filterActive ? R.drawable.icon_topbar_filter_ok : R.drawable.icon_topbar_filter;
			int modeIcon = showingList ? R.drawable.icon_topbar_list : R.drawable.icon_topbar_map;
			// The selected index uses the same 1-based numbering as onMiddleClicked. The nearby
			// tab shows the filter icon and the list/map mode icon, while the latest tab shows
			// only the filter icon, in the last slot.
			topBar.setTabs(new String[] { "附近", "最新" }, 1, true,

			true, true);
			topBar.setIcons(0, filterIcon, modeIcon);
			if (leifengList != null) {
				leifengList.setBackgroundResource(R.drawable.bg_nearby_list);
			}
		} else {
			int filterIcon = filterActive ? R.drawable.icon_topbar_filter_ok : R.drawable.icon_topbar_filter;
			topBar.setTabs(new String[] { "附近", "最新" }, 2, true,

			false, true);
			topBar.setIcons(0, 0, filterIcon);
			if (leifengList != null) {
				leifengList.setBackgroundResource(R.color.public_bgd);
			}
		}
	}

	final void updateLeifengIcon() {
		// Status values other than -2, 0 and 1 leave the current image unchanged.
		if (leifengStatus == -2) {
			leifengCheckIcon.setImageResource(R.drawable.icon_leifeng_off);
		} else if (leifengStatus == 0) {
			leifengCheckIcon.setImageResource(R.drawable.icon_leifeng_off);
		} else if (leifengStatus == 1) {
			leifengCheckIcon.setImageResource(R.drawable.icon_leifeng_on);
		}

		leifengCheckIcon.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Requests the opposite status: 1 sends 0, and any other value sends 1.
				saveOption(leifengStatus == 1 ? 0 : 1);
			}
		});
	}

	private void bindAnything(Anything anything) {

		if (anything != null) {

			logoView.showLogoWithCorner(anything.getAccountId(),

			anything.getLogo(), R.color.logo_gray);

			nameText.setText(anything.getName());

			genderAgeView.setGenderAge(anything.getGender(),

			anything.getAge());
			genderAgeView.setVisibility(View.VISIBLE);

			distanceText.setText(com.valleren.util.StringUtil.formatDistance(anything

			.getDistance()));

			timeText.setText(com.valleren.util.DateUtil.formatRelativeTime(anything.getTime()));

			// Both the star count and the rating use the same number, so the bar shows that many
			// full stars.
			scoreBar.setNumStars(anything.getStarNum());

			scoreBar.setRating(anything.getStarNum());

			identityTagText.setVisibility(anything.getIdentityStatus() == Anything.Identity.on ? View.VISIBLE
					: View.GONE);

			identityTagText.setText(AnythingUtil.getIdentityTag(activity));

			// The service content is shown only for identity-on accounts that have filled it in.
			// Otherwise the description is shown, and if that is empty too, a fixed placeholder.
			if (com.valleren.util.StringUtil.isNotEmpty(anything.getServiceContent())
					&& anything.getIdentityStatus() == Anything.Identity.on) {
				serviceText.setText(anything.getServiceContent());

			} else {

				if (com.valleren.util.StringUtil.isNotEmpty(anything.getDesc())) {
					serviceText.setText(anything.getDesc());
				} else {
					serviceText.setText("未填写");
				}
			}

			// The tag lets the person card's click listener open details for the item shown last.
			personInfoView.setTag(anything);
		}
	}

	final void updateListVisibility() {
		// With showingList true the map is shown, since the flag is passed unchanged.
		setMapVisible(showingList);

	}

	int latestSex = -1, latestScore = -1;

	// 地图上移动到指定点
	final void moveToLocation(double lat, double lng, float accuracy) {

		try {

			// The same coordinates set the location dot and the animated map centre.
			myLocation = new MyLocationData.Builder().accuracy(accuracy)
					.latitude(lat).longitude(lng).build();

			MapStatusUpdate update = MapStatusUpdateFactory
					.newLatLng(new LatLng(lat, lng));

			baiduMap.setMyLocationData(myLocation);

			baiduMap.animateMapStatus(update);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void refresh() {
		// Always reloads the nearby data at the user's location, whichever tab is showing.
		searchText = "";
		loadNearby(latitude, longitude);
	}

	Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message message) {
			return false;
		}
	});

}
