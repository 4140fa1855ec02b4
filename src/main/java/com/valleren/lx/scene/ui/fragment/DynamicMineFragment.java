/*
 * Lists the current user's dynamics in a pull-to-refresh list backed by an ExposureAdapter,
 * fetching 24 per page from the dynamic-mine endpoint with the session uid. The base class's
 * refresh and load-more hooks both go through loadData, whose listeners hold this fragment.
 * showDynamics puts a page into the adapter, and saveDynamics stores one through DynamicDao. A
 * notification banner mirrors the stored count and is re-read on each Notification event while
 * registered between onCreate and onDestroy.
 */
package com.valleren.lx.scene.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valleren.lx.scene.dao.DynamicDao;
import com.valleren.lx.scene.dao.NotificationDao;
import com.valleren.lx.scene.http.SceneApi;
import com.valleren.lx.scene.http.SceneHttp;
import com.valleren.lx.scene.model.ScDynamic;
import com.valleren.lx.scene.model.ScNotification;
import com.valleren.lx.scene.session.SceneSession;
import com.valleren.lx.scene.ui.adapter.ExposureAdapter;
import com.valleren.lx.scene.ui.helper.DynamicListHelper;
import com.valleren.lx.scene.ui.view.NotificationView;
import com.valleren.lx.help.R;
import com.valleren.lx.servant.common.base.fragment.BasePullToRefreshListFragment;
import com.valleren.lx.servant.common.service.ServiceLocator;
import com.valleren.message.Notification;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DynamicMineFragment extends
		BasePullToRefreshListFragment<ExposureAdapter> {

	private ExposureAdapter adapter;
	NotificationView notificationView;
	private DynamicListHelper helper;
	/**
	 * Starts at 1, but initView's first loadData(true) resets it, so the first request is still
	 * page 1.
	 */
	int pageNum=1;

	/**
	 * A refresh resets pageNum to 0 and then increments it, requesting page 1; each load-more asks
	 * for the next page, such as 1 then 2. The refresh flag also goes to the error and fail
	 * listeners.
	 */
	private void loadData(boolean refresh) {
		if (refresh) {
			pageNum = 0;
		}

		pageNum++;

		Map<String, Object> params = new HashMap<String, Object>();

		params.put("sceneId", getSceneId());
		params.put("pageNum", pageNum);
		params.put("pageSize", 24);
		params.put("uid", SceneSession.getInstance().getUid());

		MineResponseListener responseListener = new MineResponseListener(this);

		MineErrorListener errorListener = new MineErrorListener(this, refresh);

		MineFailListener failListener = new MineFailListener(this, refresh);

		SceneHttp.request(SceneApi.dynamicMineUrl(), params,
				responseListener, errorListener, failListener);

	}

	@Override
	protected int getLayoutId() {
		return R.layout.scene_dynamic_mine_fragment;
	}

	@Override
	protected ExposureAdapter createAdapter(ListView mListView) {
		// Created on the first call and returned again on later ones, so the list keeps one
		// adapter.
		if (adapter == null) {
			adapter = new ExposureAdapter(getAppId(), getActivity(), this);
		}
		return adapter;
	}

	@Override
	protected void initView(View view) {

		super.initView(view);

		loadData(true);
		
		notificationView = (NotificationView) view
				.findViewById(R.id.queen_notification);
		notificationView.setOnClickListener(new MineNotificationClickListener(this));

		refreshNotification();
	}

	public void showDynamics(List<ScDynamic> result) {
		setListData(result, adapter);

		completeLoading();
	}

	protected void saveDynamics(boolean refresh, List<ScDynamic> result) {
		DynamicDao dao = ServiceLocator.get(this.getAppId(), DynamicDao.class);

		// The refresh flag and session uid go to the DAO along with the page.
		dao.save(refresh, SceneSession.getInstance().getUid(), result);
	}

	@Override
	protected int getListViewId() {
		return R.id.queen_exposure_list;
	}

	@Override
	protected View createEmptyView() {
		// The empty view is a blank TextView.
		return new TextView(getActivity());
	}

	public void refreshNotification() {
		if (notificationView != null) {

			NotificationDao dao = ServiceLocator.get(getAppId(),
					NotificationDao.class);

			ScNotification message = dao.findByUserId(getAppId());

			if (message != null && message.getNotificationCount() > 0) {
				notificationView.setVisibility(View.VISIBLE);
				notificationView.showCount(message.getNotificationCount(),
						message.getUserAvatarUrl());
			} else {
				notificationView.setVisibility(View.GONE);
			}

		}
	}

	@Override
	protected boolean onRefresh() {
		super.onRefresh();
		// The base refresh handling runs first, then page 1 is requested and true is returned.
		loadData(true);
		return true;
	}

	@Override
	protected boolean onLoadMore() {
		super.onLoadMore();
		loadData(false);
		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		eventBus.register(this, Notification.class);
		
		helper =new DynamicListHelper();
		
		addPageConsumer(helper);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		eventBus.unregister(this);
	}

	public void onEventMainThread(Notification message) {
		if (notificationView != null) {
			refreshNotification();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
}
