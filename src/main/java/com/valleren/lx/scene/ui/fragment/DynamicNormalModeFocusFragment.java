/*
 * Shows the focus trend feed as a single-column pull-to-refresh list, paging against the
 * focus-trend endpoint like the media-mode feed but without a loading footer. createAdapter hands
 * the base class null, and the list this fragment configures is trendList, fetched by its own id
 * in initEmptyView. initView sets up the empty view, requests page 1 and updates the notification
 * banner; the response, error and fail listeners hold this fragment. The receiver registered on
 * the activity in onCreate is unregistered in onDestroy, so the two calls stay paired.
 */
package com.valleren.lx.scene.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.valleren.lx.scene.dao.NotificationDao;
import com.valleren.lx.scene.http.SceneApi;
import com.valleren.lx.scene.http.SceneHttp;
import com.valleren.lx.scene.model.ScNotification;
import com.valleren.lx.scene.ui.adapter.FocusTrendAdapter;
import com.valleren.lx.scene.ui.view.NotificationView;
import com.valleren.lx.servant.DimenRes;
import com.valleren.lx.servant.DrawableRes;
import com.valleren.lx.help.R;
import com.valleren.lx.servant.common.AppContext;
import com.valleren.lx.servant.common.base.fragment.BasePullToRefreshListFragment;
import com.valleren.lx.servant.common.service.ServiceLocator;
import com.valleren.message.Notification;
import com.valleren.thirdpartylibs.pulltorefresh.library.PullToRefreshListView;

import java.util.HashMap;
import java.util.Map;

/**
 * The normal-mode focus feed, loaded 10 items per page. It refreshes on the "com.valleren.refreshui"
 * broadcast and on notification events.
 */
public class DynamicNormalModeFocusFragment extends
		BasePullToRefreshListFragment<FocusTrendAdapter> {

	FocusTrendAdapter adapter;
	NotificationView notificationView;
	private BroadcastReceiver refreshReceiver;
	PullToRefreshListView trendList;
	FrameLayout emptyViewGroup;
	ImageView emptyImageView;

	protected Toast emptyToast;
	private int pageNum = 0;
	int totalCount = 0;

	@Override
	protected int getLayoutId() {
		return R.layout.scene_focus_trend_normal_fragment;
	}

	@Override
	protected FocusTrendAdapter createAdapter(ListView mListView) {
		return null;
	}

	@Override
	protected void initView(View view) {
		initEmptyView(view);
		loadPage(true);
		refreshNotification();
	}

	protected void loadPage(boolean islastest) {
		// While totalCount is below 10, a load-more only shows the reused toast: totalCount 4 with
		// islastest false sends nothing. A refresh resets pageNum so the request asks for page 1;
		// each later load-more asks for the next page, such as 2 then 3.
		if (10 > totalCount && !islastest) {
			if (emptyToast == null) {
				emptyToast = Toast.makeText(getActivity(),
						R.string.no_more_data, Toast.LENGTH_LONG);
			}
			emptyToast.show();
		} else {
			if (islastest) {
				pageNum = 0;
			}
			pageNum += 1;

			Map<String, Object> params = new HashMap<String, Object>();
			params.put("sceneId", getSceneId());
			params.put("pageNum", pageNum);
			params.put("pageSize", 10);
			NormalResponseListener responseListener = new NormalResponseListener(this);
			// The error listener learns whether the failed request was a refresh.
			NormalErrorListener errorListener = new NormalErrorListener(this, islastest);
			NormalFailListener failListener = new NormalFailListener(this);
			SceneHttp.request(SceneApi.focusTrendUrl(), params,
					responseListener, errorListener, failListener);
		}
	}

	private void initEmptyView(View view) {
		notificationView = (NotificationView) view.findViewById(R.id.queen_notification);
		notificationView.setVisibility(View.GONE);
		notificationView.setOnClickListener(new NormalNotificationClickListener(this));
		trendList = (PullToRefreshListView) view.findViewById(R.id.my_queen_trend_list);
		emptyViewGroup = (FrameLayout) view.findViewById(R.id.fl_empty_view_group);
		emptyImageView = (ImageView) view.findViewById(R.id.iv_emptyimgview);
		// On OutOfMemoryError a collection is requested and the image set once more; a second
		// failure is not caught.
		try {
			emptyImageView.setImageResource(DrawableRes.animation_emptyview_loading);
		} catch (OutOfMemoryError error) {
			System.gc();
			emptyImageView.setImageResource(DrawableRes.animation_emptyview_loading);
		}
		// Expects an animation drawable; when getDrawable returns null the animation is skipped.
		AnimationDrawable drawable = (AnimationDrawable) emptyImageView
				.getDrawable();
		if (drawable != null) {
			drawable.start();
		}
		trendList.setEmptyView(emptyViewGroup);
	}

	@Override
	protected int getItemSpacing() {
		return AppContext.getInstance().getResources()
				.getDimensionPixelSize(DimenRes.px8);
	}

	public void refreshNotification() {
		if (notificationView != null) {
			NotificationDao dao = ServiceLocator.get(getAppId(),
					NotificationDao.class);
			// Looked up by app id; the banner appears only for a count above zero and is hidden
			// otherwise, including when no record exists.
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
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 7
				&& data != null) {
			int count = data.getIntExtra("giftCount", 0);
			if (count != 0 && adapter != null) {
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Notification events reach onEventMainThread, which re-reads the banner count.
		eventBus.register(this, Notification.class);
		refreshReceiver = new NormalRefreshReceiver(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.valleren.refreshui");
		getActivity().registerReceiver(refreshReceiver, intentFilter);
	}

	@Override
	public void onDestroy() {
		// Both registrations from onCreate are undone here; unregisterReceiver throws if the
		// receiver was never registered.
		eventBus.unregister(this);
		getActivity().unregisterReceiver(refreshReceiver);
		refreshReceiver = null;
		super.onDestroy();
	}

	public void onEventMainThread(Notification message) {
		if (notificationView != null) {
			refreshNotification();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}
}
