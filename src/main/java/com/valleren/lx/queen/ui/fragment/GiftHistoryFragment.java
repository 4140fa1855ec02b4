/*
 * Lists the gift records of one trend, identified by the trend_id argument, in a pull-to-refresh
 * list. onCreate reads trend_id and user_id and adds a TrendMsgController before the base onCreate
 * runs. initView then wires the top bar and send-gift view and loads the first page, and onResume
 * loads the first page again. loadPage counts pages in pageNum and adds orderType 1 when the
 * filter's current tab is 1. onDestroy closes the filter popup if one exists.
 */
package com.valleren.lx.queen.ui.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.valleren.lianxi.AppHelper;
import com.valleren.lx.queen.api.ApiEndpoint;
import com.valleren.lx.queen.api.RequestHelper;
import com.valleren.lx.queen.ui.adapter.GiftHistoryAdapter;
import com.valleren.lx.queen.ui.presenter.TrendMsgController;
import com.valleren.lx.queen.ui.popup.FilterPopup;
import com.valleren.lx.servant.DrawableRes;
import com.valleren.lx.servant.LayoutIds;
import com.valleren.lx.servant.ServantIds;
import com.valleren.lx.servant.StringIds;
import com.valleren.lx.servant.common.base.fragment.BasePullToRefreshListFragment;
import com.valleren.lx.servant.common.view.TopBar;

import java.util.HashMap;
import java.util.Map;

/**
 * 礼物记录
 */
public class GiftHistoryFragment extends
		BasePullToRefreshListFragment<GiftHistoryAdapter> {

	TopBar topBar;
	FilterPopup filter;
	TrendMsgController trendMsgController;
	private View sendGiftView;

	long trendId;
	GiftHistoryAdapter giftAdapter;
	int pageNum;

	long userId;

	/**
	 * False whenever no filter popup has been created.
	 */
	final boolean isFiltering() {
		return filter != null && filter.isOpen();
	}

	final void updateFilterButton() {
		topBar.setIndicatorVisibility(View.GONE);
		// While filtering, the right button shows the confirm label with no icon. Otherwise it
		// shows the filter label with the filtrate drawable drawn 5 px smaller than its minimum
		// size each way, e.g. a 40x40 minimum becomes 35x35.
		if (isFiltering()) {
			topBar.setRightStr(getString(StringIds.ok));
			topBar.getRightText().setCompoundDrawables(null, null, null, null);
		} else {
			topBar.setRightStr(getString(StringIds.queen_filter));
			Drawable filter = getResources().getDrawable(DrawableRes.filtrate);
			filter.setBounds(0, 0, filter.getMinimumWidth() - 5,
					filter.getMinimumHeight() - 5);
			topBar.getRightText().setCompoundDrawables(filter, null, null, null);
		}
	}

	@Override
	protected int getLayoutResId() {
		return LayoutIds.queen_gift_history_fragment;
	}

	@Override
	protected int getContentId() {
		return ServantIds.gift_his_list;
	}

	@Override
	protected GiftHistoryAdapter createAdapter(ListView listView) {
		if (giftAdapter == null) {
			giftAdapter = new GiftHistoryAdapter(getAppId(), getActivity());
		}
		return giftAdapter;
	}

	@Override
	protected void initView(View view) {

		// Views are looked up before super.initView; userId, read in onCreate, decides below
		// whether the send-gift view is hidden.
		topBar = (TopBar) view.findViewById(ServantIds.topbar);
		sendGiftView = view.findViewById(ServantIds.queen_send_gift);

		// 送给自己不能再次点击送礼
		if (AppHelper.getCurrentAccountId() == userId) {
			sendGiftView.setVisibility(View.GONE);
		}

		topBar.setTopbarListener(new GiftHistoryTopBarListener(
				this));
		updateFilterButton();

		sendGiftView.setOnClickListener(new GiftHistorySendGiftListener(this));
		super.initView(view);
		loadPage(true);

	}

	public void loadPage(boolean isFirst) {
		// isFirst resets pageNum to 0, and the increment makes the first request page 1; each
		// later call asks for the next page.
		if (isFirst) {
			pageNum = 0;
		}
		pageNum++;
		Map<String, Object> params = new HashMap<>();
		params.put("dynamicId", trendId);
		params.put("pageSize", 24);
		params.put("pageNum", pageNum);
		// orderType is sent only when a filter popup exists and its current tab is 1; otherwise no
		// orderType is sent.
		if (filter != null && filter.getCurrentFileterTab() == 1)
			params.put("orderType", 1);
		GiftRecordListType typeToken = new GiftRecordListType(this);
		RequestHelper.send(getAppId(), ApiEndpoint.consumeDynamicPeopleList,
				params, typeToken,
				new GiftRecordsResponseListener(this, isFirst),
				new GiftRecordsErrorListener(this, isFirst));

	}

	@Override
	protected boolean handleRefresh() {
		super.handleRefresh();
		loadPage(true);
		return true;
	}

	@Override
	protected boolean handleLoadMore() {
		super.handleLoadMore();
		loadPage(false);
		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		// The arguments must carry trend_id and user_id. A missing key reads as 0, and a fragment
		// created without arguments fails here because getArguments returns null.
		trendId = getArguments().getLong("trend_id");
		userId = getArguments().getLong("user_id");

		trendMsgController = new TrendMsgController();
		addController(trendMsgController);

		super.onCreate(savedInstanceState);

	}

	@Override
	public void onDestroy() {

		// filter is non-null only once a popup has been created, so it is closed only in that
		// case.
		if (filter != null) {
			filter.close();
		}

		super.onDestroy();

	}

	@Override
	public void onResume() {
		super.onResume();
		// Every resume reloads the first page, so returning to this screen refetches the records.
		loadPage(true);
	}
}
