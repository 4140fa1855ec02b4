/*
 * Shows a paged list of gift records, received or sent, over all time or for today only. listType
 * picks the list, and recordType keeps the type the screen was opened with. loadPage switches
 * listType between the all and today variants of that side, then calls loadByType, which maps
 * listType to a select type and a load-new flag for FlowerApi.fetchReceiveList. Results come back
 * through GiftRecordCallback, which holds this activity and the page asked for. The refresh,
 * load-more and item listeners, the filter button and the tab bar all hold this activity too.
 */
package com.valleren.flower;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;

import com.valleren.activity.HonSlideViewAct;
import com.valleren.lianxi.LXApplication;
import com.valleren.lx.help.R;
import com.valleren.util.CommonHelper;
import com.valleren.view.BottomMenuDialog;
import com.valleren.view.CustomSelectionBar;
import com.valleren.view.HonSlideView;
import com.valleren.view.LoadingDialog;
import com.valleren.view.PositionChangeListener;
import com.valleren.view.PushListView;
import com.valleren.view.TopBar;

import java.util.ArrayList;

public class GiftRecordListAct extends HonSlideViewAct implements PositionChangeListener{

	Context context;

	private long userId;
	/**
	 * 新的标题
	 */
	private TopBar topBar;
	// 0: 谁送过我, 4: 我送过谁, 5: 今日收到, 6: 今日送出
	int listType;
	
	private ArrayList<GiftRecord> recordList = new ArrayList<GiftRecord>();
	int recordType;
	long targetUserId;
	
	ArrayList<GiftRecord> allRecords;
	ArrayList<GiftRecord> todayRecords;
	
	int sendMode = 0;
	int page = 1;
	int pageSize = 15;
	PushListView listView;
	GiftRecordAdapter adapter;
	@SuppressLint("HandlerLeak")
	Handler handler = new GiftRecordHandler(this);
	
	/**
	 * Sends the page field and nextPage together; the callback receives nextPage.
	 */
	private void requestRecords(boolean isLoadNew, int selectType, int nextPage) {
		FlowerApi.fetchReceiveList(context, isLoadNew, page, selectType, nextPage,
				new GiftRecordCallback(GiftRecordListAct.this,  nextPage));
	}
	
	/**
	 * Types 0 and 4 ask for all records with load-new false, and types 5 and 6 ask for today's
	 * with load-new true. Received lists use select type 2 and sent lists use 1, and any other
	 * listType sends no request. Example: listType 4 sets targetUserId to the current account and
	 * sends select type 1.
	 */
	final void loadByType(int nextPage) {
		if (listType == 4 || listType == 0) {
			int selectType = 2;
			if (listType == 4) {
				targetUserId = userId;
				selectType = 1;
			}
			
			Log.v("TAG", "all---------------------");
			requestRecords(false, selectType, nextPage);
		} else if (listType == 5) {
			Log.v("TAG", "one---------------------rr");
			loadRecordsByType(nextPage);
		} else if (listType == 6) {
			Log.v("TAG", "one---------------------ss");
			loadRecordsByType(nextPage);
		}
	}

	private void readIntent() {
		listType = getIntent().getIntExtra(FlowerIntentKeys.jumpTypeKey, 0);
		recordType = listType;
		
		// Only type 0 reads a target account and a gender mode from the Intent; other types keep
		// targetUserId and sendMode at 0.
		if (listType == 0) {
			targetUserId = getIntent().getLongExtra(FlowerIntentKeys.showAccountIdKey, 0L);
			sendMode = getIntent().getIntExtra(FlowerIntentKeys.showGenderKey, 0);
		} else if (listType == 5) {
			
		} else if (listType == 6) {
			
		}
	}
	
	private void loadRecordsByType(int nextPage) {
		int selectType = 0;
		if (listType == 5) {
			selectType = 2;
		} else if (listType == 6) {
			selectType = 1;
		}
		requestRecords(true, selectType, nextPage);
	}

	private void initViews() {
		initTopBar();
		honSlideView = (HonSlideView) findViewById(R.id.top_selectionbar_honslide);

		setupTabs(new String[] {
				context.getResources().getString(
						R.string.public_direct),
				context.getResources()
						.getString(R.string.public_nearby) },
				new Fragment[] { new Fragment(), new Fragment()});
		honSlideView.setChangeListener(new TabCheckListener(GiftRecordListAct.this));
		honSlideView.getViewPager().setVisibility(View.GONE);
		listView = (PushListView) findViewById(R.id.list_flower_record);
		listView.setDivider(null);
		listView.resetEmptyAndFooter();
		listView.setSelector(R.color.transparent);

		// The adapter shares recordList itself and takes listType and sendMode as they are here,
		// so readIntent must run before initViews.
		adapter = new GiftRecordAdapter(context, recordList);
		adapter.setListType(listType);
		adapter.setTargetGender(sendMode);
		listView.setAdapter(adapter);

		listView.setonRefreshListener(new RefreshListener(
				GiftRecordListAct.this));
		listView.setOnFooterClickListener(new LoadMoreListener(
				GiftRecordListAct.this));
		listView.setOnItemClickListener(new GiftRecordItemClickListener(
				GiftRecordListAct.this));
	}

	int nextPage = 1;
	boolean isRefresh = false;
	boolean isLoadingMore = false;
	LoadingDialog loadingDialog;

	/**
	 * Type 0 loads all records and type 1 loads today's; any other value keeps the previous
	 * isRefresh. recordType 0 picks the received pair (today 5, all 0) and any other recordType
	 * the sent pair (today 6, all 4). Example: opened with 4 and called with 1, listType becomes
	 * 6, so the request uses select type 1 with load-new true. A new loading dialog is made on
	 * every call.
	 */
	final void loadPage(int type) {
		switch (type) {
		case 0:
			isRefresh = false;
			break;
		case 1:
			isRefresh = true;
			break;
		default:
			break;
		}
		loadingDialog = new LoadingDialog(context, "");
		CommonHelper.showDialogWithText("加载中", loadingDialog);
		
		if (recordType == 0) {	
			if (isRefresh) {
				listType = 5;
			} else {
				listType = 0;
			}
			loadByType(nextPage);
		} else {
			if (isRefresh) {
				listType = 6;
			} else {
				listType = 4;
			}
			loadByType(nextPage);
		}
	}
	
	private void initTopBar() {
		topBar = (TopBar) findViewById(R.id.topbar);
		topBar.setupBar(getTitleText(), true, false, true);
		topBar.setButtonTexts("", "", "筛选");
		topBar.setmListener(new RecordTitleBarListener(GiftRecordListAct.this));
	}
	
	final void showFilterDialog() {
		BottomMenuDialog menuD = new BottomMenuDialog((Activity) context,
				new String[] { "全部记录", "今日记录" }, new RecordTabSelectListener(
						GiftRecordListAct.this));
		menuD.show();
	}

	private String getTitleText() {
		switch (listType) {
		case 0:
			// sendMode 2 and 1 each choose their own title and any other value the default. Since
			// initTopBar runs once, the title follows listType as read at start-up.
			switch (sendMode) {
			case 2:
				return getString(R.string.flower_whosendtoher);
			case 1:
				return getString(R.string.flower_whosendtohe);
			default:
				return getString(R.string.flower_whosendtome);
			}
		case 4:
			return getString(R.string.flower_isendtowho);
		case 1:
			return getString(R.string.flower_exchange_record);
		case 5:
			return "今日收到";
		case 6:
			return "今日送出";
		case 2:
			return getString(R.string.flower_buyrose_record);
		case 3:
			return getString(R.string.flower_synthetic_diamonds_record);
		default:
			return getString(R.string.title_jl);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_flower_record);
		this.context = this;
		userId = LXApplication.getInstance().getAccountId();
		allRecords = new ArrayList<GiftRecord>();
		todayRecords = new ArrayList<GiftRecord>();
		readIntent();
		initViews();
		// Requests page 1 for the type read from the Intent.
		loadByType(1);
	}

	@Override
	public void onPositionChanged(CustomSelectionBar.POSITION position) {

	}
}
