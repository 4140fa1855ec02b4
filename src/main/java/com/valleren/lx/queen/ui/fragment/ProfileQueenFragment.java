/*
 * Shows one user's trend list under a header view that is built from the user and follow source
 * passed in the fragment arguments. onCreate reads those arguments and resets the reply count in
 * the latest-message cache, then initView sets up the top bar and loads the first page. The
 * header's empty state is set from both onTrendsLoaded and onLoadFinished. The header is refreshed
 * on clean loads and when request code 5 returns; every use of it checks for null because it
 * exists only after createHeaderView has run.
 */
package com.valleren.lx.queen.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import launcher.ChatLauncher;
import com.valleren.lx.queen.cache.LatestQueenMsgCache;
import com.valleren.lx.queen.model.TrendMsg;
import com.valleren.lx.queen.ui.profile.QueenProfileHeaderView;
import com.valleren.lx.servant.R;
import com.valleren.lx.servant.LayoutIds;
import com.valleren.lx.servant.ServantIds;
import com.valleren.lx.servant.StringIds;
import com.valleren.lx.servant.common.storage.ProcessorRegistry;
import com.valleren.lx.servant.common.view.TopBar;
import com.valleren.lx.servant.model.User;

import java.util.List;

/**
 * 主页王后页签
 */
public class ProfileQueenFragment extends TrendBaseListFragment {

	private int followSource;// 从哪个页面进入国度，就是从哪个页面跟随的

	private User user;

	private TextView buyText;

	/**
	 * Header view; stays null until createHeaderView runs.
	 */
	private QueenProfileHeaderView upgradeHelper;

	private TopBar topBar;

	private View footView, upgradeView;

	private String[] profileTypes;

	/**
	 * 分享个人主页
	 */
	final void shareProfile() {
		ChatLauncher.openChat(getActivity(), String.valueOf(getAppId()), getUserId());
	}

	@Override
	protected int getLayoutResId() {
		return LayoutIds.queen_profile_queen_frag;
	}

	@Override
	protected void initView(View view) {
		super.initView(view);
		topBar = (TopBar) view.findViewById(ServantIds.topbar);

		// A missing user or an empty nickname falls back to a generic title instead of showing a
		// bare suffix.
		if (user != null && !TextUtils.isEmpty(user.nickname)) {
			topBar.setTitle(user.nickname + "的国度");
		} else {
			topBar.setTitle("她的国度");
		}

		topBar.setTopbarListener(new QueenBarListener(this));

		footView = view.findViewById(ServantIds.queen_foot);
		upgradeView = view.findViewById(ServantIds.queen_upgrade);
		upgradeView.setOnClickListener(new QueenClickListener(this));

		// Loads the first page of trends; loadPage also refreshes the header once it exists.
		loadPage(true);
	}

	@Override
	public void onTrendsLoaded(List<TrendMsg> trends) {
		// Null and empty lists both count as empty, so the header shows its empty state before the
		// base class handles the data.
		if (upgradeHelper != null)
			upgradeHelper.setEmptyShown(trends == null || trends.isEmpty());
		super.onTrendsLoaded(trends);
	}

	@Override
	protected void loadPage(boolean clean) {
		if (clean && upgradeHelper != null)
			upgradeHelper.refresh();
		super.loadPage(clean);
	}

	@Override
	protected int getContentId() {
		return ServantIds.profile_queen_list;
	}

	@Override
	public void onLoadFinished(boolean success) {
		// Uses the adapter's contents rather than the last batch, so a failed later page still
		// reports correctly.
		if (upgradeHelper != null)
			upgradeHelper.setEmptyShown(getAdapter()
					.isEmpty());
		super.onLoadFinished(success);
	}

	public void setUpgradeVisible(boolean bool) {
		// The footer is shown on every call; only the upgrade view is toggled.
		footView.setVisibility(View.VISIBLE);
		if (bool) {
			upgradeView.setVisibility(View.VISIBLE);
		} else {
			upgradeView.setVisibility(View.GONE);
		}
	}

	@Override
	protected View createHeaderView() {
		// The buy text is looked up once from the content view and reused by later header builds.
		if (buyText == null) {
			buyText = (TextView) getContentView().findViewById(
					ServantIds.tv_buy);
		}
		// App id 50 gets the queen upgrade string; every other id gets the king string.
		buyText.setText(getAppId() == 50 ? StringIds.queen_upgrade
				: StringIds.king_upgrade);
		upgradeHelper = new QueenProfileHeaderView(getActivity(), this, buyText);
		upgradeHelper.setAppId(getAppId());
		upgradeHelper.setUser(user, followSource);
		return upgradeHelper;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 5 && upgradeHelper != null) {
			upgradeHelper.refresh();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The arguments are read before super.onCreate, so user and followSource are already set
		// while the base class creates.
		this.user = (User) getArguments().getSerializable("user");
		this.followSource = getArguments().getInt("follow_source");
		super.onCreate(savedInstanceState);

		profileTypes = getResources().getStringArray(
				R.array.queen_profiletype);

		// Clears the reply count kept for this user as soon as the page is created.
		ProcessorRegistry.getProcessor(this, LatestQueenMsgCache.class)
				.resetReplyCount(getUserId());
	}

	@Override
	public void onDestroy() {
		// Dismisses the header's action sheet before the base class tears down.
		if (upgradeHelper != null) {
			upgradeHelper.dismissActionSheet();
		}
		super.onDestroy();
	}

}
