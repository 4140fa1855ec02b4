/*
 * Shows a profile screen whose list holds the people followed, fetched 24 per page from the follow
 * home endpoint, under a MaleProfileHeaderView. initView wires the top bar and invite view, loads
 * the header data and sets the notification indicator once. It then requests the first page and
 * the profile info. loadProfileInfo sends the consumption summary request and also loads the money
 * account; request code 4 repeats it, and code 5 reloads the first page. Registering on eventBus
 * in onCreate lets each Notification event update the top bar indicator from the service's new
 * notification count.
 */
package com.valleren.lx.queen.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.valleren.lianxi.AppHelper;
import com.valleren.lx.queen.api.ApiEndpoint;
import com.valleren.lx.queen.api.RequestHelper;
import com.valleren.lx.queen.ui.adapter.ProfileMaleQueenAdapter;
import com.valleren.lx.queen.ui.profile.MaleProfileHeaderView;
import com.valleren.lx.servant.LayoutIds;
import com.valleren.lx.servant.ServantIds;
import com.valleren.lx.servant.common.ServantUtils;
import com.valleren.lx.servant.common.base.fragment.BasePullToRefreshListFragment;
import com.valleren.lx.servant.common.view.TopBar;
import com.valleren.message.Notification;

import java.util.HashMap;
import java.util.Map;

/**
 * 被关注王子的人气投入产出
 *
 */
public class ProfileMaleFragment extends
		BasePullToRefreshListFragment<ProfileMaleQueenAdapter> {

	/**
	 * Created once in createAdapter; the adapter also receives this fragment.
	 */
	ProfileMaleQueenAdapter queenAdapter;
	/**
	 * Built in createHeaderView; initView calls loadData on it without a null check.
	 */
	MaleProfileHeaderView profileHeader;
	/**
	 * Last page number requested from the follow home endpoint.
	 */
	int pageNum;
	private TopBar topBar;
	private View inviteView;

	@Override
	protected int getLayoutResId() {
		return LayoutIds.queen_profile_male_frag;
	}

	@Override
	protected int getContentId() {
		return ServantIds.queen_mine_list;
	}

	@Override
	protected ProfileMaleQueenAdapter createAdapter(ListView listView) {
		if (queenAdapter == null) {
			queenAdapter = new ProfileMaleQueenAdapter(getAppId(), getActivity(),
					this);
		}
		return queenAdapter;
	}

	@Override
	protected View createHeaderView() {

		profileHeader = new MaleProfileHeaderView(getActivity());
		profileHeader.setAppId(getAppId());
		return profileHeader;
	}

	@Override
	protected void initView(View view) {
		super.initView(view);

		// topBar is assigned first because onEventMainThread, called further down, dereferences
		// it.
		topBar = (TopBar) view.findViewById(ServantIds.topbar);
		topBar.setTitle(AppHelper.getCurrentUser().nickname);
		topBar.setTopbarListener(new MaleProfileBarListener(this));

		inviteView = view.findViewById(ServantIds.queen_invite_friend);
		if (AppHelper.isKing(getAppId())) {
			inviteView.setVisibility(View.GONE);
		}

		inviteView.setOnClickListener(new MaleInviteClickListener(this));

		// Called directly with an empty Notification so the indicator matches the current count
		// without waiting for an event.
		profileHeader.loadData();

		// 为了顶部图标的刷新
		onEventMainThread(new Notification());

		loadPage(true);
		loadProfileInfo();

	}

	/**
	 * 分页加载列表
	 */
	public void loadPage(boolean isFirst) {
		// isFirst resets pageNum, so the first request is page 1; each later call asks for the
		// next page.
		if (isFirst) {
			pageNum = 0;
		}
		pageNum++;

		Map<String, Object> params = new HashMap<>();
		params.put("pageSize", 24);
		params.put("pageNum", pageNum);

		MaleQueenListType typeToken = new MaleQueenListType(this);
		RequestHelper.send(getAppId(), ApiEndpoint.focusPeopleHome, params,
				typeToken, new MaleQueenResponseListener(this, isFirst),
				new MaleQueenErrorListener(this, isFirst));
	}

	/**
	 * 获取消费汇总及账户信息
	 */
	private void loadProfileInfo() {

		// Sends two separate requests: the summary through RequestHelper and the money account
		// through ServantUtils, each answered by a listener bound to this fragment.
		MaleCostType typeToken = new MaleCostType(this);
		RequestHelper.send(getAppId(), ApiEndpoint.consumePeopleSummary, null,
				typeToken, new MaleCostResponseListener(this),
				new MaleCostErrorListener(this));
		ServantUtils.loadMoneyAccount(getActivity(),
				String.valueOf(getAppId()), -3L, new MoneyAccountListener(this));
	}


	@Override
	protected boolean handleRefresh() {
		super.handleRefresh();
		// Refresh reloads only the list; the profile info is reloaded for request code 4.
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
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Code 4 refetches the summary and money account; code 5 reloads the list from page 1; any
		// other code does nothing here.
		if (requestCode == 4) {
			loadProfileInfo();
		} else if (requestCode == 5) {
			loadPage(true);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		eventBus.register(this);
	}

	@Override
	public void onDestroy() {
		eventBus.unregister(this);
		super.onDestroy();
	}

	public void onEventMainThread(Notification msg) {
		// Any new notification count above zero shows the indicator; zero hides it.
		if (AppHelper.getServiceById(getAppId()).getNewNotificationCount() > 0L) {
			topBar.setIndicatorVisibility(View.VISIBLE);
		} else {
			topBar.setIndicatorVisibility(View.GONE);
		}
	}
}
