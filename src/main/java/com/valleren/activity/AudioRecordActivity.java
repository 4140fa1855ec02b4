/*
 * Screen for recording a voice clip, holding recording state and settings. Most counters and the
 * state flag are static, so every instance shares them. onCreate ends the screen when storage has
 * too little free space. Otherwise it makes sure the temp folder path exists. getOutputPath
 * chooses where the clip is written.
 */
package com.valleren.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lx.help.R;
import com.valleren.util.StorageUtil;
import com.valleren.util.TextUtil;

import java.io.File;

public class AudioRecordActivity extends LXBaseActivity {
	/**
	 * Shared temp folder under external storage; also the base for the default output file.
	 */
	public static String TEMP_DIR = Environment.getExternalStorageDirectory() + "/tixa/temp/";
	Dialog dialog;

	final String getOutputPath() {
		// An empty or blank savePath, which is the initial value, gives TEMP_DIR plus "voice.amr".
		File file = new File(TextUtil.isNotBlank(savePath) ? savePath : TEMP_DIR + "voice.amr");
		return file.getAbsolutePath();
	}

	private static int level = 1;

	/**
	 * Builds a custom centred toast from an image and white 14sp text instead of the default toast
	 * layout.
	 */
	void showTooShortToast() {
		Toast toast = new Toast(this);
		LinearLayout toastTextLayout = new LinearLayout(this);
		toastTextLayout.setOrientation(LinearLayout.VERTICAL);
		toastTextLayout.setPadding(20, 20, 20, 20);
		ImageView imageView = new ImageView(this);
		imageView.setImageResource(R.drawable.audio_to_short);
		TextView textView = new TextView(this);
		textView.setText("时间太短   录音失败");
		textView.setTextSize(14);
		textView.setTextColor(Color.WHITE);
		toastTextLayout.addView(imageView);
		toastTextLayout.addView(textView);
		toastTextLayout.setGravity(Gravity.CENTER);
		toastTextLayout.setBackgroundResource(R.drawable.audio_record_bg);
		toast.setView(toastTextLayout);

		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();

	}

	static int offset = 0, step = 1, limit = 2, counter = 0;
	static float volume = 0;
	static double amplitude = 0;
	/**
	 * State constants and the current state are static, so they persist across instances of this
	 * screen.
	 */
	static int STATE_IDLE = 0, STATE_RECORDING = 1, STATE_STOPPING = 2;
	static int state = STATE_IDLE;
	static float elapsedSeconds = 0;
	boolean showVolume;

	VoiceRecorder recorder;
	int maxSeconds = 15;
	RecordCallback callback;
	private static boolean finished = false;

	private Runnable timerTask = new RecordTimer(this);
	private String savePath = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// With too little free space it shows a notice and finishes. The early return skips
		// creating the folder.
		if (!StorageUtil.hasTenMbFree()) {
			StorageUtil.showNoSdCardToast();
			finish();
			return;
		}
		File file = new File(TEMP_DIR + ".nomedia");
		// mkdirs also creates any missing parent folders of TEMP_DIR.
		if (!file.exists()) {
			file.mkdirs();
		}
	}

	boolean recording = true;
}
