/*
 * Runs one download from start to finish. A probe connection reads the length, the target file is
 * pre-sized, and then three DownloadThreads each write their own byte range through a separate
 * RandomAccessFile positioned at its start. The threads share the progress array, which this
 * thread polls every 500 ms to report the sum until none is alive. Each range also gets a .part
 * file, deleted in finally whatever the outcome.
 */
package com.valleren.lx.help.appcenter;

import android.util.Log;

import com.valleren.lx.config.LXApp;

import java.io.File;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one app file into dir + fileName on its own thread: it asks for the size, splits the
 * file into three ranges fetched by DownloadThreads, and reports to the listener the size
 * (onStatusChange), the bytes received about every half second (onItemChange), and the end
 * (onDownloadError with 1 when the file is complete, -1 when it is not and no range has said so).
 */
class AppFileDownloadThread extends Thread {
	private static final int THREADS = 3;
	private final String url;
	private final String dir;
	private final String fileName;
	private final LXApp app;
	private final AppOperationListener listener;

	AppFileDownloadThread(String url, String dir, String fileName, LXApp app, AppOperationListener listener) {
		this.url = url;
		this.dir = dir;
		this.fileName = fileName;
		this.app = app;
		this.listener = listener;
	}

	@Override
	public void run() {
		File file = new File(dir + fileName);
		File[] progressFiles = new File[THREADS];
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(1000 * 5);
			conn.setRequestMethod("GET");
			// getContentLength gives -1 when the length is unknown, and that counts as a failure
			// below.
			int total = conn.getContentLength();
			conn.disconnect();
			if (total <= 0) {
				listener.onDownloadError(-1, 0, app);
				return;
			}
			// dir is joined to the file names by plain concatenation, so it must end with a
			// separator; mkdirs creates any missing directories.
			new File(dir).mkdirs();
			RandomAccessFile whole = new RandomAccessFile(file, "rw");
			// Pre-sizing the file lets the ranges be written in any order.
			whole.setLength(total);
			whole.close();
			listener.onStatusChange(total, app);

			// Ceiling division makes three blocks cover the file. Example: a total of 10 gives a
			// block of 4 and the ranges 0–3, 4–7 and 8–9, the last clamped to 10 - 8 = 2 bytes.
			int block = (total + THREADS - 1) / THREADS;
			int[] progress = new int[THREADS];
			DownloadThread[] threads = new DownloadThread[THREADS];
			for (int i = 0; i < THREADS; i++) {
				int start = i * block;
				RandomAccessFile out = new RandomAccessFile(file, "rw");
				out.seek(start);
				progressFiles[i] = new File(dir + fileName + ".part" + i);
				RandomAccessFile progressFile = new RandomAccessFile(progressFiles[i], "rw");
				threads[i] = new DownloadThread(i, url, start, Math.min(block, total - start), out,
						progressFile, progress, app, listener);
				threads[i].start();
			}
			boolean running = true;
			while (running) {
				Thread.sleep(500);
				// running turns true again if any range is still alive, so the loop makes one last
				// report after the final range ends.
				running = false;
				for (DownloadThread t : threads) {
					running |= t.isAlive();
				}
				listener.onItemChange(sum(progress), app);
			}
			// Complete means that the ranges together reached at least the probed length.
			if (sum(progress) >= total) {
				listener.onDownloadError(1, 0, app);
			} else if (DownloadProgressManager.getInstance().isDownloading(app.getId())) {
				// A failed range has reported already when it ended the download.
				listener.onDownloadError(-1, 0, app);
			}
		} catch (Exception e) {
			Log.e("download", "download failed: " + url, e);
			listener.onDownloadError(-1, 0, app);
		} finally {
			for (File f : progressFiles) {
				if (f != null) {
					f.delete();
				}
			}
		}
	}

	private static int sum(int[] progress) {
		int sum = 0;
		for (int p : progress) {
			sum += p;
		}
		return sum;
	}
}
