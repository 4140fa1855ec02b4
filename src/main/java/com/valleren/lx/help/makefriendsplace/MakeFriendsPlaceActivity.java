/*
 * Shows chat rooms near the user and recently visited rooms, and joins the room that is tapped.
 * Startup sets up the views and then makes sure a location fix exists. With a location, a Baidu
 * nearby POI search runs, and its callback posts a stored runnable. Server responses are parsed
 * into NearbyPlace lists, merged with POIs whose names the server lacks, grouped, and sent to the
 * handler as messages. Tapping a row sends a join request, and a numeric reply opens the room's
 * chat screen. poiResults, waitForPoi, nearbyItems and recentItems are shared between these
 * callbacks.
 */
package com.valleren.lx.help.makefriendsplace;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.android.volley.Request.Method;
import com.android.volley.toolbox.StringRequest;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.valleren.activity.HonSlideViewAct;
import com.valleren.analysis.StatisticsUtils;
import com.valleren.guide.GuidePopup;
import com.valleren.im.ImMessageHelper;
import com.valleren.lianxi.LXApplication;
import com.valleren.lx.help.R;
import com.valleren.util.CommonHelper;
import com.valleren.util.LocationHelper;
import com.valleren.view.CustomSelectionBar;
import com.valleren.view.HonSlideView;
import com.valleren.view.LoadingDialog;
import com.valleren.view.PushListView;
import com.valleren.view.TopBar;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MakeFriendsPlaceActivity extends HonSlideViewAct implements AdapterView.OnItemClickListener,
		OnGetPoiSearchResultListener {
	
	/**
	 * Only the first entry is used, as the keyword of the nearby POI search.
	 */
	public static final String[] keywords = {"休闲娱乐"};
	
	GuidePopup guide;

	private TopBar topBar;

	/**
	 * 百度POI接口
	 */
	private PoiSearch poiSearch;
	/**
	 * Replaced with a fresh list on every POI callback. handleNearbyResponse then removes entries
	 * whose name already appears among the server rooms.
	 */
	private ArrayList<PoiInfo> poiResults = new ArrayList<PoiInfo>();
	/**
	 * Posted by onGetPoiResult every time POI results arrive. scheduleNearbySearch sets it with
	 * the coordinates it read when the search started.
	 */
	private Runnable waitForPoi;

	protected BroadcastReceiver receiver;

	RoomListAdapter adapter;

	/**
	 * The same list object is given to the adapter in initListView, and onItemClick indexes it
	 * while the first tab is selected.
	 */
	ArrayList<NearbyPlace> nearbyItems = new ArrayList<NearbyPlace>();

	/**
	 * 列表控件
	 */
	PushListView listView;
	/**
	 * 空视图
	 */
	ImageView emptyView;

	/**
	 * 顶部分类选择条
	 */
	private CustomSelectionBar selectionBar;
	/**
	 * 最近访问
	 */
	ArrayList<NearbyPlace> recentItems = new ArrayList<NearbyPlace>();

	LoadingDialog progressDialog;

	/**
	 * Receives the message codes sent from this class: 1 with the merged nearby list, 3 with the
	 * recent list, 5 for a refresh, and 99 when a response cannot be handled.
	 */
	Handler handler = new MakeFriendsPlaceHandler(this);

	private LocationHelper locationHelper;

	protected void showGuide() {
		// Posting to the top bar defers the guide until the view's queue runs, after the layout is
		// attached. The null check stops a second guide from being created over an existing one,
		// and any error is only logged so startup carries on.
		try {
			if (guide == null && GuidePopup.shouldShow(this, 6)) {
				Runnable showDialog = new ShowGuideRunnable(this);
				findViewById(R.id.topbar).post(showDialog);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("GUIDE-MKP", "Showing guide encountered an error...");
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatisticsUtils.onPauseActivityStatistics(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatisticsUtils.onResumeActivityStatistics(this);
		// Rows are redrawn every time the screen comes back to the front, for example after the
		// user leaves a chat room.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * 释放资源
	 */
	protected void onDestroy() {
		super.onDestroy();
		// Releases the POI searcher, the dialog, the guide and the receiver registered in
		// onCreate. Each is released only if it exists.
		if (poiSearch != null) {
			poiSearch.destroy();
		}
		// release progress dialog
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		if (guide != null) {
			guide.release();
		}
		if (receiver != null) {
			unregisterReceiver(receiver);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initContentView();// 设置布局
		// initSlideView creates locationHelper and initPoiSearch creates progressDialog. Both must
		// run before ensureLocated, which uses both.
		initSlideView();
		/**
		 * 要在initcontentView()后面，否则会出现空指针
		 */
		initPoiSearch();
		initTopBar();// 设置标题栏
		initSelectionBar();// 顶部选择栏
		initListView();// 初始化listView
		ensureLocated();// 定位
		showGuide();
		registerTimeUpReceiver();// 注册时间到的广播receiver
	}

	private void registerTimeUpReceiver() {
		receiver = new TimeoutReceiver(this);
		IntentFilter filter = new IntentFilter("com.valleren.help.action.make.friends.place.time.up");
		registerReceiver(receiver, filter);
	}

	/**
	 * 定位
	 */
	final void ensureLocated() {
		// With a known position, the runnable runs at once on this thread. Otherwise a "locating"
		// dialog is shown, and the same runnable becomes the success path of a location request,
		// with LocationFailedRunnable as the failure path.
		Runnable runnable = new ReloadRunnable(this);
		if (!locationHelper.hasLocation()) {
			CommonHelper.showDialogWithText("定位中...", progressDialog);
			locateThenRun(runnable, new LocationFailedRunnable(this));
		} else {
			runnable.run();
		}
	}

	private void initPoiSearch() {
		// The loading dialog is created here, before ensureLocated and enterItem show it.
		// Cancelling it is handled by ActivityCancelListener.
		progressDialog = new LoadingDialog(this, "");
		progressDialog.setOnCancelListener(new ActivityCancelListener(this));
		MakeFriendsChatRoomApi.loadRecentRooms(this);

		poiSearch = PoiSearch.newInstance();
		// The activity itself is the listener, so onGetPoiResult runs for every search issued
		// through this instance. onDestroy destroys the instance.
		poiSearch.setOnGetPoiSearchResultListener(this);
	}

	private void initSelectionBar() {
		selectionBar = (CustomSelectionBar) findViewById(R.id.csb_select_type);
		selectionBar.setOnCustomSelectionBarClickListener(new SelectionBarListener(this));
	}

	private void initListView() {
		listView = (PushListView) findViewById(R.id.listview_make_friends_mumber_mode_list);
		listView.setDivider(null);
		// The empty/loading header goes in before setAdapter and shifts every row position by the
		// header count, which onItemClick subtracts.
		addEmptyHeader(listView);
		adapter = new RoomListAdapter(this);
		adapter.setRooms(nearbyItems);
		listView.setAdapter(adapter);
		listView.setonRefreshListener(new MakeFriendsPlaceRefreshListener(this));
		listView.setOnRefreshCompleteListener(new MakeFriendsPlaceStateListener(this));
		listView.setOnItemClickListener(this);
	}

	private void locateThenRun(Runnable success, Runnable failure) {
		// Each call replaces the helper's listener, so only the latest success/failure pair
		// receives the next location result.
		LocationCallback callback = new LocationCallback(this, success, failure);
		locationHelper.setLocationListener(callback);
		locationHelper.requestLocation();
	}

	private void doNearbySearch() {
		// Searches for the first keyword within radius 5000 of the helper's current coordinates,
		// ten results per page. Results arrive later in onGetPoiResult. Any exception here is
		// printed and swallowed.
		try {
			double latitude = this.locationHelper.getLatitude();
			double longitude = this.locationHelper.getLongitude();
			PoiNearbySearchOption option = new PoiNearbySearchOption();
			option.location(new LatLng(latitude, longitude));
			option.keyword(keywords[0]);
			option.pageCapacity(10);
			option.radius(5000);
			boolean poiSearchNearby = poiSearch.searchNearby(option);
			Log.e("poi", "poiMultiSearchNearBy ret -> " + poiSearchNearby);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final void scheduleNearbySearch() {
		// The coordinates are read before the search starts and captured in the runnable that
		// onGetPoiResult posts. The follow-up request therefore uses the same position the POIs
		// were searched around.
		double latitude = this.locationHelper.getLatitude();
		double longitude = this.locationHelper.getLongitude();
		doNearbySearch();
		this.waitForPoi = new NearbyRequestRunnable(this, latitude, longitude);
	}

	/**
	 * 加载群列表
	 */
	final void loadNearbyGroups() {
		CommonHelper.showLoadingView(true, recentItems != null && !recentItems.isEmpty(), emptyView);
		double latitude = locationHelper.getLatitude();
		double longitude = locationHelper.getLongitude();

		// Successes go to ListResponseListener and failures to ListErrorListener. The GET carries
		// the same request tag that enterItem uses.
		ListResponseListener listener = new ListResponseListener(this);
		ListErrorListener errorListener = new ListErrorListener(this);
		long accountId = LXApplication.getInstance().getAccountId();
		String url = MakeFriendsChatRoomApi.getSearchChatRoomUrl(this, accountId, latitude, longitude);
		StringRequest request = new StringRequest(Method.GET, url, listener, errorListener);
		request.setTag("MakeFriendsPlaceActivity_REQUEST_TAG");
		LXApplication.getInstance().getRequestQueue().add(request);
	}

	final void hideEmptyView() {
		if (emptyView != null) {
			emptyView.setVisibility(View.GONE);
		}
	}

	final void showEmptyView() {
		if (emptyView != null) {
			emptyView.setVisibility(View.VISIBLE);
		}
	}

	private void sortByDistance(ArrayList<NearbyPlace> items) {
		// XXX: Is there a better solution?
		boolean finished = false;
		// Repeats adjacent passes until a pass makes no move; removing index i and reinserting it
		// at i + 1 swaps the pair. Example with distances 300, 100, 200: the first pass gives 100,
		// 300, 200 and then 100, 200, 300, and the second pass makes no move and ends the loop. A
		// partner is never moved by its own comparison.
		do {
			finished = true;
			for (int i = 0; i < items.size(); i++) {
				// The last index has no right neighbour to compare with.
				if (i == items.size() - 1) {
					break;
				}
				NearbyPlace first = items.get(i);
				NearbyPlace second = items.get(i + 1);
				if (!first.isPartner() && first.getDistance() > second.getDistance()) {
					NearbyPlace remove = items.remove(i);
					items.add(i + 1, remove);
					finished = false;
				}
			}
		} while (!finished);
	}

	private void sortByMemberCount(ArrayList<NearbyPlace> items) {
		// XXX: Is there a better solution?
		boolean finished = false;
		// Uses the same pass-and-swap scheme, putting larger member counts first. Example: counts
		// 2, 5, 3 become 5, 2, 3 and then 5, 3, 2.
		do {
			finished = true;
			for (int i = 0; i < items.size(); i++) {
				if (i == items.size() - 1) {
					break;
				}
				NearbyPlace first = items.get(i);
				NearbyPlace second = items.get(i + 1);
				if (!first.isPartner() && first.getNum() < second.getNum()) {
					NearbyPlace remove = items.remove(i);
					items.add(i + 1, remove);
					finished = false;
				}
			}
		} while (!finished);
	}

	private void groupItems(ArrayList<NearbyPlace> items) {
		// Rebuilds the list in place in three groups. Partners come first in their existing order,
		// then rooms with members sorted by count descending, then empty rooms sorted by distance
		// ascending. A non-partner with a negative count lands in neither group and is dropped. A
		// null or empty list returns untouched.
		if (items == null || items.isEmpty()) {
			return;
		}
		ArrayList<NearbyPlace> tmpItems = new ArrayList<NearbyPlace>();
		ArrayList<NearbyPlace> partner = new ArrayList<NearbyPlace>();
		// 人数大于0的群
		ArrayList<NearbyPlace> isAbove = new ArrayList<NearbyPlace>();
		// 没有人群
		ArrayList<NearbyPlace> isNoOne = new ArrayList<NearbyPlace>();
		for (int i = 0; i < items.size(); i++) {
			NearbyPlace np = items.get(i);
			if (np.isPartner()) {
				partner.add(np);
			} else {
				if (np.getNum() > 0) {
					isAbove.add(np);
				}

				if (np.getNum() == 0) {
					isNoOne.add(np);
				}
			}
		}

		sortByMemberCount(isAbove);
		sortByDistance(isNoOne);
		items.clear();
		items.addAll(partner);
		items.addAll(isAbove);
		items.addAll(isNoOne);

	}

	void setNearbyEmptyState(boolean request) {
		// displayed is true only when the nearby list holds at least one entry. Together with the
		// request flag, it decides what CommonHelper shows in the header.
		boolean displayed = (nearbyItems != null && !nearbyItems.isEmpty());
		CommonHelper.showLoadingView(request, displayed, emptyView);
	}

	void setRecentEmptyState(boolean request) {
		boolean displayed = (recentItems != null && !recentItems.isEmpty());
		CommonHelper.showLoadingView(request, displayed, emptyView);
	}

	final void notifyRefresh() {
		// The refresh goes through the handler as code 5 rather than running directly, so it runs
		// on the looper the handler was created on.
		handler.sendEmptyMessage(5);
	}

	/**
	 * 对附近列表请求成功响应
	 */
	void handleNearbyResponse(String response) {
		// Partners are inserted at index 0 as they are read, so they end up ahead of the other
		// rooms in reverse response order. groupItems later keeps that order.
		ArrayList<NearbyPlace> items = new ArrayList<NearbyPlace>();
		try {
			JSONArray array = new JSONArray(response);
			if (array != null && array.length() > 0) {
				for (int i = 0; i < array.length(); i++) {
					JSONObject json = array.getJSONObject(i);
					NearbyPlace place = NearbyPlace.fromJson(json);
					if (place.isPartner()) {
						items.add(0, place);
					} else {
						items.add(place);
					}
				}
			}

			// 合并POI词典的数据
			ArrayList<NearbyPlace> dataCache = new ArrayList<NearbyPlace>();
			if (poiResults != null) {
				for (int i = 0; i < poiResults.size(); i++) {
					// 如果存在相同的数据，则删除
					boolean isExist = false;
					for (int j = 0; j < items.size(); j++) {
						NearbyPlace place = items.get(j);
						// Matching is by exact name only.
						if (poiResults.get(i).name.equals(place.getName())) {
							isExist = true;
							break;
						}
					}
					if (isExist) {
						// Removing a duplicate shifts the next entry into index i, so i steps back
						// to examine it. Example: with POIs A and B and a server room named A, A
						// is removed, i returns to 0, and B is then added.
						poiResults.remove(i);
						i--;
					} else {
						NearbyPlace place = NearbyPlace.fromPoiInfo(poiResults.get(i));
						items.add(place);
						dataCache.add(place);
					}
				}
			}

			// 上传POI数据
			uploadPois(dataCache);
			// Grouping runs after the merge, so POI rooms take their place among the server rooms
			// by member count or distance.
			groupItems(items);

			Message message = new Message();
			message.obj = items;
			message.what = 1;
			handler.sendMessage(message);
		} catch (Exception e) {
			// Any exception, from parsing through grouping and upload, sends code 99 without a
			// list.
			handler.sendEmptyMessage(99);
		}

	}

	/**
	 * 上传POI数据
	 * 
	 * @param items
	 */
	private void uploadPois(ArrayList<NearbyPlace> items) {
		if (items != null && !items.isEmpty()) {
			MakeFriendsChatRoomApi.uploadPois(this, items);
		}
	}

	/**
	 * 对最近访问列表请求成功响应
	 */
	void handleRecentResponse(String response) {
		// Recent entries keep the server's order, with no partner reordering, grouping or POI
		// merge. An empty array still sends code 3 with an empty list.
		ArrayList<NearbyPlace> items = new ArrayList<NearbyPlace>();
		try {
			JSONArray array = new JSONArray(response);
			if (array != null && array.length() > 0) {
				for (int i = 0; i < array.length(); i++) {
					JSONObject json = array.getJSONObject(i);
					NearbyPlace item = NearbyPlace.fromJson(json);
					items.add(item);
				}
			}
			Message message = new Message();
			message.obj = items;
			message.what = 3;
			handler.sendMessage(message);
		} catch (Exception e) {
			handler.sendEmptyMessage(99);
		}
	}

	/**
	 * 添加List视图的Header
	 * 
	 * @param list
	 */
	private void addEmptyHeader(ListView list) {
		// Inflated without a parent and added as a non-selectable header only when the image view
		// exists. Otherwise emptyView stays null, which the show and hide methods check for.
		View view = LayoutInflater.from(this).inflate(R.layout.list_empty_header, null);
		this.emptyView = (ImageView) view.findViewById(R.id.emptyimgview);
		if (emptyView != null) {
			CommonHelper.showLoading(emptyView, true);
			list.addHeaderView(view, null, false);
		}
	}

	/**
	 * 进入群聊天
	 * 
	 * @param item
	 */
	private void enterItem(NearbyPlace item) {
		// A room whose id is not -1 is joined by that id. Id -1 marks a POI-derived room, which is
		// joined through a signed URL built from its name and coordinates. Both cases POST to the
		// queue with the shared tag.
		CommonHelper.showDialogWithText("正在进入", progressDialog);

		JoinResponseListener listener = new JoinResponseListener(this, item);
		JoinErrorListener errorListener = new JoinErrorListener(this);
		String url;
		long accountId = LXApplication.getInstance().getAccountId();
		if (item.getId() != -1) {
			// 该聊天室为服务器聊天室
			url = MakeFriendsChatRoomApi.getJoinChatRoomUrl(this, LXApplication.getInstance().getAccountId(),
					item.getId());
		} else {
			// 该聊天室为POI聊天室
			url = MakeFriendsChatRoomApi.getSignedJoinChatRoomUrl(this, LXApplication.getInstance().getAccountId(),
					item.getName(), item.getLatitude(), item.getLongitude());
		}
		StringRequest request = new StringRequest(Method.POST, url, listener, errorListener);
		request.setTag("MakeFriendsPlaceActivity_REQUEST_TAG");
		LXApplication.getInstance().getRequestQueue().add(request);
	}

	/**
	 * 成功进入群聊天
	 */
	void enterGroupChat(String data, NearbyPlace item) {
		// The reply body must be a positive integer group id. Unparsable text leaves -1, and that,
		// like zero or a negative value, shows a data-error dialog and stays on this screen.
		int groupId = -1;
		try {
			groupId = Integer.parseInt(data);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (groupId <= 0) {
			CommonHelper.showDialogCentered("数据错误", progressDialog);
		} else {
			CommonHelper.setCurrentRoom(3, item.getId(), item.getName());
			CommonHelper.dismissDialog(progressDialog);
			item.setTimestamp(groupId);
			// Only server rooms have an id to record; POI rooms skip this call.
			if (item.getId() != -1) {
				MakeFriendsChatRoomApi.setCurrentRoom(this, (int) item.getId());
			}

			Intent intent = new Intent(this, MakeFriendsPlaceIMConverDetailsActivity.class);
			// Both extras carry the same offset id. The chat screen's openMemberList reverses the
			// offset to get back the number received here.
			intent.putExtra("imGroupId", ImMessageHelper.offsetNegativeId(groupId));
			intent.putExtra("groupId", ImMessageHelper.offsetNegativeId(groupId));
			intent.putExtra("memberNum", item.getNum());
			intent.putExtra("topName", item.getName());
			startActivity(intent);
		}
	}

	private void initTopBar() {
		topBar = (TopBar) findViewById(R.id.topbar);
		topBar.setupBarWithProgress("交友场", true, false, false, false);
		topBar.setButtonTexts("", "", "");
		topBar.setmListener(new ActivityButtonListener(this));
	}

	private void initContentView() {
		setContentView(R.layout.act_make_friends_place);
	}

	private void initSlideView() {
		// LocationHelper is a shared instance, initialised once with the application context. This
		// must run before ensureLocated, which reads it.
		locationHelper = LocationHelper.getInstance();
		if (!locationHelper.isInitialized()) {
			locationHelper.init(getApplicationContext());
		}
		this.slideView = (HonSlideView) findViewById(R.id.top_selectionbar_honslide);
		String[] titles = { "附近全部", "最近访问" };
		// Both tabs get empty fragments and the pager is hidden, so the bar acts only as a tab
		// switch reported to MakeFriendsPlaceRadioListener.
		initTabs(titles, new Fragment(), new Fragment());
		slideView.setChangeListener(new MakeFriendsPlaceRadioListener(this));
		slideView.getViewPager().setVisibility(View.GONE);
	}

	public void onGetPoiDetailResult(PoiDetailResult result) {

	}

	public void onGetPoiResult(PoiResult result) {
		// A new list each time discards the results of any earlier search. A null result or a null
		// POI list leaves it empty, and the waiting runnable is still posted.
		this.poiResults = new ArrayList<PoiInfo>();
		if (result != null && result.getAllPoi() != null) {
			this.poiResults.addAll(result.getAllPoi());
		}
		if (this.waitForPoi != null) {
			this.handler.post(this.waitForPoi);
		}
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Header rows come first in the list, so position minus the header count is the index into
		// the current tab's list. With the single empty header, position 1 maps to index 0.
		int index = position - this.listView.getHeaderViewsCount();
		if (getSlideView().getCurrIndex() == 0) {
			enterItem(nearbyItems.get(index));
		} else {
			enterItem(recentItems.get(index));
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While the guide is showing, any key closes it and is consumed instead of reaching the
		// activity.
		if ((this.guide != null) && (this.guide.isShowing())) {
			this.guide.release();
			this.guide = null;
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
