/*
 * Copies the database file named by DbExecutor into the external files folder on a background
 * thread. It returns the copied file, or null when any read or write throws.
 */
package com.valleren.lx.servant.ui.me;

import android.content.Context;
import android.os.AsyncTask;

import com.valleren.lx.servant.common.ServantUtils;
import com.valleren.lx.servant.common.db.DbExecutor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Debug tool: copies the servant database (DbExecutor's) to the app's external files folder, where
 * it can be pulled off the device.
 */
public class ExportDatabaseTask extends AsyncTask<Void, Void, File> {

	@Override
	protected File doInBackground(Void... params) {
		Context context = ServantUtils.getContext();
		String name = DbExecutor.getInstance().getDatabaseName();
		// getExternalFilesDir(null) gives the app's own external folder; the copy keeps the
		// database's file name, so a second export overwrites the first.
		File target = new File(context.getExternalFilesDir(null), name);
		try {
			InputStream in = new FileInputStream(context.getDatabasePath(name));
			OutputStream out = new FileOutputStream(target);
			byte[] buffer = new byte[8192];
			// Copies in 8 KB chunks until read returns no more bytes.
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			out.close();
			in.close();
			return target;
		} catch (IOException e) {
			e.printStackTrace();
			// Whoever consumes the task's result sees null when the copy failed.
			return null;
		}
	}
}
