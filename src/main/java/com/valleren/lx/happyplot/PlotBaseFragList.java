/*
 * A fragment that shows a paged list of PlotShout entries in one of three modes chosen by
 * listType: 2 for the collected list, 1 for the user's own list, and anything else for the main
 * list. onCreateView registers a broadcast receiver, reads the account, location and saved type
 * key, builds the views and filter items, requests the first page, and starts a one-second
 * repeating timer task. Each mode's request reports to its own load or load-more callback object.
 * Parsed JSON reaches PlotListHandler as Messages: what 2 for plot lists, 5 for praise lists, and
 * 0 or 3 for failure or empty input. The fields plotShouts, the paging values and the selected
 * filter indices are shared between this class and those helper objects.
 */
package com.valleren.lx.happyplot;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valleren.lx.LXApplication;
import com.valleren.lx.config.AppConfig2;
import com.valleren.lx.help.R;
import com.valleren.message.MessageCenter;
import com.valleren.model.FunItem;
import com.valleren.util.StringUtils;
import com.valleren.view.PushListView;
import com.valleren.view.TopBar;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also serves as the list's item click listener, which opens the detail screen for the tapped
 * entry.
 */
public class PlotBaseFragList extends Fragment implements
		AdapterView.OnItemClickListener {

	// 2 = collected list, 1 = own list, otherwise the main list
	int listType = 0;
	/**
	 * Has effect only if called before onCreateView, because the title, filter items and first
	 * load read listType while the view is being built.
	 */
	public void setListType(int listType) {
		this.listType = listType;
	}
	
	long userId = 0;
	private double latitude = 0;// 当前地理位置的纬度
	private double longitude = 0;// 当前地理位置的经度
	String typeKey;
	
	
	/**
	 * Paging values sent with every PlotApi request; cursor is used only by the main list's
	 * requests.
	 */
	int pageSize = 20;
	int cursor = 0;
	int pageNo = 0;
	
	/**
	 * Indices into typeFunItems and subFunItems. When both are 0 the status bar shows only the
	 * type name.
	 */
	int typeIndex = 0;// 默认类型
	int subTypeIndex = 0;// 默认排序选项
	
	/**
	 * sortMode is forced back to 1 before the first page of the own or collected list is
	 * requested.
	 */
	int sortType = 1;
	int sortMode = 1;
	
	Activity activity;
	
	PushListView listView;
	TopBar topBar;
	LinearLayout selectLayout;
	PlotShoutAdapter shoutAdapter;
	
	ArrayList<PlotShout> plotShouts; // 列表
	ArrayList<FunItem> typeFunItems; // 主要类别
	ArrayList<FunItem> subFunItems;// 次要类别
	
	/**
	 * Receives the parse results and failure codes posted by parsePlotList and parsePraiseList.
	 */
	Handler handler = new PlotListHandler(this);
	private ShareReceiver shareReceiver;
	
	FilterPopup filterPopup;
	
	/**
	 * Sender account ids sent with a main-list load-more request; rebuilt on each call.
	 */
	private ArrayList<Long> senderAccids = new ArrayList<Long>();

	
	/**
	 * The order matters. activity must be set before registerReceiver and initArguments use it,
	 * and initArguments must fill typeKey before initViews builds the title from it. The existing
	 * task is cancelled and replaced because a TimerTask can be scheduled only once; reusing it
	 * when the view is recreated would throw. The task first runs after 1 s and then every 1 s.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.listview_plot_list, container, false);
		activity = getActivity();
		
		registerReceiver();
		initArguments();
		initViews();
		loadByListType();
		refreshTask.cancel();
		refreshTask = new RefreshTimerTask(this);
		refreshTimer.schedule(refreshTask, 1000, 1000); // 设置定时器，每没一秒执行一次任务

		return rootView;
	}
	
	/**
	 * Cancelling the timer stops its background thread and any scheduled task. The field is set to
	 * null so this runs only once.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver();
		if (refreshTimer != null) {
			refreshTimer.cancel();
			refreshTimer = null;
		}
	}
	
	/**
	 * Created with the fragment so onCreateView always has a task it can cancel.
	 */
	TimerTask refreshTask = new RefreshTimerTask(this);
	private Timer refreshTimer = new Timer();
	private View rootView;
	/**
	 * Whether the selection status bar under the top bar is shown; updateSelectBar applies it.
	 */
	boolean selectVisible = false;
	boolean filterEnabled = false;
	
	private TextView selectStatusText;
	private TextView selectButton;
	
	
	/**
	 * checkPageState runs after typeKey is read, because its decision depends on typeKey.
	 */
	private void initArguments() {
		userId = LXApplication.getInstance().getAccountId();
		latitude = AppConfig2.getLatitude(activity);// 当前地理位置的纬度
		longitude = AppConfig2.getLongitude(activity);// 当前地理位置的经度
		typeKey = PlotPrefs.getTypeKey(activity, userId);
		checkPageState();
		senderAccids.clear();
	}
	
	/**
	 * Replaces the first list entry whose positive id matches the shout returned under the
	 * "plotShout" extra. For example, a returned shout with id 42 overwrites the entry with id 42
	 * in place. If no entry matches, the list is unchanged but the adapter is still refreshed. A
	 * null intent does nothing. If the extra is missing, plotShouts is re-synced from the
	 * adapter's data instead.
	 */
	private void handleDetailResult(Intent data) {
		if (data != null) {
			PlotShout temp = (PlotShout) data.getSerializableExtra("plotShout");
			if (temp != null) {

				for (int i = 0; i < plotShouts.size(); i++) {
					PlotShout plotShout = plotShouts.get(i);
					if (plotShout != null && plotShout.getId() > 0
							&& plotShout.getId() == temp.getId()) { // 还是原来那个活动
						plotShouts.set(i, temp);
						break;
					}
				}
				if (shoutAdapter != null) {
					shoutAdapter.setData(plotShouts);
					shoutAdapter.count = plotShouts.size();
					shoutAdapter.notifyDataSetChanged();
				}
			} else {
				if (shoutAdapter != null) {
					plotShouts = shoutAdapter.getData();
				}
			}
		}
	}
	
	/**
	 * An empty "data" array still posts what 2 with an empty list. A missing "data" key or
	 * malformed JSON throws JSONException and posts 0, as empty input does.
	 */
	private void parsePlotList(String str){
		if (StringUtils.isNotEmpty(str)) {
			ArrayList<PlotShout> list = new ArrayList<PlotShout>();
			try {
				JSONObject data = new JSONObject(str);
				JSONArray objs = data.getJSONArray("data");
				if (objs != null && objs.length() > 0) {

					for (int i = 0; i < objs.length(); i++) {
						JSONObject obj = objs.getJSONObject(i);
						PlotShout plotShout = new PlotShout(obj);// 初始一条数据
						list.add(plotShout);
					}
				}

				Message message = new Message();
				message.obj = list;
				message.what = 2;
				handler.sendMessage(message);

			} catch (JSONException e) {
				e.printStackTrace();
				handler.sendEmptyMessage(0);
			}
		} else {
			handler.sendEmptyMessage(0);
		}
	}
	
	private int pageState = 0;
	/**
	 * Starts false; checkPageState may switch it to true.
	 */
	Boolean hasMore = false;
	
	/**
	 * hasMore becomes true when no type key is saved or the saved page state is 0. Otherwise it
	 * keeps its current value.
	 */
	private void checkPageState() {
		pageState = PlotPrefs.getPageState(activity, userId);
		if (StringUtils.isEmpty(typeKey) || pageState == 0) {
			hasMore = true;
		}
	}
	
	/**
	 * Works like parsePlotList but posts what 5 on success. Empty input posts 3 rather than 0, so
	 * the handler can tell "nothing returned" apart from a parse failure.
	 */
	void parsePraiseList(String str) {
		if (StringUtils.isNotEmpty(str)) {
			ArrayList<PlotShout> list = new ArrayList<PlotShout>();
			try {
				JSONObject data = new JSONObject(str);
				JSONArray objs = data.getJSONArray("data");
				if (objs != null && objs.length() > 0) {

					for (int i = 0; i < objs.length(); i++) {
						JSONObject obj = objs.getJSONObject(i);
						PlotShout plotShout = new PlotShout(obj);// 初始一条数据
						list.add(plotShout);

					}
				}

				Message message = new Message();
				message.obj = list;
				message.what = 5;
				handler.sendMessage(message);

			} catch (JSONException e) {
				e.printStackTrace();
				handler.sendEmptyMessage(0);
			}
		} else {
			handler.sendEmptyMessage(3);
		}
	}
	
	/**
	 * buildFunItems must run before updateSelectBar, which reads the type and sort lists for its
	 * status text.
	 */
	private void initViews() {
		topBar = (TopBar) rootView.findViewById(R.id.topbar);
		listView = (PushListView) rootView.findViewById(R.id.listView);
		selectLayout = (LinearLayout) rootView.findViewById(R.id.ll_select);
		selectStatusText = (TextView) rootView.findViewById(R.id.tv_select_status);
		selectButton = (TextView) rootView.findViewById(R.id.bt_select);

		buildFunItems();
		setupTopBar();
		setupListView();
		updateSelectBar();
	}
	
	/**
	 * Only the main list gets a clickable title with an arrow. Its title comes from the saved type
	 * key. The collected ("我的收藏") and own ("我的活动") lists have fixed, non-clickable titles. Every
	 * mode shows a third button labelled "筛选" (filter).
	 */
	private void setupTopBar() {
		topBar.setVisibility(View.VISIBLE);
		if(listType == 2){
			topBar.setTitleConfig("我的收藏", true, false, true);
			topBar.setTitleClickable(false);
		}else if(listType == 1) {
			topBar.setTitleConfig("我的活动", true, false, true);
			topBar.setTitleClickable(false);
		}else{
			topBar.setTitleConfig(PlotPrefs.getTypeTitle(typeKey), true, false, true);
			topBar.showTitleArrow();
			topBar.setTitleClickable(true);
			topBar.setmTListener(new TitleClickListener(this));
		}
		topBar.setButtonTexts("", "", "筛选");
		topBar.setButtonIcons(0, 0, 0);
		topBar.setmListener(new TopBarButtonListener(this));
	}
	
	/**
	 * The adapter is given the same list instance that plotShouts holds. If plotShouts is
	 * replaced, setData must be called again, as handleDetailResult does.
	 */
	private void setupListView() {
		listView.setVisibility(View.VISIBLE);
		listView.setOnItemClickListener(this);
		listView.setDivider(null);
		listView.enableRefreshHeader();
		listView.setEnableFooterOverScroll(false);
		listView.setonRefreshListener(new ListRefreshListener(this));

		plotShouts = new ArrayList<PlotShout>();
		shoutAdapter = new PlotShoutAdapter(activity);
		shoutAdapter.setData(plotShouts);
		listView.setAdapter(shoutAdapter);
		listView.setOnCreateContextMenuListener(this);
		listView.setOnFooterClickListener(new ListFooterClickListener(this));
	}
	
	/**
	 * The collected list shows only the sort option. Other lists show the type name, followed by
	 * the sort name in full-width parentheses unless both indices are 0. For example, typeIndex 1
	 * and subTypeIndex 0 give "Type（Sort）". An index beyond its list leaves that name empty. The
	 * select button's listener is set again on every call.
	 */
	final void updateSelectBar() {
		if (selectVisible) {
			selectLayout.setVisibility(View.VISIBLE);
		} else {
			selectLayout.setVisibility(View.GONE);
		}

		selectButton.setOnClickListener(new SelectButtonClickListener(this));

		if (listType == 2) {
			if (subFunItems != null && subFunItems.size() > subTypeIndex) {
				selectStatusText.setText(subFunItems.get(subTypeIndex).getText());
			}
		} else {
			String typeName = "";
			if (typeFunItems != null && typeFunItems.size() > typeIndex) {
				typeName = typeFunItems.get(typeIndex).getText();
			} 
			
			String subName = "";
			if(subFunItems != null && subFunItems.size() > subTypeIndex){
				subName = subFunItems.get(subTypeIndex).getText();
			}
			
			if( typeIndex == 0 && subTypeIndex == 0){
				selectStatusText.setText(typeName);
			}else{
				selectStatusText.setText(typeName + "（" + subName + "）");
			}

		}
	}
	
	/**
	 * A new popup is built on each call, anchored to top bar button 4. The collected list offers
	 * only sort options. The own and main lists offer type and sort lists and pass mode 2 and 1
	 * respectively, and each mode gets its own selection listener.
	 */
	final void showFilterPopup() {
		if (listType == 2) {
			filterPopup = new FilterPopup(activity, topBar.getButton(4), subTypeIndex,subFunItems);
			filterPopup.setOnSelectListener(new CollectFilterListener(this));
		} else if(listType == 1){
			filterPopup = new FilterPopup(activity, topBar.getButton(4), typeIndex,subTypeIndex, typeFunItems, subFunItems,2);
			filterPopup.setOnSelectListener(new MyPlotFilterListener(this));
		}else{
			filterPopup = new FilterPopup(activity, topBar.getButton(4), typeIndex,subTypeIndex, typeFunItems, subFunItems,1);
			filterPopup.setOnSelectListener(new MainFilterListener(this));
		}

		filterPopup.show();
		filterPopup.setOnCloseListener(new FilterCloseListener(this));
	}
	
	/**
	 * Type counts, names, icons and ids come from FunTypeTable for the current listType. Sort
	 * names and ids are read from the FunResources arrays up to FunTypeTable's sub-type count, so
	 * those arrays must be at least that long.
	 */
	private void buildFunItems() {
		typeFunItems = new ArrayList<FunItem>();
		for (int i = 0; i < FunTypeTable.getTypeCount(listType); i++) {
			FunItem item = new FunItem(
					FunTypeTable.getTypeNames(listType)[i],
					FunTypeTable.getTypeIcon(listType, i), null, true);
			item.setId(FunTypeTable.getTypeIds(listType)[i]);
			typeFunItems.add(item);
		}
	
		subFunItems = new ArrayList<FunItem>();
		for (int i = 0; i < FunTypeTable.getSubTypeCount(listType); i++) {
			FunItem item = new FunItem(FunResources.subTypeNames[i], 0, null,true);
			item.setId(FunResources.subTypeIds[i]);
			subFunItems.add(item);
		}
	}
	
	/**
	 * Requests the first page for the current mode. The matching load callback handles the result,
	 * while loadMore routes to the separate more callbacks.
	 */
	final void loadByListType(){
		if(listType == 2){
			loadType2Data();
		}else if(listType == 1){
			loadType1Data();
		}else{
			loadDefaultData();
		}
	}
	
	private void loadType2Data() {
		sortMode = 1;
		PlotApi.getCollectList(activity, userId,sortType, pageNo, latitude, longitude, sortMode,new CollectLoadCallback(this));
	}

	/**
	 * Passes null instead of a sender list because the first page excludes nothing.
	 */
	private void loadDefaultData() {
		PlotApi.getPlotList(activity, userId,latitude,longitude,cursor, pageNo, null, new PlotLoadCallback(this));
	}

	private void loadType1Data(){
		sortMode = 1;
		PlotApi.getMyList(activity, userId, sortType, pageNo, latitude, longitude, sortMode,new MyPlotLoadCallback(this));
	}
	
	final void loadMore(){
		if(listType == 2){
			loadType2More();
		}else if(listType == 1){
			loadType1More();
		}else{
			loadDefaultMore();
		}
	}
	
	/**
	 * Sends the sender account id of every entry already shown with the request, in list order and
	 * with repeats kept.
	 */
	private void loadDefaultMore(){
		senderAccids.clear();
		for (int i = 0; i < plotShouts.size(); i++) {
			senderAccids.add(plotShouts.get(i).getSenderAccid());
		}
		
		PlotApi.getPlotList(activity, userId, latitude, longitude, cursor, pageNo, senderAccids,new PlotMoreCallback(this));
	}
	
	private void loadType1More() {
		PlotApi.getMyList(activity, userId,sortType, pageNo, latitude, longitude, sortMode,new MyPlotMoreCallback(this));
	}
	
	private void loadType2More(){
		PlotApi.getCollectList(activity, userId, sortType, pageNo, latitude, longitude,sortMode,new CollectMoreCallback(this));
	}
	
	/**
	 * One receiver handles all nine actions. It is unregistered in onDestroy, so both must use the
	 * same activity.
	 */
	private void registerReceiver() {
		shareReceiver = new ShareReceiver(this);
		MessageCenter.registerReceiver(activity, shareReceiver, "com.valleren.lx.plot.activity",
				"com.valleren.lx.plot.praise.comment.change",
				"com.valleren.lxoffice.office.event.updatepraise",
				"com.valleren.lx.plot.join.quit.change",
				"com.valleren.lx.plot.delete.cancel.change",
				"com.valleren.lx.plot.change.plot.updata",
				"com.valleren.lx.plot.collect.activity.delect",
				"com.valleren.lx.plot.collect.activity.add",
				"com.valleren.lx.plot.comment.success");
	}
	
	private void unregisterReceiver() {
		MessageCenter.unregisterReceiver(activity, shareReceiver);
	}
	
	/**
	 * Adapter positions include header rows, so the header count is subtracted. With one refresh
	 * header, a tap at position 1 selects entry 0. The entry is passed under "plotShout", the same
	 * key handleDetailResult reads back.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		position = position - listView.getHeaderViewsCount();
		if (plotShouts != null && plotShouts.size() > 0
				&& position < plotShouts.size() && position >= 0
				&& plotShouts.get(position) != null) {

			Intent intent = new Intent(getActivity(), PlotDetailAct.class);
			intent.putExtra("plotShout", plotShouts.get(position));
			startActivity(intent);
		}
	}
}
