/*
 * Shows the content recommended for the current scene as a pull-to-refresh list under a header
 * view. On start and on every pull, refreshRecommend marks the header as loading and asks the
 * recommend API for this scene; separate listener objects built with this fragment handle the
 * responses. Recommendations are also kept in the local RecommendDao table, which
 * loadRecommendList reads and saveRecommendList writes. requestRecommendations can fetch a short
 * type-5 list from the ranking API. While alive, the fragment is registered on the event bus so
 * HTTP results passed to DynamicPublisher can update rows in place.
 */
package com.valleren.lx.scene.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.valleren.lx.common.base.fragment.BasePullToRefreshListFragment;
import com.valleren.lx.common.db.DatabaseManager;
import com.valleren.lx.servant.common.view.TopBar;
import com.valleren.lx.scene.dao.RecommendDao;
import com.valleren.lx.scene.http.SceneApi;
import com.valleren.lx.scene.http.SceneHttpClient;
import com.valleren.lx.scene.model.ScHttpResponseResult;
import com.valleren.lx.scene.model.ScRankingRequest;
import com.valleren.lx.scene.ui.adapter.ScRecommendAdapter;
import com.valleren.lx.scene.ui.helper.DynamicPublisher;
import com.valleren.lx.scene.ui.view.ScRecommendView;
import com.valleren.lx.help.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScRecommendFrag extends BasePullToRefreshListFragment {

	private ScRecommendView recommendView;
	private ScRecommendAdapter recommendAdapter;
	private TopBar topBar;

	@Override
	protected int getViewId() {
		return R.id.sc_recommend_list;
	}

	@Override
	protected BaseAdapter createAdapter(ViewGroup mainView) {
		return getRecommendAdapter((ListView) mainView);
	}

	@Override
	protected void initViews(View view) {
		super.initViews(view);

		topBar = (TopBar) view.findViewById(R.id.topbar);
		// Each step of the chain is checked, so a missing user, scene or title keeps the layout's
		// default title.
		if (getSceneUser() != null && getSceneUser().getSceneDto() != null
				&& getSceneUser().getSceneDto().getTitle() != null) {
			topBar.setTitle(getSceneUser().getSceneDto().getTitle());
		}
		topBar.setRightStr(getString(R.string.scene_charts));
		topBar.setTopbarListener(new RecommendTopbarListener(this));

		refreshRecommend();
	}

	protected ScRecommendAdapter getRecommendAdapter(ListView listView) {
		if (null == this.recommendAdapter) {
			this.recommendAdapter = new ScRecommendAdapter(getAppId(), getActivity());
		}
		return this.recommendAdapter;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.sc_recommend_frag;
	}

	/**
	 * 加载已推荐的信息
	 */
	final void loadRecommendList() {
		// Reads every stored row. The tip shows when the result is null or empty, and only a
		// non-empty list is given to the adapter, so an empty table leaves the current rows in
		// place.
		List list = DatabaseManager.getDao(getAppId(), RecommendDao.class).queryAll();

		// 提示
		if (recommendView != null) {
			recommendView.showEmptyTip(list == null || list.isEmpty());
		}

		if (list != null && list.size() > 0) {
			dispatchListIfNotNull(list, recommendAdapter);
		}

	}

	/**
	 * 获取推荐列表，通过排行榜接口请求
	 */
	void requestRecommendations(final List<Object> oldList) {
		// Asks the ranking API for its first five entries of type 5 with no distance limit;
		// oldList is handed on to the success listener.
		RecommendRankingTypeToken typeToken = new RecommendRankingTypeToken(this);
		ScRankingRequest request = new ScRankingRequest();
		request.setPageNum(1);
		request.setPageSize(5);
		request.setSceneId(getSceneId());
		request.setDistanceType(0);
		request.setType(5);
		SceneHttpClient.request(SceneApi.getRankingUrl(), request, typeToken,
				new RecommendRankingSuccessListener(this, oldList), new RecommendRankingErrorListener(this));
	}

	/**
	 * 保存并显示推荐列表
	 */
	void saveRecommendList(List<Object> recommendList) {
		// The tip reflects the new list, which is saved through the DAO before it is dispatched.
		if (recommendView != null)
			recommendView.showEmptyTip(recommendList == null || recommendList.isEmpty());
		DatabaseManager.getDao(getAppId(), RecommendDao.class).saveAll(recommendList);
		dispatchListIfNotNull(recommendList, recommendAdapter);
	}

	/**
	 * 刷新推荐列表。
	 */
	private void refreshRecommend() {
		// The header shows its loading state only once it has been created.
		if (recommendView != null)
			recommendView.showLoading();
		requestSceneRecommend();
	}

	/**
	 * 向服务器发起请求, 获取该场景下推荐的内容
	 */
	private void requestSceneRecommend() {
		Map<String, Object> mapParams = new HashMap<String, Object>();
		mapParams.put("sceneId", getSceneId());

		RecommendTypeToken typeToken = new RecommendTypeToken(this);

		SceneHttpClient.request(SceneApi.getRecommendUrl(), mapParams, typeToken,
				new RecommendSuccessListener(this), new RecommendErrorListener(this));
	}

	@Override
	protected View createHeaderView() {
		// Built only once, so repeated calls return the same header.
		if (recommendView == null) {
			recommendView = new ScRecommendView(getActivity());
			recommendView.setAppId(getAppId());
		}
		return recommendView;
	}

	@Override
	protected boolean showLoadingFooter() {
		// Pulling to refresh re-runs the whole recommend request rather than paging.
		super.showLoadingFooter();
		refreshRecommend();
		return true;
	}

	protected int getListFlags() {
		return 0;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered here and unregistered in onDestroy, so events stop reaching this fragment
		// once it is destroyed.
		eventBus.register(this);
	}

	@Override
	public void onDestroy() {
		eventBus.unregister(this);
		super.onDestroy();
	}

	public void onEventMainThread(ScHttpResponseResult responseResult) {
		// When the scene has a limit, the adapter's items may themselves be lists. Each nested
		// list is updated, and the adapter is refreshed once for every list that changed.
		// Otherwise, the flat data list is updated a single time.
		if (!getSceneInfo().isNoLimit()) {
			for (Object object : recommendAdapter.getDataList()) {
				if (object instanceof List && DynamicPublisher.updateList(getAppId(), (List) object, responseResult)) {
					recommendAdapter.notifyDataSetChanged();
				}
			}
		} else {
			List<Object> dataList = recommendAdapter.getDataList();
			if (DynamicPublisher.updateList(getAppId(), dataList, responseResult)) {
				recommendAdapter.notifyDataSetChanged();
			}
		}
	}

}
