/*
 * Downloads one segment of an app package on its own thread. It sends a GET with a Range header
 * starting at startOffset and copies the body into the given RandomAccessFile in 1 KB reads. The
 * running byte count is recorded both in a progress file and in one slot of an int array shared
 * with the caller. The loop ends on cancel, at end of stream, or once the count reaches endOffset.
 */
package com.valleren.lx.help.appcenter;

import android.util.Log;

import com.valleren.lx.config.LXApp;

import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

class DownloadThread extends Thread {
	private String url;//下载连接
	private int startOffset;//开始点
	private int endOffset;//结束点
	private RandomAccessFile outFile;
	private RandomAccessFile progressFile;
	private int index;
	/**
	 * This flag is checked before each read, so setting it ends the loop after the buffer being
	 * written.
	 */
	boolean cancelled = false;
	int progress[] = new int[3];//进度
	private AppOperationListener listener;
	private LXApp app;

	public DownloadThread(int id,String url, int startOffset, int endOffset,
			RandomAccessFile outFile,RandomAccessFile progressFile,int[] progress, LXApp app, AppOperationListener lis) {
		this.url = url;

		this.startOffset = startOffset;
		this.endOffset = endOffset;
		this.outFile = outFile;

		this.index = id;
		this.progressFile = progressFile;
		// This replaces the default three-slot array, so every thread given the same array writes
		// only its own slot index, which must lie within the array's length.
		this.progress = progress;
		this.listener = lis;
		this.app = app;
	}

	public void run() {
        HttpURLConnection conn = null;
		try {
			URL url = new URL(this.url);
            conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(1000 * 5);
			conn.setRequestMethod("GET");
			conn.setRequestProperty("Accept",
					"image/gif, image/jpeg, image/pjpeg, image/pjpeg, application/x-shockwave-flash, application/xaml+xml, application/vnd.ms-xpsdocument, application/x-ms-xbap, application/x-ms-application, application/vnd.ms-excel, application/vnd.ms-powerpoint, application/msword, */*");
			conn.setRequestProperty("Accept-Language", "zh-CN");
			conn.setRequestProperty("Charset", "UTF-8");
			// An open-ended range asks the server for everything from startOffset to the end of
			// the file.
			conn.setRequestProperty("Range", "bytes=" + startOffset + "-");

			InputStream inStream = conn.getInputStream();
			byte[] buffer = new byte[1024];
			// offset counts bytes received in this run, starting at zero; this count is compared
			// with endOffset and stored as progress.
			int offset = 0;
			int read;
			// 将改线程的下载进度写入进度文件

			while (!cancelled && offset < endOffset && (read = inStream.read(buffer))
					!= -1) {
				outFile.write(buffer, 0, read);
				offset += read;//获取当前下载量
				// Each call writes the running count as a 4-byte int at the progress file's
				// current pointer.
				progressFile.writeInt(offset);
				progress[index] = offset;

			}
			outFile.close();
			inStream.close();
			Log.v("download", index + "线程完成下载");
		} catch (Exception e) {
            // An error is reported only while DownloadProgressManager still lists the app as
            // downloading and a listener is set, and it is always reported as code -1 with
            // progress 0.
            if(DownloadProgressManager.getInstance().isDownloading(app.getId()) && listener!=null) {//非暂停
                listener.onDownloadError(-1,0,app);
            }
			e.printStackTrace();
		}
	}
}
