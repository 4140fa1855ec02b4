/*
 * Runs one SQLite write for a TableWriter, chosen by a SaveMode constant: insert, insert unless a
 * where clause already matches, replace, update where, or delete where. The writer is looked up
 * through ProcessorRegistry by this task's app id and class, turns the item into ContentValues,
 * and is told through onWritten after the write. execute opens the helper's writable database on
 * its own, while executeIn lets TransactionSaveTask run the same write inside its transaction.
 */
package com.valleren.lx.servant.common.storage;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valleren.lx.servant.common.db.DbExecutor;
import com.valleren.lx.servant.common.db.DbTask;
import com.valleren.util.LogUtil;

import java.util.Arrays;

public class ContentSaveTask<E> extends DbTask {

    /**
     * Mode codes are stored in mode and passed to onWritten narrowed to a byte. Values outside 0
     * to 4 make applyMode write nothing.
     */
    public final static class SaveMode {
        public final static int MODE_INSERT = 0;
        public final static int MODE_UPDATE_WHERE = 1;
        public final static int MODE_REPLACE = 2;
        public final static int MODE_DELETE = 3;
        public final static int MODE_INSERT_IGNORE_WHERE = 4;

    }

    private int mode;
    /**
     * Used only by the insert-ignore, update and delete modes. A null clause matches every row in
     * update and delete.
     */
    private String whereClause;
    private String[] whereArgs;
    private Class<AppScoped> processorClass;
    private E item;

    /**
     * Defaults to MODE_REPLACE, which writes through the writer's replaceRow.
     */
    public ContentSaveTask(int appId, E item, Class<AppScoped> processorClass) {
        this(appId, item, processorClass, SaveMode.MODE_REPLACE);
    }

    public ContentSaveTask(int appId, E item, Class<AppScoped> processorClass, int mode) {
        super(appId);
        this.item = item;
        this.processorClass = processorClass;
        this.mode = mode;
    }

    public ContentSaveTask(int appId, E item, String whereClause, String[] whereValues,
                           Class<AppScoped> processorClass, int mode) {
        super(appId);
        this.item = item;
        this.processorClass = processorClass;
        this.whereClause = whereClause;
        this.whereArgs = whereValues;
        this.mode = mode;
    }

    /**
     * Item-less form for deletes. With a null item no values are built, and of all the modes only
     * MODE_DELETE passes the guard in applyMode.
     */
    public ContentSaveTask(int appId, String where, String[] args,
                           Class<AppScoped> processorClass, int mode) {
        this(appId, null, where, args, processorClass, mode);
    }

    private void applyMode(SQLiteDatabase db, int mode, E item, TableWriter<E> processor) {
        long rowId = -1;
        String tableName = processor.getTableName();
        ContentValues values = null;
        if (this.item != null)
            values = processor.toContentValues(this.item);
        // Every mode but delete needs values, so when toContentValues returns null the write is
        // skipped and logged.
        if (values != null || mode == SaveMode.MODE_DELETE) {
            switch (mode) {
                // Checks for a matching row first. For example, with whereClause "id=?" and args
                // {"7"}, an existing row with id 7 means no insert; otherwise the values are
                // inserted.
                case SaveMode.MODE_INSERT_IGNORE_WHERE:
                    Cursor cursor = db
                            .query(tableName, null, whereClause, whereArgs, null, null, null);
                    // 已存在匹配记录则不插入
                    if (cursor != null && cursor.moveToFirst())
                    {
                        LogUtil.logInfo("ContentValuesSaveExecuteRobin", "ignore, for : " + whereClause
                                + Arrays.toString(whereArgs));
                        rowId = -1;
                    } else {
                        rowId = db.insert(tableName, null, values);
                    }
                    // The cursor is closed on both branches so the query leaves no open cursor.
                    if (cursor != null)
                        cursor.close();
                    break;
                case SaveMode.MODE_REPLACE:
                    rowId = processor.replaceRow(item, db);
                    break;
                case SaveMode.MODE_UPDATE_WHERE:
                    rowId = db.update(tableName, values, whereClause, whereArgs);
                    break;
                case SaveMode.MODE_DELETE:
                    rowId = db.delete(tableName, whereClause, whereArgs);
                    break;
                case SaveMode.MODE_INSERT:
                    rowId = db.insert(tableName, null, values);
                    break;
                default:
                    break;
            }
        } else {
            LogUtil.logDebug("ContentValuesSaveExecuteRobin", "skip:" + this.item.toString());
        }
    }

    @Override
    public boolean execute() {
        // Writes outside any transaction and returns true whatever executeIn returns.
        SQLiteDatabase db = DbExecutor.getDbHelper().getWritableDatabase();
        executeIn(db);
        return true;
    }

    @Override
    public boolean executeIn(SQLiteDatabase writableDatabase) {
        // The registry keys writers by app id and class, so the writer used here may be a cached
        // instance rather than the one that created the task.
        TableWriter<E> processor = (TableWriter<E>) ProcessorRegistry.getProcessor(this, processorClass);
        if (processor == null) {
            LogUtil.logWarn("ContentValuesSaveExecuteRobin", "no processor obj.");
            return false;
        }
        applyMode(writableDatabase, mode, item, processor);
        // Called after every write attempt that gets this far, including skipped or ignored ones,
        // with the mode narrowed to a byte and no batch collection.
        processor.onWritten((byte) mode, item, null);
        return true;
    }

}
