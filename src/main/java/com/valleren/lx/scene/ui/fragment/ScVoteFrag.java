/*
 * Shows vote dynamics in a pull-to-refresh list with two tabs. In loadVotes, isFirstTab picks the
 * user's own votes or other votes. Users with publish permission see both tabs; others get no tab
 * bar and the second list only. The fragment stays registered on eventBus from onCreate to
 * onDestroy. Each ScHttpResponseResult is merged into the adapter's list in place.
 */
package com.valleren.lx.scene.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.valleren.lx.common.base.fragment.BasePullToRefreshListFragment;
import com.valleren.lx.servant.common.view.TabView;
import com.valleren.lx.servant.common.view.TopBar;
import com.valleren.lx.scene.account.AccountManager;
import com.valleren.lx.scene.http.SceneApi;
import com.valleren.lx.scene.http.SceneHttpClient;
import com.valleren.lx.scene.model.ScDynamic;
import com.valleren.lx.scene.model.ScHttpResponseResult;
import com.valleren.lx.scene.ui.adapter.DynamicListAdapter;
import com.valleren.lx.scene.ui.helper.DynamicPublisher;
import com.valleren.lx.help.R;
import com.valleren.thirdpartylibs.pulltorefresh.library.PullToRefreshBase.Mode;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScVoteFrag extends BasePullToRefreshListFragment implements
		View.OnClickListener
{
	private TopBar topBar;

	private TabView firstTab;// 第一个列表按钮
	private TabView secondTab;// 第二个列表的按钮

	private View upperTabLayout;// 上面两个列表

	/**
	 * Chooses the endpoint in loadVotes: true for the user's own votes, false for other votes.
	 */
	private boolean isFirstTab = true;// 默认是显示第一个面板

	/**
	 * Last page requested, counted from 1.
	 */
	int pageNum;
	DynamicListAdapter voteAdapter;

	/**
	 * 更新两个列表的选中状态
	 * @param selectedTab
	 */
	private void updateTabs(int selectedTab)
	{

		switch (selectedTab)
		{
			case 0:
				firstTab.setSelected(true);
				secondTab.setSelected(false);
				break;
			case 1:
				firstTab.setSelected(false);
				secondTab.setSelected(true);
				break;

			default:
				break;
		}
	}

	/**
	 * The order matters: highlight, then the endpoint flag, then the refresh mode, then a reload
	 * from page one, so the load uses the new tab's api.
	 */
	private void selectTab(int tab)
	{

		updateTabs(tab);
		switch (tab)
		{
			case 0:
				isFirstTab = true;
				break;
			case 1:
				isFirstTab = false;
				break;

			default:
				break;
		}

		updateRefreshMode();
		loadVotes(true);
	}

	@Override
	protected int getViewId()
	{

		return R.id.sc_vote_list;
	}

	@Override
	protected BaseAdapter createAdapter(ViewGroup parent)
	{

		return getVoteAdapter((ListView) parent);
	}

	@Override
	protected void initViews(View view)
	{

		super.initViews(view);
		topBar = (TopBar) view.findViewById(R.id.topbar);
		topBar.setTopbarListener(new VoteTopBarListener(this));
		firstTab = (TabView) view.findViewById(R.id.first_tab);
		secondTab = (TabView) view.findViewById(R.id.second_tab);
		firstTab.setOnClickListener(this);
		secondTab.setOnClickListener(this);
		upperTabLayout = view.findViewById(R.id.upper_tab_layout);
		// With permission, tab 0 is highlighted and isFirstTab keeps its default true, so the load
		// below fetches the user's own votes.
		if (getSceneUser().hasPublishPermission())
		{
			//有权限这个就显示
			upperTabLayout.setVisibility(View.VISIBLE);
			topBar.setTitle(getResources().getString(R.string.sc_vote_title));
			updateTabs(0);
		}
		else
		{
			//就改变标题
			upperTabLayout.setVisibility(View.GONE);
			topBar.setTitle(getResources().getString(R.string.sc_vote_to));
			selectTab(1);
		}
		loadVotes(true);

	}

	protected DynamicListAdapter getVoteAdapter(ListView parent)
	{

		if (voteAdapter == null)
		{
			voteAdapter = new DynamicListAdapter(this.getAppId(), getActivity());
		}
		return voteAdapter;
	}

	@Override
	protected int getLayoutId()
	{

		return R.layout.sc_vote_frag;
	}

	/**
	 * A refresh resets pageNum to 0 so the request asks for page 1; each later call asks for the
	 * next page. There are 24 items per page, and both endpoints receive the uid.
	 */
	public void loadVotes(boolean refresh)
	{

		if (refresh)
		{
			pageNum = 0;
		}
		pageNum++;
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("uid", AccountManager.getInstance().getUid());
		param.put("pageNum", pageNum);
		param.put("pageSize", 24);
		param.put("sceneId", getSceneId());
		VoteListTypeToken typeToken = new VoteListTypeToken(this);
		VoteErrorListener errorListener = new VoteErrorListener(this, refresh);
		VoteSuccessListener successListener = new VoteSuccessListener(this, refresh);
		SceneApi voteApi = isFirstTab ? SceneApi.getMyVotesApi() : SceneApi.getOtherVotesApi();
		SceneHttpClient.post(voteApi, param, typeToken, successListener, errorListener);
	}

	@Override
	protected boolean showLoadingFooter()
	{

		super.showLoadingFooter();
		loadVotes(true);
		return true;
	}

	@Override
	public void onClick(View v)
	{

		if (v.getId() == R.id.first_tab)
		{
			selectTab(0);
		}
		else if (v.getId() == R.id.second_tab)
		{
			selectTab(1);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{

		super.onCreate(savedInstanceState);
		// Registered here and unregistered in onDestroy, so result events stop reaching the
		// fragment once it's destroyed.
		eventBus.register(this);
	}

	@Override
	public void onDestroy()
	{

		super.onDestroy();
		eventBus.unregister(this);
	}

	/**
	 * Runs on the main thread for each result. updateList edits the adapter's own list and returns
	 * true if it changed it, and only then is the list redrawn.
	 */
	public void onEventMainThread(ScHttpResponseResult result)
	{

		List<ScDynamic> dynamics = voteAdapter.getDataList();
		if (DynamicPublisher.updateList(getAppId(), dynamics, result))
		{
			voteAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected boolean showMoreFooter()
	{

		super.showMoreFooter();
		loadVotes(false);
		return true;
	}

	@Override
	protected Mode getRefreshMode()
	{

		// BOTH allows pull-down refresh and pull-up paging through showMoreFooter.
		return Mode.BOTH;
	}
}
