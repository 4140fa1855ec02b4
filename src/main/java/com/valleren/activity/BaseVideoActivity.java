/*
 * Full-screen video player configured by intent extras. onCreate applies a theme, sets the layout,
 * finds the progress bar and reads the video address. It then builds the VideoView with a media
 * controller, attaches the error and prepared listeners and starts playback. Subclasses can
 * override any step. Each step relies on the one before: views exist only after the layout is set,
 * and the URI needs videoUrl.
 */
package com.valleren.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.VideoView;

import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lx.help.R;

/**
 * 视频播放界面基类.
 */
public class BaseVideoActivity extends LXBaseActivity {

	protected String videoUrl;

	protected VideoView videoView;
	protected ProgressBar progressBar;

	protected void initListeners() {
		videoView.setOnErrorListener(new VideoErrorListener(this));
		videoView.setOnPreparedListener(new VideoPreparedListener(this));
	}

	/**
	 * 应用主题样式.
	 *
	 * @param intent the intent
	 */
	protected void applyTheme(Intent intent) {
		// A missing "Key_theme" extra gives the platform's black, title-less full-screen theme.
		int id = intent.getIntExtra("Key_theme", android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		setTheme(id);
	}

	/**
	 * 错误提示弹窗.
	 *
	 * @param title the title
	 * @param msg the msg
	 * @param mode the mode
	 */
	protected void showAlert(String title, String msg, int mode) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(title);
		builder.setMessage(msg);

		// Mode 0 adds an OK button that only dismisses the dialog. Mode 99 attaches
		// VideoExitListener to the OK button.
		if (mode == 0) {
			builder.setPositiveButton("确定", null);
		} else if (mode == 99) {
			builder.setPositiveButton("确定", new VideoExitListener(this));
		}
		Dialog dialog = builder.create();
		// setCancelable(false) also blocks the back key, so a button is the only way out.
		dialog.setCanceledOnTouchOutside(false); // 触摸其他地方不关闭对话框
		dialog.setCancelable(false);
		dialog.show();
	}

	/**
	 * 初始化ProgressBar.
	 */
	protected void initProgressBar() {
		progressBar = (ProgressBar) findViewById(R.id.video_progress_bar);
	}

	/**
	 * 加载布局文件.
	 *
	 * @param intent the intent
	 */
	protected void applyLayout(Intent intent) {
		// A missing "Key_layout" extra gives default_video_view_layout, which must contain
		// video_view and video_progress_bar.
		int id = intent.getIntExtra("Key_layout", R.layout.default_video_view_layout);
		setContentView(id);
	}

	/**
	 * 读取视频资源地址.
	 */
	protected void readVideoSource(Intent intent) {
		try {
			videoUrl = intent.getStringExtra("Key_video_src");
		} catch (Exception e) {

		}
	}

	/**
	 * 初始化视频播放控制器.
	 *
	 * @return the video view
	 */
	protected VideoView initVideoView() {
		Uri uri = Uri.parse(videoUrl);
		// This is a local; onCreate stores the returned view in the field that initListeners and
		// startPlayback use.
		VideoView videoView = (VideoView) findViewById(R.id.video_view);
		MediaController mediaController = new MediaController(this);
		videoView.setMediaController(mediaController);
		videoView.setVideoURI(uri);
		return videoView;
	}

	/**
	 * 开始播放.
	 */
	protected void startPlayback() {
		videoView.start();
		videoView.requestFocus();
	}

	/**
	 * 使用自定义的样式、布局.
	 *
	 * @param savedInstanceState the saved instance state
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();

		applyTheme(intent);
		applyLayout(intent);
		initProgressBar();
		readVideoSource(intent);
		videoView = initVideoView();
		// Listeners are attached after the field is assigned and before start, so early errors and
		// the prepared event reach them.
		initListeners();
		startPlayback();
	}

}
