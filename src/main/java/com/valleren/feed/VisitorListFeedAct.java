/*
 * Shows a paged list of visit history for the account passed as showAccountId. The intent extras
 * filter the results by appId, appType and leaveFeet. onCreate reads the extras, builds the views
 * and loads the first page. The refresh and footer listeners are handed this activity, and load
 * results arrive through ReloadCallback and LoadMoreCallback. A row tap opens that visitor's
 * personal page.
 */
package com.valleren.feed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.valleren.lx.LXApplication;
import com.valleren.lx.LXBaseActivity;
import com.valleren.lx.help.R;
import com.valleren.util.ViewUtils;
import com.valleren.view.PushListView;
import com.valleren.view.TopBar;

import java.util.ArrayList;

@SuppressLint("ShowToast")
public class VisitorListFeedAct extends LXBaseActivity implements
		AdapterView.OnItemClickListener {

	Activity activity;
	private TopBar topBar;
	PushListView listView;
	VisitorListAdapter adapter;
	ArrayList<SeeHistory> historyList;

	private long currentAccountId;
	TextView subTitleView;
	long lastRequestId;
	private long showAccountId;
	int pageIndex = 1;
	int pageSize = 30;
	private final int requestCodeA = 1001;
	private final int requestCodeB = 1003;
	private final int requestCodeC = 1002;
	private final int requestCodeD = 1004;

	@SuppressLint("HandlerLeak")
	Handler handler = new VisitorHandler(this);

	private long appType = 0;
	private long appId = 0;
	private boolean leaveFeet = false;

	private void initViews() {
		topBar = (TopBar) findViewById(R.id.topbar);
		topBar.showConfig("访问记录", true, false, false);
		topBar.setButtonTexts("", "", "");
		topBar.setmListener(new VisitorTopBarListener(this));
		listView = (PushListView) findViewById(R.id.list);
		listView.setDivider(null);
		listView.initRefreshState();
		// onItemClick indexes this same list instance that the adapter is built with.
		historyList = new ArrayList<SeeHistory>();
		adapter = new VisitorListAdapter(activity, pageSize, historyList, false,
				true, true, true, showAccountId, appType, appId);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		subTitleView = (TextView) findViewById(R.id.visitor_sub_title);
		subTitleView.setVisibility(View.GONE);

		listView.setonRefreshListener(new VisitorRefreshListener(this));
		listView.setOnFooterClickListener(new VisitorFooterClickListener(this));
	}

	/**
	 * Resets to page 1 before requesting, pageSize rows at a time.
	 */
	final void reloadList() {
		pageIndex = 1;
		CommentLoader.loadVisitHistory(activity, currentAccountId, showAccountId, appId,
				appType, leaveFeet, pageSize, pageIndex, new ReloadCallback(
						this));
	}

	/**
	 * Requests the current pageIndex as it stands; this method does not change pageIndex.
	 */
	final void loadMore() {
		
		CommentLoader.loadVisitHistory(activity, currentAccountId, showAccountId, appId,
				appType, leaveFeet, pageSize, pageIndex, new LoadMoreCallback(
						this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, so the base class's onCreate already sees this
		// content view.
		setContentView(R.layout.listview_topbar_or_visitor_feed);
		super.onCreate(savedInstanceState);

		activity = this;
		currentAccountId = LXApplication.getInstance().getAccountId();
		// Missing extras default to 0 and false.
		showAccountId = this.getIntent().getLongExtra("showAccountId", 0);
		appId = this.getIntent().getLongExtra("appId", 0);
		appType = this.getIntent().getLongExtra("appType", 0);
		leaveFeet = this.getIntent().getBooleanExtra("leaveFeet", false);
		// Must follow the extras reads, because the adapter receives showAccountId, appType and
		// appId when it is constructed.
		initViews();
		reloadList();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		try {
			// The list position also counts header views; with one header, position 1 maps to item
			// 0. Positions outside the list, such as the footer, are ignored.
			int pos = position - listView.getHeaderViewsCount();
			if (pos >= 0 && pos < this.historyList.size()) {
				ViewUtils.showPersonalPage(activity,
						this.historyList.get(pos).getShowAccountId());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
