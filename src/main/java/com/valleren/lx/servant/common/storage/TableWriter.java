/*
 * Base for per-table writers: a subclass names its table and maps an item to ContentValues. The
 * public save methods wrap each write in a ContentSaveTask or TransactionSaveTask posted to
 * DbExecutor. Those tasks find the writer again through ProcessorRegistry by app id and class,
 * write through replaceRow or SQLite directly, and report back through onWritten.
 */
package com.valleren.lx.servant.common.storage;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.util.Collection;

public abstract class TableWriter<E> extends AppScoped {

	public abstract String getTableName();

	public void insertIfAbsent(E t, String where, String[] args) {
		// The double cast turns getClass's Class of a TableWriter subclass into the
		// Class<AppScoped> that the tasks take.
		execute(new ContentSaveTask<E>(getAppId(), t, where, args, (Class<AppScoped>) (Class<?>) getClass(),
				ContentSaveTask.SaveMode.MODE_INSERT_IGNORE_WHERE));
	}

	protected void execute(Runnable task) {
		com.valleren.lx.servant.common.db.DbExecutor.post(task);
	}

	public void deleteWhere(String where, String[] args) {
		execute(new ContentSaveTask<E>(getAppId(), where, args,
				(Class<AppScoped>) (Class<?>) getClass(), ContentSaveTask.SaveMode.MODE_DELETE));
	}

	public void saveAll(Collection<E> ts) {
		saveAllWithCallbacks(ts, null, null);
	}

	/**
	 * pre runs before the batch and post after it, all in one transaction.
	 */
	public void saveAllWithCallbacks(Collection<E> ts, ContentSaveTask<E> pre, ContentSaveTask<E> post) {
		execute(new TransactionSaveTask<E>(getAppId(), ts, (Class<AppScoped>) (Class<?>) getClass(), pre, post));
	}

	public void save(E t) {
		execute(new ContentSaveTask<>(
				getAppId(),
				t,
				(Class<AppScoped>) (Class<?>) getClass()));
	}

	public abstract ContentValues toContentValues(E t);

	public void updateWhere(E t, String where, String[] args) {
		execute(new ContentSaveTask<E>(getAppId(), t, where, args,
				(Class<AppScoped>) (Class<?>) getClass(), ContentSaveTask.SaveMode.MODE_UPDATE_WHERE));
	}

	/**
	 * Returns -1 without touching the database when toContentValues returns null; otherwise
	 * returns the row id from insertWithOnConflict.
	 */
	public long insertWithConflict(E t, int conflictAlgorithm, SQLiteDatabase db) {
		ContentValues values = toContentValues(t);
		if (values == null)
			return -1;
		return db.insertWithOnConflict(getTableName(), null, values, conflictAlgorithm);
	}

	public long replaceRow(E t, SQLiteDatabase writableDatabase) {
		ContentValues values = toContentValues(t);
		if (values == null)
			return -1;
		return writableDatabase.replace(getTableName(), null, values);
	}

	/**
	 * item is set for single writes and items for batches, and the other one is null.
	 */
	public abstract void onWritten(int mode, E item, Collection<E> items);
}
