/*
 * When run, sets the list's footer hint, then enables load-more if hasMore was true or disables it
 * otherwise; both values are fixed at construction.
 */
package com.valleren.lx.help.richrank;

class RichRankUiUpdateTask implements Runnable {

    RichRankUiUpdateTask(RichRankAct activity, String newsBulletin, boolean hasMore) {
        this.activity = activity;
        this.newsBulletin = newsBulletin;
        this.hasMore = hasMore;
    }

    @Override
    public void run() {
        activity.listView.setSeeMoreHint(newsBulletin);
        if (hasMore) {
            activity.listView.enableLoadMore();
        } else {
            activity.listView.disableLoadMore();
        }
    }

    final RichRankAct activity;
    final String newsBulletin;
    final boolean hasMore;
}
