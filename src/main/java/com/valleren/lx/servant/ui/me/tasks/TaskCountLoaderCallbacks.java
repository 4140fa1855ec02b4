/*
 * Cursor loader callbacks that count unread records for the activity's taskType and hand the count
 * to setTabCount for the tab.
 */
package com.valleren.lx.servant.ui.me.tasks;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import com.valleren.lx.servant.provider.ServantUris;

/**
 * 第二页的未读数：未读记录表里该页消息类型的条数，表有变化时自动更新
 */
class TaskCountLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {
	final TaskPagerActivity activity;

	TaskCountLoaderCallbacks(TaskPagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		// taskType is bound as a selection argument and read when the loader is created, so a
		// later change to it takes effect only once the loader is restarted.
		return new CursorLoader(activity, ServantUris.unReadRecordUri, null, "_sub_type = ?",
				new String[] { String.valueOf(activity.taskType) }, null);
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
		// The number of matching rows is the unread count; a null cursor counts as zero.
		activity.setTabCount(cursor == null ? 0 : cursor.getCount());
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		// Resetting clears the count so the tab does not keep showing an old number.
		activity.setTabCount(0);
	}
}
