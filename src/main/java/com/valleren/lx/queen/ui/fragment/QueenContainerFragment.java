/*
 * Hosts three pages in a non-swipeable pager, switched only through three tab views, under a
 * shared top bar. selectTab moves the pager and sets the right-hand button text or icon to fit the
 * selected page and the current user's gender, and handleTabClick runs that button's action for
 * the page that is showing. The filter and ranking popups are created lazily and reused, and both
 * are dismissed in onDestroy. A Notification event refreshes the first tab's badge or the profile
 * button, so the bus registration in onCreate is paired with the unregister in onDestroy.
 */
package com.valleren.lx.queen.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import com.valleren.lianxi.AppHelper;
import com.valleren.lx.queen.api.ApiEndpoint;
import com.valleren.lx.queen.api.RequestHelper;
import com.valleren.lx.queen.cache.LevelInfoCache;
import com.valleren.lx.queen.model.ExposureRequest;
import com.valleren.lx.queen.ui.ProfileActivity;
import com.valleren.lx.queen.ui.presenter.QueenContainerPresenter;
import com.valleren.lx.queen.ui.profile.FilterPopup;
import com.valleren.lx.queen.ui.profile.RankingFilterView;
import com.valleren.lx.servant.R;
import com.valleren.lx.servant.DrawableRes;
import com.valleren.lx.servant.LayoutIds;
import com.valleren.lx.servant.ServantIds;
import com.valleren.lx.servant.StringIds;
import com.valleren.lx.servant.common.ServantUtils;
import com.valleren.lx.servant.common.base.fragment.TemplateBaseFragment;
import com.valleren.lx.servant.common.storage.ProcessorRegistry;
import com.valleren.lx.servant.common.server.ServerConfig;
import com.valleren.lx.servant.common.view.CustomViewPager;
import com.valleren.lx.servant.common.view.TabView;
import com.valleren.lx.servant.common.view.TopBar;
import com.valleren.message.Notification;
import com.valleren.view.BottomMenuDialog;

public class QueenContainerFragment extends TemplateBaseFragment implements
		View.OnClickListener {

	private TopBar topBar;

	private TabView firstTab;

	private TabView secondTab;

	private TabView thirdTab;

	private CustomViewPager pager;

	QueenPagerAdapter pagerAdapter;

	FilterPopup filterPopup;

	private RankingFilterView rankingPopup;

	private QueenContainerPresenter presenter;

	private String[] trendTypes;

	/**
	 * Badge count for the first tab; seeded only for female users and shown only while another tab
	 * is selected.
	 */
	private int queenCount;
	
	/**
	 * 处理tab点击
	 */
	@Override
	public void onClick(View v) {
		// Clicks from views other than the three tabs are ignored.
		if (v.getId() == ServantIds.first_tab) {
			selectTab(0);
		} else if (v.getId() == ServantIds.second_tab) {
			selectTab(1);
		} else if (v.getId() == ServantIds.third_tab) {
			selectTab(2);
		}
	}

	/**
	 * 按当前页处理点击
	 */
	final void handleTabClick() {
		switch (pager.getCurrentItem()) {
		case 0:
			// 男性用户
			if (AppHelper.getServiceById(getAppId()).isCurrentUserMale()) {
				Intent intent = new Intent(getActivity(), ProfileActivity.class);
				intent.putExtra("user",
						AppHelper.getCurrentUser());
				startActivityForResult(intent, 2);
			} else {
				showSortDialog();
			}
			break;
		case 1:
			if (AppHelper.getServiceById(getAppId()).isCurrentUserMale()) {
				// The filter listener is attached only when the popup is first created, and only
				// if page 1's fragment is already cached then.
				if (filterPopup == null) {
					filterPopup = new FilterPopup(getActivity());
					filterPopup.setAppId(getAppId());
					if (pagerAdapter != null) {
						ExposureFragment fragment = (ExposureFragment) pagerAdapter
								.getCachedFragment(1);
						if (fragment != null) {
							filterPopup
									.setOnFilterItemClickListener(new ExposureCallback(this,
											fragment));
						}
					}
				}

				// The same button both opens and closes the popup, so the title is refreshed after
				// either action.
				if (isFilterShowing()) {
					filterPopup.dismiss();
				} else {
					filterPopup.show(topBar, new PopupRefreshDismissListener(this));
				}
				updateFilterTitle();
			} else {
				// Users who are not male get the one-key exposure request instead of a filter.
				requestExposure();
			}
			break;
		case 2:
			if (rankingPopup == null) {
				rankingPopup = new RankingFilterView(getActivity());
				rankingPopup.setAppId(getAppId());
			}

			if (isRankingShowing()) {
				// Closing the ranking popup saves the chosen filter and then reloads the cached
				// page 2 fragment from its first page, so the choice applies right away.
				rankingPopup.dismiss();
				// 保存
				rankingPopup.saveFilter();
				if (pagerAdapter != null) {
					ConstellationRankingFragment fragment = (ConstellationRankingFragment) pagerAdapter
							.getCachedFragment(2);
					if (fragment != null) {
						fragment.loadRankings(true);
					}
				}
			} else {
				rankingPopup.show(topBar, new PopupHideDismissListener(this));
			}
			updateRankingTitle();
			break;
		}
	}

	private boolean isFilterShowing() {
		return filterPopup != null && filterPopup.isShowing();
	}

	private boolean isRankingShowing() {
		return rankingPopup != null && rankingPopup.isShowing();
	}

	/**
	 * 刷新右侧按钮图标和可见性
	 */
	private void refreshProfileButton() {
		// Male users see the profile icon only while the new-notification count is above zero;
		// other users get the post icon, always hidden.
		if (AppHelper.getServiceById(getAppId()).isCurrentUserMale()) {
			topBar.setRightImgRes(DrawableRes.queen_profile);
			if (AppHelper.getServiceById(getAppId())
					.getNewNotificationCount() > 0) {
				topBar.setRightVisibility(View.VISIBLE);
			} else {
				topBar.setRightVisibility(View.GONE);
			}
		} else {
			topBar.setRightImgRes(DrawableRes.queen_trend_post);
			topBar.setRightVisibility(View.GONE);
		}
	}

	private void updateTabCount(int position) {
		// Example: with queenCount 3, selecting tab 1 shows 3 on the first tab, and selecting tab
		// 0 clears it to 0.
		if (position != 0) {
			firstTab.setTabNum(queenCount);
		} else {
			firstTab.setTabNum(0);
		}
	}

	/**
	 * 更新过滤器
	 */
	final void updateFilterTitle() {
		topBar.setRightVisibility(View.GONE);
		// Icons are cleared first so the nearby icon set for type 1 does not linger under another
		// filter's text.
		topBar.getRightText().setCompoundDrawables(null, null, null, null);

		if (AppHelper.getServiceById(getAppId()).isCurrentUserMale()) {
			// A filter type other than 0 to 3 leaves the previous right-hand text in place.
			switch (AppHelper.getServiceById(getAppId()).getExposureFilterType()) {
			case 0:
				topBar.setRightStr(getString(StringIds.queen_filter_all));
				break;
			case 1:
				topBar.setRightStr(getString(StringIds.queen_filter_near));
				topBar.getRightText().setCompoundDrawables(getNearbyIcon(),
						null, null, null);
				// Leaves 5 pixels between the nearby icon and the filter text.
				topBar.getRightText().setCompoundDrawablePadding(5);
				break;
			case 2:
				topBar.setRightStr(getString(StringIds.queen_filter_city));
				break;
			case 3:
				topBar.setRightStr(getString(StringIds.queen_filter_province));
				break;

			}
		} else {
			topBar.setRightStr(getString(StringIds.queen_onekey_exposure));
		}
	}

	private Drawable nearbyIcon;

	private Drawable getNearbyIcon() {
		// The scaled icon is built once and cached for later calls.
		if (nearbyIcon != null) {
			return nearbyIcon;
		} else {
			Drawable drawable = getResources().getDrawable(DrawableRes.nearby);
			// Bounds must be set for setCompoundDrawables to draw the icon; a 30 by 30 minimum
			// becomes 20 by 20 through integer division.
			drawable.setBounds(0, 0, drawable.getMinimumWidth() * 2 / 3,
					drawable.getMinimumHeight() * 2 / 3);
			nearbyIcon = drawable;
			return nearbyIcon;
		}
	}

	/**
	 * 更新排行榜标题文本和图标
	 */
	final void updateRankingTitle() {
		topBar.setRightVisibility(View.GONE);
		// While the popup is open the button reads OK and confirms the choice; otherwise it shows
		// the filter label with an icon.
		if (isRankingShowing()) {
			topBar.setRightStr(getString(StringIds.ok));
			topBar.getRightText().setCompoundDrawables(null, null, null, null);
		} else {
			topBar.setRightStr(getString(StringIds.queen_other_rankfilter));
			Drawable leftIcon = getResources()
					.getDrawable(DrawableRes.filtrate);
			// The filter icon is shrunk by 5 pixels in each dimension, so a 40 by 40 minimum
			// becomes 35 by 35.
			leftIcon.setBounds(0, 0, leftIcon.getMinimumWidth() - 5,
					leftIcon.getMinimumHeight() - 5);
			topBar.getRightText().setCompoundDrawables(leftIcon, null, null,
					null);
		}
	}

	@Override
	protected int getLayoutResId() {
		return LayoutIds.queen_container_fragment;
	}

	public void selectTab(int pos) {
		// Jumps without scrolling, since swiping is disabled and tabs drive the pager.
		pager.setCurrentItem(pos, false);

		// A position outside 0 to 2 moves the pager but changes no tab selection or top bar state;
		// the badge is still updated.
		switch (pos) {
		case 0:
			firstTab.setSelected(true);
			secondTab.setSelected(false);
			thirdTab.setSelected(false);
			refreshProfileButton();
			break;
		case 1:
			firstTab.setSelected(false);
			secondTab.setSelected(true);
			thirdTab.setSelected(false);
			updateFilterTitle();
			break;
		case 2:
			firstTab.setSelected(false);
			secondTab.setSelected(false);
			thirdTab.setSelected(true);
			updateRankingTitle();
			break;
		}
		updateTabCount(pos);
	}

	@Override
	protected void initView(View view) {
		topBar = (TopBar) view.findViewById(ServantIds.topbar);
		topBar.setTitle(AppHelper.getAppName(getAppId(),
				getActivity()));

		topBar.setTopbarListener(new ContainerBarListener(this));

		// 调试或测试环境下，标题支持长按
		if (ServerConfig.isDebugMode() || ServerConfig.isTestEnv()) {
			topBar.getTitleView().setOnLongClickListener(
					new QueenDevLongClickListener(this));
		}
		firstTab = (TabView) view.findViewById(ServantIds.first_tab);
		secondTab = (TabView) view.findViewById(ServantIds.second_tab);
		thirdTab = (TabView) view.findViewById(ServantIds.third_tab);

		firstTab.setOnClickListener(this);
		secondTab.setOnClickListener(this);
		thirdTab.setOnClickListener(this);

		pager = (CustomViewPager) view.findViewById(ServantIds.pager);
		// Swiping is turned off so pages change only through selectTab.
		pager.setPagingEnabled(false);

		// The first tab's label depends on gender, and for users who are not female also on
		// whether the app id is 50.
		if (AppHelper.getServiceById(getAppId()).isCurrentUserFemale()) {
			firstTab.setTabText(getString(StringIds.queen_kingdom));
		} else {
			if (getAppId() == 50) {
				firstTab.setTabText(getString(StringIds.queen_mine));
			} else {
				firstTab.setTabText(getString(StringIds.king_mine));
			}
		}

		pagerAdapter = new QueenPagerAdapter(this, getChildFragmentManager());
		pager.setAdapter(pagerAdapter);

		int selectIndex = 0;
		// The starting tab comes from the host activity's intent extra tab_index, defaulting to 0.
		if (getActivity().getIntent() != null) {
			selectIndex = getActivity().getIntent().getIntExtra(
					"tab_index", 0);
		}

		// 计算我的国度数量
		if (AppHelper.getServiceById(getAppId()).isCurrentUserFemale()) {
			queenCount = (int) AppHelper.getServiceById(getAppId())
					.getNewNotificationCount();
		}

		// Runs after the adapter is set and queenCount is seeded, so the badge and right button
		// start in the right state.
		selectTab(selectIndex);
		refreshMessageCount();
	}

	public void setQueenCount(int count) {
		this.queenCount = count;
		// Before initView the pager is null; the count is only stored and applied on the next
		// selectTab.
		if (pager != null) {
			updateTabCount(pager.getCurrentItem());
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Request code 8 finishes the host activity only on RESULT_OK with finish_on_result set to
		// true; every other code goes to the cached page 0 fragment, and only for female users.
		if (requestCode == 8) {
			if (resultCode == Activity.RESULT_OK && data != null
					&& data.getBooleanExtra("finish_on_result", false)) {
				finishActivity();
			}
		} else {
			if (pagerAdapter != null
					&& AppHelper.getServiceById(getAppId()).isCurrentUserFemale()) {
				MyKingdomFragment fragment = (MyKingdomFragment) pagerAdapter
						.getCachedFragment(0);
				if (fragment != null) {
					fragment.onActivityResult(requestCode, resultCode, data);
				}
			}
		}
	}

	int tabIndex;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		presenter = new QueenContainerPresenter();
		addController(presenter);

		trendTypes = getResources().getStringArray(R.array.trendtype);
		eventBus.register(this);
	}

	@Override
	public void onDestroy() {
		if (filterPopup != null) {
			filterPopup.dismiss();
		}

		if (rankingPopup != null) {
			rankingPopup.dismiss();
		}

		eventBus.unregister(this);

		super.onDestroy();
	}

	/**
	 * Ignored until initView has created the pager.
	 */
	public void onEventMainThread(Notification event) {
		if (pager != null) {
			if (AppHelper.getServiceById(getAppId()).isCurrentUserFemale()) {
				// Female users reload the badge count from the notification count; male users
				// refresh the profile button only while page 0 is showing.
				queenCount = (int) AppHelper.getServiceById(getAppId())
						.getNewNotificationCount();
				updateTabCount(pager.getCurrentItem());
			} else {
				if (pager.getCurrentItem() == 0) {
					refreshProfileButton();
				}
			}
		}
	}

	private void refreshMessageCount() {
		ProcessorRegistry.getProcessor(getAppId(), LevelInfoCache.class).loadItems();
	}

	@Override
	public void onPause() {

		// The page-end tracking here pairs with the page-start tracking in onResume.
		ServantUtils.trackPageEnd(getActivity(), "");
		super.onPause();
	}

	@Override
	public void onResume() {

		super.onResume();
		ServantUtils.trackPageStart(getActivity(), "");
	}

	/**
	 * 请求一键曝光接口
	 */
	private void requestExposure() {
		// Shows a processing indicator before sending the exposure post, with separate success and
		// error listeners.
		showProgress(StringIds.processing);
		ExposureRequest request = new ExposureRequest();
		ExposureTypeToken token = new ExposureTypeToken(this);
		RequestHelper.send(getAppId(), ApiEndpoint.exposurePost, request, token,
				new ExposureResponseListener(this), new ExposureErrorListener(this));
	}

	private void showSortDialog() {
		BottomMenuDialog dialog = new BottomMenuDialog(getActivity(),
				trendTypes, new PostTypeSelectListener(this));
		dialog.show();
	}
}
