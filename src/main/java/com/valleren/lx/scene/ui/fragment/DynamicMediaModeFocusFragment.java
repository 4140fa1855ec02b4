/*
 * Shows the focus trend feed in a multi-column pull-to-refresh list, requesting 10 items per page
 * from the focus-trend endpoint. initView prepares the empty view and list, loads the first page
 * and updates the notification banner; responses, errors and failures come back through listener
 * objects that hold this fragment. onCreate registers for Notification events and the
 * com.scene.refrehead broadcast and adds a TrendPageHelper as page consumer; onDestroy unregisters
 * both, so the pairs must stay matched.
 */
package com.valleren.lx.scene.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.huewu.pla.lib.MultiColumnPullToRefreshListView;
import com.valleren.lx.scene.dao.NotificationDao;
import com.valleren.lx.scene.http.SceneApi;
import com.valleren.lx.scene.http.SceneHttp;
import com.valleren.lx.scene.model.ScNotification;
import com.valleren.lx.scene.ui.adapter.TrendAdapter;
import com.valleren.lx.scene.ui.helper.TrendPageHelper;
import com.valleren.lx.scene.ui.view.NotificationView;
import com.valleren.lx.servant.DrawableRes;
import com.valleren.lx.help.R;
import com.valleren.lx.servant.common.base.fragment.TemplateBaseFragment;
import com.valleren.lx.servant.common.service.ServiceLocator;
import com.valleren.message.Notification;

import java.util.HashMap;
import java.util.Map;

public class DynamicMediaModeFocusFragment extends
		TemplateBaseFragment {

	private BroadcastReceiver refreshReceiver;
	protected Toast emptyToast;
	FrameLayout emptyViewGroup;
	ImageView emptyImageView;
	MultiColumnPullToRefreshListView trendList;
	TrendAdapter adapter;
	NotificationView notificationView;
	TrendPageHelper pageHelper;
	
	/**
	 * Last page requested; a refresh resets it to 0 before incrementing, so the first request asks
	 * for page 1.
	 */
	private int pageNum = 0;
	/**
	 * Compared with the page size of 10 in loadPage, where a smaller value stops load-more
	 * requests.
	 */
	int totalCount = 0;

	@Override
	protected int getLayoutId() {
		return R.layout.scene_focus_trend_water_fall_fragment;
	}

	@Override
	protected void initView(View view) {
		// Order matters: initEmptyView assigns trendList, which initListView uses, and
		// initListView creates footerView, which loadPage touches.
		initEmptyView(view);
		initListView();
		loadPage(true);
		refreshNotification();
	}

	private void initListView() {
		trendList.setOnRefreshListener(new MediaRefreshListener(this));
		new ProgressBar(getActivity());
		// Inflated without a parent and added as the list footer; loadPage makes it visible for
		// load-more requests and hides it for refreshes or when nothing more is loaded.
		footerView = LayoutInflater.from(getActivity()).inflate(
				R.layout.listview_footer_loading, null);
		trendList.addFooterView(footerView);
		trendList.setOnLoadMoreListener(new MediaLoadMoreListener(this));
	}

	private View footerView;

	private void initEmptyView(View view) {
		notificationView = (NotificationView) view.findViewById(R.id.queen_notification);
		notificationView.setVisibility(View.GONE);
		notificationView.setOnClickListener(new MediaNotificationClickListener(this));
		trendList = (MultiColumnPullToRefreshListView) view.findViewById(R.id.my_queen_trend_list);
		emptyViewGroup = (FrameLayout) view.findViewById(R.id.fl_empty_view_group);
		emptyImageView = (ImageView) view.findViewById(R.id.iv_emptyimgview);
		// If decoding the loading animation runs out of memory, a collection is requested and the
		// load tried once more; a second OutOfMemoryError is not caught.
		try {
			emptyImageView.setImageResource(DrawableRes.animation_emptyview_loading);
		} catch (OutOfMemoryError error) {
			System.gc();
			emptyImageView.setImageResource(DrawableRes.animation_emptyview_loading);
		}
		// The cast expects an animation drawable; when none is set, no animation starts.
		AnimationDrawable drawable = (AnimationDrawable) emptyImageView.getDrawable();
		if (drawable != null) {
			drawable.start();
		}
		trendList.setEmptyView(emptyViewGroup);
	}

	protected void loadPage(boolean islastest) {
		// A load-more is refused while totalCount is under 10: with totalCount 7 and islastest
		// false, one reused toast is shown and the footer hidden. A refresh always requests;
		// pageNum goes from 0 to 1, and later load-mores ask for 2, 3 and so on.
		if (10 > totalCount && !islastest) {
			if (emptyToast == null) {
				emptyToast = Toast.makeText(getActivity(),R.string.no_more_data, Toast.LENGTH_LONG);
			}
			emptyToast.show();
			footerView.setVisibility(View.GONE);
		} else {
			if (islastest) {
				pageNum = 0;
				footerView.setVisibility(View.GONE);
			} else {
				footerView.setVisibility(View.VISIBLE);
			}
			pageNum += 1;
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("sceneId", getSceneId());
			params.put("pageNum", pageNum);
			params.put("pageSize", 10);
			MediaResponseListener responseListener = new MediaResponseListener(this);
			// The error listener is told whether the failed request was a refresh.
			MediaErrorListener errorListener = new MediaErrorListener(this, islastest);
			MediaFailListener failListener = new MediaFailListener(this);
			SceneHttp.request(SceneApi.focusTrendUrl(), params, responseListener,
					errorListener, failListener);
		}
	}

	public void refreshNotification() {
		if (notificationView != null) {
			NotificationDao dao = ServiceLocator.get(getAppId(),
					NotificationDao.class);
			// The stored notification is looked up by the app id; the banner shows only for a
			// count above zero and is hidden otherwise.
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
		// Request code 7 with a nonzero giftCount extra adds that many gifts to the adapter; the
		// result code is not checked.
		if (requestCode == 7
				&& data != null) {
			int count = data.getIntExtra("giftCount", 0);
			if (count != 0 && adapter != null) {
				adapter.addGifts(count);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		eventBus.register(this, Notification.class);
		refreshReceiver = new MediaRefreshReceiver(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.scene.refrehead");
		getActivity().registerReceiver(refreshReceiver, intentFilter);
		refreshNotification();
		
		pageHelper =new TrendPageHelper();
		
		addPageConsumer(pageHelper);
	}

	@Override
	public void onDestroy() {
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
}
