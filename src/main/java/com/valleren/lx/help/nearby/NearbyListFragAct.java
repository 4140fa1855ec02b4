/*
 * Activity that lists people near the user's location, with a location label, a filter button in
 * the top bar and a pull-to-refresh list. Loading runs as a chain. requestNearbyList either starts
 * a location fix or checks the user in, CheckInCallback then calls requestNearbyPage, and
 * NearbyListCallback hands the JSON to parseUserList. parseUserList passes the rows to
 * NearbyHandler as code 1 or 1001. Callbacks change the UI through the handler field, which shares
 * items, loading and the views with this class.
 */
package com.valleren.lx.help.nearby;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valleren.analysis.StatisticsUtils;
import com.valleren.lianxi.LXApplication;
import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lx.config.EnumConstants.CONSTELLATION;
import com.valleren.lx.config.EnumConstants.GENDER;
import com.valleren.lx.config.EnumConstants.OCCUPATION;
import com.valleren.lx.config.LocationPrefs;
import com.valleren.lx.help.R;
import com.valleren.message.MessageConfig;
import com.valleren.util.CommonHelper;
import com.valleren.util.LocationHelper;
import com.valleren.util.TextUtil;
import com.valleren.view.LoadingDialog;
import com.valleren.view.PushListView;
import com.valleren.view.TopBar;
import com.valleren.view.TopBarViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONArray;
import org.json.JSONObject;

public class NearbyListFragAct extends LXBaseActivity implements AdapterView.OnItemClickListener, Observer {

	private static NearbyListFragAct instance;
	/**
	 * Static, so it is shared by all instances; when true, requestNearbyList skips the location
	 * check even if the locator holds no fix.
	 */
	public static boolean locatedOnce = false;//是否已经定位完成过
	Activity activity;
	PushListView listView;//列表
	NearbyListAdapter adapter;// 适配器
	ImageView emptyImage;//空显示图片
	TextView locationText;
	private NearbyFilterModule filter;//筛选
	TopBar topBar;
	private View filterAreaButton;
	private ImageView areaFlag;
	private TextView areaText;
	private View flowersButton;
	private ImageView flowersFlag;
	private TextView flowersText;
	private View popupView;
	private View popupCover;
	PopupWindow filterPopup;//筛选弹出窗
	private View categoryArea;//筛选地址
	private String pageText;
	private LoadingDialog dialog;
	private BroadcastReceiver locationReceiver;
	/**
	 * Cleared by the first non-empty parse, so the 10-row check in parseUserList runs only once.
	 */
	private boolean firstPage = true;//首页标示
	/**
	 * This is the list handed to the adapter in initListView; the handler clears and fills this
	 * same list and then calls notifyDataSetChanged.
	 */
	List<NearbyPerson> items = new ArrayList<NearbyPerson>();//列表
	private long userId;//用户ID
	private LocationHelper locator;//定位工具
	private boolean locationPending = true;
	private String currentLocation = "正在获取位置信息...";
	private boolean filterVisible = true;
	/**
	 * Set true by requestNearbyList and cleared by the handler when a page arrives.
	 */
	boolean loading = true;//数据正在加载
	/**
	 * Ids joined into the loadedIds parameter for load more; a refresh sends an empty string
	 * instead.
	 */
	protected ArrayList<Long> existIds = new ArrayList<Long>();
	/**
	 * Created with the no-argument Handler constructor during field initialisation, so it is bound
	 * to the looper of the thread that constructs the activity.
	 */
	Handler handler = new NearbyHandler(this);
	
	public NearbyListFragAct(){
		instance = this;
	}

	private void addEmptyHeader(ListView list) {
		// The header is added as a non-selectable header only if the image view exists, and the
		// image starts in its loading state. Item positions are therefore shifted by the header
		// count, which onItemClick corrects.
		View header = LayoutInflater.from(activity).inflate(
				R.layout.list_empty_header, null);
		emptyImage = (ImageView) header.findViewById(R.id.emptyimgview);
		if (emptyImage != null) {
			CommonHelper.showLoading(emptyImage, true);
			list.addHeaderView(header, null, false);
		}
	}
	
	private void startActivityWithExtras(Class<? extends Activity> what,
			Intent extras, int requestCode) {
		// Copies the extras of the given intent onto a new explicit intent for the target activity
		// and starts it for a result.
		Intent intent = new Intent(activity, what);
		if (extras != null) {
			intent.putExtras(extras);
		}
		startActivityForResult(intent, requestCode);
	}
	//列表数据填充
	void parseUserList(String json, boolean isLoadMore) {
		// Builds the rows from the response's data array and moves the current account's own entry
		// to the front: ids [3, me, 5] become [me, 3, 5].
		List<NearbyPerson> objList = new ArrayList<NearbyPerson>();
		try {
			JSONObject jobj = new JSONObject(json);
			JSONArray array = jobj.getJSONArray("data");

			if(array != null && array.length() > 0){
				for(int i = 0; i < array.length(); i++){
					JSONObject o = array.getJSONObject(i);
					NearbyPerson u = NearbyPerson.fromJson(o);
					if(u.getId() == LXApplication.getInstance().getAccountId()){
						objList.add(0, u);
					}else{
						objList.add(u);
					}
				}
			}

			// Runs once, on the first non-empty page. Exactly 10 rows enables load more and any
			// other count disables it, before the handler applies its own rule.
			if(objList != null && !objList.isEmpty() && firstPage){
				firstPage = false;
				if(objList.size() == 10){
					setLoadMoreEnabled(true);
				}else{
					setLoadMoreEnabled(false);
				}
			}
			Message msg = new Message();
			msg.obj =  objList;
			// In the handler, code 1001 appends the rows and code 1 replaces them.
			msg.what = isLoadMore ?  1001 : 1;
			handler.sendMessage(msg);
		} catch (Exception e) {
			// Any parse failure, including a missing data array (getJSONArray throws), is reported
			// as the network error code 99.
			handler.sendEmptyMessage(99);
		}
	}
	//设置选择地址上的钩是否显示
	void setAreaFlagVisible(boolean b){
		if(b){
			areaFlag.setVisibility(View.VISIBLE);
		}else{
			areaFlag.setVisibility(View.GONE);
		}
	}
	//设置列表底部的提示
	private void showFooter(boolean b,String text){
    	// The hint is applied by a runnable posted to the list view, so it runs later on the UI
    	// thread rather than inside this call.
    	FooterHintRunnable request = new FooterHintRunnable(this, text, b);
		listView.post(request);
	}
	private void initFilterViews(){
		areaFlag = (ImageView) findViewById(R.id.button_filter_area_selection_flag);
		areaText = (TextView) findViewById(R.id.button_filter_area_text);
		flowersFlag = (ImageView) findViewById(R.id.button_filter_by_flowers_selection_flag);
		flowersText = (TextView) findViewById(R.id.button_filter_by_flowers_text);
		flowersButton = findViewById(R.id.button_filter_by_flowers);
		flowersButton.setOnClickListener(new FlowersFilterClickListener(this));//点击关注监听
		filterAreaButton = findViewById(R.id.button_filter_area);//点击筛选监听
		filterAreaButton.setOnClickListener(new AreaFilterClickListener(this));
		
		// The popup content is inflated once; createFilterPopup wraps this popupView, so it must
		// be set before that call.
		popupView = LayoutInflater.from(activity).inflate(
				R.layout.nearby_double_lists_layout, null);
		popupCover = popupView.findViewById(R.id.nearby_filter_popupwindow_cover);
		popupCover.setOnClickListener(new PopupCoverClickListener(this));
		filterPopup = createFilterPopup();
	}
	
	//设置关注筛选是否显示
	final void setFlowersFlagVisible(boolean b){
		if(b){
			flowersFlag.setVisibility(View.VISIBLE);
		}else{
			flowersFlag.setVisibility(View.GONE);
		}
	}
	
	private PopupWindow createFilterPopup() {
		// Full-screen, focusable popup; closing it hides both selection flags through
		// PopupDismissListener.
		PopupWindow pw = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
		pw.setTouchable(true);
		pw.setOnDismissListener(new PopupDismissListener(this));
		pw.setOutsideTouchable(true);
		pw.setBackgroundDrawable(new BitmapDrawable());
		pw.setAnimationStyle(0);
		pw.update();
		return pw;
	}
	
	//设置是否可以上拉加载更多
	final void setLoadMoreEnabled(boolean enabled){
		// Over-scroll is switched on first and switched off again only when disabling, so enabling
		// leaves it on and shows the load-more hint.
		listView.setEnableFooterOverScroll(true);
		if (enabled) {
			showFooter(true, "上拉加载更多");
		} else {
			showFooter(false, "");
			listView.setEnableFooterOverScroll(false);
		}
	}

	private void initListView(){
		listView = (PushListView) findViewById(R.id.nearby_list);
		listView.setDivider(null);
		addEmptyHeader(listView);
		adapter = new NearbyListAdapter(activity);
		// The adapter gets the shared items list, so handler changes to items appear after
		// notifyDataSetChanged.
		adapter.setPersons(items);
		listView.setAdapter(adapter);
		adapter.setShowFlowerBoard(false);
		listView.setonRefreshListener(new RefreshListener(this));
		listView.setOnRefreshCompleteListener(new FooterCompleteListener(this));
		listView.setOnItemClickListener(this);
		listView.setEnableFooterOverScroll(true);
		listView.addOverScrollFooter();
		listView.setOnFooterClickListener(new FooterClickListener(this));
	}
	
	final void requestNearbyList(boolean isLoadMore) {
		// A fix is needed unless one was made before or the locator already holds one. Without a
		// fix the call starts location instead, and on success LocationCallback calls back here.
		if ((locatedOnce || locator.hasLocation()) == false) {
			requestLocation();
		} else {
			// The filter button stays disabled and loading stays true until the handler finishes a
			// page or reports an error.
			disableFilterButton();
			loading = true;
			final double lat = locator.getLatitude();
			final double lon = locator.getLongitude();
			final String address = locator.getAddress();
			// The page itself is requested only after check-in completes, from CheckInCallback.
			NearbyApi.checkIn(activity, userId, lat, lon, address, new CheckInCallback(this, isLoadMore));
		}
	}

	private void initFilterModule(){
		// Built only once, with defaults of any gender, ages 22 to 28 in non-strict mode, any
		// constellation and any occupation, set before loadFromDB is called.
		if (filter == null) {//初始化筛选并从数据库中读取
			filter = new NearbyFilterModule();
			filter.setGender(GENDER.ANY);
			filter.setMinAge(22);
			filter.setMaxAge(28);
			filter.setAgeStrictMode(NearbyFilterModule.MODE_NO_STRICT);
			filter.setConstellation(CONSTELLATION.ANY);
			filter.setOccupation(OCCUPATION.ANY);
			filter.loadFromDB(activity);
		}
	}
	
	void onFilterTab(int tab) {
	}
	
	final void requestNearbyPage(boolean isLoadMore){
		// When the area label contains 米, its last character is cut off and the number is divided
		// by 1000: "500米" gives 0.5.
		String av = areaText.getText().toString();
		double distance = 0.0d;
		if (av.contains("米")) {
			distance = Double.parseDouble(av.substring(0, av.length() - 1));// m
			distance = distance / 1000.0;// km
		}
		NearbyListCallback cb = new NearbyListCallback(this, isLoadMore);
		double currentDistance = 0.0d;
		String loadedIds = "";
		// Joins existIds with commas: [4, 9] gives "4,9," and then "4,9" after
		// removeTrailingComma.
		if (existIds != null && existIds.isEmpty() == false) {
			for (int i = 0; i < existIds.size(); i++) {
				loadedIds += (existIds.get(i) + ",");
			}
			loadedIds = TextUtil.removeTrailingComma(loadedIds);
		}
		// A refresh starts at 0 and loadedIds is cleared. Load more starts after the rows shown,
		// from the distance of the last row.
		int start = 0;
		// With 20 rows shown, a load more asks for start 20, beginning at the distance of row 20.
		if (isLoadMore == false) {
			loadedIds = "";
		}else {
			start = items.size();
			if (items != null && items.isEmpty() == false) {
				currentDistance = items.get(items.size() - 1).getDistance();
			} 
		} 
		NearbyApi.loadNearbyPersons(activity, LXApplication.getInstance().getAccountId(), loadedIds, start ,currentDistance, filter, cb);
	}
	
	private void initTopBar() {//设置顶部
		topBar = (TopBar) findViewById(R.id.topbar);
		topBar.setupBarWithProgress("附近的人", true, false, false, false);
		topBar.setButtonTexts("", "", "");
		topBar.setSubtitle("目前在线用户");
		topBar.setmListener(new TopBarListener(this));
		// The label is set later, when the handler processes code 3; it is set on button 4, which
		// disableFilterButton, enableFilterButton and isFilterEnabled read.
		handler.sendEmptyMessage(3);
	}

	private void initLocation(){//初始化位置信息
		// LocationHelper is a shared instance, initialised with the application context only the
		// first time.
		locator = LocationHelper.getInstance();
		if(!locator.isInitialized()){
			locator.init(activity.getApplicationContext());
		}
		locationText = (TextView) findViewById(R.id.choose_category_textview);
		categoryArea = findViewById(R.id.choose_category_area);
		categoryArea.setOnClickListener(new LocationLabelClickListener(this));
		locationReceiver = new LocationReceiver(this);
		MessageConfig.registerCustomReceiver(activity,
				locationReceiver, "com.valleren.help.location.updata.success", "com.valleren.help.location.updata.fail");

		// With no stored address, a location update broadcast is requested; otherwise the stored
		// address replaces the placeholder text.
		String address = LocationPrefs.getAddress(activity);
		if (TextUtils.isEmpty(address)) {
			LocationPrefs.broadcastUpdate(activity, true);
		} else {
			currentLocation = address;
		}
		// locationPending limits this label write to one time; with no stored address, the
		// placeholder text is shown.
		if (locationPending && TextUtils.isEmpty(currentLocation) == false) {
			locationText.setText("我的位置:"
					+ currentLocation);
			locationPending = false;
		}

	}
	
	final void resetLocation() {
		// A new update is broadcast only when the label holds a real address, not a blank, the
		// in-progress text or the failure prompt; the label then shows the in-progress text.
		String address = locationText.getText().toString().trim()
				.replace("我的位置:", "");
		if (TextUtil.isNotBlank(address)
				&& address.equals("正在获取位置信息...") == false
				&& address.equals("定位失败，点击重新定位") == false) {
			LocationPrefs.broadcastUpdate(activity, true);
			locationText.setText("我的位置:正在获取位置信息...");
		}
	}
	
	final void openFilterList() {
		Intent intent = new Intent();
		// The filter module travels under key_filter_object and comes back the same way in
		// onActivityResult with request code 999.
		intent.putExtra("key_filter_object", filter);
		startActivityWithExtras(NearbyFilterList.class, intent,
				999);
	}

	final boolean isFilterEnabled(){
		if(topBar == null){
			return false;
		}

		// Reads the enabled state of top-bar button 4, the filter button; returns false before the
		// top bar exists.
		return ((TopBarViewHolder)topBar.getButtonLayout(4).getTag()).button.isEnabled();
	}

	final void hideEmptyImage(){
		if(emptyImage != null){
			emptyImage.setVisibility(View.GONE);
		}
	}

	final void showEmptyImage(){
		if(emptyImage != null){
			emptyImage.setVisibility(View.VISIBLE);
		}
	}

	private void disableFilterButton(){
		// clearButton(4) returns the button layout whose tag holds its view holder; the button is
		// made visible only while filterVisible is true.
		TopBarViewHolder holder = (TopBarViewHolder)topBar.clearButton(4).getTag();
		holder.button.setEnabled(false);
		if(filterVisible){
			holder.button.setVisibility(View.VISIBLE);
		}
	}

	final void enableFilterButton(){
		TopBarViewHolder holder = (TopBarViewHolder)topBar.clearButton(4).getTag();
		holder.button.setEnabled(true);
		if(filterVisible){
			holder.button.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			// Request 999 comes from the filter screen: the returned filter is saved, the list is
			// cleared with the loading image shown, and a fresh first page is requested.
			if (requestCode == 999) {
				handler.sendEmptyMessage(3);
				filter = (NearbyFilterModule) data.getSerializableExtra("key_filter_object");
				filter.saveToDB(activity);
				items.clear();
				adapter.notifyDataSetChanged();
				setLoadMoreEnabled(false);
				showEmptyImage();
				if (emptyImage != null) {
					CommonHelper.showLoading(emptyImage, true); //数据正在刷新
				}
				requestNearbyList(false);
			}
			// Request 10017 carries a map pick. Coordinates apply only when both are non-zero, so
			// a missing extra, which defaults to 0, leaves the locator unchanged.
			if (requestCode == 10017 && data != null) {
				String address = data.getStringExtra("map_address");
				if (address != null) {
					locationText.setText("我的位置:" + address);
				}
				double lat = data.getDoubleExtra("map_lat", 0);
				double lng = data.getDoubleExtra("map_lng", 0);
				if (lat != 0 && lng != 0) {
					locator.setCoordinates(lat, lng);
				}
				onLocationUpdate(getCityName());// 直接更新位置信息
				locator.reverseGeocode(); // 反向解析位置信息
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nearby_list_layout);
		// Set before the init calls, which inflate layouts and build the adapter with it.
		activity = NearbyListFragAct.this;

		userId = LXApplication.getInstance().getAccountId();

		// The filter views provide areaText and the popup, initLocation sets locator and the
		// label, and initTopBar sets topBar. All of these must exist before requestNearbyList runs
		// below.
		initFilterViews();

		initLocation();

		initTopBar();

		initFilterModule();

		initListView();
		
		// Location text published through LocationObservable reaches update and is shown by
		// handler code 0.
		LocationObservable.getInstance().register(NearbyListFragAct.this, 2);
		requestNearbyList(false);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
		// The receiver and observer registered in onCreate are removed here so they stop calling
		// into the destroyed activity.
		MessageConfig.unregisterReceiver(activity, locationReceiver);
		LocationObservable.getInstance().deleteObserver(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Header views count toward the position, so it is shifted back: with the one empty
		// header, position 1 opens items[0].
		int p = position - listView.getHeaderViewsCount();
		long accountId = items.get(p).getId();
		CommonHelper.seeContactDetail(activity, accountId);
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatisticsUtils.onPauseActivityStatistics(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		pageText = StatisticsUtils.getPageText(topBar,
				getResources().getString(R.string.nearby_add_contact_list_page));
		StatisticsUtils.onResumeActivityStatistics(this);
	}
	//得到广播的位置信息
	@Override
	public void update(Observable observable, Object data) {
		// The value is forwarded as handler code 0 instead of writing the label directly.
		Message msg = new Message();
		msg.what = 0;
		msg.obj = data;
		handler.sendMessage(msg);
	}
	
	public void requestLocation() {//没有位置信息时启动定位
		// Restarts the locator with 2000L and LocationCallback, then publishes the in-progress
		// text so observers update the label.
		locator.restart(2000L, new LocationCallback(this));
		LocationObservable.getInstance().notifyObservers("正在获取位置信息...");
	}
	public void onLocationUpdate(String location) {//位置更新

	}
	
	public String getCityName() {
		// Starts from the locator's city and overrides it from the label when 省 or 市 appears.
		// "广东省深圳市南山区" gives "深圳市", the text after 省 up to and including 市. "北京市朝阳区" gives the
		// prefix "北京市".
		String cityRes = locator.getCity();
		String address = locationText.getText().toString().replace("我的位置:", "");
		int placeOfProvince = address.indexOf("省");
		int placeOfCity = address.indexOf("市");
		if (placeOfProvince != -1 || placeOfCity != -1) {
			if (placeOfProvince > placeOfCity) {
				cityRes = address.substring(0, placeOfCity + 1);
			} else if (placeOfProvince < placeOfCity) {
				cityRes = address.substring(placeOfProvince + 1, placeOfCity + 1);
			}
		}
		return cityRes;
	}
}
