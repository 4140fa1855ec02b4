/*
 * Lists the visitors (SeeHistory) of the account given in the extra "lf_visitor_accountid",
 * through FeedApi.requestAppVisitorList with 20 items per page. loadFirstPage resets page to 1 and
 * reports to FirstPageCallback. loadNextPage sends the current page and reports to
 * NextPageCallback. Refresh and footer listeners receive this activity and call back into it. The
 * adapter is built differently depending on whether the account shown is the signed-in user's.
 */
package com.valleren.lxanything;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.valleren.feed.FeedApi;
import com.valleren.feed.SeeHistory;
import com.valleren.lianxi.LXApplication;
import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lx.help.R;
import com.valleren.view.PushListView;
import com.valleren.view.TopBar;

import java.util.ArrayList;

public class VisitorListAct extends LXBaseActivity{
	
	PushListView listView;
	private TopBar topBar;
	Context context;
	com.valleren.feed.VisitorAdapter adapter;
	ArrayList<SeeHistory> historyList;
	private long accountId;
	long lastId;
	/**
	 * loadNextPage sends page as it stands, so page must be advanced before that call to fetch a
	 * new page.
	 */
	int page;
	boolean isFirst = true;
	private boolean isLoadingMore = false; 
	private boolean isDescending = false;
	private boolean hasMore = true;
	private boolean canRefresh = true;
	private boolean showFooter = true;
	Handler handler = new VisitorListHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.act_support_person_list);
		readAccountId();
		initViews();
		loadFirstPage();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	private void readAccountId() {
		// Defaults to 0 when the extra is missing.
		accountId = getIntent().getLongExtra("lf_visitor_accountid", 0);
	}
	
	private void initViews() {
		topBar = (TopBar) findViewById(R.id.topbar);
		topBar.setupBar("", true, false,false);
		topBar.setButtonTexts("","",
				"");
		topBar.setmListener(new VisitorListTopBarListener(this));
		listView = (PushListView) findViewById(R.id.list_support);
		listView.enableRefresh();
		listView.setonRefreshListener(new VisitorListRefreshListener(this));
		listView.setOnFooterClickListener(new VisitorListFooterClickListener(this));
		historyList = new ArrayList<SeeHistory>();
		adapter = createAdapter();
		listView.setAdapter(adapter);
	}
	
	private com.valleren.feed.VisitorAdapter createAdapter() {
		com.valleren.feed.VisitorAdapter historyAdapter = null;
		// Two adapter variants: one for the signed-in user's own visitor list and one for another
		// account's. They differ only in the fifth and sixth boolean arguments.
		if (accountId == LXApplication.getInstance().getAccountId()) {
			historyAdapter = new com.valleren.feed.VisitorAdapter(
					context,
					20,
					historyList,
					false,
					true,
					false,
					false, accountId, 20001, accountId);
		} else {
			historyAdapter = new com.valleren.feed.VisitorAdapter(
					context,
					20,
					historyList,
					false,
					false,
					true,
					false, accountId, 20001, accountId);
		}
		return historyAdapter;
	}
	
	final void loadFirstPage() {
		// Every first-page load restarts numbering at 1. The signed-in account is sent as the
		// viewer and accountId as the account being viewed.
		page = 1;
		FeedApi.requestAppVisitorList(context,
				LXApplication.getInstance().getAccountId(), accountId, accountId, 20003L,
				isDescending, 20, page,
				new FirstPageCallback(this));
		
	}
	
	final void loadNextPage() {
		FeedApi.requestAppVisitorList(context,
				LXApplication.getInstance().getAccountId(), accountId, accountId, 20003L,
				isDescending, 20, page,
				new NextPageCallback(this));
	}

}
