/*
 * Connects the ranking top bar to RankingFragment. A RankingFilterMenu kept in fragment.filterMenu
 * is shown under topBar or hidden, depending on isMenuShowing. Leaving sends a result intent
 * through finishWithResult.
 */
package com.valleren.lx.queen.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.valleren.lx.queen.cache.UserCache;
import com.valleren.lx.queen.ui.profile.RankingFilterMenu;
import com.valleren.lx.servant.common.storage.ProcessorRegistry;
import com.valleren.lx.servant.common.view.TopBarListener;

/**
 * Top-bar handler: the right button toggles the filter menu, the left clears the user cache and
 * returns to tab 2.
 */
class RankingTopBarListener implements TopBarListener {
    final RankingFragment fragment;

    RankingTopBarListener(RankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTitleClick(View v) {
        // intentionally left empty
    }

    @Override
    public void onRightClick(View v) {
        // Menu is created lazily once and reused across clicks.
        if (fragment.filterMenu == null) {
            fragment.filterMenu = new RankingFilterMenu(fragment.getActivity());
            // The app id is set only when the menu is built, so the menu keeps the app id read on
            // the first click.
            fragment.filterMenu.setAppId(fragment.getAppId());
        }
        // Each show gets a new RankingFilterDismissListener, while hide needs none.
        if (fragment.isMenuShowing()) {
            fragment.filterMenu.hideMenu();
        } else {
            fragment.filterMenu.showMenu(fragment.topBar,
                    new RankingFilterDismissListener(this));
        }
        // Listener is reassigned on every click, not only when the menu is created.
        fragment.filterMenu
                .setOnFilterItemClickListener(new RankingFilterChangeListener(
                        this));
    }

    @Override
    public void onLeftClick(View v) {
        // User cache is cleared before leaving so the next screen reloads users.
        ProcessorRegistry.getProcessor(fragment.getAppId(), UserCache.class)
                .clearItems();
        Intent intent = new Intent();
        // The caller reads tab_index from the returned intent; 2 is the value sent.
        intent.putExtra("tab_index", 2);
        // The cache is already cleared at this point, so the result is delivered after the
        // cleanup.
        fragment.finishWithResult(intent);
    }
}
