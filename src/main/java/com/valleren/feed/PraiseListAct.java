/*
 * Shows the accounts that praised one item. onCreate sets the layout, then reads appId, appType
 * and onlyFriendFlag from the intent extras along with the current account id. It wires the list
 * and top bar, then requests the praise list through PraiseApi with a PraiseCallback. The contacts
 * list handed to PraiseListAdapter is also the one item clicks index into, and tapping a row opens
 * that contact's detail.
 */
package com.valleren.feed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.valleren.lianxi.LXApplication;
import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lx.help.R;
import com.valleren.model.Contact;
import com.valleren.util.CommonHelper;
import com.valleren.view.LoadingDialog;
import com.valleren.view.PushListView;
import com.valleren.view.TopBar;

import java.util.ArrayList;

/**
 * <p>Title: PraiseListAct.java</p>
 * 
 * <p>Description: 赞过的人列表</p>
 */
public class PraiseListAct extends LXBaseActivity implements AdapterView.OnItemClickListener{
	
	Activity activity8; 
	PushListView listView;
	private TopBar topBar;
	private long accountId;
	private long appId;
	private long appType;
	private int  onlyFriendFlag;
	
	ArrayList<Contact> contacts;
	PraiseListAdapter adapter;
	
	LoadingDialog dialog = null;

	/**
	 * Expects an extras bundle holding appId and appType as long and onlyFriendFlag as int; a
	 * missing key reads as 0.
	 */
	private void readIntentExtras() {
		accountId = LXApplication.getInstance().getAccountId();
		appId = getIntent().getExtras().getLong("appId");
		appType = getIntent().getExtras().getLong("appType");
		onlyFriendFlag = getIntent().getExtras().getInt("onlyFriendFlag");
	}

	private void initViews() {
		listView =(PushListView) findViewById(R.id.list);
		listView.setDivider(null);
		listView.setOnItemClickListener(this);
		
		topBar = (TopBar) findViewById(R.id.topbar);
		topBar.setupBar("赞过的人", true, true, false);
		topBar.setButtonTexts("", "", "");
		topBar.setmListener(new FinishButtonListener(this));
		
		listView.setOnItemClickListener(this);
		listView.setonRefreshListener(new ReloadListener(this));
		listView.resetEmptyAndFooter();
		contacts = new ArrayList<Contact>();
		adapter = new PraiseListAdapter(this, activity8, contacts);
		listView.setAdapter(adapter);
	}
	
	@SuppressLint("HandlerLeak")
	Handler handler = new PraiseHandler(this);
	
	final void loadPraises(){
		PraiseApi.getPraiseList(activity8, accountId, appId, appType, onlyFriendFlag, new PraiseCallback(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listview_topbar);
		// activity8 is set after setContentView but before initViews and loadPraises, both of
		// which pass it on.
		activity8 = this;
		readIntentExtras();
		initViews();
		loadPraises();
	}
	
	@Override
	protected void onDestroy() {
		dialog = null;
		super.onDestroy();
	
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		// List positions include header views, so the header count is subtracted to index into
		// contacts. For example, with one header, position 1 maps to contacts.get(0).
		CommonHelper.seeContactDetail(activity8, contacts.get(position - listView.getHeaderViewsCount()).getcAccountId());
	}
}
