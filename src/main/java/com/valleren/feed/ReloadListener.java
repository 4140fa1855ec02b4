/*
 * Pull-to-refresh listener that reloads the praise list by calling loadPraises on the activity.
 */
package com.valleren.feed;

import com.valleren.view.OnRefreshListener;

class ReloadListener implements OnRefreshListener {

    final PraiseListAct praiseList;

    ReloadListener(PraiseListAct act) {
        praiseList = act;
    }

    public void onRefresh() {
        praiseList.loadPraises();
    }
}
