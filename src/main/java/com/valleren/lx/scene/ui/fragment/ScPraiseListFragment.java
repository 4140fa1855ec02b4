/*
 * Lists the users who praised one dynamic, in pages of 12, with pull-to-refresh in both
 * directions. onCreate takes the dynamic id from the host intent extra dynamicId, and initViews
 * loads the first page. loadPraises sends both a page number and a lastTime cursor. A refresh
 * resets them to page 1 and lastTime 0, while loading more advances the page and uses the created
 * time of the last row.
 */
package com.valleren.lx.scene.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.valleren.lx.common.base.fragment.BasePullToRefreshListFragment;
import com.valleren.lx.scene.http.SceneHttpClient;
import com.valleren.lx.scene.http.SceneApi;
import com.valleren.lx.scene.ui.adapter.PraiseListAdapter;
import com.valleren.lx.servant.R;
import com.valleren.thirdpartylibs.pulltorefresh.library.PullToRefreshBase;

import java.util.HashMap;
import java.util.Map;

/**
 * 赞过的人 列表
 */
public class ScPraiseListFragment extends BasePullToRefreshListFragment {

	private long dynamicId;

	@Override
	protected int getViewId() {
		return R.id.scene_praise_list;
	}

	@Override
	protected BaseAdapter createAdapter(ViewGroup list) {
		return createAdapter ((ListView)list);
	}

	PraiseListAdapter adapter = null;
	/**
	 * Page number of the last request, starting at 1.
	 */
	private int pageNum = 1;
	int pageSize=12;

	@Override
	protected void initViews(View view) {
		super.initViews(view);
		loadPraises(true);
	}

	private void loadPraises(Boolean isRefresh) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("pageSize", pageSize);
		params.put("sceneId", getSceneId());

		if (isRefresh) {
			pageNum=1;
		} else {
			// For example, after a refresh, two load-more calls request pages 2 and 3.
			pageNum += 1;
		}
		params.put("pageNum", pageNum);

		// An empty adapter also falls back to lastTime 0, since there is no last row to read.
		if (isRefresh || adapter.isEmpty()) {
			params.put("lastTime", 0);
		} else {
			params.put("lastTime", adapter.getItem(adapter.getCount() - 1).getCreated());
		}

		params.put("dynamicId", dynamicId);

		PraiseListTypeToken typeToken = new PraiseListTypeToken(this);

		SceneHttpClient.request(
				SceneApi.getPraiseListUrl(),
				params,
				typeToken,
				new PraiseListSuccessListener(this,
						isRefresh),
				new PraiseListErrorListener(this,
						isRefresh));
	}

	protected PraiseListAdapter createAdapter(ListView listview) {
		if (adapter == null) {
			adapter = new PraiseListAdapter(this.getAppId(), this
					.getActivity());
		}
		return adapter;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.sc_praise_frag;
	}

	@Override
	protected boolean showLoadingFooter() {
		loadPraises(true);
		return true;
	}

	@Override
	protected boolean showMoreFooter() {
		loadPraises(false);
		return true;
	}

	@Override
	protected PullToRefreshBase.Mode getRefreshMode() {
		// BOTH allows pulling down to refresh and pulling up to load more.
		return PullToRefreshBase.Mode.BOTH;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		//动态ID
		dynamicId = this.getActivity().getIntent().getLongExtra("dynamicId", 0);
	}
}
