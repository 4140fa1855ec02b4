/*
 * Creates and migrates the app's SQLite schema. onCreate builds six tables at their full current
 * layout, and onUpgrade walks from the stored version up to the new one, adding the columns each
 * step introduced. The notification table's extra column names come from NotificationTable
 * constants, so the same names feed both the create and the alter statements. The version comes
 * from defaultVersion unless the caller passes one.
 */
package com.valleren.db;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.valleren.util.LogUtil;

public class DatabaseHelper extends SQLiteOpenHelper {

	/**
	 * Schema version used by the two-argument constructor. onCreate already has every column that
	 * upgrade steps 1 to 10 add, so a fresh install at 11 needs no alter statements. Raising this
	 * number needs a matching step in onUpgrade, because any unhandled step number ends the
	 * upgrade loop.
	 */
	private static int defaultVersion = 11;

	/**
	 * When the database is opened, SQLiteOpenHelper compares this version with the one stored in
	 * the file and runs onCreate or onUpgrade to match.
	 */
	public DatabaseHelper(Context context, String name) {
		this(context, name, null, defaultVersion);
	}

	/**
	 * Passes null as the cursor factory to SQLiteOpenHelper, so cursors use the default factory
	 * whatever is given here.
	 */
	public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, null, version);
	}

	/**
	 * Runs only when the database file has no schema yet. SQLiteOpenHelper then stores the
	 * constructor's version, so a later onUpgrade starts counting from that number.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {

		LogUtil.log("Database", "create talbe");
		db.execSQL("create table logininfo (_id integer primary key autoincrement, " + //
				"username varchar ,password varchar ,autologin integer ,savepass integer " + //
				",info text ,current integer ,authType integer " + //
				");");

		// NotificationTable values are concatenated straight into the SQL. Renaming a constant
		// changes the column name both here and in onUpgrade, and existing databases would then no
		// longer have that column.
		db.execSQL("create table tnotification  (_id integer primary key autoincrement, " + //
				"cntent text ,accountid varchar ,type integer ,totleType integer ,status integer ,isRead integer ,resstatus integer ,createtime varchar ,saccountid varchar ,saccountname varchar ,saccountlogo varchar ,expiretime varchar ,messageid varchar ,senderid varchar ,appid varchar ,uid varchar ,spaceid varchar ,apptype varchar ,canresponse integer ,contentdes text ,extend1 varchar ,extend2 varchar ,extend3 varchar " + "," + //
				NotificationTable.originalContent + " varchar " + "," + NotificationTable.originalCreateTime + " varchar " + "," + NotificationTable.originalImg + " varchar " + "," + NotificationTable.originalSmallImg + " varchar " + "," + NotificationTable.originalFileType + " varchar " + "," + NotificationTable.originalFile + " varchar " + "," + NotificationTable.originalFileName + " varchar " + "," + //
				"jsondesc text " + "," + //
				"inviteAid varchar " + "," + //
				"channeltype varchar " + "," + //
				"subtype varchar " + "," + //
				"pagejson varchar " + "," + //
				NotificationTable.originalAccId + " varchar " + "," + //
				NotificationTable.originalName + " varchar " + "," + //
				NotificationTable.originalLogo + " varchar " + "," + //
				NotificationTable.targetAccId + " varchar " + "," + //
				NotificationTable.targetLogo + " varchar " + "," + //
				NotificationTable.targetName + " varchar " + "," + //
				NotificationTable.sAccountGender + " varchar " + "," +
				NotificationTable.sAccountAge + " varchar " + "," +
				NotificationTable.mShoutSenderName + " varchar " + "," +
				NotificationTable.mShoutSenderAid + " varchar " + "," +
				NotificationTable.mShoutSenderGender + " varchar " + "," +
				NotificationTable.mShoutSenderAge + " varchar " + "," +
				NotificationTable.mShoutContent + " varchar " + "," +
				NotificationTable.mShoutPicUrl + " varchar " + "," +
				"mtype varchar " + "," + //
				"organizationId varchar " + "," + //
				"desc varchar " + "" +
				");"); //
		// IM message table. roomType_new and extjson are the columns that step 10 of onUpgrade
		// adds to older databases.
		db.execSQL("create table t_im( " + //
				"_id  integer primary key autoincrement, " + //
				"msg text ,accountid varchar , imid integer , date varchar , type integer ," //
				+ "groupid varchar , imgroupid varchar , fromaccountid varchar , fromAccountName varchar , fromAccountGender integer , fromAccountLogo varchar , " //
				+ "toacccountid varchar , status  integer ,filetype integer ,filepath varchar ,filename varchar, filesize varchar, fileimagepath varchar ,shareurls varchar ,ext_1 varchar ,ext_2 varchar ,ext_3 varchar ," + //
				"mtype varchar " + "," + //
				"organizationId varchar " + "," + //
				"filetime integer " + "," + //
				"roomType_new integer , extjson varchar " + "" +
				");");
		// This table name matches the path in ConversationTable's content URI, just as t_im,
		// logininfo and tnotification match ImTable, LoginInfoTable and NotificationTable.
		db.execSQL("create table t_im_conversation( _id integer primary key autoincrement, " + //
				"msg text , accountid varchar ,  createtime varchar , latesttime varchar , type integer ,imgroupid varchar , newmsgcount integer , groupid varchar , status  integer , rids varchar  ,groupname text , imgroupnum integer, ext_1 varchar , ext_2 varchar , ext_3 varchar , " + "mtype varchar " + "," + //
				"organizationId varchar " + "," + //
				"imgroupname text " + "," + //
				"roomType_new integer " + "" +
				");");

		// Pairs a thread_id and url with start_pos, end_pos and compelete_size integers.
		db.execSQL("create table download_info( _id integer PRIMARY KEY AUTOINCREMENT, start_pos integer,  end_pos integer, compelete_size integer, thread_id integer, url char" + ")");
		db.execSQL("create table t_ctag( " + //
				"_id  integer primary key autoincrement , " + //
				"text text ,accountid varchar , date varchar , py varchar , type integer ,groupid varchar , contactids varchar , ext1 varchar , status  integer " + "" +//
				");");
	}

	/**
	 * Runs step i for each i from oldVersion up to newVersion minus 1, so step i moves a database
	 * from version i to i+1. Example: going from 4 to 11 runs steps 4, 5, 7 and 10. It skips 6
	 * because the upgrade did not start there, and passes 8 and 9 with no change.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		LogUtil.log("db", "db update  oldVersion =" + oldVersion + ",newVersion = " + newVersion);
		try {
			if (oldVersion > newVersion) {
				db.execSQL(" drop dabtabase lx_db");
				onCreate(db);
			} else {
				for (int i = oldVersion; i < newVersion; i++) {
					// Step 1 adds three notification columns. When the upgrade starts at 1, the
					// next pass (step 2) is skipped, so these columns are added once.
					if (i == 1) {
						db.execSQL("alter table tnotification add channeltype varchar  ");
						db.execSQL("alter table tnotification add subtype varchar  ");
						db.execSQL("alter table tnotification add pagejson varchar  ");
					} else if (i == 2) {
						// Step 2 repeats step 1's columns, so it only runs when the upgrade
						// starts at version 2.
						if (oldVersion < 2) continue;
						db.execSQL("alter table tnotification add channeltype varchar  ");
						db.execSQL("alter table tnotification add subtype varchar  ");
						db.execSQL("alter table tnotification add pagejson varchar  ");
					} else if (i == 3) {
						db.execSQL("alter table tnotification add " + NotificationTable.originalAccId + " varchar  ");
						db.execSQL("alter table tnotification add " + NotificationTable.originalLogo + " varchar  ");
						db.execSQL("alter table tnotification add " + NotificationTable.originalName + " varchar  ");
						db.execSQL("alter table tnotification add " + NotificationTable.targetAccId + " varchar  ");
						db.execSQL("alter table tnotification add " + NotificationTable.targetLogo + " varchar  ");
						db.execSQL("alter table tnotification add " + NotificationTable.targetName + " varchar  ");
					} else if (i == 4) {
						db.execSQL("alter table tnotification add organizationId varchar  ");
						db.execSQL("alter table tnotification add mtype varchar  ");
						db.execSQL("alter table t_im add organizationId varchar  ");
						db.execSQL("alter table t_im add mtype varchar  ");
						db.execSQL("alter table t_im_conversation add organizationId varchar  ");
						db.execSQL("alter table t_im_conversation add mtype varchar  ");
					} else if (i == 5 || i == 6) {
						// Steps 5 and 6 add the same three t_im columns. This check lets step 6
						// run only when the upgrade starts at 6, so a start at 5 or lower adds
						// them once.
						if (i == 6 && oldVersion < 6) continue;
						db.execSQL("alter table t_im add fromAccountName varchar  ");
						db.execSQL("alter table t_im add fromAccountLogo varchar  ");
						db.execSQL("alter table t_im add fromAccountGender integer  ");
					} else if (i == 7) {
						db.execSQL("alter table tnotification add " + NotificationTable.sAccountGender + " varchar  ");
						db.execSQL("alter table tnotification add " + NotificationTable.sAccountAge + " varchar  ");
						db.execSQL("alter table tnotification add " + NotificationTable.mShoutSenderName + " varchar  ");
						db.execSQL("alter table tnotification add " + NotificationTable.mShoutSenderAid + " varchar  ");
						db.execSQL("alter table tnotification add " + NotificationTable.mShoutSenderGender + " varchar  ");
						db.execSQL("alter table tnotification add " + NotificationTable.mShoutSenderAge + " varchar  ");
						db.execSQL("alter table tnotification add " + NotificationTable.mShoutContent + " varchar  ");
						db.execSQL("alter table tnotification add " + NotificationTable.mShoutPicUrl + " varchar  ");
					} else if (i == 10) {
						db.execSQL("alter table t_im add roomType_new integer  ");
						db.execSQL("alter table t_im add extjson varchar  ");
						db.execSQL("alter table t_im_conversation add roomType_new integer  ");
					} else if (i != 8 && i != 9) {
						// Step numbers 8 and 9 fall through with no change. Any other unhandled
						// number, such as 11 or higher, ends the whole upgrade here.
						return;
					}
				}
			}
		} catch (SQLException e) {
			// A failing statement, such as adding a column that already exists, stops all
			// remaining steps. It is only printed, so onUpgrade returns normally.
			e.printStackTrace();
		}

	}
}
