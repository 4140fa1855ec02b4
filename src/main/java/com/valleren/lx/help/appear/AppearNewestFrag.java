/*
 * Shows one list of appear shouts for the office id passed in the fragment's arguments, in the
 * mode chosen by listType (1 here, 2 in AppearNearestFrag). On view creation it shows a loading
 * dialog, builds the list and its adapter, and posts any locally stored shouts to
 * AppearNewestHandler. It then requests fresh data from ShoutApi.searchNearby, with
 * AppearNewestRequestCallback receiving the result. A broadcast receiver for two appear actions is
 * registered on each view creation and unregistered in onDestroy.
 */
package com.valleren.lx.help.appear;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.valleren.feed.AppearShout;
import com.valleren.feed.ShoutApi;
import com.valleren.lianxi.LXApplication;
import com.valleren.lx.config.AppSettings;
import com.valleren.lx.help.R;
import com.valleren.util.CommonHelper;
import com.valleren.view.LoadingDialog;
import com.valleren.view.PushListView;

import java.util.ArrayList;

public class AppearNewestFrag extends Fragment implements
		android.widget.AdapterView.OnItemClickListener {
	Activity activity;
	PushListView listView;
	private View rootView;
	AppearNewestAdapter adapter;
	private AppearNewestReceiver receiver;
	LoadingDialog loadingDialog;
	long myAccountId = 0;
	long officeId = 0;
	ArrayList<AppearShout> shoutList = null;
	int pageSize = 20;
	int listType = 1;
	/**
	 * Ids collected through addId and sent with every search. initData empties the list on each
	 * view creation.
	 */
	ArrayList<Long> pendingIds = new ArrayList<Long>();
	int loadCount = 0;
	double distance = -1;
	long minId = -1;
	long maxId = -1;

	@SuppressLint("HandlerLeak")
	Handler handler = new AppearNewestHandler(this);

	private void initData() {
		myAccountId = LXApplication.getInstance().getAccountId();
		officeId = getArguments().getLong("officeId");
		pendingIds.clear();
		initListView();
		refreshList(true, false);
	}

	void addId(long id) {
		pendingIds.add(id);
	}

	private void loadData(boolean isDown) {
		// The show-distance setting is sent as 1 or 0. distance and minId are sent as currently
		// held, which is -1 at first.
		ShoutApi.searchNearby(activity, officeId, listType, pendingIds,
				AppSettings.getShowDistance(activity, myAccountId, officeId,
						13) ? 1 : 0, distance, minId, AppSettings.getSelectedAreaCode(
						activity, myAccountId, officeId, 13),
				new AppearNewestRequestCallback(this, isDown));
	}

	/**
	 * Cached shouts from ShoutApi.loadAppearShouts are shown first, through the handler. If
	 * doRefresh is false and the cache is non-empty, the method stops there; otherwise (refresh
	 * requested, or a null or empty cache) it queries the server. For example, refreshList(false,
	 * true) with three cached shouts shows them and makes no request.
	 */
	final void refreshList(boolean doRefresh, boolean isDown) {
		ArrayList<AppearShout> list = ShoutApi.loadAppearShouts(activity,
				myAccountId, officeId, listType);
		if (list != null && list.size() > 0) {
			Message msg = new Message();
			msg.what = 2;
			msg.obj = list;
			msg.arg1 = 2;
			handler.sendMessage(msg);
			if (!doRefresh) {
				return;
			}
		}
		loadData(isDown);

	}

	private void initListView() {
		listView = (PushListView) rootView.findViewById(R.id.listView);
		listView.setVisibility(View.VISIBLE);
		listView.setOnItemClickListener(this);
		listView.setDivider(null);
		listView.resetEmptyAndFooter();
		listView.setEnableFooterOverScroll(false);
		listView.setonRefreshListener(new AppearNewestRefreshListener(this));
		shoutList = new ArrayList<AppearShout>();
		// listType 1 gets the newest adapter; any other value, such as 2 from AppearNearestFrag,
		// gets AppearNearestAdapter.
		if (listType == 1) {
			adapter = new AppearNewestAdapter(activity, officeId, myAccountId);
		} else {
			adapter = new AppearNearestAdapter(activity, officeId, myAccountId);
		}
		adapter.setShouts(shoutList);
		listView.setAdapter(adapter);
		listView.setOnFooterClickListener(new AppearNewestLoadMoreListener(
				this));

	}

	private void registerReceiver() {
		receiver = new AppearNewestReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.valleren.lx.help.appear");
		filter.addAction("com.valleren.lx.help.appear.sendsuccess");
		activity.registerReceiver(receiver, filter);
	}

	private void unregisterReceiver() {
		activity.unregisterReceiver(receiver);
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.appear_newest_list, container,
				false);
		// When the view is recreated the fragment still holds its previous receiver, so that one
		// is unregistered before a new one is registered below, keeping a single registration per
		// fragment.
		if (receiver != null) {
			unregisterReceiver();
		}
		activity = getActivity();
		loadingDialog = new LoadingDialog(activity, "请稍后");
		loadingDialog.show();
		initData();
		registerReceiver();
		return rootView;
	}

	public void onDestroy() {
		unregisterReceiver();
		super.onDestroy();
	}

	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		// Click positions count the list's header rows, so they are shifted by the header count,
		// and anything outside shoutList is ignored.
		position = position - listView.getHeaderViewsCount();
		if (position >= 0 && position < shoutList.size()) {
			AppearShout shout = shoutList.get(position);
			CommonHelper.seeContactDetail(activity, shout.getAccountId());
		}
	}
}
