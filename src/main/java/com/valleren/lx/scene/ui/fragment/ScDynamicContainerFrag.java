/*
 * Holds a followed-dynamics tab and a mine tab over a CustomViewPager with swiping turned off, so
 * the RadioButton check listeners attached last are what switch pages. onCreate reads the starting
 * tab from the fragment arguments before initViews uses it to check a button and jump to that page
 * without animation. The mine tab is visible only when the scene user has publish rights. Activity
 * results delivered here are passed on to the fragment on the current page.
 */
package com.valleren.lx.scene.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioButton;

import com.valleren.lx.common.base.fragment.TemplateAbstractFragment;
import com.valleren.lx.servant.common.view.CustomViewPager;
import com.valleren.lx.servant.common.view.TopBar;
import com.valleren.lx.help.R;

/**
 * 包括我关注的动态和我的动态
 * 
 */
public class ScDynamicContainerFrag extends TemplateAbstractFragment {

	CustomViewPager viewPager;

	private TabPagerAdapter pagerAdapter;

	private TopBar topBar;

	/**
	 * 0 starts on the follow tab and 1 on the mine tab. It is overwritten in onCreate; a missing
	 * argument key gives 0.
	 */
	private int initialTab = 0;

	private RadioButton followTab;

	private RadioButton mineTab;

	@Override
	protected void initViews(View view) {
		this.topBar = (TopBar) view.findViewById(R.id.topbar);
		this.followTab = (RadioButton) view.findViewById(R.id.sc_tab_follow);
		this.mineTab = (RadioButton) view.findViewById(R.id.sc_tab_mine);
		viewPager = (CustomViewPager) view.findViewById(R.id.mViewPager);
		viewPager.setPagingEnabled(false);
		if (getSceneUser() != null && getSceneUser().hasPublishAbled()) {
			mineTab.setVisibility(View.VISIBLE);
			// 没有发布权限的不能去到我发布的动态
			followTab.setChecked(initialTab == 0 ? true : false);
			mineTab.setChecked(initialTab == 1 ? true : false);
		} else {
			// Without publish rights the mine tab is hidden, and the follow tab is left unchecked
			// and cannot be clicked.
			mineTab.setVisibility(View.GONE);
			followTab.setChecked(false);
			followTab.setClickable(false);
		}
		// The child fragment manager makes the page fragments belong to this fragment rather than
		// to the activity.
		pagerAdapter = new TabPagerAdapter(this, getChildFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(initialTab, false);
		followTab.setOnCheckedChangeListener(new FollowTabCheckListener(this));
		mineTab.setOnCheckedChangeListener(new MineTabCheckListener(this));
	}

	@Override
	protected int getLayoutId() {
		return R.layout.sc_dynamic_container_frag;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (pagerAdapter != null && viewPager != null) {
			// Only the page currently shown receives the result; the other page's fragment is not
			// called.
			Fragment fg = pagerAdapter.getFragment(viewPager.getCurrentItem());
			if (fg != null) {
				fg.onActivityResult(requestCode, resultCode, data);
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before initViews, so the tab and page choice there sees this value.
		initialTab = getArguments().getInt("main_tab_index_dynamic_mine");
	}

}
