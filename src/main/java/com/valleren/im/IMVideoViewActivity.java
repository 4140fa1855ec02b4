/*
 * Plays a video by handing a local copy to another app through ACTION_VIEW. The copy lives at
 * saveDir + prefix + weiboId. If the file is missing, VideoDownloadRunnable calls downloadVideo on
 * a new thread, which reports to VideoViewHandler through what codes 0 (non-200 answer), 1 (bytes
 * received) and 2 (finished). Pressing back while the progress frame shows clears downloading; the
 * loop then stops after its current chunk and the partial file is deleted.
 */
package com.valleren.im;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lx.help.R;
import com.valleren.util.CommonHelper;
import com.valleren.util.TextUtil;
import com.valleren.view.TopBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class IMVideoViewActivity extends LXBaseActivity {

	/**
	 * Source URL from the intent extra "path"; a blank value makes onCreate call finish().
	 */
	String path = "";

	private String imgPath = "";

	private TopBar topBar;

	private VideoView videoView;

	MediaController mediaController;

	TextView resultView;

	ProgressBar progressBar;

	LinearLayout progressFrame;

	private int type;

	private long weiboId;

	private File videoFile = null;

	private String filePrefix = "";

	/**
	 * Set from the Content-Length header; downloadVideo refuses to start when it is zero or less,
	 * so progress is never divided by zero.
	 */
	int totalBytes;

	/**
	 * Running byte count, reset at each download and updated before every what-1 message, so each
	 * message can read progress as downloadedBytes out of totalBytes.
	 */
	int downloadedBytes;

	static final String saveDir = Environment.getExternalStorageDirectory()
			+ "/tixa/save/";

	/**
	 * Cleared by onBackPressed on the UI thread and checked by the download loop after each chunk.
	 */
	boolean downloading = true;

	ImageView loadingIcon;

	Context context;

	@SuppressLint("HandlerLeak")
	private Handler handler = new VideoViewHandler(this);

	private void sendProgressMessage(int what) {
		Message m = new Message();
		m.what = what;
		handler.sendMessage(m);
	}

	/**
	 * Does nothing once the activity is finishing. Otherwise it closes itself after starting the
	 * external player, so the VideoView here is never left on screen afterwards.
	 */
	final void openVideo() {
		if (isFinishing()) {
			return;
		}
		Intent it = new Intent(Intent.ACTION_VIEW);
		it.setDataAndType(Uri.fromFile(videoFile), "video/mp4");
		startActivity(it);
		finish();
	}

	/**
	 * Each read of up to 1024 bytes is written, counted and reported as what 1, so a 10,240-byte
	 * file gives at least ten progress messages. What 2 is sent only when the stream ended without
	 * a cancel.
	 */
	public void downloadVideo(String videoPath, String savePath)
			throws IOException {
		URL url = new URL(videoPath);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setDoInput(true);
		conn.connect();
		int length = -1;
		// Any status but 200 sends what 0 and writes nothing.
		if (conn.getResponseCode() == 200) {
			InputStream is = conn.getInputStream();
			totalBytes = conn.getContentLength();
			if (totalBytes <= 0) {
				throw new RuntimeException("无法获知文件大小 ");
			}
			if (is == null) {
				throw new RuntimeException("stream is null");
			}
			File file = new File(savePath);
			FileOutputStream fos = new FileOutputStream(file);
			byte[] buf = new byte[1024];
			downloadedBytes = 0;
			while ((length = is.read(buf)) != -1) {
				fos.write(buf, 0, length);
				downloadedBytes += length;
				sendProgressMessage(1);
				if (!downloading) {
					// 中止下载
					break;
				}
			}
			// videoFile has the same path as savePath from onCreate. Deleting it on cancel keeps a
			// partial file from passing the exists check on the next open.
			if (!downloading) {
				if (videoFile.exists()) {
					videoFile.delete();
				}
			} else {
				sendProgressMessage(2);
			}
			fos.flush();
			fos.close();
			is.close();
		} else {
			sendProgressMessage(0);
		}
	}

	@Override
	public void onBackPressed() {
		// Only a download still shown in progress is cancelled; back then closes the screen as
		// usual.
		if (progressFrame.getVisibility() == View.VISIBLE) {
			downloading = false;
		}
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.layout_weibo_video_view);
		super.onCreate(savedInstanceState);
		context = this;
		path = getIntent().getStringExtra("path");
		imgPath = getIntent().getStringExtra("imgPath");
		type = getIntent().getIntExtra("type", 1);
		weiboId = getIntent().getLongExtra("", 100100100);
		if (TextUtil.isBlank(path)) {
			finish();
		}
		Log.v("video", "path = " + path);
		Log.v("video", "imgPath = " + imgPath);
		Log.v("video", "weiboId = " + weiboId);

		topBar = (TopBar) findViewById(R.id.topbar);
		topBar.setupBar("", true, false, false);
		topBar.setButtonTexts("", "", "");
		topBar.setmListener(new VideoButtonListener(this));

		// Type 2 and all other types get different file-name prefixes, so the same weiboId can be
		// cached once per kind.
		if (type == 2) {
			filePrefix = "";
		} else {
			filePrefix = "SHOUT_";
		}
		resultView = (TextView) findViewById(R.id.resultView);
		progressBar = (ProgressBar) findViewById(R.id.myProgressBar);
		progressFrame = (LinearLayout) findViewById(R.id.progress_frame);
		videoView = (VideoView) findViewById(R.id.wb_video_view);
		mediaController = new MediaController(context);
		videoView.setMediaController(mediaController);
		loadingIcon = (ImageView) findViewById(R.id.icon_wating);
		if (TextUtil.isNotBlank(imgPath)) {
			CommonHelper.displayImage(loadingIcon, imgPath);
		}
		progressBar.setProgress(0);
		progressBar.setMax(100);
		String fileName = saveDir + filePrefix + weiboId + "";
		videoFile = new File(fileName);
		// A file already saved skips the download and opens at once.
		if (videoFile.exists()) {
			progressFrame.setVisibility(View.GONE);
			loadingIcon.setVisibility(View.GONE);
			openVideo();
		} else {
			new Thread(new VideoDownloadRunnable(this, fileName)).start();
		}
		videoView.setOnErrorListener(new VideoErrorListener(this));
		videoView.setOnCompletionListener(new VideoCompletionListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Stops any playback when the screen is no longer visible.
	 */
	@Override
	protected void onStop() {
		if (videoView != null) {
			videoView.stopPlayback();
		}
		super.onStop();
	}
}
