/*
 * Base for pull-to-refresh lists of one user's trend messages, paged from the dynamicPage
 * endpoint. onCreate reads the user id from the arguments and registers a TrendMsgController and a
 * list loader as controllers. Refresh calls loadPage(true) and load-more calls loadPage(false).
 * The listeners receive the clean flag, onTrendsLoaded replaces the adapter items, and
 * publishTrendUpdate writes results into the per-app caches.
 */
package com.valleren.lx.queen.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.valleren.lianxi.AppHelper;
import com.valleren.lx.queen.api.ApiEndpoint;
import com.valleren.lx.queen.api.RequestHelper;
import com.valleren.lx.queen.cache.LatestQueenMsgCache;
import com.valleren.lx.queen.cache.TrendMsgCache;
import com.valleren.lx.queen.cache.TrendPreCommentCache;
import com.valleren.lx.queen.model.LatestQueenMsg;
import com.valleren.lx.queen.model.TrendMsg;
import com.valleren.lx.queen.ui.adapter.TrendListAdapter;
import com.valleren.lx.queen.ui.presenter.TrendListLoaderFragment;
import com.valleren.lx.queen.ui.presenter.TrendMsgController;
import com.valleren.lx.servant.common.base.fragment.BasePullToRefreshListFragment;
import com.valleren.lx.servant.common.storage.ProcessorRegistry;
import com.valleren.lx.servant.common.core.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class TrendBaseListFragment extends
		BasePullToRefreshListFragment<TrendListAdapter> {
	static final String TAG = TrendBaseListFragment.class.getSimpleName();
	/**
	 * Set from the "user_id" argument in onCreate; Bundle.getLong yields 0 if the key is absent.
	 */
	private long userId;
	protected TrendMsgController trendController;

	private TrendListLoaderFragment footerHolder;

	protected TrendListAdapter trendAdapter;
	
	/**
	 * The adapter is built once and cached, so repeated calls return the same instance tied to
	 * trendController.
	 */
	@Override
	protected TrendListAdapter createAdapter(ListView listView) {
		if (trendAdapter == null)
			trendAdapter = new TrendListAdapter(getAppId(),getActivity(),trendController);
		return trendAdapter;
	}

	public void onTrendsLoaded(List<TrendMsg> result) {
		replaceItems(result,trendAdapter);
		stopRefreshing();
	}


	/**
	 * Pages by time rather than by offset. If clean is set or the adapter is empty, lastTime is 0
	 * and the first page is fetched. Otherwise lastTime is the created time of the last row; with
	 * 10 rows whose last was created at T, the next request sends pageSize 10 and lastTime T.
	 */
	protected void loadPage(final boolean clean) {
		LogUtil.debug(TAG, "request Trend list");

		Map<String, Object> requestParams = new HashMap<String, Object>();
		requestParams.put("pageSize", 10);
		requestParams.put("uid", getUserId());
		if (!clean && !trendAdapter.isEmpty()) {
			requestParams.put("lastTime", trendAdapter.getItem(trendAdapter.getCount() - 1).getCreated());
		}else{
			requestParams.put("lastTime", 0);
		}

		TrendListTypeToken typeToken = new TrendListTypeToken(this);
		
		RequestHelper.send(getAppId(), ApiEndpoint.dynamicPage, requestParams,typeToken, new TrendListSuccessListener(this, clean), new TrendListErrorListener(this, clean));
	}
	

	
	/**
	 * Only a clean load updates the latest-message record, using the first item or an empty
	 * TrendMsg when the list is null or empty. Pre-comments are inserted only when the service
	 * supports them and the list belongs to the signed-in account.
	 */
	protected void publishTrendUpdate(boolean clean, List<TrendMsg> TrendMsgs) {
			if (clean) {
				if (AppHelper.getServiceById(getAppId()).supportsLatestMsg()){
					LatestQueenMsg msg = new LatestQueenMsg();
					msg.setUid(getUserId());
					if (clean && TrendMsgs != null && !TrendMsgs.isEmpty()) {
						msg.setLatestTrendMsg(TrendMsgs.get(0));
					}else{
						msg.setLatestTrendMsg(new TrendMsg(getAppId()));
					}
					ProcessorRegistry.getProcessor(getAppId(), LatestQueenMsgCache.class).updateById(getUserId(), msg);
				}
				if (AppHelper.getServiceById(getAppId()).supportsPreComment() && AppHelper.getCurrentAccountId()==getUserId()){
					ProcessorRegistry.getProcessor(getAppId(), TrendPreCommentCache.class).insertPreComments(getUserId());
				}
			}
		
			// Runs for both clean and appended pages; the clean flag tells the cache which of the
			// two it is.
			ProcessorRegistry.getProcessor(getAppId(), TrendMsgCache.class).replaceUserMsgs(clean,getUserId(),TrendMsgs);
	}
	@Override
	protected boolean handleRefresh() {
		super.handleRefresh();
		loadPage(true);
		return true;
	}

	@Override
	protected boolean handleLoadMore() {
		super.handleLoadMore();
		loadPage(false);
		return true;
	}

	public long getUserId() {
		return userId;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 2 reloads only on RESULT_OK, while request 5 reloads whatever the result.
		if (resultCode==Activity.RESULT_OK&&requestCode==2) {
			this.loadPage(true);
		}else if (requestCode==5) {
			this.loadPage(true);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The id is read before super.onCreate, so it is already set during the base class's
		// setup.
		this.userId = getArguments().getLong("user_id");
		super.onCreate(savedInstanceState);
		trendController = new TrendMsgController();
		this.addController(trendController);
		footerHolder = new TrendListLoaderFragment();
		this.addController(footerHolder);
	}

}
