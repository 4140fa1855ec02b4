/*
 * Records a short camera video to external storage, shows a thumbnail of it, and returns the file
 * path and related values to the caller. onCreate reads the duration and size limits from the
 * intent, builds the views and a MediaRecorder, and registers for surface callbacks. The camera is
 * opened in surfaceCreated and previewed in surfaceChanged. startRecording hands the unlocked
 * camera to the recorder, stopRecording ends the recording, releases both and registers the file
 * in the MediaStore, and showRecordedPreview swaps the live preview for a thumbnail. Leaving the
 * screen while recording, through onPause or surfaceDestroyed, stops the recording.
 */
package com.valleren.activity;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.hardware.Camera.Size;
import android.media.MediaRecorder;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.MediaStore.Images;
import android.provider.MediaStore.Video;
import android.provider.MediaStore.Video.Thumbnails;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceHolder.Callback;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lianxi.R;
import com.valleren.util.StorageUtil;
import com.valleren.util.TextUtil;
import com.valleren.view.TopBar;

import java.io.File;
import java.util.Date;
import java.util.Locale;

/**
 * 拍摄视频的类
 * @see VideoRecordCheckListener 录制按钮事件
 * @see RecordCountDownTimer 录制计时事件
 * 
 */
public class VideoRecord extends LXBaseActivity implements Callback {

	/**
	 * Held from surfaceCreated until stopRecording, surfaceDestroyed or onDestroy releases it and
	 * sets it back to null.
	 */
	private Camera camera;

	private MediaRecorder mediaRecorder;

	SurfaceView surfaceView;

	private SurfaceHolder surfaceHolder;

	/**
	 * True only between a successful mediaRecorder.start() and stopRecording; onPause and
	 * surfaceDestroyed check it.
	 */
	private boolean recording;

	private String fileName;

	/**
	 * Chosen in surfaceCreated near videoWidth by videoHeight and used as the recorded video size.
	 */
	private Size previewSize;

	private String saveDir;

	private ToggleButton recordToggle;

	private Button okButton;

	private ImageView viewButton;

	ImageView thumbImage;

	private Button cancelButton;

	ImageView recImage;

	int videoTime;

	TextView timeElapsedText;

	private Context context;

	private TopBar topBar;

	/**
	 * Recording length limit in ms, replaced in onCreate by the cMaxRecordDurationInMs extra and
	 * used by both the recorder and countDownTimer.
	 */
	int maxDurationMs = 10000;

	/**
	 * Passed to Camera.setDisplayOrientation in surfaceChanged; this class never changes it.
	 */
	private int orientation = 0;

	/**
	 * 1048576 bytes, i.e. 1 MiB; replaced in onCreate by the cMaxFileSizeInBytes extra.
	 */
	private long maxFileSize = 1048576;

	private int videoWidth = 720;

	private int videoHeight = 480;

	/**
	 * The external temp folder when the SD card is mounted, otherwise the app cache directory.
	 */
	private File tempDir;

	/**
	 * Returns null instead of throwing when Camera.open fails, for example when another app holds
	 * the camera; callers test for null.
	 */
	public static Camera openCamera() {
		Camera cmr = null;
		try {
			cmr = Camera.open();
		} catch (Exception e) {
			Log.e("im", "camera is lock cant use!!!!");
		}
		return cmr;
	}

	/**
	 * Splits the milliseconds into whole minutes and zero-padded seconds and drops any remainder
	 * below a second. For example, 75000 gives 1 minute with 15000 left, i.e. 15 seconds, so
	 * "1:15"; 5000 gives "0:05".
	 */
	final String formatTime(long milliseconds) {
		String formattedTime = new String();
		long seconds, minutes;
		minutes = milliseconds / 60000;
		milliseconds = milliseconds % 60000;
		seconds = milliseconds / 1000;
		formattedTime = minutes + ":"
				+ (seconds < 10 ? "0" + seconds : seconds);
		return formattedTime;

	}

	private void prepareCacheDir() {
		// Choose the cache folder
		if (StorageUtil.isSdCardMounted()) {
			tempDir = new File(Environment.getExternalStorageDirectory(),
					"/tixa/save/temp/");// 临时目录
		} else {
			tempDir = getCacheDir();
		}

		if (!tempDir.exists())
			tempDir.mkdirs();

		// Created as a directory, not a file.
		File cacheFile = new File(tempDir, "cacheFile");
		if (!cacheFile.exists()) {
			cacheFile.mkdirs();
		}

	}

	/**
	 * Returns false, leaving recording false, if any recorder step throws; when there is no camera
	 * it also finishes the activity.
	 */
	@SuppressLint("InlinedApi")
	final boolean startRecording() {
		if (camera == null) {
			Toast.makeText(this, "相机当前不可用，可能权限被禁用，请检查权限设置", Toast.LENGTH_SHORT).show();
			finish();
			return false;
		}
		// The preview is stopped and the camera unlocked because MediaRecorder.setCamera needs an
		// unlocked camera.
		camera.stopPreview();
		try {
			camera.unlock();
			mediaRecorder.setCamera(camera);

			// MediaRecorder requires the sources before setOutputFormat and the encoders after it;
			// prepare must follow all setters and come before start.
			mediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
			mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
			mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
			mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
			mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);

			// Recording stops at whichever limit is reached first.
			mediaRecorder.setMaxDuration(maxDurationMs);
			mediaRecorder.setMaxFileSize(maxFileSize);

			mediaRecorder.setVideoSize(previewSize.width, previewSize.height);
			mediaRecorder.setVideoEncodingBitRate(500 * 1000);
			// saveDir ends with a slash, so plain concatenation forms the path.
			videoFile = new File(saveDir + fileName);

			mediaRecorder.setOutputFile(videoFile.getPath());
			mediaRecorder.setPreviewDisplay(surfaceHolder.getSurface());

			mediaRecorder.prepare();

			mediaRecorder.start();
			recording = true;
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

	}

	File videoFile;

	/**
	 * Any RuntimeException, including one thrown by stop() when no valid data was recorded, is
	 * printed and swallowed, and the rest of the block is skipped.
	 */
	private void stopRecording() {
		try {
			mediaRecorder.stop();
			mediaRecorder.reset();
			mediaRecorder.release();
			timeElapsedText.setText("--:--");
			recording = false;
			// lock() takes the camera back from the recorder before it is released.
			camera.lock();
			camera.stopPreview();
			camera.release();
			camera = null;
			Date date = new Date();
			ContentValues values = new ContentValues(10);
			values.put(Video.Media.TITLE, videoFile.getName());
			values.put(Video.Media.DISPLAY_NAME, videoFile.getName());
			values.put(Video.Media.DATE_TAKEN, date.getTime());
			values.put(Images.Media.DATE_ADDED, date.getTime());
			values.put(Images.Media.DATE_MODIFIED, date.getTime());
			values.put(Video.VideoColumns.MIME_TYPE, "video/mp4");
			// The bucket id and bucket name come from the parent folder's path and name,
			// lowercased.
			values.put(Video.VideoColumns.BUCKET_ID, videoFile.getParentFile()
					.toString().toLowerCase(Locale.getDefault()));
			values.put(Video.VideoColumns.BUCKET_DISPLAY_NAME, videoFile
					.getParentFile().getName().toLowerCase(Locale.getDefault()));
			values.put(Video.VideoColumns.SIZE, videoFile.length());
			values.put(Video.Media.DATA, videoFile.getAbsolutePath());

			Uri uri = getApplicationContext().getContentResolver().insert(
					MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);

			// insert can return null, which makes this line throw NullPointerException; it is
			// caught below.
			Log.i("ContentResolver---camera", uri.toString());
		} catch (RuntimeException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Built at field initialization with the default 10000 ms, and rebuilt in onCreate with the
	 * value read there.
	 */
	CountDownTimer countDownTimer = new RecordCountDownTimer(this, maxDurationMs, 1000);

	final void showRecordedPreview() {
		// Stopping first finalises the MP4 so the thumbnail below is read from a complete file.
		stopRecording();
		try {
			// Asks for a rescan of external storage; a failure here is only printed.
			sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri
					.parse("file://" + Environment.getExternalStorageDirectory())));
		} catch (Exception e) {
			e.printStackTrace();
		}
		Bitmap thumb = ThumbnailUtils.createVideoThumbnail(
				videoFile.getAbsolutePath(), Thumbnails.MINI_KIND);
		thumbImage.setImageBitmap(thumb);
		// Replaces the live preview with the thumbnail and the record toggle with the view, ok and
		// cancel buttons.
		surfaceView.setVisibility(View.GONE);
		thumbImage.setVisibility(View.VISIBLE);
		topBar.setButton3Visible(true);
		topBar.getButton3().setText("完成");
		recordToggle.setVisibility(View.GONE);
		viewButton.setVisibility(View.VISIBLE);
		okButton.setVisibility(View.VISIBLE);
		cancelButton.setVisibility(View.VISIBLE);

	}

	final void returnResult() {
		Intent resultIntent = new Intent();
		resultIntent.putExtra("videoPath", videoFile.getAbsolutePath());
		resultIntent.putExtra("videoTime", videoTime);
		resultIntent.putExtra("fileName", fileName);
		// fileTime is parsed from this text as a plain integer, so "--:--" or "0:07" fail to parse
		// and send 0, as does empty text.
		String timeStr = timeElapsedText.getText().toString();

		if (TextUtil.isEmpty(timeStr)) {
			resultIntent.putExtra("fileTime", 0);
		} else {
			try {
				int fileTime = Integer.parseInt(timeStr);
				resultIntent.putExtra("fileTime", fileTime);
			} catch (NumberFormatException e) {
				resultIntent.putExtra("fileTime", 0);
			}
		}
		setResult(RESULT_OK, resultIntent);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without mounted external storage the activity finishes before any view or recorder is
		// created.
		if (!StorageUtil.isSdCardMounted()) {
			StorageUtil.showNoSdCardToast();
			finish();
		} else {
			setContentView(R.layout.layout_video_record);
			context = this;
			// Both limits fall back to their defaults when the extras lack them; the timer is
			// rebuilt so it counts down the new duration.
			maxDurationMs = getIntent().getExtras().getInt(
					"cMaxRecordDurationInMs", 10000);
			countDownTimer = new RecordCountDownTimer(this, maxDurationMs, 1000);
			maxFileSize = getIntent().getExtras().getLong(
					"cMaxFileSizeInBytes", 1048576);
			prepareCacheDir();

			recording = false;
			saveDir = Environment.getExternalStorageDirectory() + "/tixa/save/";
			// The millisecond timestamp makes the name differ for each start of the activity.
			fileName = "temp" + System.currentTimeMillis() + ".mp4";

			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			int width = dm.widthPixels;// 屏幕宽度。
			int height = dm.heightPixels;// 屏幕高度。
			
			int previewHeight = width * (videoHeight/height);
			
			surfaceView = (SurfaceView) findViewById(R.id.surfaceView1);

			surfaceView.measure(previewHeight, height);

			thumbImage = (ImageView) findViewById(R.id.img);

			topBar = (TopBar) findViewById(R.id.topbar);
			topBar.setupBarWithProgress("摄像", true, false, false, false);
			topBar.setButtonTexts("", "", "");
			topBar.setmListener(new VideoRecordDialogListener(this));

			timeElapsedText = (TextView) findViewById(R.id.timeElapsed);
			recordToggle = (ToggleButton) findViewById(R.id.recordtogglebutton);
			viewButton = (ImageView) findViewById(R.id.view_btn);
			cancelButton = (Button) findViewById(R.id.cancel_btn);
			okButton = (Button) findViewById(R.id.ok_btn);
			viewButton.setOnClickListener(new ViewClickListener(this));
			cancelButton.setOnClickListener(new VideoRecordCloseListener(this));
			okButton.setOnClickListener(new VideoRecordActionListener(this));
			recImage = (ImageView) findViewById(R.id.rec);
			recImage.setSelected(true);
			surfaceHolder = surfaceView.getHolder();
			// The camera is opened only once the surface exists, in surfaceCreated.
			surfaceHolder.addCallback(this);
			// Older platforms need this surface type for camera preview; later ones set it
			// automatically.
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
			mediaRecorder = new MediaRecorder();
			// checkedListener is a field initialised at construction, so it already exists here
			// even though it is declared further down.
			recordToggle.setOnCheckedChangeListener(checkedListener);

		}
	}

	private OnCheckedChangeListener checkedListener = new VideoRecordCheckListener(this);

	@SuppressLint("HandlerLeak") 
	private Handler handler = new VideoRecordHandler(this);
	@Override
	protected void onDestroy() {
		if (surfaceView != null) {
			surfaceView = null;
		}
		// Releases the camera if no earlier step has done so.
		if (camera != null) {
			camera.release();
			camera = null;
		}
		if (surfaceHolder != null) {
			surfaceHolder = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// Leaving the screen mid-recording cancels the timer and finalises the file, keeping what
		// was captured.
		if (recording) {
			countDownTimer.cancel();
			showRecordedPreview();
		}
		super.onPause();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		// When the camera failed to open, camera is null here; the resulting exception takes the
		// catch path, which shows a message and finishes.
		try {
			camera.setDisplayOrientation(orientation);
			camera.setPreviewDisplay(holder);
			camera.startPreview();
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this, "相机当前不可用，可能权限被禁用，请检查权限设置", Toast.LENGTH_SHORT).show();
			finish();
		}

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		camera = openCamera();
		if (camera == null) {
			Toast.makeText(this, "相机当前不可用，可能权限被禁用，请检查权限设置", Toast.LENGTH_SHORT).show();
			finish();
		} else {
			previewSize = StorageUtil.findBestPictureSize(camera, videoWidth, videoHeight);
		}

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// stopRecording releases the camera and nulls it, so the check below then skips a second
		// release.
		if (recording) {
			stopRecording();
		}
		if (camera != null) {
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}
}
