/*
 * Hosts two task tabs, one labelled with the user's own posts and a second whose label depends on
 * the session user's sex. Tab clicks and pager swipes both go through selectTab, which moves the
 * pager, highlights one tab and, for the second tab, clears that tab's unread records. setTabCount
 * sets the second tab's badge number, and unread records are cleared again when the activity is
 * destroyed.
 */
package com.valleren.lx.servant.ui.me.tasks;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.valleren.lx.servant.LayoutIds;
import com.valleren.lx.servant.ServantIds;
import com.valleren.lx.servant.manager.ServantSession;
import com.valleren.lx.servant.cache.UnReadRecordCache;
import com.valleren.lx.servant.common.base.BaseFragmentActivity;
import com.valleren.lx.servant.common.storage.ProcessorRegistry;
import com.valleren.lx.servant.common.network.UnreadMessageManager;
import com.valleren.lx.servant.common.view.TabView;
import com.valleren.lx.servant.common.view.TopBar;
import com.valleren.lx.servant.http.PushMsgTemplates;
import com.valleren.lx.servant.model.User;
import com.valleren.lx.servant.model.task.Task;

public class TaskPagerActivity extends BaseFragmentActivity implements
		ViewPager.OnPageChangeListener, View.OnClickListener {
	/**
	 * Unread push subtype for the second tab, chosen in onCreate by sex.
	 */
	int taskType;
	private ViewPager viewPager;
	private TaskPagerAdapter pagerAdapter;
	private TabView normalTab;
	private TabView fawnTab;
	private User user;

	private void initTabs() {
		normalTab = (TabView) findViewById(ServantIds.normal_tab);
		fawnTab = (TabView) findViewById(ServantIds.fawn_tab);
		viewPager = (ViewPager) findViewById(ServantIds.pager);
		normalTab.setOnClickListener(this);
		fawnTab.setOnClickListener(this);
		if (ServantSession.getInstance().isFemale()) {
			normalTab.setTabText("我发布的");
			fawnTab.setTabText("仆人讨好");
		} else {
			normalTab.setTabText("我发布的");
			fawnTab.setTabText("主人邀请");
		}

	}

	private void initTaskCountLoader() {
		getSupportLoaderManager().initLoader(ServantIds.id_unread_sub_type,
				null, new TaskCountLoaderCallbacks(this));
	}

	/**
	 * Removes cached unread records of the given subtype and marks matching unread messages read;
	 * static, so it uses no activity state.
	 */
	public static void reportTaskType(int taskType) {
		ProcessorRegistry.getProcessor(40,
				UnReadRecordCache.class).deleteBySubType(taskType);
		UnreadMessageManager.getInstance().markReadBySubtype(taskType);
	}

	/**
	 * Both tabs are deselected first so only the matching one stays highlighted; any index other
	 * than 0 or 1 leaves neither selected. Opening the second tab counts as reading its items.
	 */
	protected void selectTab(int i) {
		viewPager.setCurrentItem(i);
		normalTab.setSelected(false);
		fawnTab.setSelected(false);
		switch (i) {
		case 0:
			normalTab.setSelected(true);
			break;
		case 1:
			fawnTab.setSelected(true);
			reportTaskType(taskType);
			break;
		}

	}

	public void setTabCount(int c) {
		if (fawnTab != null)
			fawnTab.setTabNum(c);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == ServantIds.normal_tab) {
			selectTab(0);
		} else if (v.getId() == ServantIds.fawn_tab) {
			selectTab(1);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.task_pager_activity);
		((TopBar) findViewById(ServantIds.topbar)).setBackUri(getBackIntentUri());
		user = ServantSession.getInstance().getUser();
		taskType = ServantSession.getInstance().isFemale() ? PushMsgTemplates.TaskRequestByServant.type
				: PushMsgTemplates.TaskRequestByMaster.type;
		initTabs();
		pagerAdapter = new TaskPagerAdapter(this, getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(this);
		viewPager.setOffscreenPageLimit(3);
		// The tab extra is 1-based and becomes a 0-based index, mirrored for non-female users;
		// e.g. extra 2 gives index 1, selecting tab 1 for a female user and tab 0 otherwise.
		int index = getIntent().getIntExtra("tab", Task.TYPE_NORMAL) - 1;
		selectTab(user.isFemale() ? index : (1 - index));
		initTaskCountLoader();
	}

	@Override
	protected void onDestroy() {
		// Clears the second tab's unread records on exit even if it was never opened, then stops
		// the count loader before the base teardown.
		reportTaskType(taskType);
		getSupportLoaderManager().destroyLoader(ServantIds.id_unread_sub_type);
		super.onDestroy();
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		selectTab(position);
	}

}
