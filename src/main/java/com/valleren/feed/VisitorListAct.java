/*
 * Lists the visitors of an account, or of one item of it, page by page, with total and today
 * counts above the list. onCreate reads the viewed account, appId, leaveFeet and the counts from
 * the intent, registers the clear-visitor receiver, builds the views and requests page 1.
 * onDestroy unregisters the receiver. refreshData and loadNextPage send the same FeedApi request
 * and differ only in the callback. loadNextPage does not change pageIndex itself, and only
 * refreshData resets it to 1.
 */
package com.valleren.feed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valleren.activity.HonSlideViewAct;
import com.valleren.lianxi.LXApplication;
import com.valleren.lx.res.Layout;
import com.valleren.lx.res.ViewIds;
import com.valleren.message.MessageConfig;
import com.valleren.util.CommonHelper;
import com.valleren.view.HonSlideView;
import com.valleren.view.LoadMoreListener;
import com.valleren.view.LoadMoreScrollListener;
import com.valleren.view.PushListView;
import com.valleren.view.TopBar;

import java.util.ArrayList;

@SuppressLint("ShowToast")
public class VisitorListAct extends HonSlideViewAct implements AdapterView.OnItemClickListener {
	boolean hasMore = true;

	/**
	 * Page number starting at 1, sent with each request alongside pageSize, which is 30 rows here.
	 */
	int pageIndex = 1;
	int pageSize = 30;
	Activity activity;

	private LinearLayout visitInfoLayout;

	private PushListView listView;
	VisitorAdapter adapter;
	ArrayList<SeeHistory> visitorList;
	private ArrayList<SeeHistory> visitors;
	private long selfAccountId;
	private long accountId;

	private final int msgRefreshOk = 1001;
	private final int msgLoadMoreOk = 1006;
	private final int msgRefreshFail = 1002;
	private final int msgLoadMore = 1004;
	private final int msgClearOk = 1003;
	private final int msgClearFail = 1005;

	@SuppressLint("HandlerLeak")
	Handler handler = new VisitorListHandler(this);

	ImageView emptyView;

	private TextView totalVisitView;
	private TextView todayVisitView;

	long visitCountAll;
	long visitCountToday;
	/**
	 * Sent with every request and passed to the adapter; onCreate sets it to 99999 before
	 * initViews builds that adapter.
	 */
	long upperBound = 0;

	private long appId = 0;

	private TopBar topBar;
	private boolean leaveFeet = false;

	private ClearVisitorReceiver clearReceiver;

	// 显示总访问量和今日访问量
	void handlerTopVisitorCount(long visitCountAll, long visitCountToday) {
		// Each line is shown only when its count is positive, and the whole block is hidden only
		// when both counts are zero; e.g. a total of 5 with a today count of 0 hides just the
		// today line.
		if (visitCountAll > 0 && this.totalVisitView != null) {
			totalVisitView.setText("总访问量：" + visitCountAll);
			totalVisitView.setVisibility(View.VISIBLE);
		} else {
			this.totalVisitView.setVisibility(View.GONE);
		}
		if (visitCountToday > 0 && this.todayVisitView != null) {
			todayVisitView.setText("今日访问量：" + visitCountToday);
			todayVisitView.setVisibility(View.VISIBLE);
		} else {
			this.todayVisitView.setVisibility(View.GONE);
		}
		if (visitCountAll == 0 && visitCountToday == 0) {
			visitInfoLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Listens for the clear-visitor success broadcast; every registration here is undone by
	 * unregisterClearReceiver in onDestroy.
	 */
	private void registerClearReceiver() {
		clearReceiver = new ClearVisitorReceiver(this);
		MessageConfig.registerCustomReceiver(activity, clearReceiver,
				"com.valleren.lx.help.action.clear.visitor.success");
	}

	private void unregisterClearReceiver() {
		MessageConfig.unregisterReceiver(activity, clearReceiver);
	}

	private void initViews() {
		topBar = (TopBar) findViewById(ViewIds.topbar);
		// Viewing one's own account gets the 'my visitors' title, and any other account gets the
		// 'their visitors' title.
		if (isSelfAccount()) {
			topBar.setupBar("我的访客", true, false,
					false);
		} else {
			topBar.setupBar("Ta的访客", true, false,
					false);
		}
		topBar.setButtonTexts("", "","");
		topBar.setmListener(new VisitorListDialogListener(this));
		slideView = (HonSlideView) findViewById(ViewIds.top_selectionbar_honslide);
		// Two tabs backed by empty Fragment instances; the pager is hidden, so only the tab strip
		// shows and VisitorListTabListener handles tab changes.
		setupTabs(new String[] { "总浏览量", "个人页浏览量" }, new Fragment(),
				new Fragment());
		slideView.setChangeListener(new VisitorListTabListener(this));
		slideView.getViewPager().setVisibility(View.GONE);
		
		listView = (PushListView) findViewById(ViewIds.list_forvisitor);
		listView.setDivider(null);
		initAdapter();
		emptyView = (ImageView) findViewById(ViewIds.emptyimgview);
		listView.setEmptyView(emptyView);
		listView.setOnItemClickListener(this);
		// Wraps the scrollListener field, which is already set because field initializers run in
		// the constructor, before onCreate.
		LoadMoreScrollListener scrollListener = new LoadMoreScrollListener(
				this.scrollListener);
		listView.setOnScrollListener(scrollListener);
		totalVisitView = (TextView) findViewById(ViewIds.tv_visitor_total);
		todayVisitView = (TextView) findViewById(ViewIds.tv_visitor_today);
		visitInfoLayout = (LinearLayout) findViewById(ViewIds.ll_visitor);
	}

	/**
	 * visitorList is created empty just above, so at this point the empty view always gets the
	 * loading state.
	 */
	private void initAdapter() {
		visitorList = new ArrayList<SeeHistory>();
		if (accountId == selfAccountId) {
			adapter = new VisitorAdapter(activity, pageSize, visitorList, false,
					true, true, true, accountId, upperBound, appId);
		} else {
			adapter = new VisitorAdapter(activity, pageSize, visitorList, false,
					true, true, true, accountId, upperBound, appId);
		}
		listView.setAdapter(adapter);
		if (visitorList.size() > 0) {
			CommonHelper.showLoading(emptyView, false);
		} else {
			CommonHelper.showLoading(emptyView, true);
		}
	}

	final void refreshData() {
		pageIndex = 1;
		FeedApi.requestAppVisitorList(activity, selfAccountId, accountId,
				appId, upperBound, leaveFeet, pageSize, pageIndex,
				new VisitorListResponseCallback(this));
	}

	final void loadNextPage() {
		FeedApi.requestAppVisitorList(activity, selfAccountId, accountId,
				appId, upperBound, leaveFeet, pageSize, pageIndex,
				new VisitorListPageCallback(this));
	}

	private boolean isSelfAccount() {
		return accountId == selfAccountId;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(Layout.listview_topbar_bottombar_for_visitor);
		activity = this;

		selfAccountId = LXApplication.getInstance().getAccountId();
		accountId = getIntent().getLongExtra("showAccountId", 0);

		appId = getIntent().getLongExtra("appId", 0);
		upperBound = 99999;
		leaveFeet = getIntent().getBooleanExtra("leaveFeet", false);

		visitCountAll = getIntent().getLongExtra("visitCountAll", 0);
		visitCountToday = getIntent().getLongExtra("visitCountToday", 0);
		visitors = (ArrayList<SeeHistory>) getIntent().getSerializableExtra(
				"visitorList");

		// Without an appId the account id stands in for it, and viewing one's own account also
		// sets leaveFeet; e.g. appId 0 with accountId 42 equal to the self id gives appId 42 and
		// leaveFeet true.
		if (this.appId == 0 || this.upperBound == 0) {
			this.appId = accountId;
			if (accountId == selfAccountId) {
				leaveFeet = true;
			}
		}

		// Receiver and views are set up before the first request so that its response finds the
		// list and adapter in place.
		registerClearReceiver();
		initViews();
		refreshData();
	}

	@Override
	public void onDestroy() {
		unregisterClearReceiver();
		super.onDestroy();
	}

	LoadMoreListener scrollListener = new VisitorListLoadMoreListener(this);

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		try {
			// Click positions include header rows; subtracting them gives the index into
			// visitorList. Any failure, such as an index past the end, is caught and only printed.
			position -= listView.getHeaderViewsCount();
			if (position < 0 && position > visitorList.size())
				return;

			// The owner opens VisitorDetail with the whole SeeHistory record; anyone else goes
			// straight to that visitor's contact page.
			if (this.accountId == selfAccountId) {
				Intent intent = new Intent(activity, VisitorDetail.class);
				intent.putExtra("visitor", visitorList.get(position));
				startActivity(intent);
			} else {
				CommonHelper.seeContactDetail(activity, visitorList.get(position).getShowAccountId());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
