/*
 * Backs the "分类" tab and shows the list of app categories. It follows the same sequence as the
 * other list screens: register for app add and delete broadcasts, build the list, then check
 * whether the cached list has expired. loadApps shows categories cached by getAppClassifyList
 * first, and requests getAppTypeList from the network when a refresh is due or nothing is cached.
 * A field-initialised handler receives the cached data, and onResume recomputes the statistics
 * page text.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valleren.analysis.StatisticsUtils;
import com.valleren.lianxi.LXApplication;
import com.valleren.lx.res.Layout;
import com.valleren.lx.res.StringIds;
import com.valleren.lx.res.ViewIds;
import com.valleren.message.MessageConfig;
import com.valleren.view.PushListView;
import com.valleren.view.TopBar;

import java.util.ArrayList;

public class AppClassifyFrag extends Fragment {

	Activity activity;
	long userId;// 账号Id
	long accountId;// 公众帐号Id

	PushListView listView;
	private TextView installTitle;
	private View headerLine, installLine;
	private LinearLayout installLayout;
	private TopBar topBar;
	ClassifyAdapter adapter;// 分类列表适配器

	private ClassifyUpdateReceiver receiver;// 应用更新的接收器

	ArrayList<AppClassify> apps = null;
	private View rootView;
	private boolean needsRefresh = false;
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
				2, 0);
		if (needsRefresh) {
			AppApi.saveListTime(activity, userId, accountId,
					2, 0, System.currentTimeMillis());// 保存刷新时间
			loadApps(true);
		} else {
			loadApps(false);
		}
		return rootView;
	}

	@Override
	public void onDestroy() {
		MessageConfig.unregisterReceiver(activity, receiver);
		super.onDestroy();
	}

	/**
	 * 获取应用分类列表
	 * 
	 * @param refresh
	 *            显示本地数据后是否仍从网络刷新
	 */
	final void loadApps(boolean refresh) {
		// 先读本地数据
		ArrayList<AppClassify> apps = AppApi.getAppClassifyList(activity,
				userId, accountId);
		// A cached list goes to the handler as what 10004, arg1 299. An empty cache always leads
		// to the network call below.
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
		AppApi.getAppTypeList(activity, new AppClassifyListCallback(this));
	}

	private void registerReceiver() {
		// onCreateView can run more than once for the same fragment when its view is recreated.
		// Unregistering the earlier receiver first keeps two receivers from being registered at
		// once.
		if (receiver != null) {
			MessageConfig.unregisterReceiver(activity, receiver);
		}
		receiver = new ClassifyUpdateReceiver(this);
		MessageConfig.registerCustomReceiver(activity, receiver,
				"com.valleren.help.action.updata.app.add.success",
				"com.valleren.help.action.updata.app.delete.success");
	}

	private void initViews() {

		topBar = (TopBar) rootView.findViewById(ViewIds.topbar);
		listView = (PushListView) rootView.findViewById(ViewIds.list_install);
		listView.setDivider(null);
		installTitle = (TextView) rootView.findViewById(ViewIds.tv_install);
		installLayout = (LinearLayout) rootView.findViewById(ViewIds.ll_install);
		headerLine = rootView.findViewById(ViewIds.view_header_line);
		installLine = rootView.findViewById(ViewIds.view_install_line);
		// The header line is shown here, unlike in the category activity.
		headerLine.setVisibility(View.VISIBLE);

		listView.setOnItemClickListener(new ClassifyItemClickListener(this));

		listView.setonRefreshListener(new ClassifyRefreshListener(this));

		listView.addEmptyHeader();

		apps = new ArrayList<AppClassify>();
		// This adapter is given the fragment itself rather than a list.
		adapter = new ClassifyAdapter(this, activity);
		listView.setAdapter(adapter);
	}

	/**
	 * The handler is created when the fragment is constructed, so it already exists when
	 * onCreateView calls loadApps.
	 */
	Handler handler = new AppClassifyFragHandler(this);
	private final int requestCode = 1000;

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The page text is rebuilt on every resume from "频道中心" plus the classify page string.
		pageText = StatisticsUtils
				.getPageText(
						null,
						"频道中心"
								+ activity.getResources().getString(
										StringIds.help_classify_page));
	}
}
