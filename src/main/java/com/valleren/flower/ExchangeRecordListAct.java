/*
 * Lists the user's exchange records in a pull-to-refresh list and requests them from ExchangeApi
 * in pages of pageSize records, starting with id 0 in onCreate. The refresh, footer, item and
 * top-bar listeners, the request callback and the handler each get this activity.
 */
package com.valleren.flower;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lx.help.R;
import com.valleren.view.LoadingDialog;
import com.valleren.view.PushListView;
import com.valleren.view.TopBar;

import java.util.ArrayList;

public class ExchangeRecordListAct extends LXBaseActivity {
	Context context;
	ArrayList<ExchangeModel> exchangeModels;
	ExchangeRecordListAdapter adapter;
	boolean loading = false;
	int pageSize = 20;
	LoadingDialog loadingDialog;
	private TopBar topBar;
	PushListView listView;

	public Handler handler = new ExchangeRecordListHandler(this);

	private void initViews() {
		topBar = (TopBar) findViewById(R.id.topbar);
		listView = (PushListView) findViewById(R.id.list_gift_record);
		listView.resetEmptyAndFooter();
		listView.setonRefreshListener(new ExchangeRecordListRefreshListener(this));
		listView.setOnFooterClickListener(new ExchangeRecordListMoreListener(this));
		listView.setOnItemClickListener(new ExchangeRecordListItemListener(this));
		topBar.setupBar("兑换记录", true, false, false);
		topBar.setButtonTexts("", "", "");
		topBar.setmListener(new ExchangeRecordListClickListener(this));
	}

	/**
	 * Each call asks for pageSize (20) records. onCreate passes 0 for the first request.
	 */
	final void loadExchangeRecords(long lastId) {
		ExchangeApi.loadExchangeRecords(context, lastId, pageSize,
				new ExchangeRecordListCallback(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// context is set before anything else so that the first request in onCreate already has
		// it.
		context = this;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_exchange_gift_list);
		initViews();
		loadExchangeRecords(0);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
