/*
 * Exposes five tables of the lx_db database as content URIs under one authority, each with a
 * whole-table path and a single-row path ending in a numeric id. Each operation maps the URI
 * through the static UriMatcher to a table name, adds an _id condition from the second path
 * segment for single-row URIs, and runs on the DatabaseHelper's writable database. Writes notify
 * observers of the URI and query cursors listen on it. Unmatched URIs throw
 * IllegalArgumentException, and insert accepts only whole-table paths.
 */
package com.valleren.lxhelp.db;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import com.valleren.db.DatabaseHelper;

public class DroidProvider extends ContentProvider {
	/**
	 * Filled once in the static block; match gives NO_MATCH (-1) for any unregistered path, which
	 * lands in the default branches.
	 */
	private static final UriMatcher uriMatcher;
	
	/**
	 * Each table has an ALL code for its bare path and a ONE code for path/#, and every method
	 * switches on these values.
	 */
	private static final int IM_GROUP_ALL = 1;
	
	private static final int IM_GROUP_ONE = 2;
	
	private static final int IM_ALL = 3;
	
	private static final int IM_ONE = 4;
	
	private static final int NOTIFICATION_ALL = 5;
	
	private static final int NOTIFICATION_ONE = 6;
	
	private static final int CTAG_ALL = 7;
	
	private static final int CTAG_ONE = 8;
	
	private static final int LOGININFO_ALL = 11;
	
	private static final int LOGININFO_ONE = 12;
	
	/**
	 * Created in onCreate; every operation gets its database from it.
	 */
	private DatabaseHelper dbHelper;
	
	private static final String AUTHORITY = "com.valleren.lxhelp";
	
	static {
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI(AUTHORITY, "t_im_conversation", IM_GROUP_ALL);
        // # matches one numeric segment, so .../t_im_conversation/7 gives IM_GROUP_ONE while
        // .../t_im_conversation/abc matches nothing.
        uriMatcher.addURI(AUTHORITY, "t_im_conversation" + "/#", IM_GROUP_ONE);
        
        uriMatcher.addURI(AUTHORITY, "t_im", IM_ALL);
        uriMatcher.addURI(AUTHORITY, "t_im" + "/#", IM_ONE);
        
        uriMatcher.addURI(AUTHORITY, "tnotification", NOTIFICATION_ALL);
        uriMatcher.addURI(AUTHORITY, "tnotification" + "/#", NOTIFICATION_ONE);
        
        uriMatcher.addURI(AUTHORITY, "t_ctag", CTAG_ALL);
        uriMatcher.addURI(AUTHORITY, "t_ctag" + "/#", CTAG_ONE);
        
        uriMatcher.addURI(AUTHORITY, "logininfo", LOGININFO_ALL);
        uriMatcher.addURI(AUTHORITY, "logininfo" + "/#", LOGININFO_ONE);
    }

	@Override
	public int delete(Uri uri, String where, String[] whereArgs) {
		int count = 0;
		String tabName = null;
		String idField = "_id";
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String merge = "=";
        // First switch resolves the table: each ONE case falls through to its ALL case to share
        // the name, and an unmatched URI leaves tabName null for the second switch to reject.
        switch(uriMatcher.match(uri)){
        	case IM_GROUP_ONE:
        		merge = "=";
        	case IM_GROUP_ALL:
        		tabName = "t_im_conversation";
        		break;
        	case IM_ONE:
        		merge = "=";
        	case IM_ALL:
        		tabName = "t_im";
        		break;
        	case NOTIFICATION_ONE:
        		merge = "=";
        	case NOTIFICATION_ALL:
        		tabName = "tnotification";
        		break;
        	case CTAG_ONE:
        		merge = "=";
        	case CTAG_ALL:
        		tabName = "t_ctag";
        		break;
        	case LOGININFO_ONE:
        		merge = "=";
        	case LOGININFO_ALL:
        		tabName = "logininfo";
        		break;
        	
        }
        
        switch(uriMatcher.match(uri)){
    		case IM_GROUP_ONE:
    		case NOTIFICATION_ONE:
        	case CTAG_ONE:
        	case IM_ONE:
        	case LOGININFO_ONE:
        		String id = uri.getPathSegments().get(1);
				// For .../t_im/42 with where read=0, the path segments are [t_im, 42], so the
				// clause is _id=42 AND (read=0); whereArgs still bind only placeholders inside
				// where.
				count = db.delete(tabName, idField + merge + id + (!TextUtils.isEmpty(where) ? " AND (" + where + ')' : ""), whereArgs);
        		break;
        	case IM_GROUP_ALL:
        	case IM_ALL:
        	case NOTIFICATION_ALL:
        	case CTAG_ALL:
        	case LOGININFO_ALL:
        		// A null where removes every row in the table.
        		count = db.delete(tabName, where, whereArgs);
        		break;
        	default:
        		throw new IllegalArgumentException("Unknown URI " + uri);
		}
		// Sent even when count is 0.
		getContext().getContentResolver().notifyChange(uri, null);
        return count;
	}

	@Override
	public String getType(Uri uri) {
		// Whole-table paths report a dir MIME type and single-row paths an item type, one pair per
		// table.
		String str = null;
        switch(uriMatcher.match(uri)){
        case IM_GROUP_ALL:
        	str = "vnd.android.cursor.dir/vnd.tdroid.imgroup";
           break;
        case IM_GROUP_ONE:
        	str = "vnd.android.cursor.item/vnd.tdroid.imgroup";
        	break;
        case IM_ALL:
        	str = "vnd.android.cursor.dir/vnd.tdroid.im";
        	break;
        case IM_ONE:
        	str = "vnd.android.cursor.item/vnd.tdroid.im";
        	break;
        case NOTIFICATION_ALL:
        	str = "vnd.android.cursor.dir/vnd.tdroid.notification";
        	break;
        case NOTIFICATION_ONE:
        	str = "vnd.android.cursor.item/vnd.tdroid.notification";
        	break;
        case CTAG_ALL:
        	str = "vnd.android.cursor.dir/vnd.tdroid.ctag";
        	break;
        case CTAG_ONE:
        	str = "vnd.android.cursor.item/vnd.tdroid.ctag";
        	break;
        case LOGININFO_ALL:
        	str = "vnd.android.cursor.dir/vnd.tdroid.logininfo";
        	break;
        case LOGININFO_ONE:
        	str = "vnd.android.cursor.item/vnd.tdroid.logininfo";
        	break;
        default:
          throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return str;
	}

	@Override
	public Uri insert(Uri uri, ContentValues initialValues) {
		 String tabName = null;
	     // Working on a copy leaves the caller's values untouched and turns a null argument into
	     // an empty set.
	     ContentValues values = (initialValues != null) ? new ContentValues(initialValues) : new ContentValues();
	     
	     // Only whole-table URIs are valid here; a single-row URI such as .../t_im/5 throws.
	     switch(uriMatcher.match(uri)){
	        case IM_GROUP_ALL:
	        	tabName = "t_im_conversation";
	           break;
	        case NOTIFICATION_ALL:
	        	tabName = "tnotification";
	        	break;
	        case CTAG_ALL:
	        	tabName = "t_ctag";
	        	break;
	        case IM_ALL:
	        	tabName = "t_im";
	        	break;
	        case LOGININFO_ALL:
	        	tabName = "logininfo";
	        	break;
	        default:
	          throw new IllegalArgumentException("Unknown URI " + uri);
	        }
	     
	     SQLiteDatabase localSQLiteDatabase = dbHelper.getWritableDatabase(); 
	     long rowID = localSQLiteDatabase.insert(tabName, null, values);
	     // insert returns -1 on failure, which falls through to the SQLException below.
	     if (rowID > 0L){
	       // Appending the id turns .../t_im and row 15 into .../t_im/15, which matches IM_ONE in
	       // later calls.
	       Uri rowUri = ContentUris.withAppendedId(uri, rowID);
	       getContext().getContentResolver().notifyChange(rowUri, null);
	       return rowUri;
	     }
	     throw new SQLException("Failed to insert row into " + uri);
	}

	@Override
	public boolean onCreate() {
		dbHelper = new DatabaseHelper(getContext(),"lx_db");
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();	
		String orderBy = null;
		switch(uriMatcher.match(uri)){
        case IM_GROUP_ALL:
        case IM_GROUP_ONE:
           qb.setTables("t_im_conversation");
           // Without a caller sortOrder, rows come in descending _id order; every table case
           // repeats this default.
           orderBy = TextUtils.isEmpty(sortOrder) ? "_id DESC" : sortOrder;
           break;
        case IM_ALL:
        case IM_ONE:
        	qb.setTables("t_im");
        	orderBy = TextUtils.isEmpty(sortOrder) ? "_id DESC" : sortOrder;
        	break;
        case NOTIFICATION_ALL:
        case NOTIFICATION_ONE:
        	qb.setTables("tnotification");
        	orderBy = TextUtils.isEmpty(sortOrder) ? "_id DESC" : sortOrder;
        	break;
        case CTAG_ALL:
        case CTAG_ONE:
        	qb.setTables("t_ctag");
        	orderBy = TextUtils.isEmpty(sortOrder) ? "_id DESC" : sortOrder;
        	break;
        case LOGININFO_ALL:
        case LOGININFO_ONE:
        	qb.setTables("logininfo");
        	orderBy = TextUtils.isEmpty(sortOrder) ? "_id DESC" : sortOrder;
        	break;
        default:
          throw new IllegalArgumentException("Unknown URI " + uri);
        }
		 
		// Second switch restricts single-row URIs; IM_GROUP_ONE appends its condition and falls
		// through to the shared break, matching the braced ONE cases below.
		switch(uriMatcher.match(uri)){
			case IM_GROUP_ONE:
				// SQLiteQueryBuilder joins this text with the caller's selection by AND, so _id=3
				// plus read=0 selects only rows meeting both.
				qb.appendWhere("_id=" + uri.getPathSegments().get(1));
			case IM_GROUP_ALL:
			case IM_ALL:
			case NOTIFICATION_ALL:
			case CTAG_ALL:
			case LOGININFO_ALL:
				break;
			case IM_ONE: {
				qb.appendWhere("_id=" + uri.getPathSegments().get(1));
				break;
			}
			case NOTIFICATION_ONE:{
				qb.appendWhere("_id=" + uri.getPathSegments().get(1));
				break;
			}
			case CTAG_ONE:{
				qb.appendWhere("_id=" + uri.getPathSegments().get(1));
				break;
			}
			case LOGININFO_ONE:{
				qb.appendWhere("_id=" + uri.getPathSegments().get(1));
				break;
			}
			default:
				throw new IllegalArgumentException("Unknown URI " + uri);
		}
		
		// Group-by and having are null; reads also use the writable database.
		Cursor c = qb.query(dbHelper.getWritableDatabase(), projection, selection, selectionArgs,
				null, null, orderBy);
		// The cursor is tied to this URI so its observers can hear the notifyChange calls from
		// insert, update and delete.
		c.setNotificationUri(getContext().getContentResolver(), uri);
		return c;
	}

	@Override
	public int update(Uri uri, ContentValues values, String where,
			String[] whereArgs) {
		int count = 0;
        String tabName = null;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String merge = "=";
        // Same table resolution as delete: ONE cases fall through to their ALL case, and unmatched
        // URIs leave tabName null for the next switch to reject.
        switch(uriMatcher.match(uri)){
        	case IM_GROUP_ONE:
        		merge = "=";
        	case IM_GROUP_ALL:
        		tabName = "t_im_conversation";
        		break;
        	case IM_ONE:
        		merge = "=";
        	case IM_ALL:
        		tabName = "t_im";
        		break;
        	case NOTIFICATION_ONE:
        		merge = "=";
        	case NOTIFICATION_ALL:
        		tabName = "tnotification";
        		break;
        	case CTAG_ONE:
        		merge = "=";
        	case CTAG_ALL:
        		tabName = "t_ctag";
        		break;
        	case LOGININFO_ONE:
        		merge = "=";
        	case LOGININFO_ALL:
        		tabName = "logininfo";
        		break;
        	
        }
        
        switch(uriMatcher.match(uri)){
    		case IM_GROUP_ONE:
    		case NOTIFICATION_ONE:
        	case CTAG_ONE:
        	case IM_ONE:
        	case LOGININFO_ONE:
        		String id = uri.getPathSegments().get(1);
				count = db.update(tabName, values,
						"_id" + merge + id + (!TextUtils.isEmpty(where) ? " AND (" + where + ')' : ""), whereArgs);
        		break;
        	case IM_GROUP_ALL:
        	case IM_ALL:
        	case NOTIFICATION_ALL:
        	case CTAG_ALL:
        	case LOGININFO_ALL:
        		// A null where applies values to every row in the table.
        		count = db.update(tabName, values, where, whereArgs);
        		break;
        	default:
        		throw new IllegalArgumentException("Unknown URI " + uri);
		}
		// Observers of the URI are notified even when count is 0.
		getContext().getContentResolver().notifyChange(uri, null);
        return count;
	}

}
