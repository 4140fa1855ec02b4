/*
 * Compound voice row that inflates one of two layouts and wraps a LoadableVoiceView, a progress
 * bar and a duration label. A click anywhere on the row toggles the voice view's playback. The
 * voice view's state callbacks switch between the label and the progress bar, posting the progress
 * updater while playing and removing it when idle.
 */
package com.valleren.lx.servant.common.base.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valleren.lx.servant.LayoutIds;
import com.valleren.lx.servant.ServantIds;
import com.valleren.lx.servant.StyleableAttributes;

public class TopicTaskVoiceView extends LinearLayout implements
		View.OnClickListener, OnStateChangeListener {
	LoadableVoiceView voiceView;
	ProgressBar progressBar;
	private View rootView;
	private View backgroundView;
	private TextView timeText;
	private boolean initialized = false;
	/**
	 * Created with this view and run on the voice view's message queue only during playback.
	 */
	private Runnable progressUpdater = new VoiceProgressUpdater(this);
	
	public TopicTaskVoiceView(Context context) {
		super(context);
		
		init(null, 0);
	}

	public TopicTaskVoiceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		init(attrs, 0);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public TopicTaskVoiceView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		init(attrs, defStyle);
	}

	private void init(AttributeSet attrs, int defStyle) {
		if (!initialized) {
			boolean showInListener = false;
			
			if (attrs != null) {
				TypedArray styledAttrs = this.getContext()
						.obtainStyledAttributes(attrs, StyleableAttributes.VoiceView, defStyle, 0);
				
				// Index 0 of the VoiceView attributes selects the alternative layout; without
				// attributes the topic-task layout is used.
				showInListener = styledAttrs.getBoolean(0, false);
			}
			
			initialized = true;
			
			rootView = LayoutInflater.from(getContext())
					.inflate(showInListener ? LayoutIds.layout_widget_apply_voice : LayoutIds.layout_widget_topic_task_voice, this, true);
			
			timeText = (TextView) rootView.findViewById(ServantIds.id_ms_audio_time);
			backgroundView = rootView.findViewById(ServantIds.voice_background_view);
			voiceView = (LoadableVoiceView) rootView.findViewById(ServantIds.id_ms_audio_loader);
			voiceView.setOnStateChangeListener(this);
			progressBar = (ProgressBar) rootView.findViewById(ServantIds.id_ms_progress);
			
			setOnClickListener(this);
		}
	}

	// States: 1 idle, 4 playing
	@Override
	public void onStateChanged(int state) {
		// Loading and error states are ignored here, leaving the bar and label as they were.
		switch(state) {
		case 4:	
			if(voiceView != null && progressBar != null) {
				progressBar.setVisibility(View.VISIBLE);
				timeText.setVisibility(View.INVISIBLE);

				// The bar's maximum is the shared player's duration; the player exists at this
				// point because playFile creates it before reporting the playing state.
				progressBar.setMax(voiceView.getDuration());
				// Removing before posting keeps a repeated playing state from queuing the updater
				// twice.
				voiceView.removeCallbacks(progressUpdater);
				voiceView.post(progressUpdater);
			}
			
			break;
			
		case 1:
			if(voiceView != null && progressBar != null) {
				progressBar.setVisibility(View.INVISIBLE);
				timeText.setVisibility(View.VISIBLE);
				voiceView.removeCallbacks(progressUpdater);
			}
			
			break;
		}
	}

	public void bindVoice(String url, long duration) {
		// The label shows the given number followed by two apostrophes, so 12 becomes 12''.
		timeText.setText(String.valueOf(duration) + "''");
		
		voiceView.setUrl(url);
	}

	@Override
	public void onClick(View v) {
		if(voiceView != null) {
			voiceView.togglePlay();
		}
	}
	
	public void setViewBackGround(int resId){
		if(rootView != null)
		rootView.setBackgroundResource(resId);
	}
	
	public void setVoiceBg(int resId){
		if(backgroundView != null){
			
		}
		backgroundView.setBackgroundResource(resId);
	}

}
