/*
 * Keeps one SQLite file per account, named from the account id, behind a lazily created singleton;
 * releaseInstance drops it so that the next access opens the file of the account then logged in.
 * Reads run on the caller's thread through rawQuery, while posted tasks wait on a single-thread
 * executor that no release shuts down. onCreate builds all five tables at schema version 1.
 */
package com.valleren.lx.servant.common.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.valleren.lianxi.LXApplication;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The database of the servant and queen apps (one a logged-in account, released at logout), and the
 * one thread on which their DbTasks write it. ServantProvider serves its tables by content URI. The
 * tables are the servant's (master and servants, unread records) and the queen's caches
 * (LatestQueenMsgCache, TrendMsgCache, TrendPreCommentCache).
 */
public class DbExecutor extends SQLiteOpenHelper {

	/**
	 * Guarded by the class lock, which getInstance and releaseInstance both hold.
	 */
	private static DbExecutor instance;

	/**
	 * A single thread runs posted tasks one at a time, in the order they were posted. The executor
	 * is static and is not stopped by releaseInstance.
	 */
	private static final ExecutorService writer = Executors.newSingleThreadExecutor();

	private DbExecutor(Context context, String name) {
		// Schema version 1 with the default cursor factory.
		super(context, name, null, 1);
	}

	public static synchronized DbExecutor getInstance() {
		if (instance == null) {
			LXApplication app = LXApplication.getInstance();
			// Example: account 1024 opens servant_1024.db.
			instance = new DbExecutor(app, "servant_" + app.getAccountId() + ".db");
		}
		return instance;
	}

	/**
	 * Returns the same singleton, typed as a plain SQLiteOpenHelper.
	 */
	public static SQLiteOpenHelper getDbHelper() {
		return getInstance();
	}

	/**
	 * Runs the task later on the database thread, after the tasks posted before it.
	 */
	public static void post(Runnable task) {
		writer.execute(task);
	}

	/**
	 * Closes the database; the next getInstance opens the one of the account then logged in.
	 */
	public static synchronized void releaseInstance() {
		if (instance != null) {
			// Closing the helper closes its open database before the reference is dropped.
			instance.close();
			instance = null;
		}
	}

	public Cursor rawQuery(String sql, String[] selectionArgs) {
		// Runs on the caller's thread, outside the writer queue; the caller must close the
		// returned cursor.
		return getReadableDatabase().rawQuery(sql, selectionArgs);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table _master_servant (_id integer primary key, _user_brief text, _create_time integer,"
				+ " _valid_time integer, _score integer, _finished_task_Count integer)");
		// The composite primary key holds one count for each pair of related id and sub-type.
		db.execSQL("create table _unRead_record (_related_id integer, _sub_type integer, _count integer,"
				+ " primary key (_related_id, _sub_type))");
		db.execSQL("create table _latest_queen_msg (_id integer primary key, _app_id integer, _user_brief text,"
				+ " _update integer, _dynamic_new_count integer, _queen_trend text, _reply_count integer,"
				+ " _reply_time integer, _deleted integer, _lat text, _lon text, _vip integer, _level integer,"
				+ " _latest_time integer)");
		// _data_bytes is the column that CursorMapper decodes into a whole object before it
		// applies the other columns.
		db.execSQL("create table _trend_msg (_id integer primary key, _app_id integer, _user_id integer,"
				+ " _create_time integer, _status integer, _comment_count integer, _data_bytes text)");
		db.execSQL("create table _trend_msg_pre_comment (_id integer primary key, _app_id integer,"
				+ " _comment_count integer)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
