/*
 * Records voice to one file and plays it back. startRecording deletes the old file, marks the
 * shared state as recording, notifies the callback and starts a thread running RecordRunnable,
 * which starts the recorder and times the take. finishRecording, called directly, through
 * stopRecording or from the helper classes, stops the recorder and reports the result according to
 * its length. togglePlayback starts or stops a MediaPlayer. The state, elapsed time, amplitude and
 * playing flag are static, so all instances and the helper classes share them.
 */
package com.valleren.lx.servant.common.core;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valleren.lx.servant.DrawableRes;
import com.valleren.util.StorageUtil;
import com.valleren.util.TextUtil;

import java.io.File;
import java.io.IOException;

public class VoiceRecorder {

	/**
	 * Values for togglePlayback's audioType: speakerStream selects STREAM_MUSIC and earpieceStream
	 * selects STREAM_VOICE_CALL; any other value keeps the player's default stream.
	 */
	public static int speakerStream = 1;
	public static int earpieceStream = 2;

	/**
	 * Seconds; finishRecording treats a shorter elapsedSeconds as too short.
	 */
	private static int minDuration = 1;

	private final String saveDir = Environment.getExternalStorageDirectory()
			+ "/tixa/save/";
	/**
	 * When blank, recordings go to saveDir + voice.amr; getFilePath, deleteRecordFile,
	 * startRecording and togglePlayback all apply this same rule.
	 */
	private String customPath = "";// 自定义录音文件路径
	private Context context;
	private MediaPlayer player;
	com.valleren.activity.VoiceRecorder recorder;

	int maxDuration = 60;// 最大可录制时长，秒，若为0则不限制

	static int stateIdle = 0;
	static int stateRecording = 1;
	static int stateStopping = 2;

	static int state = stateIdle;
	static float elapsedSeconds = 0;
	static double amplitude = 0.0;
	static boolean playing = false;

	/**
	 * Both handler-backed fields are built during construction, so a VoiceRecorder must be created
	 * on a thread with a Looper; this one RecordRunnable is reused by every recording thread.
	 */
	private Runnable recordTask = new RecordRunnable(this);

	private Thread recordThread;

	private String playPath;

	private Handler handler = new VoiceHandler(this);

	RecordCallback callback;

	/**
	 * Set by RecordRunnable while the recorder starts; pendingStop is read there once startup
	 * finishes, and a true value makes it finish the recording as cancelled.
	 */
	boolean busy = false;
	boolean pendingStop = false;
	private boolean deliverResult = true;// 是否回发录音结果
	boolean cancelled = false;// 是否取消录音

	public VoiceRecorder(Context context) {
		this.context = context;
		// save dir
		ensureSaveDir();
	}

	private void ensureSaveDir() {
		if (!StorageUtil.isSdCardMounted()) {
			StorageUtil.showNoSdCardToast();
		} else {
			File dir = new File(saveDir);
			if (!dir.exists()) {
				dir.mkdirs();
			}
		}
	}

	final String getFilePath() {
		return new File(TextUtil.isNotBlank(customPath) ? customPath
				: this.saveDir + "voice.amr").getAbsolutePath();
	}

	public void setCallback(RecordCallback callback) {
		this.callback = callback;
	}

	/**
	 * onStopRequested fires even when no recording is running; the rest runs only from
	 * stateRecording.
	 */
	public void finishRecording(boolean cancel) {
		if (callback != null) {
			callback.onStopRequested();
		}

		if (state != stateRecording)
			return;

		state = stateStopping;

		// A failed stop reports onError but still falls through to the length check below.
		try {
			if (recorder != null)
				recorder.stopAndRelease();
			amplitude = 0;
		} catch (Exception e) {
			e.printStackTrace();
			if (callback != null) {
				callback.onError();
			}
		}

		// Example: elapsedSeconds of 0.6 without cancel shows the toast and calls onTooShort; 12.4
		// calls onRecordFinished(12, path), or onDiscarded when deliverResult is false. A cancel
		// always ends in onTooShort, without the toast.
		if (elapsedSeconds < minDuration || cancel) {
			if (!cancel) {
				showShortToast(null);
			}
			if (callback != null) {
				callback.onTooShort();
			}
			// Only this branch returns to stateIdle; otherwise state stays stateStopping, which
			// startRecording also accepts.
			state = stateIdle;
		} else {
			if (callback != null && deliverResult) {
				callback.onRecordFinished(((int) elapsedSeconds), getFilePath());
			} else {
				if (callback != null) {
					callback.onDiscarded();
				}
			}
		}

		elapsedSeconds = 0;
	}

	public boolean play() {
		return play("");
	}

	public boolean play(String path) {
		return togglePlayback(path, speakerStream);
	}

	public boolean togglePlayback(String path, int audioType) {
		boolean started = false;
		if (playing == false) {
			if (player != null) {
				player.release();
			}
			player = new MediaPlayer();
			if (audioType == speakerStream) {
				player.setAudioStreamType(AudioManager.STREAM_MUSIC);
			} else if (audioType == earpieceStream) {
				player.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
			}
			if (!TextUtil.isNotBlank(path)) {
				path = TextUtil.isNotBlank(customPath) ? customPath : this.saveDir
						+ "voice.amr";
			}
			try {
				playPath = path;
				player.setDataSource(path);
				player.prepare();
				player.start();
				if (callback != null) {
					callback.onPlaybackStarted();
				}
				// The completion listener is attached after start; it clears playing and reports
				// onPlaybackCompleted.
				playing = true;
				player.setOnCompletionListener(new PlaybackCompletionListener(
						this));
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
				if (callback != null) {
					callback.onPlaybackError();
				}
			} catch (IllegalStateException e) {
				e.printStackTrace();
				if (callback != null) {
					callback.onPlaybackError();
				}
			} catch (IOException e) {
				e.printStackTrace();
				if (callback != null) {
					callback.onPlaybackError();
				}
			}
			// started becomes true whenever this branch runs, even when setup threw and
			// onPlaybackError was sent.
			started = true;
		} else {
			if (player == null) {
				if (callback != null) {
					callback.onPlaybackStopped();
				}
				playing = false;
			} else {
				if (player.isPlaying()) {
					player.stop();
					playing = false;
				} else {
					playing = false;
				}
				if (callback != null) {
					callback.onPlaybackStopped();
				}
			}
		}
		return started;
	}

	/** 播放到的位置（毫秒），没有播放器时为 0 */
	public int getVoiceCurrentPosition() {
		return player == null ? 0 : player.getCurrentPosition();
	}

	public int getRemainingTime() {
		if (player != null) {
			return player.getDuration() - player.getCurrentPosition();
		} else {
			return 0;
		}
	}

	void showShortToast(String message) {
		Toast toast = new Toast(context);
		LinearLayout ll = new LinearLayout(context);
		ll.setOrientation(LinearLayout.VERTICAL);
		ll.setPadding(20, 20, 20, 20);

		ImageView iv = new ImageView(context);
		iv.setImageResource(DrawableRes.audio_to_short);
		TextView tv = new TextView(context);
		tv.setText(TextUtils.isEmpty(message) ? "时间太短   录音失败" : message);
		tv.setTextSize(14f);
		tv.setGravity(Gravity.CENTER);
		tv.setTextColor(Color.WHITE);

		ll.addView(iv);
		ll.addView(tv);
		ll.setGravity(Gravity.CENTER);
		ll.setBackgroundResource(DrawableRes.audio_record_bg);

		toast.setView(ll);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	/**
	 * 开始录音
	 */
	public void startRecording() {
		if (state != stateRecording) {
			deleteRecordFile();
			recorder = new com.valleren.activity.VoiceRecorder(TextUtil
					.isNotBlank(customPath) ? customPath : this.saveDir
					+ "voice.amr");
			// The state is set before the thread starts, because RecordRunnable's loop runs only
			// while state is stateRecording.
			VoiceRecorder.state = VoiceRecorder.stateRecording;
			try {
				if (callback != null) {
					callback.onRecordStarted();
				}
				startRecordThread();
			} catch (Exception e) {
				e.printStackTrace();
				if (callback != null) {
					callback.onError();
				}
			}
		}
	}

	/**
	 * 停止录音
	 */
	public void stopRecording() {
		finishRecording(false);
	}

	/**
	 * 删除录音文件
	 */
	void deleteRecordFile() {
		File file = new File(TextUtil.isNotBlank(customPath) ? customPath : this.saveDir + "voice.amr");
		if (file.exists()) {
			file.delete();
		}
	}

	void startRecordThread() {
		recordThread = new Thread(recordTask);
		recordThread.start();
	}

	/**
	 * Only sets a flag; RecordRunnable reads it once, just after the recorder starts, and then
	 * posts message 5 to finish as cancelled.
	 */
	public void cancelRecording() {
		cancelled = true;
	}

	public void stopPlayback() {
		if (player == null) {
			if (callback != null) {
				callback.onPlaybackStopped();
			}
			playing = false;
		} else {
			if (player.isPlaying()) {
				player.stop();
				playing = false;
			} else {
				playing = false;
			}
			if (callback != null) {
				callback.onPlaybackStopped();
			}
		}
	}
}
