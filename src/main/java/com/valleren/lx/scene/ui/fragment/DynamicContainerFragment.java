/*
 * Holds a pager of feed pages with swiping turned off, opening on the page given by the
 * main_tab_index_dynamic_mine argument that onCreate reads before initView runs. The
 * FocusMineTextView switch gets a listener holding this fragment, and the scene's publish limit
 * can hide that switch and retitle the top bar. Activity results reaching this fragment are passed
 * on to the page on screen.
 */
package com.valleren.lx.scene.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.valleren.lx.scene.session.SceneSession;
import com.valleren.lx.scene.ui.view.FocusMineTextView;
import com.valleren.lx.help.R;
import com.valleren.lx.servant.common.base.fragment.TemplateAbstractFragment;
import com.valleren.lx.servant.common.view.CustomViewPager;
import com.valleren.lx.servant.common.view.TopBar;

public class DynamicContainerFragment extends
		TemplateAbstractFragment {

	CustomViewPager viewPager;
	private TopBar topBar;
	private DynamicPagerAdapter pagerAdapter;
	private FocusMineTextView focusMineView;
	private int mainTabIndex;

	@Override
	protected int getLayoutId() {
		return R.layout.scene_dynamic_fragment;
	}

	@Override
	protected void initView(View view) {
		topBar = (TopBar) view.findViewById(R.id.topbar);
		focusMineView = (FocusMineTextView) view.findViewById(R.id.fm_view);

		viewPager = (CustomViewPager) view.findViewById(R.id.mViewPager);

		String name = "";

		int publishLimit = getScene().getSceneDto().getPublishLimit();
		// A limit of 1 hides the switch for female users and 2 hides it for male users, titling
		// the bar with the me-focus string; any other value, or a user failing the check, leaves
		// both untouched.
		switch (publishLimit) {
		case 1:
			if (SceneSession.getInstance().getCurrentUser().isFemale()) {
				focusMineView.setVisibility(View.GONE);
				name = getActivity().getString(R.string.scene_me_foucs);
				topBar.setTitle(name);
			}
			break;
		case 2:
			if (SceneSession.getInstance().getCurrentUser().isMale()) {
				focusMineView.setVisibility(View.GONE);
				name = getActivity().getString(R.string.scene_me_foucs);
				topBar.setTitle(name);
			}
			break;
		}

		focusMineView = (FocusMineTextView) view.findViewById(R.id.fm_view);
		// Index 1 marks the switch selected so its state matches the page the pager opens on.
		if (mainTabIndex == 1) {
			focusMineView.select();
		}

		viewPager.setPagingEnabled(false);
		focusMineView.setOnFocusMineListener(new FocusMineListener(this));
		pagerAdapter = new DynamicPagerAdapter(this,
				this.getChildFragmentManager());

		viewPager.setAdapter(pagerAdapter);

		viewPager.setCurrentItem(mainTabIndex, false);

		topBar.setRightStr("");
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// forward the result to the page currently shown
		if (pagerAdapter != null && viewPager != null) {
			Fragment fragment = pagerAdapter.getFragment(viewPager
					.getCurrentItem());
			if (fragment != null) {
				fragment.onActivityResult(requestCode, resultCode, data);
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getArguments must be non-null; a missing key yields 0, which opens the first page.
		mainTabIndex = this.getArguments().getInt(
				"main_tab_index_dynamic_mine");
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

}
