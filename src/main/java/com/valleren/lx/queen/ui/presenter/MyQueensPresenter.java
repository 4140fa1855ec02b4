/*
 * Drives a cursor loader over a raw SQL query. onCreate registers it under id_latest_queen_msg,
 * onCreateLoader builds the query for the current app, and each finished load maps the cursor rows
 * to LatestQueenMsg objects for the fragment.
 */
package com.valleren.lx.queen.ui.presenter;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import com.valleren.lx.queen.model.LatestQueenMsg;
import com.valleren.lx.queen.ui.fragment.MyQueensFragment;
import com.valleren.lx.servant.ServantIds;
import com.valleren.lx.servant.common.base.presenter.LoaderPresenter;
import com.valleren.lx.servant.common.db.CursorMapper;
import com.valleren.lx.servant.provider.ServantUris;

/**
 * Shows the queens the account follows as the database keeps them (LatestQueenMsgCache, which the
 * sync fills), newest change first, and again whenever the cache changes.
 */
public class MyQueensPresenter extends LoaderPresenter<MyQueensFragment> implements
        LoaderManager.LoaderCallbacks<Cursor> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLoader(ServantIds.id_latest_queen_msg, null, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Both a null and a 0 in _deleted count as live rows.
        String sql = "select * from _latest_queen_msg where _app_id = ? and (_deleted is null or _deleted = 0)"
                + " order by _update desc";
        // CursorLoader's arguments are uri, projection, selection, selectionArgs and sortOrder.
        // The SQL therefore travels as the selection, the app id fills its single placeholder, and
        // the latestQueenMsgUri string takes the sort-order slot.
        return new CursorLoader(getContext(), ServantUris.rawSqlUri, null, sql,
                new String[]{String.valueOf(getAppId())}, ServantUris.latestQueenMsgUri.toString());
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // Every load, the first and each later one, maps the full cursor rather than a change set.
        getFragment().showQueens(CursorMapper.map(cursor, LatestQueenMsg.class));
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }
}
