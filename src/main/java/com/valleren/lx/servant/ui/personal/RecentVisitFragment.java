/*
 * Shows a pull-to-refresh, paged list of NearbyUser entries requested for the current session's
 * account id. onCreateView wires the PageListView's refresh, load-more, footer and item-click
 * listeners back to this fragment. onResume starts a first-page load when the adapter is missing
 * or empty. Paging state lives in pageNum: refreshList resets it to 0 and requestRecentVisits
 * increments it before each request, so the first request asks for page 1.
 */
package com.valleren.lx.servant.ui.personal;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valleren.lx.servant.ColorResources;
import com.valleren.lx.servant.DimenRes;
import com.valleren.lx.servant.LayoutIds;
import com.valleren.lx.servant.ServantIds;
import com.valleren.lx.servant.common.base.fragment.BaseFragment;
import com.valleren.lx.servant.ui.PageListView;
import com.valleren.lx.servant.common.core.LogUtil;
import com.valleren.lx.servant.common.network.RequestHelper;
import com.valleren.lx.servant.manager.ServantSession;
import com.valleren.lx.servant.http.ApiRequest;
import com.valleren.lx.servant.model.NearbyUser;
import com.valleren.thirdpartylibs.pulltorefresh.library.PullToRefreshBase;

import java.util.HashMap;

public class RecentVisitFragment extends BaseFragment {

    PageListView<NearbyUser> listView;
    RecentVisitListAdapter adapter;
    /**
     * Last page requested; 0 means none yet, because each request adds one before sending.
     */
    int pageNum;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so layout params on the XML root are not resolved against a
        // container.
        rootView = (ViewGroup) inflater.inflate(LayoutIds.recent_visit_layout, null);
        listView = (PageListView<NearbyUser>) rootView.findViewById(ServantIds.listview);
        listView.getListView().setDivider(new ColorDrawable(getResources().getColor(ColorResources.list_divider)));
        listView.getListView().setDividerHeight(getResources().getDimensionPixelSize(DimenRes.list_divider));
        adapter = new RecentVisitListAdapter(getActivity(), listView);
        // Only a pull from the start triggers a refresh; later pages come through the last-item
        // and footer listeners below.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setOnRefreshListener(new RecentVisitRefreshListener(this));
        listView.setOnLastItemVisibleListener(new RecentVisitLoadMoreListener(this));
        listView.setOnFooterMoreClickListener(new RecentVisitLoadMoreClickListener(this));
        listView.setOnFooterErrorClickListener(new RecentVisitRetryClickListener(this));
        listView.setOnItemClickListener(new RecentVisitItemClickListener(this));
        return rootView;
    }

    /**
     * Starts a first-page recent-visit request with retry off.
     */
    private void requestFirstPage() {
        LogUtil.info("mInfo", "requestLocation started");
        final boolean retry = false;
        requestRecentVisits(retry);
    }

    /**
     * Resets paging only when listView.startLoading() returns true. Otherwise the call does nothing and
     * pageNum is left unchanged.
     */
    private void refreshList() {
        if (listView.startLoading()) {
            pageNum = 0;
            requestFirstPage();
        }
    }

    final void requestRecentVisits(final boolean retry) {
        // Incremented before the params are built: after refreshList sets 0, the request asks for
        // pageNum 1, the next load-more asks for 2, and so on.
        pageNum += 1;
        LogUtil.info("mInfo", "request Recent");
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("pageSize", 20);
        params.put("pageNum", pageNum);
        params.put("toUid", ServantSession.getInstance().getAccountId());
        // The parsing type, success callback and error callback each receive this fragment.
        ApiRequest request = new ApiRequest<>(10001010, params,
                new RecentVisitNearbysResponseType(this),
                new RecentVisitSuccessListener(this),
                new RecentVisitErrorListener(this));
        RequestHelper.getInstance().addRequest(request);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A null or empty adapter triggers a load, and a populated list is kept when the fragment
        // resumes again.
        if (adapter == null || adapter.isEmpty()) {
            refreshList();
        }
    }

}
