/*
 * Backs the "最新" tab and lists the newest apps under an image banner chosen by the current office.
 * It follows the same sequence as the other app lists: register for add and delete broadcasts,
 * build the list with its headers, then check expiry for list kind 0. loadApps posts any cached
 * apps to the handler first, and calls the network only when a refresh is due or nothing is
 * cached. The loading dialog and handler are shared with AppListAdapter, and onDestroy dismisses
 * the dialog and unregisters the receiver.
 */
package com.valleren.lx.help.appcenter;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valleren.analysis.StatisticsUtils;
import com.valleren.lianxi.LXApplication;
import com.valleren.lx.config.AppConfig;
import com.valleren.lx.config.LXApp;
import com.valleren.lx.res.DrawableResources;
import com.valleren.lx.res.Layout;
import com.valleren.lx.res.StringIds;
import com.valleren.lx.res.ViewIds;
import com.valleren.message.MessageConfig;
import com.valleren.util.BitmapUtil;
import com.valleren.util.DensityUtil;
import com.valleren.view.LoadingDialog;
import com.valleren.view.PushListView;
import com.valleren.view.TopBar;

import java.util.ArrayList;

/**
 * 最新应用Frag
 * 
 */
public class AppNewestFrag extends Fragment {

	Activity activity;
	long userId;
	long accountId;

	PushListView listView;
	private TextView installTitle;
	private View headerLine, installLine;
	private LinearLayout headerLayout;
	private TopBar topBar;
	AppListAdapter adapter;// 应用列表适配器

	private NewestAppReceiver receiver;// 应用更新的接收器

	ArrayList<LXApp> apps = null;
	private View rootView;
	private boolean needsRefresh = false;
	LoadingDialog loadingDialog = null;
	private String pageText;// 统计参数

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.v("shout", "shoutAll onCreateView");
		rootView = inflater.inflate(Layout.app_center_main_list_2, container,
				false);
		activity = getActivity();
		userId = LXApplication.getInstance().getAccountId();
		accountId = LXApplication.getInstance().getCurrentOfficeId();

		registerReceiver();
		initViews();
		// 如果列表已过期，先异步加载，再做网络刷新
		needsRefresh = AppApi.isAppListExpired(activity, userId, accountId,
				0, 0);
		if (needsRefresh) {
			AppApi.saveListTime(activity, userId, accountId,
					0, 0, System.currentTimeMillis());// 立即保存应用列表刷新时间
			loadApps(true);
		} else {
			loadApps(false);
		}
		return rootView;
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
	 * 获取应用列表来自本地缓存或者网路
	 * 
	 * @param refresh
	 *            显示本地数据后是否仍从网络刷新
	 */
	final void loadApps(boolean refresh) {
		// 先读本地数据，如果存在数据就显示
		ArrayList<LXApp> apps = AppApi.getAppList(activity, userId, accountId,
				0, 0);
		// A cached list goes to the handler as what 10004, arg1 299 with the list as obj. A null
		// or empty cache always falls through to the network.
		if (apps != null && apps.size() > 0) {
			Message msg = new Message();
			msg.what = 10004;
			msg.obj = apps;
			msg.arg1 = 299;
			handler.sendMessage(msg);
			if (!refresh) {// 不用刷新网路数据
				return;
			}
		}
		// 获取网络数据
		AppApi.getAppInfoList(activity, userId, accountId, "", "",
				0, 0, 0, new AppListCallback(this));
	}

	private void registerReceiver() {
		// onCreateView may run again for the same fragment, so any earlier receiver is
		// unregistered before a new one is registered.
		if (receiver != null) {
			MessageConfig.unregisterReceiver(activity, receiver);
		}
		receiver = new NewestAppReceiver(this);
		MessageConfig.registerCustomReceiver(activity, receiver,
				"com.valleren.help.action.updata.app.add.success",
				"com.valleren.help.action.updata.app.delete.success");
	}

	private void initViews() {
		// The dialog is created before the adapter so the adapter can be given it.
		loadingDialog = new LoadingDialog(activity, "");
		topBar = (TopBar) rootView.findViewById(ViewIds.topbar);
		listView = (PushListView) rootView.findViewById(ViewIds.list_install);
		listView.setDivider(null);
		installTitle = (TextView) rootView.findViewById(ViewIds.tv_install);
		headerLayout = (LinearLayout) rootView.findViewById(ViewIds.ll_install);
		headerLine = rootView.findViewById(ViewIds.view_header_line);
		installLine = rootView.findViewById(ViewIds.view_install_line);
		headerLine.setVisibility(View.VISIBLE);

		// The banner is added before addEmptyHeader and setAdapter, so it comes first among the
		// list headers.
		addHeader();

		installTitle.setText("已安装" + "");

		listView.setOnItemClickListener(new NewestItemClickListener(this));

		listView.setonRefreshListener(new NewestRefreshListener(this));

		listView.addEmptyHeader();

		apps = new ArrayList<LXApp>();
		adapter = new AppListAdapter(activity, AppConfig.sortByStatus(apps),
				userId, accountId, loadingDialog, handler);
		listView.setAdapter(adapter);
	}

	// 列表头的布局
	private void addHeader() {
		// Any exception while building or decoding the banner is printed, and the list continues
		// without the header if it was not yet added.
		try {
			LinearLayout headLinLayout = new LinearLayout(activity);
			ImageView imageView = new ImageView(activity);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			LinearLayout.LayoutParams laParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					DensityUtil.dip2px(activity, 120));
			imageView.setLayoutParams(laParams);
			// The default office gets header image 2 and an unassigned office gets image 1. Any
			// other office still gets the 120dp ImageView added, but with no bitmap.
			if (LXApplication.getInstance().isDefaultOffice()) {
				imageView.setImageBitmap(BitmapUtil.readBitMap(activity,
						DrawableResources.app_list_header_newest_2));
			} else if (LXApplication.getInstance().isUnassignedOffice()) {
				imageView.setImageBitmap(BitmapUtil.readBitMap(activity,
						DrawableResources.app_list_header_newest_1));
			}
			headLinLayout.addView(imageView);
			listView.addHeaderView(headLinLayout);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The handler is created when the fragment is constructed, so loadApps in onCreateView can
	 * post to it.
	 */
	Handler handler = new AppNewestHandler(this);
	private final int requestCode = 1000;

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The page text is rebuilt on every resume from "频道中心" plus the newest page string.
		pageText = StatisticsUtils.getPageText(null,
				"频道中心" + activity.getResources().getString(
						StringIds.help_newest_page));
	}
}
