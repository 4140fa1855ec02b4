/*
 * Opens the area SQLite database stored under DATABASE_PATH, first copying it from the raw
 * resource area when the file is absent. open builds the file path and keeps the result in the
 * database field, and close closes that same handle, so open must run first. When the copy throws
 * an I/O error, open leaves the field null.
 */
package com.valleren.view;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.util.Log;

import com.valleren.lx.help.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AreaDatabaseHelper {
	/**
	 * Directory shared with CityProvinceClickListener, which reopens area.db at the same path.
	 */
	public static final String DATABASE_PATH = "/data"
			+ Environment.getDataDirectory().getAbsolutePath()
			+ "/com.valleren.lx.help";
	
	private SQLiteDatabase database;
	 private Context context;
	private final int bufferSize = 400000;

	public AreaDatabaseHelper( Context context) {
		this.context = context;
	}

	// copies the bundled area database out of the raw resources on first use
	private SQLiteDatabase openDatabase( String databasePath) {
		SQLiteDatabase database = null;
		try {
			File databaseFile = new File(databasePath);

			if (!databaseFile.exists()) {
				 InputStream is = this.context.getResources().openRawResource(
						R.raw.area);

				 FileOutputStream fos = new FileOutputStream(databasePath);

				 byte[] buffer = new byte[400000];
				int count = 0;
				
				// read returns -1 at end of stream, which ends the loop; each pass writes only the
				// count bytes actually read.
				while ((count = is.read(buffer)) > 0) {
					fos.write(buffer, 0, count);
				}

				fos.close();
				is.close();
			}

			database = SQLiteDatabase.openOrCreateDatabase(databasePath, null);
		} catch (FileNotFoundException e) {
			Log.e("Database", "File not found");
			e.printStackTrace();
		} catch (IOException e) {
			Log.e("Database", "IO exception");
			e.printStackTrace();
			// Removes a partly written file so the next open finds it missing and copies again.
			new File(databasePath).delete();
		}

		return database;
	}

	public void open() {
		 String databaseFilename = DATABASE_PATH + "/area.db";
		this.database = openDatabase(databaseFilename);
	}

	public void close() {
		this.database.close();
	}
}
