/*
 * Lists the apps of one category, which arrives as the "appClassify" Intent extra. The activity
 * registers for app add and delete broadcasts, builds the list and top bar, then loads data
 * through loadApps. loadApps posts any cached list to the handler first, and calls the network
 * only when the expiry check says so or the cache is empty. The same handler and loading dialog
 * are given to the list adapter, and onDestroy dismisses the dialog and unregisters the receiver.
 */
package com.valleren.lx.help.appcenter;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valleren.lianxi.LXApplication;
import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lx.config.AppConfig;
import com.valleren.lx.config.LXApp;
import com.valleren.lx.res.ColorIds;
import com.valleren.lx.res.Layout;
import com.valleren.lx.res.ViewIds;
import com.valleren.message.MessageConfig;
import com.valleren.view.LoadingDialog;
import com.valleren.view.PushListView;
import com.valleren.view.TopBar;

import java.util.ArrayList;

public class AppClassifyAct extends LXBaseActivity {

	Activity activity;
	long userId;// 账号Id
	long accountId;// 公众帐号Id

	PushListView listView;
	private TextView installTitle;
	private View headerLine, installLine;
	private LinearLayout installLayout;
	private TopBar topBar;
	AppListAdapter adapter;// 应用列表适配器

	private AppChangeReceiver receiver;// 应用更新的接收器

	ArrayList<LXApp> apps = null;

	private boolean needsRefresh = false;
	AppClassify appClassify;

	LoadingDialog loadingDialog = null;
	Handler handler = new AppClassifyHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(Layout.app_center_main_list_2);
		activity = this;
		userId = LXApplication.getInstance().getAccountId();
		accountId = LXApplication.getInstance().getCurrentOfficeId();
		// The extra is required: without it the activity shows a toast and returns before any
		// receiver, view or list setup runs.
		appClassify = (AppClassify) this.getIntent().getSerializableExtra("appClassify");
		if (appClassify == null) {
			Toast.makeText(activity, "参数异常", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		registerReceiver();
		initViews();
		initTopBar();
		// 如果列表已过期，先异步加载，再做网络刷新
		needsRefresh = AppApi.isAppListExpired(activity, userId, accountId, 2, appClassify.getType());
		if (needsRefresh) {
			// The time is stamped before the request is made, not when it completes.
			AppApi.saveListTime(activity, userId, accountId, 2, appClassify.getType(), System.currentTimeMillis());// 立即更新当前列表的刷新时间
			loadApps(true);
		} else {
			loadApps(false);
		}
	}

	@Override
	public void onDestroy() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		MessageConfig.unregisterReceiver(activity, receiver);
		super.onDestroy();
	}

	/**
	 * 获取应用列表
	 * 
	 * @param refresh
	 *            显示本地数据后是否仍从网络刷新
	 */
	final void loadApps(boolean refresh) {
		// 先读本地数据
		ArrayList<LXApp> apps = AppApi.getAppList(activity, userId, accountId, 2, appClassify.getType());
		// A non-empty cache is posted to the handler with what 10004, arg1 299 and the list as
		// obj. A null or empty cache falls through to the network even when refresh is false, so a
		// screen with no cached data always fetches.
		if (apps != null && apps.size() > 0) {
			Message msg = new Message();
			msg.what = 10004;
			msg.obj = apps;
			msg.arg1 = 299;
			handler.sendMessage(msg);
			// 如果不用刷新，就不刷了
			if (!refresh) {
				return;
			}
		}
		// 获取网络数据
		AppApi.getAppInfoList(activity, userId, accountId, "", "", appClassify.getType(), 0, 2,
				new ClassifyAppListCallback(this));
	}

	private void registerReceiver() {
		// The receiver holds this activity and listens for the add-success and delete-success
		// actions. It is unregistered in onDestroy.
		receiver = new AppChangeReceiver(this);
		MessageConfig.registerCustomReceiver(activity, receiver,
				"com.valleren.help.action.updata.app.add.success",
				"com.valleren.help.action.updata.app.delete.success");
	}

	private void initViews() {
		// The dialog is created here so it can be passed to the adapter and dismissed in
		// onDestroy.
		loadingDialog = new LoadingDialog(activity, "");
		topBar = (TopBar) findViewById(ViewIds.topbar);
		listView = (PushListView) findViewById(ViewIds.list_install);
		listView.setDivider(null);
		installTitle = (TextView) findViewById(ViewIds.tv_install);
		installLayout = (LinearLayout) findViewById(ViewIds.ll_install);
		headerLine = findViewById(ViewIds.view_header_line);
		installLine = findViewById(ViewIds.view_install_line);
		// On this screen the header line, the install title and its line are all hidden.
		headerLine.setVisibility(View.GONE);

		installTitle.setText("已安装" + "");
		installTitle.setBackgroundResource(ColorIds.app_list_uninstall);
		installTitle.setVisibility(View.GONE);
		installLine.setVisibility(View.GONE);

		listView.setOnItemClickListener(new AppItemClickListener(this));

		listView.setonRefreshListener(new AppRefreshListener(this));

		listView.addEmptyHeader();

		apps = new ArrayList<LXApp>();
		// The adapter starts from an empty sorted list; rows arrive later through the shared
		// handler.
		adapter = new AppListAdapter(activity, AppConfig.sortByStatus(apps),
				userId, accountId, loadingDialog, handler);
		listView.setAdapter(adapter);
	}

	private void initTopBar() {
		topBar.setVisibility(View.VISIBLE);
		topBar.setupBar(appClassify.getName(), true, true, true);
		topBar.setButtonTexts("", "", "");
		topBar.setButtonBackgrounds(0, 0, 0);
		// Top bar clicks are routed to a listener that holds this activity.
		topBar.setmListener(new AppClassifyTitleListener(this));
	}
	
	private final int requestCode = 1000;
}
