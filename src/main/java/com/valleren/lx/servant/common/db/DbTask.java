/*
 * Runs a task's work on the writable database of the current account, inside a transaction when
 * isTransactional says so. It then posts the same object again when shouldRun returns true, so one
 * task can repeat its work over several queued runs. run ignores the boolean result of execute.
 */
package com.valleren.lx.servant.common.db;

import android.database.sqlite.SQLiteDatabase;

import com.valleren.lianxi.HasAppId;

/**
 * One write (or read-modify-write) of the servant database for one app, run on DbExecutor's thread
 * (DbExecutor.post). A transactional task runs inside a transaction of its own.
 */
public abstract class DbTask implements Runnable, HasAppId {

	private final int appId;

	public DbTask(int appId) {
		this.appId = appId;
	}

	@Override
	public int getAppId() {
		return appId;
	}

	/**
	 * Does the work on DbExecutor's database.
	 */
	protected abstract boolean execute();

	/**
	 * Does the work inside a transaction that the caller holds on the given database.
	 */
	public boolean executeIn(SQLiteDatabase db) {
		// The base version ignores db and just calls execute.
		return execute();
	}

	/**
	 * Whether run wraps the work in a transaction on the given database.
	 */
	public boolean isTransactional(SQLiteDatabase db) {
		return false;
	}

	/**
	 * Whether the task asks to be posted again after this run.
	 */
	public boolean shouldRun(SQLiteDatabase db) {
		return false;
	}

	@Override
	public void run() {
		// The database is fetched again on each run, so a task works on whichever account's
		// database is open at that moment.
		SQLiteDatabase db = DbExecutor.getInstance().getWritableDatabase();
		if (isTransactional(db)) {
			db.beginTransaction();
			try {
				execute();
				// Reached only when execute does not throw; otherwise endTransaction rolls the
				// work back.
				db.setTransactionSuccessful();
			} finally {
				db.endTransaction();
			}
		} else {
			execute();
		}
		if (shouldRun(db)) {
			// The re-posted task goes to the back of the writer queue, after any tasks posted in
			// the meantime.
			DbExecutor.post(this);
		}
	}
}
