/*
 * Builds the normal-mode recommendation screen: a list under a top bar titled with the scene name,
 * filled through a batch request of ranking lists. loadRecommendColumns runs on view setup and
 * pull-to-refresh and ends the load state on success or error. requestRanking fetches member
 * rankings and turns them into trend messages with buildMsgList, which puts a column header first.
 * addColumnTitle adds a header whose type depends on the ranking type.
 */
package com.valleren.lx.scene.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.valleren.lx.scene.http.SceneApi;
import com.valleren.lx.scene.http.SceneHttp;
import com.valleren.lx.scene.model.ExploreResps;
import com.valleren.lx.scene.model.Ranking;
import com.valleren.lx.scene.model.ScRankingRequest;
import com.valleren.lx.scene.model.ScSpecialColumn;
import com.valleren.lx.scene.model.ScTrendMsg;
import com.valleren.lx.scene.ui.adapter.RecommentNormalModeAdapter;
import com.valleren.lx.scene.ui.view.RecommentHeaderView;
import com.valleren.lx.servant.R;
import com.valleren.lx.servant.common.base.fragment.BasePullToRefreshListFragment;
import com.valleren.lx.servant.common.view.TopBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecommentNormalModeFragment extends
		BasePullToRefreshListFragment<RecommentNormalModeAdapter> {
	/**
	 * Written by requestRanking's success handler; null when the response had no results.
	 */
	List<ScTrendMsg> trendMsgs;
	RecommentNormalModeAdapter adapter;
	/** 页头 */
	RecommentHeaderView header;

	private TopBar topBar;

	/**
	 * One sub-request is built per entry, in this order.
	 */
	private Integer[] typeArray = { 2, 0 };

	@Override
	protected int getLayoutId() {
		return R.layout.scene_recomment_fragment;
	}

	@Override
	protected RecommentNormalModeAdapter createAdapter(
			ListView listView) {
		if (adapter == null) {
			adapter = new RecommentNormalModeAdapter(getAppId(),
					getActivity(), this);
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
	protected boolean onRefresh() {
		super.onRefresh();
		loadRecommendColumns();
		return true;
	}

	private void loadRecommendColumns() {

		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();

		Map<String, Object> map = new HashMap<String, Object>();
		for (int i = 0; i < typeArray.length; i++) {
			Map<String, Object> url = new HashMap<String, Object>();
			Map<String, Object> params = new HashMap<String, Object>();
			url.put("url", SceneApi.rankingList().getUrl());
			params.put("type", typeArray[i]);
			params.put("sceneId", getSceneId());
			// Each sub-request asks for page 1 of size 3 with distanceType 0.
			params.put("distanceType", 0);
			params.put("pageNum", 1);
			params.put("pageSize", 3);

			url.put("param", params);

			list.add(url);
		}
		map.put("list", list);

		Response.Listener<ExploreResps> listener = new Response.Listener<ExploreResps>() {

			@Override
			public void onResponse(ExploreResps columns) {
				// Called before the empty check, so even an empty batch ends the load state with
				// more data allowed.
				onLoadFinished(true);
				if (columns == null || columns.getResps() == null
						|| columns.getResps().size() == 0) {
					return;
				}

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

	final void requestRanking() {

		Response.Listener<ScRankingRequest> listener = new Response.Listener<ScRankingRequest>() {
			@Override
			public void onResponse(ScRankingRequest t) {

				// Replaces any earlier messages on each successful response; errors leave the
				// field as it was.
				trendMsgs = buildMsgList(t.getResults());
			}
		};
		Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {

			}
		};
		ScRankingRequest param = new ScRankingRequest();

		param.setPageNum(1);
		param.setPageSize(5);
		param.setSceneId(getSceneId());
		param.setType(4);
		TypeToken<ScRankingRequest> type = new TypeToken<ScRankingRequest>() {
		};

		SceneHttp.request(SceneApi.memberRanking(), param, type, listener, errorListener);
	}

	/**
	 * Wraps each Ranking in its own message, then inserts one column header of type 2 at index 0.
	 * Example: 3 rankings give 4 messages, header first; an empty list stays empty with no header;
	 * null input gives null.
	 */
	private List<ScTrendMsg> buildMsgList(List<Ranking> results) {
		if (results == null) {
			return null;
		}

		List<ScTrendMsg> list = new ArrayList<ScTrendMsg>();
		int size = results.size();
		for (int i = 0; i < size; i++) {
			ScTrendMsg msg = new ScTrendMsg();
			msg.setRanking(results.get(i));
			list.add(i, msg);
		}

		ScTrendMsg msg;
		size = list.size();
		// The size is taken before the insert, so the i == 0 branch runs at most once and only
		// when the list is non-empty.
		for (int i = 0; i < size; i++) {
			if (i == 0) {
				msg = new ScTrendMsg();
				ScSpecialColumn column = new ScSpecialColumn();
				column.setTitle("豪气专栏");
				column.setInfo("进入榜单查看更多");
				column.setType(2);
				msg.setColumn(column);
				list.add(i, msg);
			}
		}
		return list;
	}

	// 按榜单类型在列表头部插入专栏标题
	private List<ScTrendMsg> addColumnTitle(List<ScTrendMsg> list, int rankType) {
		// Modifies the given list in place and returns it.
		if (list == null) {
			return null;
		}

		int size = list.size();
		for (int i = 0; i < size; i++) {
			if (i == 0) {
				// rankType 0 adds a column of type 0, rankType 2 adds one of type 1, and any other
				// rankType leaves the list unchanged. Example: rankType 2 with 3 items gives 4,
				// the first being the column.
				if (rankType == 0) {
					ScTrendMsg msg = new ScTrendMsg();
					ScSpecialColumn column = new ScSpecialColumn();
					column.setTitle("人气专栏");
					column.setInfo("进入榜单查看更多");
					column.setType(0);
					msg.setColumn(column);
					list.add(i, msg);
				} else if (rankType == 2) {
					ScTrendMsg msg = new ScTrendMsg();
					ScSpecialColumn column = new ScSpecialColumn();
					column.setTitle("魅力专栏");
					column.setInfo("进入榜单查看更多");
					column.setType(1);
					msg.setColumn(column);
					list.add(i, msg);
				}
			}
		}
		return list;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

}
