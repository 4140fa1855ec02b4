/*
 * Drives the trend-list loader. onCreateLoader builds a raw SQL query over the cached trend
 * messages of the fragment's user and app. onLoadFinished maps the returned cursor into TrendMsg
 * objects and passes them to the fragment's onTrendsLoaded. The owning presenter supplies the
 * fragment, the app id and the context.
 */
package com.valleren.lx.queen.ui.presenter;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import com.valleren.lianxi.AppHelper;
import com.valleren.lx.queen.model.TrendMsg;
import com.valleren.lx.servant.common.db.CursorMapper;
import com.valleren.lx.servant.provider.ServantUris;

import java.util.List;

class TrendListLoaderCallbacks implements LoaderManager.LoaderCallbacks {
    final TrendListLoaderFragment owner;

    TrendListLoaderCallbacks(TrendListLoaderFragment owner) {
        this.owner = owner;
    }

    public void onListLoaded(Loader<Cursor> loader, Cursor cursor) {
        // CursorMapper turns each row into a TrendMsg.
        List listItems = CursorMapper.map(cursor, TrendMsg.class);
        owner.getFragment().onTrendsLoaded(listItems);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle params) {
        CursorLoader l;
        // On the user's own list, pending comments are joined in as well.
        if (owner.getFragment().getUserId() == AppHelper.getServiceFor(owner.getFragment()).getAccountId()) {
            // _status_order is 0 for status 0 and 1 for any other status, and it is sorted
            // descending, then by newest _create_time. For example, an older trend with status 2
            // still comes before a newer trend with status 0. The left join keeps trends that have
            // no row in _trend_msg_pre_comment, matched on both _id and _app_id.
            String sql = "select *, case when _status == 0 then 0 else 1 end as _status_order" + " from _trend_msg t"
                    + " left join _trend_msg_pre_comment c " + " on t._id = c._id AND t._app_id = c._app_id"
                    + " where _user_id = " + owner.getFragment().getUserId() + " AND t._app_id = " + owner.getAppId()
                    + " order by _status_order DESC , _create_time DESC ";
            // The SQL text goes in CursorLoader's selection argument, and the trend-message URI
            // string goes in its sort-order argument.
            l = new CursorLoader(owner.getContext(), ServantUris.rawSqlUri, null, sql,
                    null, ServantUris.trendMsgUri.toString());

        } else {
            // Same ordering for another user's list, but with no join.
            String sql = "select *, case when _status == 0 then 0 else 1 end as _status_order"
                    + " from _trend_msg where _user_id = " + owner.getFragment().getUserId() + " AND _app_id = "
                    + owner.getAppId() + " order by _status_order DESC , _create_time DESC ";
            l = new CursorLoader(owner.getContext(), ServantUris.rawSqlUri, null, sql,
                    null, ServantUris.trendMsgUri.toString());

        }
        return l;
    }

    @Override
    public void onLoadFinished(Loader loader, Object o) {
        onListLoaded((Loader<Cursor>) loader, (Cursor) o);
    }


    @Override
    public void onLoaderReset(Loader loader) {

    }
}
