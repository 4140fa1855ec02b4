/*
 * Shows the gift history screen: a top bar titled "历史记录" and a list of three entries. Each entry
 * is a FunItem that carries its own listener, and GiftHistoryAdapter draws them. onCreate sets the
 * layout and reads the current account id before it builds the views, and the list view must exist
 * before initFunItems gives it an adapter. openRecordList starts GiftRecordListAct with a list
 * type and the current account id.
 */
package com.valleren.flower;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.valleren.lianxi.LXApplication;
import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lx.help.R;
import com.valleren.model.FunItem;
import com.valleren.view.TopBar;

import java.util.ArrayList;

// 礼物-历史记录
public class GiftHistoryAct extends LXBaseActivity{
	
	Context context;
	
	private TopBar topBar;
	ListView listView;
	private long userId;
	
	ArrayList<FunItem> funItems;
	
	private void initViews(){
		topBar = (TopBar) findViewById(R.id.topbar);
		listView = (ListView) findViewById(R.id.list_funitem);
		
		topBar.setupBar("历史记录", true, false, false);
		topBar.setButtonTexts("", "", "");
		topBar.setmListener(new GiftHistoryDialogListener(this));
	}
	
	private void initFunItems() {
		funItems = new ArrayList<FunItem>();
		FunItem funItem = new FunItem("收到的礼物记录", R.drawable.icon_receive_gift,
				new OpenRichLogListener(GiftHistoryAct.this), true);
		funItems.add(funItem);
		FunItem receivedItem = new FunItem("谁送过我礼物", R.drawable.icon_send_me_gift,
				new GiftHistoryReceivedLogListener(GiftHistoryAct.this), true);
		funItems.add(receivedItem);
		FunItem sentItem = new FunItem("我送过谁礼物", R.drawable.icon_i_send_gift,
				new GiftHistorySentLogListener(GiftHistoryAct.this), true);
		funItems.add(sentItem);
		
		GiftHistoryAdapter adapter = new GiftHistoryAdapter(GiftHistoryAct.this, context, funItems);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new GiftHistoryItemClickListener(GiftHistoryAct.this));
	}
	
	/**
	 * Passes the account id read in onCreate, so this must run after onCreate. GiftRecordListAct
	 * reads that id only when the list type is 0.
	 */
	protected void openRecordList(int listType) {
		Intent intent = new Intent(context, GiftRecordListAct.class);
		intent.putExtra(FlowerIntentKeys.jumpTypeKey, listType);
		intent.putExtra(FlowerIntentKeys.showAccountIdKey, userId);
		startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// context is set before super.onCreate, so it already holds this activity when the adapter
		// is built in initFunItems.
		context = this;
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.act_gift_history);
		userId = LXApplication.getInstance().getAccountId();
		initViews();
		initFunItems();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}

}
