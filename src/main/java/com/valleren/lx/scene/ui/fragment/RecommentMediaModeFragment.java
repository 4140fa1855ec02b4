/*
 * Shows the scene's recommendation list of ranking columns under a top bar titled with the scene
 * name. loadRecommendColumns packs one ranking-list sub-request per entry of typeArray into a
 * single batch request and hands the returned responses to the adapter. It runs on view setup and
 * on pull-to-refresh; load-more defers to requestNextPage. Activity result code 7 updates the
 * adapter's gift count.
 */
package com.valleren.lx.scene.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.valleren.lx.scene.http.SceneApi;
import com.valleren.lx.scene.http.SceneHttp;
import com.valleren.lx.scene.model.ExploreResps;
import com.valleren.lx.scene.model.ScRankingRequest;
import com.valleren.lx.scene.model.ScRecommentItem;
import com.valleren.lx.scene.ui.adapter.RecommentMediaModeAdapter;
import com.valleren.lx.servant.R;
import com.valleren.lx.servant.common.base.fragment.BasePullToRefreshListFragment;
import com.valleren.lx.servant.common.view.TopBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecommentMediaModeFragment extends BasePullToRefreshListFragment<RecommentMediaModeAdapter> {
	RecommentMediaModeAdapter adapter;

	private TopBar topBar;

	/**
	 * Each entry becomes one sub-request in this order, so { 2, 0 } yields a batch of two ranking
	 * lists.
	 */
	private Integer[] typeArray = { 2, 0 };

	@Override
	protected int getLayoutId() {
		return R.layout.scene_recomment_fragment;
	}

	@Override
	protected RecommentMediaModeAdapter createAdapter(ListView listView) {
		if (adapter == null) {
			adapter = new RecommentMediaModeAdapter(getAppId(), getActivity(), this);
		}

		return adapter;
	}

	@Override
	protected void initViews(View view) {
		super.initViews(view);

		topBar = (TopBar) view.findViewById(R.id.topbar);
		// 设置标题
		topBar.setTitle(getSceneData().getSceneDto().getTitle());

		loadRecommendColumns();

	}

	@Override
	protected int getListId() {
		return R.id.queen_exposure_list;
	}

	@Override
	protected boolean onLoadMore() {
		requestNextPage();
		return true;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Handled before super, so a result without data or with giftCount 0 leaves the adapter
		// untouched.
		if (requestCode == 7 && data != null) {

			int giftCount = data.getIntExtra("giftCount", 0);
			if (giftCount != 0 && adapter != null) {
				adapter.updateGiftCount(giftCount);
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected boolean onRefresh() {
		super.onRefresh();
		loadRecommendColumns();
		return true;
	}

	private void requestRanking(final List<ScRecommentItem> items) {
		Response.Listener<ScRankingRequest> listener = new Response.Listener<ScRankingRequest>() {
			@Override
			public void onResponse(ScRankingRequest response) {
				// The ranking response body is not read; on success the adapter receives the items
				// passed in.
				adapter.setData(items);
			}
		};
		Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
			}
		};
		ScRankingRequest request = new ScRankingRequest();
		request.setPageNum(1);
		request.setPageSize(5);
		request.setSceneId(getSceneId());
		request.setType(4);
		TypeToken<ScRankingRequest> type = new TypeToken<ScRankingRequest>() {
		};
		SceneHttp.request(SceneApi.memberRanking(), request, type, listener, errorListener);
	}

	private void loadRecommendColumns() {
		List<Map<String,Object>> list = new ArrayList<Map<String,Object>>();
		
		Map<String,Object> map = new HashMap<String,Object>();
		// Each sub-request is a map {"url": ranking-list URL, "param": {type, sceneId, appType,
		// pageNum 1, pageSize 4}}.
		for(int i = 0 ; i < typeArray.length ; i ++){
			Map<String,Object> url = new HashMap<String,Object>();
			Map<String,Object> params = new HashMap<String,Object>();
			url.put("url", SceneApi.rankingList().getUrl());
			params.put("type", typeArray[i]);
			params.put("sceneId", getSceneId());
			params.put("appType",getAppId());
			params.put("pageNum", 1);
			params.put("pageSize", 4);

			url.put("param", params);
			
			list.add(url);
		}
		// The batch body is {"list": [...]}, with one element per type.
		map.put("list", list);
		
		Response.Listener<ExploreResps> listener = new Response.Listener<ExploreResps>() {

			@Override
			public void onResponse(ExploreResps columns) {
				// Loading is ended with more data allowed even when the response is empty, before
				// the early return.
				onLoadFinished(true);
				if (columns == null || columns.getResps() == null
						|| columns.getResps().size() == 0) {
					return;
				}

				// Replaces the adapter data with the batch responses, one per sub-request.
				adapter.setData(columns.getResps());

			}
		};
		Response.ErrorListener errorListener = new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				onLoadFinished(false);
			}
		};
		TypeToken<ExploreResps> type = new TypeToken<ExploreResps>() {
		};
		SceneHttp.request(SceneApi.batch(), map, type, listener, errorListener);
	}

}
