/*
 * Hold-to-record voice widget. Pressing the input group starts a VoiceRecorder and shows the
 * recording state, and moving 200 pixels or more from the press point shows the release hint.
 * Lifting the finger finishes the recording, passing whether it was out of range: out of range
 * returns to the ready state, nearer shows the play state. The recorder callback stores path and
 * length, starts playback and shows progress every 200 ms. The re-record button stops playback and
 * builds a fresh recorder.
 */
package com.valleren.lx.servant.common.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valleren.lx.servant.R;
import com.valleren.lx.servant.common.core.RecordCallback;
import com.valleren.lx.servant.common.core.VoiceRecorder;

import java.io.File;

public class VoiceRecordView extends RelativeLayout {

	/**
	 * Set by the recorder callback and shown with '' after it when playback stops.
	 */
	protected int recordLength;

	protected View voiceInputGroup;
	protected ImageView voiceInputImg;
	protected ImageView voicePlayImg;
	protected TextView hintText;
	protected TextView hintSubText;
	protected TextView timeText;
	protected Button reRecordButton;

	VoiceRecorder recorder;
	// 录音开始的标志。
	boolean recordStarted;
	// 录音完毕的标志
	boolean recordFinished;

	/**
	 * Press point as x, y, set on ACTION_DOWN; while it is null, isOutOfTouchRange returns false.
	 */
	float[] touchDownPos;

	String recordPath;
	boolean playing = false;

	public VoiceRecordView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	public VoiceRecordView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public VoiceRecordView(Context context) {
		super(context);
		initViews();
	}

	final boolean isOutOfTouchRange(MotionEvent event) {
		if (touchDownPos != null) {
			float xDamp = event.getX() - touchDownPos[0];
			float yDamp = event.getY() - touchDownPos[1];
			// Compares squared distances to avoid a square root, e.g. a move of 120 by 160 is
			// exactly 200 and counts as out of range.
			float distance = xDamp * xDamp + yDamp * yDamp;
			float limit = 200 * 200;
			return distance >= limit;
		}
		return false;
	}

	private OnTouchListener getOnTouchListener() {
		return new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// Any touch first stops ongoing playback, so a new press interrupts the replay.
				if (VoiceRecordView.this.playing) {
					stopPlayer();
				}

				if (event.getAction() == MotionEvent.ACTION_DOWN) {

					touchDownPos = new float[] { event.getX(), event.getY() };

					recordStarted = true;
					recorder.startRecording();
					showRecordingState();
				} else if (event.getAction() != MotionEvent.ACTION_MOVE) {

					// Only UP and CANCEL end a recording; other actions fall through and are just
					// consumed.
					if (event.getAction() == MotionEvent.ACTION_UP
							|| event.getAction() == MotionEvent.ACTION_CANCEL) {
						// Ends a recording only if this gesture started one, so a second UP does
						// nothing.
						if (recordStarted) {
							recordStarted = false;
							recorder.finishRecording(isOutOfTouchRange(event));
							recordFinished = true;

							if (isOutOfTouchRange(event)) {
								showReadyState();

								return true;
							}

							showPlayState();
						}
					}
				} else {
					// While moving, the display flips between the release and recording states as
					// the finger crosses the 200-pixel radius.
					if (isOutOfTouchRange(event)) {
						showReleaseState();
					} else {
						showRecordingState();
					}
				}

				// Returning true on DOWN is what makes the group receive the MOVE and UP events of
				// the same gesture.
				return true;
			}
		};
	}

	/**
	 * Called again by reset(), which the re-record button calls: it replaces the recorder and
	 * resets to the ready state, so the previous path and length stay only until the next
	 * recording finishes.
	 */
	private void initRecorder() {
		recorder = new VoiceRecorder(getContext());
		recorder.setCallback(new RecordCallback() {
			@Override
			public void onRecordFinished(int length, String path) {
				if (recorder != null) {
					recordPath = path;
					recordLength = length;
					recorder.play();
					setPlaying(true);
				}
			}
		});

		// A fresh recorder starts unfinished and in the ready state.
		recordFinished = false;
		showReadyState();
	}

	protected void initViews() {
		// The flag guards against inflating twice; it holds its default false until set here.
		if (this.inflated)
			return;

		inflated = true;

		this.setGravity(Gravity.CENTER_HORIZONTAL
				| Gravity.CENTER_VERTICAL);
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Subclasses may override getInflateLayout, but the layout must contain every id looked up
		// below.
		inflater.inflate(getInflateLayout(), this);

		voiceInputGroup = findViewById(R.id.voice_input_group);
		voiceInputImg = (ImageView) findViewById(R.id.voice_input_img);
		voicePlayImg = (ImageView) findViewById(R.id.voice_play_img);
		hintText = (TextView) findViewById(R.id.voice_hint_txt1);
		hintSubText = (TextView) findViewById(R.id.voice_hint_txt2);
		timeText = (TextView) findViewById(R.id.time_text);

		reRecordButton = (Button) findViewById(R.id.re_record_btn);
		reRecordButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				reset();
			}
		});

		voiceInputGroup.setOnTouchListener(getOnTouchListener());
		voiceInputGroup.setFocusable(false);

		// initRecorder calls showReadyState, which uses the views, so it must run after they are
		// found.
		initRecorder();
		applyBackground();
	}

	/** 丢掉录好的语音，回到准备录音的状态 */
	public void reset() {
		// Playback stops before the recorder is replaced, because stopPlayer calls the current
		// recorder.
		stopPlayer();
		initRecorder();
	}

	public void stopPlayer() {
		// Does nothing unless playing, so repeated calls stop playback only once.
		if (playing) {
			setPlaying(false);
			recorder.stopPlayback();
		}

	}

	private boolean inflated;

	protected void applyBackground() {
		this.setBackgroundColor(getContext().getResources().getColor(
				R.color.white));
	}

	protected void showReadyState() {
		voiceInputImg.setImageResource(R.drawable.ms_record_ready);
		timeText.setText("");
		hintText.setText("按住录音");
		hintSubText.setText("最长60\"");
		hintSubText.setVisibility(View.VISIBLE);

		// Re-record stays hidden until a recording exists; showPlayState shows it.
		reRecordButton.setVisibility(View.GONE);
	}

	protected void showPlayState() {
		voiceInputImg.setImageResource(R.drawable.ms_record_play);
		hintText.setText("回放录音");
		hintSubText.setVisibility(View.GONE);

		reRecordButton.setVisibility(View.VISIBLE);
	}

	protected void showRecordingState() {
		voiceInputImg
				.setImageResource(R.drawable.ms_recording_anim);
		((AnimationDrawable) voiceInputImg.getDrawable()).start();
		hintText.setText("停止回放");

		// voicePlayImg gets the stop icon here, but setPlaying decides whether it is visible.
		voicePlayImg
				.setImageResource(R.drawable.ms_record_stop);
	}

	protected void showReleaseState() {
		voiceInputImg
				.setImageResource(R.drawable.ms_recording_anim);
		((AnimationDrawable) voiceInputImg.getDrawable()).start();
		hintText.setText("松开结束");
	}

	protected int getInflateLayout() {
		return R.layout.voice_record_view;
	}

	public int getRecordLen() {
		return recordLength;
	}

	public String getRecordPath() {
		return recordPath;
	}

	public Boolean isPlaying() {
		return playing;
	}

	public void setPlaying(boolean playing) {
		this.playing = playing;
		if (playing) {
			// Removes any queued update before posting, so repeated calls keep a single 200 ms
			// loop.
			this.timeText.removeCallbacks(progressRunnable);
			this.timeText.post(progressRunnable);
			this.voicePlayImg.setVisibility(View.VISIBLE);
		} else {
			this.timeText.removeCallbacks(progressRunnable);
			// When playback stops, the text falls back to the stored recording length.
			this.timeText.setText(recordLength + "''");
			this.voicePlayImg.setVisibility(View.GONE);
		}

	}

	private Runnable progressRunnable = new Runnable() {

		@Override
		public void run() {
			// Integer division by 1000, e.g. a position of 2600 shows 2. The runnable reposts
			// itself until setPlaying(false) removes it.
			int seconds = recorder.getVoiceCurrentPosition() / 1000;
			timeText.setText(seconds + "''");
			timeText.postDelayed(this, 200);
		}
	};

}
