/*
 * Exposes four fixed SQLite tables through a ContentProvider, plus a query-only channel for raw
 * SQL. onCreate builds the authority from the package name and registers the table paths. Each
 * CRUD method maps the incoming Uri to a table name through getTableName and runs on the database
 * held by DbExecutor. A Uri that matches no table is ignored: writes return 0 or null and queries
 * return null.
 */
package com.valleren.lx.servant.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.valleren.lx.servant.common.db.DbExecutor;

public class ServantProvider extends ContentProvider {

    /**
     * Static and assigned only in onCreate. initUriMatcher reads it, so paths must be registered
     * after the assignment.
     */
    private static String authority = null;

    private final UriMatcher uriMatcher;

    public ServantProvider() {
        // With NO_MATCH as the root code, an unregistered Uri makes match return -1, which
        // getTableName turns into null.
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    }

    /**
     * 初始化UriMatcher
     */
    private void initUriMatcher() {
        // These paths must equal the ones ServantUris builds, or the Uris callers use will not
        // match. The numeric codes are used only inside getTableName.
        uriMatcher.addURI(authority, "ms", 1001);
        uriMatcher.addURI(authority, "ur", 1002);
        uriMatcher.addURI(authority, "queen/latestmsg", 1003);
        uriMatcher.addURI(authority, "queen/trendmsg", 1004);
    }

    /**
     * 根据Uri匹配结果, 确定table name
     */
    protected String getTableName(Uri uri) {
        // Example: a Uri ending in /ur matches 1002 and yields _unRead_record. The raw/sql path is
        // never registered, so it always yields null here.
        int code = uriMatcher.match(uri);
        String tname = null;
        switch (code) {
            case 1001:
                tname = "_master_servant";
                break;
            case 1002:
                tname = "_unRead_record";
                break;
            case 1003:
                tname = "_latest_queen_msg";
                break;
            case 1004:
                tname = "_trend_msg";
                break;
            default:
                break;
        }
        return tname;
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        String tname = getTableName(uri);
        if (tname != null) {
            // All rows share one transaction. If anything in the loop throws,
            // setTransactionSuccessful is skipped and endTransaction in finally rolls back every
            // row inserted so far.
            SQLiteDatabase db = DbExecutor.getInstance().getWritableDatabase();
            try {
                db.beginTransaction();
                for (ContentValues v : values) {
                    db.insert(tname, null, v);
                }
                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                db.endTransaction();
            }
        }
        return values.length;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int ret = 0;
        String tname = getTableName(uri);
        if (tname != null) {
            SQLiteDatabase db = DbExecutor.getInstance().getWritableDatabase();
            if (db != null) {
                ret = db.delete(tname, selection, selectionArgs);
            }
        }
        return ret;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String tname = getTableName(uri);
        if (tname != null) {
            SQLiteDatabase db = DbExecutor.getInstance().getWritableDatabase();
            if (db != null) {
                // insert returns -1 when the row cannot be added, for example on a key conflict.
                long ret = db.insert(tname, null, values);
                if (ret == -1) {
                    // Retries the same values with replace, which removes the conflicting row and
                    // inserts the new one.
                    db.replace(tname, null, values);
                }
            }
        }
        // Always returns null, so callers cannot read the new row ID from this method.
        return null;
    }

    @Override
    public boolean onCreate() {
        // Builds the same authority string as ServantUris, so the registered paths line up with
        // the Uris callers build.
        authority = getContext().getPackageName() + ".servant";
        initUriMatcher();
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        Cursor cursor = null;
        // Compared with equals, so the Uri must be exactly rawSqlUri, with no extra path segments
        // or query parameters.
        if (ServantUris.rawSqlUri.equals(uri)) {
            // selection 为原始SQL, sortOrder 为通知Uri
            try {
                // selectionArgs bind the placeholders in the SQL. Any exception is logged and
                // leaves the cursor null.
                cursor = DbExecutor.getInstance().rawQuery(selection, selectionArgs);
                // A null sortOrder means the cursor gets no notification Uri.
                if (cursor != null && sortOrder != null) {
                    cursor.setNotificationUri(getContext().getContentResolver(), Uri.parse(sortOrder));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            String tname = getTableName(uri);
            if (tname != null) {
                SQLiteDatabase db = DbExecutor.getInstance().getReadableDatabase();
                if (db != null) {
                    cursor = db.query(tname, projection, selection, selectionArgs, null, null,
                            sortOrder);
                    // Registers the request Uri so this cursor is notified when notifyChange is
                    // called for that same Uri.
                    cursor.setNotificationUri(getContext().getContentResolver(), uri);
                }
            }
        }
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int ret = 0;
        String tname = getTableName(uri);
        if (tname != null) {
            SQLiteDatabase db = DbExecutor.getInstance().getWritableDatabase();
            if (db != null) {
                // Returns the number of rows changed, and 0 when the Uri maps to no table.
                ret = db.update(tname, values, selection, selectionArgs);
            }
        }
        return ret;
    }
}
