/*
 * Shows a pull-to-refresh, paged gift list for a scene, with a header that holds a gift count
 * view. initViews wires the top bar and starts the first load. onRefresh and onLoadMore both call
 * loadGifts, which first sends a separate batch request for the gift count and then requests one
 * page of the list. Each request passes this fragment to its own response, error and progress
 * listeners.
 */
package com.valleren.lx.scene.ui.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valleren.lx.scene.http.SceneApi;
import com.valleren.lx.scene.http.SceneHttp;
import com.valleren.lx.scene.ui.adapter.GiftListAdapter;
import com.valleren.lx.help.R;
import com.valleren.lx.servant.common.base.fragment.BasePullToRefreshListFragment;
import com.valleren.lx.servant.common.view.TopBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 
 * 礼物榜
 */ 
public class SceneUserGiftFragment extends BasePullToRefreshListFragment<GiftListAdapter>{ 
	/**
	 * Found in the gift_header layout inflated by createHeaderView.
	 */
	TextView giftCountView;
	GiftListAdapter adapter;
	/**
	 * Number of the last page requested, starting at 1; reset by loadGifts when initialize is
	 * true.
	 */
	int pageNum;
	@Override 
	protected int getLayoutId() { 
		return R.layout.scene_gift_page_layout; 
	} 
	@Override 
	protected GiftListAdapter createAdapter(ListView list) { 
		// Built once and reused, so later createAdapter calls return the same adapter.
		if (adapter == null) {
			adapter = new GiftListAdapter(getAppId(), getActivity());
		}
		return adapter;
	} 
	private TopBar topBar;

	@Override 
	protected void initViews(View rootView) { 
		super.initViews(rootView);
		topBar = (TopBar) rootView.findViewById(R.id.topbar);
		topBar.setTopbarListener(new GiftTopBarListener(this));
		// The first load passes initialize, so it asks for page 1.
		loadGifts(true);
	} 
	@Override 
	protected int getListViewId() { 
		return R.id.gift_list; 
	} 
	@Override 
	protected View createHeaderView() { 
		View header = View.inflate(getActivity(), R.layout.gift_header, null);
		giftCountView = (TextView) header.findViewById(R.id.tv_gift_count);
		return header; 
	} 

	@Override 
	protected boolean onRefresh() { 
		super.onRefresh(); 
		loadGifts(true);
		return true; 
	} 
	@Override 
	protected boolean onLoadMore() { 
		super.onLoadMore(); 
		loadGifts(false);
		return true; 
	} 
	private void loadGifts(boolean initialize) {
		// The gift count is requested again on every load, including each load-more, not only on
		// refresh.
		requestGiftInfo();
		// Example: after pages 1 and 2, a load-more asks for page 3, while a refresh resets to 0
		// and asks for page 1.
		if (initialize) pageNum = 0;
		pageNum++;
		HashMap<String, Object> req = new HashMap<String, Object>();
		// Each page holds 9 gifts.
		req.put("pageSize", 9);
		req.put("pageNum", pageNum);
		req.put("sceneId", getSceneId());
		GiftListResponseListener listener = new GiftListResponseListener(this);
		SceneHttp.send(SceneApi.giftList(), req, listener,
				new GiftListErrorListener(this, initialize), new GiftListProgressListener(this, initialize));
	}
	private void requestGiftInfo() {

		// The body has the form {list: [{url: gift count URL, param: {sceneId}}]}, a one-entry
		// list sent to the batch endpoint instead of calling the gift count endpoint directly.
		List<Map<String, Object>> tabsList = new ArrayList<Map<String, Object>>();
		Map<String, Object> dataMap = new HashMap<String, Object>();
		Map<String, Object> countMap = new HashMap<String, Object>();
		Map<String, Object> reqMap = new HashMap<String, Object>();

		countMap.put("url", SceneApi.giftCount().getUrl());
		reqMap.put("sceneId", getSceneId());
		countMap.put("param", reqMap);

		tabsList.add(countMap);
		dataMap.put("list", tabsList);

		GiftCountResponseListener listener = new GiftCountResponseListener(this);
		SceneHttp.send(SceneApi.batchData(), dataMap, listener,
				new GiftCountErrorListener(this), new GiftCountProgressListener(this));
	}
}
