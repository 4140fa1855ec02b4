/*
 * Hosts a two-page ViewPager whose pages come from CandidatesPagerAdapter, and keeps two TabView
 * headers in step with the visible page. Tab clicks and page swipes both go through switchTab,
 * which moves the pager and marks the matching tab as selected. initView must run after
 * setContentView and before the pager is set up, because the later calls use the views it looks
 * up.
 */
package com.valleren.lx.servant.ui.me.candidate;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;

import com.valleren.lx.servant.LayoutIds;
import com.valleren.lx.servant.ServantIds;
import com.valleren.lx.servant.manager.ServantSession;
import com.valleren.lx.servant.common.base.BaseFragmentActivity;
import com.valleren.lx.servant.common.view.TabView;
import com.valleren.lx.servant.common.view.TopBar;

public class CandidatePagerActivity extends BaseFragmentActivity implements
		OnPageChangeListener, View.OnClickListener {

	private CandidatesPagerAdapter adapter;
	private ViewPager mViewPager;

	private static final int TAB_CANDIDATES = 0;
	private static final int TAB_INVITATIONS = 1;

	private TopBar topbar;
	private TabView tabCandidates;
	private TabView tabInvitations;

	private void initView() {
		topbar = (TopBar) findViewById(ServantIds.topbar);
		tabCandidates = (TabView) findViewById(ServantIds.candidate_tab);
		tabInvitations = (TabView) findViewById(ServantIds.invitation_tab);
		mViewPager = (ViewPager) findViewById(ServantIds.pager);
		tabCandidates.setOnClickListener(this);
		tabInvitations.setOnClickListener(this);

		// Only the title and tab labels depend on whether the session user's gender is 1; the
		// adapter builds the same pages either way.
		boolean isMale = ServantSession.getInstance().getUser().gender == 1;
		if (isMale) {
			topbar.setTitle("我的申请");
			tabCandidates.setTabText("我的申请");
			tabInvitations.setTabText("主人邀请");
		} else {
			topbar.setTitle("待选仆人");
			tabCandidates.setTabText("待选仆人");
			tabInvitations.setTabText("我的邀请");
		}

	}

	@Override
	public void onClick(View v) {
		if (v.getId() == ServantIds.candidate_tab) {
			switchTab(TAB_CANDIDATES);
		} else if (v.getId() == ServantIds.invitation_tab) {
			switchTab(TAB_INVITATIONS);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.candidate_pager_activity);
		initView();
		adapter = new CandidatesPagerAdapter(this, getSupportFragmentManager());
		mViewPager.setAdapter(adapter);
		mViewPager.setOnPageChangeListener(this);
		// A limit of 3 is more than the two pages, so both fragments stay attached once created.
		mViewPager.setOffscreenPageLimit(3);
		// 激活
		switchTab(TAB_CANDIDATES);
	}

	// ViewPager 方式改变

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// switchTab calls setCurrentItem again here, but the pager is already on this position, so
		// this listener is not called a second time and the loop stops.
		switchTab(position);
	}

	protected void switchTab(int index) {
		mViewPager.setCurrentItem(index);
		// Both tabs are cleared first, so an index other than 0 or 1 leaves neither tab selected.
		tabCandidates.setSelected(false);
		tabInvitations.setSelected(false);
		switch (index) {
		case TAB_CANDIDATES: {
			tabCandidates.setSelected(true);
		}
			break;
		case TAB_INVITATIONS: {
			tabInvitations.setSelected(true);
		}
			break;
		default:
			break;
		}
	}

}
