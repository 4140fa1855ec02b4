/*
 * Writes a batch of items through a TableWriter's replaceRow inside one SQLite transaction. An
 * optional task can run before the batch and another after it, both in the same transaction.
 */
package com.valleren.lx.servant.common.storage;

import android.database.sqlite.SQLiteDatabase;

import com.valleren.lx.servant.common.core.LogUtil;
import com.valleren.lx.servant.common.db.DbExecutor;
import com.valleren.lx.servant.common.db.DbTask;

import java.util.Collection;

public class TransactionSaveTask<E> extends DbTask {

	private int mode;
	private Collection<E> items;
	private Class<AppScoped> processorClass;
	private DbTask beforeTask;
	private DbTask afterTask;

	public TransactionSaveTask(int appId, Collection<E> items, Class<AppScoped> processorClass,
			DbTask beforeTask, DbTask afterTask) {
		super(appId);
		this.items = items;
		this.processorClass = processorClass;
		this.beforeTask = beforeTask;
		this.afterTask = afterTask;
	}

	@Override
	public boolean execute() {
		TableWriter<E> writer = (TableWriter<E>) ProcessorRegistry.getProcessor(this, processorClass);
		if (writer == null) {
			LogUtil.warn("ContentValuesSaveExecuteRobin", "no processor obj.");
		} else {
			SQLiteDatabase writableDatabase = DbExecutor.getDbHelper().getWritableDatabase();
			// If any step throws, setTransactionSuccessful is not reached and endTransaction rolls
			// back the before task, the batch and the after task together.
			writableDatabase.beginTransaction();
			try {
				if (beforeTask != null)
					beforeTask.executeIn(writableDatabase);
				// An empty or null batch still runs the surrounding tasks and commits.
				if (items != null && !items.isEmpty())
					executeIn(writableDatabase);
				if (afterTask != null)
					afterTask.executeIn(writableDatabase);
				writableDatabase.setTransactionSuccessful();
				// Runs after the transaction is marked successful but before it ends, so an
				// exception here is only logged and the writes still commit.
				writer.onWritten(mode, null, items);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				writableDatabase.endTransaction();
			}
		}
		return false;
	}

	@Override
	public boolean executeIn(SQLiteDatabase writableDatabase) {
		TableWriter<E> writer = (TableWriter<E>) ProcessorRegistry.getProcessor(this, processorClass);
		// Each item is replaced one at a time, and an item whose toContentValues returns null is
		// skipped.
		for (E item : items) {
			writer.replaceRow(item, writableDatabase);
		}
		return false;
	}
}
