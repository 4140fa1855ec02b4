/*
 * Unpacks a downloaded app package on a background thread and then installs the app. onPreExecute
 * registers the app with DownloadProgressManager. doInBackground extracts each file entry into
 * outputDir, while ProgressFileOutputStream feeds the written byte counts back as progress, which
 * onProgressUpdate turns into a percentage. onPostExecute marks the app complete, then either asks
 * the server to install it when its status is 0 or records a local update directly. An extraction
 * failure is signalled by a result of -1.
 */
package com.valleren.lx.help.appcenter;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.valleren.lianxi.LXApplication;
import com.valleren.lx.config.AppConfig;
import com.valleren.lx.config.LXApp;
import com.valleren.lx.res.StringIds;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

public class UnzipTask extends AsyncTask<Void, Integer, Long> {
	private static final String TAG = "test";
	private final File zipFile;
	private final File outputDir;
	private final Context context;
	private boolean overwrite;
	/**
	 * Holds the running total of bytes written across all entries; it is package-private so
	 * ProgressFileOutputStream can add to it.
	 */
	int writtenBytes = 0;
	/**
	 * These hold the last written count and the uncompressed total between updates, because each
	 * progress update carries only one of them.
	 */
	private int doneBytes;
	private int totalBytes;
	LXApp app;

	public UnzipTask(String zipPath, String outputPath, Context context,
			LXApp app, boolean overwrite) {
		this.zipFile = new File(zipPath);
		this.outputDir = new File(outputPath);
		if (!outputDir.exists()) {
			boolean mkdirs = outputDir.mkdirs();
			if (!mkdirs) {
				Log.e(TAG,
						"Failed to make directories:"
								+ outputDir.getAbsolutePath());
			}
		}
		this.context = context;
		this.overwrite = overwrite;
		this.app = app;
	}
	/**
	 * Rounds half up to two decimals, so 0.256 becomes 0.26. NaN or infinity makes BigDecimal
	 * throw, and the input is then returned unchanged.
	 */
	public static double roundTo2(double d) {
		try {
			BigDecimal bg = new BigDecimal(d);
			double r = bg.setScale(2, BigDecimal.ROUND_HALF_UP)
					.doubleValue();
			return r;
		} catch (Exception e) {
			return d;
		}
	}
	/**
	 * Copies until end of stream and returns the bytes copied. An IOException is only logged, so
	 * the count covers what was copied before it, and both streams are closed in every case.
	 */
	private int copyStream(InputStream input, OutputStream output) {
		byte[] buffer = new byte[8192];
		int size = 0;
		BufferedInputStream bis = new BufferedInputStream(input, 8192);
		BufferedOutputStream bos = new BufferedOutputStream(output, 8192);
		try {
			int count;
			while ((count = bis.read(buffer, 0, 8192)) != -1) {
				bos.write(buffer, 0, count);
				size += count;
			}
			bos.flush();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				bos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				bis.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return size;
	}
	//解压
	private long extractZip() {
		long extractedSize = 0L;
		ZipFile zip = null;
		try {
			zip = new ZipFile(zipFile);
			long uncompressedSize = computeZipSize(zip);
			// This two-value update sets the total before any bytes are written; onProgressUpdate
			// ignores the leading 0.
			publishProgress(0, (int) uncompressedSize);
			Enumeration<? extends ZipEntry> zipEntries = zip.entries();
			while (zipEntries.hasMoreElements()) {
				ZipEntry entry = ((ZipEntry) zipEntries.nextElement());
				if (!entry.isDirectory()) {
					File file = new File(outputDir, entry.getName());
					// An entry whose canonical path falls outside outputDir, such as one whose
					// name starts with ../, is skipped instead of written.
					if (!isInsideOutputDir(file)) {
						Log.e(TAG, "skip entry=" + entry.getName());
						continue;
					}
					// Parent directories are made on demand because directory entries are skipped
					// above.
					if (!file.getParentFile().exists()) {
						Log.e(TAG,"make="+file.getParentFile().getAbsolutePath());
						file.getParentFile().mkdirs();
					}
					if (file.exists() && (context != null)&&overwrite==false) {
					} 
					OutputStream out = new ProgressFileOutputStream(this, file);
					extractedSize += copyStream(zip.getInputStream(entry), out);
					out.close();
				}
			}
		} catch (ZipException e) {
			e.printStackTrace();
			// Either exception turns the result into -1, which onPostExecute treats as failure
			// even if some entries were already written.
			extractedSize = -1L;
		} catch (IOException e) {
			e.printStackTrace();
			extractedSize = -1L;
		} finally {
			try {
				if (zip != null) {
					zip.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return extractedSize;
	}
	private boolean isInsideOutputDir(File file) throws IOException {
		String base = outputDir.getCanonicalPath();
		// The trailing separator stops a sibling such as /data/out2/a from matching the base
		// /data/out.
		if (!base.endsWith(File.separator)) {
			base = base + File.separator;
		}
		return file.getCanonicalPath().startsWith(base);
	}
	//获取压缩包大下，方便算进度
	private long computeZipSize(ZipFile zip) {
		long zipSize = 0;
		Enumeration<? extends ZipEntry> zipEntries = zip.entries();
		while (zipEntries.hasMoreElements()) {
			ZipEntry entry = ((ZipEntry) zipEntries.nextElement());
			// Entries of unknown size report -1 and are left out, so the total can be lower than
			// the bytes actually written.
			if (entry.getSize() >= 0) {
				zipSize += entry.getSize();
			}
		}
		return zipSize;
	}

	// publishProgress is protected, so the output stream reports through here
	void reportProgress(Integer... values) {
		publishProgress(values);
	}

	/**
	 * Shows the Toast on the main thread, so it can be called from a non-UI thread.
	 */
	void showInstallFailure(final Context context) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(context,
						context.getResources()
								.getString(StringIds.app_center_install)
								+ "失败", Toast.LENGTH_SHORT).show();
			}
		});
	}
	public void checkAndInstall(final Context context, final long userId,
			final LXApp app) {
		// The callback keeps this task so it can show the failure toast, and userId is passed on
		// as its sourceId.
		AppApi.installAppRequest(context, userId, app.getId(), app.getmType(),
                new InstallCallback(this,context,app,userId));
	}

	@Override
	protected Long doInBackground(Void... params) {
		return extractZip();
	}

	@Override
	protected void onPostExecute(Long extractSize) {
		// Completion is marked before the result is checked, so the manager is told of completion
		// after a failure as well.
		DownloadProgressManager.getInstance().markComplete(app.getId());
		if (extractSize == null || extractSize < 0) {
			Log.e(TAG, "extract failed, output=" + outputDir);
			Toast.makeText(LXApplication.getInstance(),
					LXApplication.getInstance().getResources()
							.getString(StringIds.app_center_install)
							+ "失败", Toast.LENGTH_SHORT).show();
			return;
		}
		Log.v(TAG, "mOutput=" + outputDir);
		Log.v(TAG,
				"AppConfig.getZipHtml5Url(context,lxApp)="
						+ AppConfig.getIndexUrl(context, app));
		// Status 0 goes through the server request. Any other status updates the local record
		// right away: a new modify time, the content URL from AppConfig.getIndexUrl, the update
		// directory, and then AppListAdapter.installApp.
		if (app.getStatus() == 0) {
			checkAndInstall(LXApplication.getInstance(), LXApplication
					.getInstance().getAccountId(), app);
		} else {
			app.setModifyTime(System.currentTimeMillis());
			app.setContentUrl(AppConfig.getIndexUrl(LXApplication
					.getInstance(), app));
			AppConfig.ensureUpdateDir(LXApplication.getInstance(), app);
			AppListAdapter.installApp(LXApplication
					.getInstance(), LXApplication
					.getInstance().getAccountId(), -app
					.getmType(), app);

		}
		if (isCancelled()) {
		}
	}

	@Override
	protected void onPreExecute() {
		DownloadProgressManager.getInstance().startDownload(app.getId(), "解压",app.getStatus());
	}

	@Override
	protected void onProgressUpdate(Integer... progress) {
		// Two-value updates carry the total in slot 1, and one-value updates carry the written
		// count in slot 0.
		if (progress.length > 1) {
			totalBytes = progress[1];
		} else {
			doneBytes = progress[0];
		}
		// For example, 2048 of 8192 bytes gives 0.25, then 25. With a total of 0 and nothing
		// written, the ratio is NaN, which casts to 0.
		int pro = (int) (roundTo2(((doneBytes * 1.0) / (totalBytes * 1.0))) * 100);
		DownloadProgressManager.getInstance().updateProgress(app.getId(), pro);
	}
}
