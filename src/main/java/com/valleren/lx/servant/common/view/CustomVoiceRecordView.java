/*
 * Records and plays back a voice clip in a RelativeLayout that inflates its own layout. Touches on
 * the input group, the re-record button and the VoiceRecorder are handled by helper objects that
 * each receive this view. Those helpers share state through package-visible fields such as
 * recording, cancelled, touchDownPos, recordPath, recordLen and playing. The show*State methods
 * swap the main image and hint texts for the ready, recording and playback states. setPlaying
 * starts or stops a timer runnable posted on timeText.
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

import com.valleren.lx.help.R;
import com.valleren.lx.servant.DrawableRes;
import com.valleren.lx.servant.common.core.VoiceRecorder;

public class CustomVoiceRecordView extends RelativeLayout {
	
	public CustomVoiceRecordView(Context context) {
		super(context);
		initView();
	}
	
	public CustomVoiceRecordView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}
	
	public CustomVoiceRecordView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	protected View voiceInputGroup;
	protected ImageView voiceInputImg;
	protected ImageView voicePlayImg;
	protected TextView voiceHintTxt1;
	protected TextView voiceHintTxt2;
	protected TextView timeText;
	protected Button reRecordBtn;
	protected int recordLen;
	public RecordCompleteListener completeListener;
	VoiceRecorder voiceRecorder;
	String recordPath;
	boolean cancelled;
	boolean recording;
	float[] touchDownPos;
	boolean playing = false;
	private boolean inited;
	
	
	/**
	 * Counts a touch as moved out once its distance from the down point is at least 200 pixels,
	 * compared squared so no square root is needed. For example, dx 120 and dy 160 give 14400 +
	 * 25600 = 40000, which equals 200² and so counts as out. Before any down position is stored,
	 * touchDownPos is null and the result is false.
	 */
	final boolean isMovedOutOfRange(MotionEvent event){
		if(touchDownPos != null){
			float wd = event.getX() - touchDownPos[0];
			float hd = event.getY() - touchDownPos[1];
			if((wd * wd + hd * hd) >= 200 * 200 ){
				return true;
			}
		}
		return false;
	}
	
	
	private OnTouchListener getOnTouchListener(){
		return new VoiceTouchListener(this);
	}
	
	protected void initView() {
		// All three constructors call this, and the flag stops a second inflation if a subclass
		// calls it again.
		if (inited) {
			return;
		}
		inited = true;
		setGravity(Gravity.CENTER);
		
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// Inflating with this view as root attaches the layout's views as children, so the
		// findViewById calls below can find them. A subclass layout from getInflateLayout must
		// keep the same ids.
		inflater.inflate(getInflateLayout(), this);
		voiceInputGroup = findViewById(R.id.voice_input_group);
		voiceInputImg = (ImageView) findViewById(R.id.voice_input_img);
		voicePlayImg = (ImageView) findViewById(R.id.voice_play_img);
		voiceHintTxt1 = (TextView) findViewById(R.id.voice_hint_txt1);
		voiceHintTxt2 = (TextView) findViewById(R.id.voice_hint_txt2);
		timeText = (TextView) findViewById(R.id.time_text);
		reRecordBtn = (Button) findViewById(R.id.re_record_btn);
		reRecordBtn.setOnClickListener(new ReRecordClickListener(this));
				
		
		voiceInputGroup.setOnTouchListener(getOnTouchListener());
		voiceInputGroup.setFocusable(false);
		
		// The recorder is set up after the views are found, because showReadyState writes to
		// voiceInputImg and the hint and time texts.
		initRecorder();
		
		applyBackground();
	}

	
	public void stopPlaying(){
		// Does nothing when idle. Otherwise it clears the flag and the timer through setPlaying
		// before stopping playback.
		if(playing){
			setPlaying(false);
			voiceRecorder.stopPlayback();
		}
	}
	
	private void initRecorder(){
		voiceRecorder = new VoiceRecorder(getContext());
		voiceRecorder.setCallback(new RecorderCallback(this));
		recording = false;
		showReadyState();
	}

	protected void applyBackground() {
		setBackgroundColor(getContext().getResources().getColor(R.color.white));
	}
	
	/**
	 * 本控件的布局，继承CustomVoiceRecordView时，可重写此方法指定不同布局
	 */
	protected int getInflateLayout() {
		return R.layout.custom_voice_record_view;
	}

	protected void showReadyState() {
		voiceInputImg.setImageResource(DrawableRes.ms_record_ready);
		timeText.setText("");
		voiceHintTxt1.setText("");
		voiceHintTxt2.setText("");
		voiceHintTxt2.setVisibility(VISIBLE);
	}
	
	protected void showPlayState() {
		voiceInputImg.setImageResource(DrawableRes.ms_record_play);
		voiceHintTxt1.setText("");
		voiceHintTxt2.setVisibility(GONE);
	}
	
	protected void showRecordingState() {
		// The cast below needs ms_recording_anim to be an animation-list drawable.
		voiceInputImg.setImageResource(DrawableRes.ms_recording_anim);
		((AnimationDrawable)(voiceInputImg).getDrawable()).start();
		voiceHintTxt1.setText("");
		voicePlayImg.setImageResource(DrawableRes.ms_record_stop);
	}

	protected void showRecordingAnim() {
		voiceInputImg.setImageResource(DrawableRes.ms_recording_anim);
		((AnimationDrawable)(voiceInputImg).getDrawable()).start();
		voiceHintTxt1.setText("");
	}
	
	public int getRecordLen() {
		return recordLen;
	}


	/**
	 * 获取当前的录音路径。
	 */
	public String getRecordPath() {
		return recordPath;
	}

	

	public Boolean isPlaying() {
		return playing;
	}


	public void setOnCompleteRecordListener(RecordCompleteListener completeListener) {
		this.completeListener = completeListener;
	}
	
	/**
	 * 播放时刷新计时并显示播放图标，停止时显示录音时长
	 * @param playing 是否正在播放
	 */
	public void setPlaying(boolean playing) {
		this.playing = playing;
		if (this.playing) {
			// Removing callbacks first leaves at most one pending timeRunnable, so repeated calls
			// do not queue duplicates.
			timeText.removeCallbacks(timeRunnable);
			timeText.post(timeRunnable);
			voicePlayImg.setVisibility(View.VISIBLE);
		} else {
			timeText.removeCallbacks(timeRunnable);
			// Shows the stored length followed by two apostrophes, so 12 becomes 12''.
			timeText.setText(recordLen + "''");
			voicePlayImg.setVisibility(View.GONE);
		}
	}
	
	public void setRecordLen(int recordLen) {
		this.recordLen = recordLen;
		
	}
	/**
	 * Built after the superclass constructor returns and before initView runs in each constructor.
	 * It holds this view.
	 */
	private Runnable timeRunnable = new PlayTimeRunnable(this);
}
