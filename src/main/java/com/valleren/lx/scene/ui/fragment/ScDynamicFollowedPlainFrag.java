/*
 * Shows a paged list of followed dynamics, 10 per page, in a pull-to-refresh list backed by one
 * DynamicListAdapter. initViews requests page 1. The loading footer path restarts at page 1, and
 * the more footer path asks for the next page. onCreate registers with the event bus so
 * onEventMainThread can patch the listed dynamics when request results arrive, and onDestroy
 * unregisters.
 */
package com.valleren.lx.scene.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.valleren.lx.common.base.fragment.BasePullToRefreshListFragment;
import com.valleren.lx.scene.http.SceneApi;
import com.valleren.lx.scene.http.SceneHttpClient;
import com.valleren.lx.scene.model.ScHttpResponseResult;
import com.valleren.lx.scene.ui.adapter.DynamicListAdapter;
import com.valleren.lx.scene.ui.helper.DynamicPublisher;
import com.valleren.util.DensityUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 关注的动态列表
 * 
 */
public class ScDynamicFollowedPlainFrag extends
		BasePullToRefreshListFragment {

	/** 当前页码 */
	int pageNum = 0;

	@Override
	protected BaseAdapter createAdapter(ViewGroup parent) {
		// Always returns the same lazily created adapter.
		return obtainAdapter((ListView) parent);
	}

	@Override
	protected void initViews(View view) {
		super.initViews(view);
		loadFollowed(true);
	}

	/**
	 * Creates the adapter on the first call and reuses it afterwards; onEventMainThread reads its
	 * data list.
	 */
	protected DynamicListAdapter obtainAdapter(ListView parent) {
		if (adapter == null) {
			adapter = new DynamicListAdapter(getAppId(), getActivity());
		}
		return adapter;
	}

	private DynamicListAdapter adapter;

	@Override
	protected int getDividerHeight() {
		// Puts 8 dp between rows, converted to pixels for the screen density.
		return DensityUtils.dip2px(getActivity(), 8.0F);
	}

	@Override
	protected boolean showLoadingFooter() {
		super.showLoadingFooter();
		loadFollowed(true);
		return true;
	}

	@Override
	protected boolean showMoreFooter() {
		super.showMoreFooter();
		loadFollowed(false);
		return true;
	}

	/**
	 * refresh resets the counter, so the request asks for page 1; otherwise it asks for the next
	 * page, for example page 3 after pages 1 and 2. The refresh flag is passed to both the success
	 * and error helpers.
	 */
	private void loadFollowed(boolean refresh) {
		if (refresh) {
			pageNum = 0;
		}
		pageNum++;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("sceneId", getSceneId());
		params.put("pageNum", pageNum);
		params.put("pageSize", 10);
		FollowedTypeToken typeToken = new FollowedTypeToken(this);
		FollowedSuccessListener successListener = new FollowedSuccessListener(this, refresh);
		FollowedErrorListener errorListener = new FollowedErrorListener(this, refresh);
		SceneHttpClient.request(SceneApi.getFollowedDynamicListUrl(), params, typeToken,
				successListener, errorListener);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		eventBus.register(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		eventBus.unregister(this);
	}

	/**
	 * DynamicPublisher receives the adapter's list and the result, and the list is redrawn only
	 * when it reports a change.
	 */
	public void onEventMainThread(ScHttpResponseResult httpResponseResult) {
		boolean result = DynamicPublisher.updateDynamicList(getAppId(),
				adapter.getData(), httpResponseResult);
		if (result) {
			adapter.notifyDataSetChanged();
		}
	}
}
