/*
 * Shows the trends list of TrendBaseListFragment with a constellation header on top. The header is
 * created in createHeaderView and kept in kingdomView. A head load, a result with request code 6
 * and a Notification event each refresh it, and onTrendsLoaded switches its empty state from the
 * size of each loaded list. The fragment registers on eventBus in onCreate and unregisters in
 * onDestroy, so Notification events reach onEventMainThread in between.
 */
package com.valleren.lx.queen.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valleren.lx.queen.model.TrendMsg;
import com.valleren.lx.queen.ui.profile.ConstellationHeaderView;
import com.valleren.lx.servant.LayoutIds;
import com.valleren.lx.servant.ServantIds;
import com.valleren.message.Notification;

import java.util.List;

/**
 * 星座－－ｖｉｅｗｐａｇｅｒ－－ｔｒｅｎｄｓ
 *
 */
public class MyKingdomFragment extends TrendBaseListFragment {

    /**
     * 星座顶部信息
     */
    private ConstellationHeaderView kingdomView;

    @Override
    protected int getLayoutResId() {
        return LayoutIds.queen_kingdom_frag;
    }

    @Override
    protected void initView(View layout) {
        super.initView(layout);
        loadPage(true);
    }

    @Override
    public void onTrendsLoaded(List<TrendMsg> list) {
        // kingdomView stays null until createHeaderView has run, so each header call in this class
        // is guarded.
        if (kingdomView != null) {
            // A null or empty list turns the header's empty state on; any other list turns it off.
            kingdomView.setEmptyShown(list == null || list.isEmpty());
        }
        super.onTrendsLoaded(list);
    }

    @Override
    protected void loadPage(boolean isHead) {
        // Only head loads reload the header; load-more pages leave it as it is.
        if (isHead && kingdomView != null) {
            kingdomView.reload();
        }
        super.loadPage(isHead);
    }

    @Override
    protected int getContentId() {
        return ServantIds.my_kingdom_list;
    }

    @Override
    protected View createHeaderView() {
        kingdomView = new ConstellationHeaderView(getActivity(), this);
        kingdomView.setAppId(getAppId());
        return kingdomView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 6 reloads the header when the launched screen returns.
        if (requestCode == 6) {
            if (kingdomView != null) {
                kingdomView.reload();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        eventBus.register(this);
    }

    @Override
    public void onDestroy() {
        eventBus.unregister(this);
        super.onDestroy();
    }

    public void onEventMainThread(Notification note) {
        if (kingdomView != null) {
            kingdomView.updateNotice();
        }
    }
}
