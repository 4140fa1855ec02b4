/*
 * Main settings screen: a list of entries whose taps each run their own action, and two
 * confirmation dialogs for logging out and clearing cached images. Receivers redraw the list when
 * refresh or update broadcasts arrive. onCreate registers the receivers, sets up the top bar,
 * builds the list and records which activity to return to; onDestroy unregisters the receivers.
 * Helper classes receive this activity and can reach its package-visible handler, loading dialog
 * and context.
 */
package com.valleren.lx.help.login;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.valleren.analysis.StatisticsUtils;
import com.valleren.lianxi.LXApplication;
import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lx.help.R;
import com.valleren.model.FunItem;
import com.valleren.util.TextUtil;
import com.valleren.view.LXDialog;
import com.valleren.view.LoadingDialog;
import com.valleren.view.TopBar;

import java.util.ArrayList;

public class SettingAct extends LXBaseActivity implements AdapterView.OnItemClickListener {

	private TopBar topBar;
	/**
	 *获取当前的Activity所要进入的标识
	 */
	private String parentActivity;
	private ListView listView;
	private ArrayList<FunItem> items;
	Context context;
	private FunItemAdapter adapter;
	LoadingDialog loadingDialog;
	Handler handler = new SettingHandler(this);
	private SettingRefreshReceiver receiver;
	private UpdateBroadcastReceiver updateReceiver;

	/**
	 * Needs listView and context already set, since it binds the adapter and reads the app name
	 * through context; onCreate assigns both before calling it.
	 */
	final void initItems() {
		items = new ArrayList<FunItem>();
		FunItem topSpace = new FunItem(true);
		items.add(topSpace);

		FunItem msgItem = new FunItem(getString(R.string.message_set),
				new MsgSettingItemAction(this));
		items.add(msgItem);

		FunItem midSpace = new FunItem(true);
		items.add(midSpace);
		FunItem modifyPwd = new FunItem("修改密码",
				new FindPwdItemAction(this));
		items.add(modifyPwd);

		new FunItem(getString(R.string.insert_set),
				new EmptyItemAction(this));
		FunItem clearCache = new FunItem("清除缓存图片",
				new ShowDialogOneItemAction(this));
		items.add(clearCache);
		FunItem blackList;
		// An office id of -1 puts the authorization entry at this position instead of the
		// blacklist entry.
		if (LXApplication.getInstance().getCurrentOfficeId() == -1L) {
			blackList = new FunItem("授权中心",
					new AuthorizationItemAction(this));
		} else {
			blackList = new FunItem("黑名单",
					new BlacklistItemAction(this));
		}
		
		items.add(blackList);
		FunItem bottomSpace = new FunItem(true);
		items.add(bottomSpace);

		FunItem contactITT = new FunItem("意见反馈",
				new ContactSecretaryItemAction(this));
		items.add(contactITT);

		FunItem checkVersion = new FunItem("检查更新 ",
												new ClearCacheItemAction(this));
		items.add(checkVersion);
		
		FunItem aboutLX = new FunItem("关于"+context.getResources().getString(R.string.app_name) , new HelpItemAction(this));
		items.add(aboutLX);

		bottomSpace = new FunItem(true);
		items.add(bottomSpace);

		FunItem quitApp = new FunItem("退出当前账号",
				new ShowDialogZeroItemAction(this));
		quitApp.setType(-1);
		items.add(quitApp);

		bottomSpace = new FunItem(true);
		items.add(bottomSpace);

		// Final positions are 0 spacer, 1 messages, 2 spacer, 3 password, 4 image cache, 5
		// blacklist or authorization, 6 spacer, 7 feedback, 8 update check, 9 about, 10 spacer, 11
		// log out and 12 spacer.
		adapter = new FunItemAdapter(this, items);
		listView.setAdapter(adapter);
	}

	/**
	 * Shows a waiting dialog, then clears the image cache on a new thread so the UI thread is not
	 * blocked. The dialog is kept in loadingDialog, which onDestroy nulls.
	 */
	final void clearCache() {
		loadingDialog = new LoadingDialog(this.context, "请稍侯");
		loadingDialog.show();
		new Thread(new ClearImageCacheTask(this)).start();
	}

	/** 收到升级消息（或清除升级消息）时重绘列表。 */
	final void refreshUpdateState() {
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.login_advancedfun);
		super.onCreate(savedInstanceState);
		context = this;
		// Both receivers registered here are unregistered in onDestroy, where the null checks
		// cover a destroy that comes before they exist.
		receiver = new SettingRefreshReceiver(this);
		IntentFilter filter = new IntentFilter("refresh_draft_count_1");
		this.registerReceiver(receiver, filter);
		updateReceiver = new UpdateBroadcastReceiver(SettingAct.this);
		IntentFilter updateFilter = new IntentFilter();
		updateFilter.addAction("com.valleren.action.receiver.update.client.office.http");//升级消息
		updateFilter.addAction("com.valleren.action.receiver.update.client.office.xmpp");//升级消息
		updateFilter.addAction("com.valleren.action.clear.update.client.office");//升级消息
		
		this.registerReceiver(updateReceiver, updateFilter);
		
		topBar = (TopBar) findViewById(R.id.topbar);
		topBar.setupBar(getString(R.string.setting), true, false, false);
		topBar.setButtonTexts("", "", "");
		topBar.setmListener(new SettingDialogListener(this));

		listView = (ListView) findViewById(R.id.advancedFunList);
		this.initItems();
		listView.setOnItemClickListener(this);
		// onKeyDown later passes this value to Class.forName, so it must be a fully qualified
		// class name.
		parentActivity = this.getIntent().getStringExtra("parentActivity");
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;

		// The framework keeps a dialog built here and reuses it for later showDialog calls with
		// the same id. Ids other than 0 and 1 fall back to the default.
		if (id == 0) {

			dialog = new LXDialog(context, "注销", "确定要注销吗?");
			((LXDialog) dialog)
					.setButtonListener(new LogoutListener(this));
		} else if (id == 1) {

			dialog = new LXDialog(context, "操作", "确定要清除缓存图片吗?");
			((LXDialog) dialog)
					.setButtonListener(new SettingConfirmListener(this));
		} else {
			dialog = super.onCreateDialog(id);
		}
		return dialog;
	}


	@Override
	protected void onDestroy() {
		this.loadingDialog = null;
		if (receiver != null) {
			this.unregisterReceiver(receiver);
		}
		if (updateReceiver != null) {
			this.unregisterReceiver(updateReceiver);
		}
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// Positions match items because the adapter was built from that list, so tapping row 11
		// runs the log-out action.
		items.get(arg2).getListener().onConfirm();
	}
//进入不同的Activity
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// On back, a non-blank parentActivity starts that activity first. If no class has that
		// name, the error is ignored and the screen still finishes.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if(TextUtil.isNotBlank(parentActivity)){
				try {
					Intent intent = new Intent(this,Class.forName(parentActivity));  
		            startActivity(intent);
				}catch (ClassNotFoundException e) {
			    }
			}
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		StatisticsUtils.onResumeActivityStatistics(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		StatisticsUtils.onPauseActivityStatistics(this);
	}
}
