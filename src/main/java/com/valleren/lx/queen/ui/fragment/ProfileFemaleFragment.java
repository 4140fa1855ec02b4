/*
 * Shows a profile for the current user: a QueenProfileHeader above a grid of goods fetched nine at
 * a time from the consume goods endpoint. initView sets the top bar title to the current user's
 * nickname and hides the invite view for king apps. It then refreshes the header and requests the
 * profile summary and the first goods page. Pull-to-refresh repeats all three, load-more only
 * fetches the next page, and a result with request code 6 refreshes the header again. pageNum
 * keeps the last requested page between calls.
 */
package com.valleren.lx.queen.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.valleren.lianxi.AppHelper;
import com.valleren.lx.queen.api.ApiEndpoint;
import com.valleren.lx.queen.api.RequestHelper;
import com.valleren.lx.queen.ui.adapter.GiftGridAdapter;
import com.valleren.lx.queen.ui.profile.QueenProfileHeader;
import com.valleren.lx.servant.LayoutIds;
import com.valleren.lx.servant.ServantIds;
import com.valleren.lx.servant.common.base.fragment.BasePullToRefreshListFragment;
import com.valleren.lx.servant.common.view.TopBar;

import java.util.HashMap;
import java.util.Map;

/**
 * 被关注或者关注女王后女王的人气投入产出
 *
 */
public class ProfileFemaleFragment extends
        BasePullToRefreshListFragment<GiftGridAdapter> implements
        View.OnClickListener {

    private int defaultPage = 0;
    /**
     * Created once in createAdapter and reused on later calls.
     */
    GiftGridAdapter giftAdapter;
    /**
     * Built in createHeaderView; initView uses it without a null check, so the header must exist
     * by the time initView reaches it.
     */
    QueenProfileHeader profileHeader;
    /**
     * Last page number requested from the goods endpoint.
     */
    int pageNum;
    private TopBar topBar;
    private View inviteView;

    @Override
    protected int getLayoutResId() {
        return LayoutIds.queen_profile_female_frag;
    }

    @Override
    protected int getContentId() {
        return ServantIds.queen_profile_female_list;
    }

    @Override
    protected GiftGridAdapter createAdapter(ListView listView) {
        if (giftAdapter == null) {
            giftAdapter = new GiftGridAdapter(getAppId(), getActivity());
        }
        return giftAdapter;
    }

    @Override
    protected View createHeaderView() {
        profileHeader = new QueenProfileHeader(
                getActivity(), this);
        profileHeader.setAppId(getAppId());
        return profileHeader;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        topBar = (TopBar) view.findViewById(ServantIds.topbar);
        topBar.setTitle(AppHelper.getCurrentUser().nickname);
        topBar.setTopbarListener(new FemaleProfileBarListener(
                this));

        inviteView = view.findViewById(ServantIds.queen_invite_friend);
        // King apps hide the invite view; it still gets its click listener either way.
        if (AppHelper.isKing(getAppId())) {
            inviteView.setVisibility(View.GONE);
        }
        inviteView.setOnClickListener(new FemaleInviteClickListener(
                this));

        // The first header refresh passes true, while refreshes from pull-to-refresh and activity
        // results pass false.
        profileHeader.refresh(true);

        loadProfileInfo();
        loadPage(true);
    }

    private void loadPage(boolean isFirst) {
        // isFirst resets pageNum, so the first request is page 1; each load-more raises it to 2, 3
        // and so on.
        if (isFirst) {
            pageNum = 0;
        }

        pageNum++;

        Map<String, Object> params = new HashMap<>();
        params.put("pageSize", 9);
        params.put("pageNum", pageNum);

        FemaleGoodsListType typeToken = new FemaleGoodsListType(this);
        RequestHelper.send(getAppId(), ApiEndpoint.consumeGoodsPage, params,
                typeToken, new FemaleGoodsResponseListener(
                        this, isFirst), new FemaleGoodsErrorListener(
                        this, isFirst));
    }

    /**
     * 获取顶部的信息
     */
    private void loadProfileInfo() {
        // The summary request carries no parameters; its type token and both listeners are bound
        // to this fragment.
        FemaleCharmType charmType = new FemaleCharmType(this);
        RequestHelper.send(getAppId(), ApiEndpoint.consumeQueenSummary, null,
                charmType, new FemaleCharmResponseListener(this),
                new FemaleCharmErrorListener(this));
    }

    @Override
    protected boolean handleRefresh() {
        // Refresh reloads the first page, the summary and the header, in that order; the header is
        // skipped if it was never created.
        super.handleRefresh();
        loadPage(true);
        loadProfileInfo();
        if (profileHeader != null)
            profileHeader.refresh(false);
        return true;
    }

    @Override
    protected boolean handleLoadMore() {
        super.handleLoadMore();
        loadPage(false);
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 6 refreshes the header without reloading the list.
        if (requestCode == 6) {
            if (profileHeader != null)
                profileHeader.refresh(false);
        }
    }
}
