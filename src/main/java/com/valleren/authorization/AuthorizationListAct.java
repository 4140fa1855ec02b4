/*
 * Builds the fixed authorization-center menu: titled divider rows group clickable rows, and each
 * clickable row holds a ConfirmCallback that opens the matching screen. onCreate sets activity4
 * before buildItems, because the adapter built there takes it as its Context. initView must run
 * before buildItems, because buildItems attaches the adapter to listView. A row tap maps the
 * clicked position back to items and calls that item's onConfirm.
 */
package com.valleren.authorization;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.valleren.lianxi.LXApplication;
import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lx.help.R;
import com.valleren.model.FunItem;
import com.valleren.view.PushListView;
import com.valleren.view.TopBar;

import java.util.ArrayList;

/**
 * 授权中心列表
 */
public class AuthorizationListAct extends LXBaseActivity implements //
		AdapterView.OnItemClickListener {

	
	/**
	 * This is the same object as the activity. The adapter and every row listener use it as the
	 * Context.
	 */
	Activity activity4;
 
	private long accountId;
	private PushListView listView;
	private TopBar topBar;
	private ArrayList<FunItem> items;
	private FunItemAdapter adapter;
	 
	private void loadAccount() {
		accountId = LXApplication.getInstance().getAccountId(); 
	}

	private void initView() {
		listView = (PushListView) findViewById(R.id.list);
		listView.setDivider(null);
		listView.setOnItemClickListener(this);

		// 设置toolbar
		topBar = (TopBar) findViewById(R.id.topbar);
		topBar.setupBar("授权中心", true, true, true);
		topBar.setButtonTexts("", "", "");
		topBar.setmListener(new AuthorizationListButtonListener(this)); 
	}

	/**
	 * Rows made with FunItem(true) are dividers. FunItemAdapter draws them as plain text and
	 * reports them disabled, so a tap on one never reaches onConfirm. The first divider has no
	 * title and only adds top spacing.
	 */
	private void buildItems() {
		items = new ArrayList<FunItem>();
		FunItem funItem = null;
		// 顶部分隔条目
		funItem = new FunItem(true); 
		items.add(funItem);

		// 共享范围
		funItem = new FunItem("共享范围", "", //
				new ShareRangeItemListener(this), true); 
		// Ids 1 to 9 number the clickable rows in order; dividers get no id.
		funItem.setId(1);
		items.add(funItem);

		// 不看ta发的内容
		funItem = new FunItem("不看Ta发的内容", "", //
				new HideTheirPostsItemListener(this), true);  
		funItem.setId(2);
		items.add(funItem);

		// 不让ta看我的
		funItem = new FunItem("不让Ta看我的", "", //
				new BlockViewerItemListener(this), true);  
		funItem.setId(3);
		items.add(funItem);

		// /////////////////////////批准Ta////////////////////////////
		funItem = new FunItem(true);
		funItem.setTitle("批准Ta受限访问申请");
		items.add(funItem);

		// 批准ta某栏目未来访问申请
		funItem = new FunItem("批准Ta某栏目未来访问申请", "", //
				new ApproveColumnListener(this), true); 
		funItem.setId(4);
		items.add(funItem); 

		// 批准ta所有栏目未来访问申请
		funItem = new FunItem("批准Ta所有栏目未来访问申请", "", //
				new AcceptAllListener(this), true);  
		funItem.setId(5);
		items.add(funItem);

		// ////////////////////////////拒绝Ta/////////////////////////
		funItem = new FunItem(true);
		funItem.setTitle("拒绝Ta受限访问申请");
		items.add(funItem);

		// 拒绝ta某栏目未来访问申请
		funItem = new FunItem("拒绝Ta某栏目未来访问申请", "",//
				new RejectColumnListener(this), true);  
		funItem.setId(6);
		items.add(funItem);

		// 拒绝ta所有栏目未来访问申请
		funItem = new FunItem("拒绝Ta所有栏目未来访问申请", "",//
				new RejectAllListener(this), true);  
		funItem.setId(7);
		items.add(funItem);

		// ////////////////////////////忽略Ta///////////////////////////
		funItem = new FunItem(true);
		funItem.setTitle("忽略Ta受限访问申请");
		items.add(funItem);

		// 忽略ta某栏目未来访问申请
		funItem = new FunItem("忽略Ta某栏目未来访问申请", "",//
				new IgnoreColumnListener(this), true);  
		funItem.setId(8);
		items.add(funItem);

		// 忽略ta所有栏目未来访问申请
		funItem = new FunItem("忽略Ta所有栏目未来访问申请", "", //
				new IgnoreAllListener(this), true); 
		funItem.setId(9);
		items.add(funItem);

		adapter = new FunItemAdapter(this, activity4, items);
		listView.setAdapter(adapter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listview_topbar); 

		activity4 = this;
		loadAccount();
		initView();
		buildItems();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Header views shift positions, so their count is subtracted to get the items index. With
		// one header, position 3 maps to index 2, the HideTheirPostsItemListener row.
		int index = position - listView.getHeaderViewsCount();
		// Taps on headers, footers or anything past the end fall outside 0..size-1 and are
		// ignored.
		if (index < 0 || index >= items.size()) {
			return;
		}
		FunItem funItem = items.get(index);
		// Only enabled rows reach here, and every enabled row was built with a listener.
		funItem.getListener().onConfirm(); 
	}
}
