/*
 * Hosts the app center as three tabbed pages: newest, recommended and categories, each backed by
 * its own fragment inside a slide view. onCreate selects the first tab, reads the account id, adds
 * the pages, sets up the slide view and then the top bar. Activity statistics are reported on
 * pause and resume.
 */
package com.valleren.lx.help.appcenter;

import android.os.Bundle;
import android.view.Gravity;

import com.valleren.activity.HonSlideViewAct;
import com.valleren.analysis.StatisticsUtils;
import com.valleren.lianxi.LXApplication;
import com.valleren.lx.res.StringIds;
import com.valleren.lx.res.ViewIds;
import com.valleren.view.HonSlideView;
import com.valleren.view.TopBar;

public class AppMainAct extends HonSlideViewAct {

	private TopBar topBar;// 顶部标签页

	HonSlideView slideView;// 滑动区域
	private HonSlideViewAct slideActivity;
	boolean showAddButton = false;
	boolean loaded = false;// the slide view height is recorded once
	private long userId = 0;// 账号Id
	static int tabIndex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		slideActivity = this;
		// The first tab is selected before the pages are added.
		setCurrentTab(0);
		loadUserId();
		setupPages();
		setupSlideView();
		setupTopBar();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	private void loadUserId() {
		userId = LXApplication.getInstance().getAccountId();
	}

	private void setupPages() {
		// 添加页面
		AppNewestFrag fragment1 = new AppNewestFrag();
		Bundle args1 = new Bundle();
		fragment1.setArguments(args1);

		// 添加页面
		AppRecommendFrag fragment2 = new AppRecommendFrag();
		Bundle args2 = new Bundle();
		fragment2.setArguments(args2);

		// 添加页面
		AppClassifyFrag fragment3 = new AppClassifyFrag();
		Bundle args3 = new Bundle();
		fragment3.setArguments(args3);
		// The tab titles pair by position with the fragments: 最新 with newest, 推荐 with recommended,
		// 分类 with categories.
		addTabs(new String[] { "最新", "推荐", "分类" },
				fragment1, fragment2, fragment3);
	}

	private void setupSlideView() {
		slideView = this.getSlideView();
		slideView.initSlide();
		// The listener is attached before the first draw so it runs while the list height can
		// still be measured.
		slideView.getViewTreeObserver().addOnPreDrawListener(
				new ListHeightListener(this));
	}

	private void setupTopBar() {
		topBar = (TopBar) findViewById(ViewIds.topbar);
		topBar.setupBar(getResources().getString(StringIds.app_center_title)
				+ "中心", true, true, true);
		topBar.setButtonTexts("", "", "");
		topBar.setButtonBackgrounds(0, 0, 0);
		topBar.setButtonTexts("", "", "");
		// Only the third top bar button gets a 16sp, centred text style.
		topBar.getButton3().setTextSize(16);
		topBar.getButton3().setGravity(Gravity.CENTER);
		topBar.setmListener(new TopBarClickListener(this));
	}

	@Override
	protected void onPause() {
		// Statistics are reported before super in both onPause and onResume.
		StatisticsUtils.onPauseActivityStatistics(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		StatisticsUtils.onResumeActivityStatistics(this);
		super.onResume();
	}
}
