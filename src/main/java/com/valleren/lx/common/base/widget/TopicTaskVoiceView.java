/*
 * Wraps a LoadableVoiceView with a duration label and a progress bar, choosing a compact or full
 * layout from the styleSmal attribute. Clicking anywhere on the widget calls play, which starts or
 * stops the clip. As the voice view reports state changes, the playing state shows the progress
 * bar and starts a repeating updater posted on the voice view. The idle state hides the bar and
 * cancels the updater.
 */
package com.valleren.lx.common.base.widget;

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
import com.valleren.lx.help.R;

public class TopicTaskVoiceView extends LinearLayout implements
		OnClickListener, VoiceStateListener {
	LoadableVoiceView voiceView;
	ProgressBar progressBar;
	private View rootView;
	private View background;
	private TextView durationText;
	private boolean initialized;

	public TopicTaskVoiceView(Context context) {
		super(context);
		initViews(null, 0);
	}

	public TopicTaskVoiceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(attrs, 0);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public TopicTaskVoiceView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(attrs, defStyle);
	}

	private void initViews(AttributeSet attrs, int defStyle) {
		boolean small = false;
		// The initialized flag limits inflation to one run per instance. With no attributes, the
		// full layout is used.
		if (!initialized) {
			if (attrs != null) {
				TypedArray array = getContext().obtainStyledAttributes(attrs,
						R.styleable.VoiceView, defStyle, 0);
				small = array.getBoolean(R.styleable.VoiceView_styleSmal,
						false);
			}
			initialized = true;
			// With attachToRoot true, inflate returns this view itself, so rootView is this widget
			// and the lookups search its children.
			rootView = LayoutInflater.from(getContext()).inflate(
					small ? LayoutIds.layout_widget_apply_voice
							: LayoutIds.layout_widget_topic_task_voice, this,
					true);

			durationText = (TextView) rootView
					.findViewById(R.id.id_ms_audio_time);
			background = rootView
					.findViewById(R.id.voice_background_view);
			voiceView = (LoadableVoiceView) rootView
					.findViewById(R.id.id_ms_audio_loader);
			voiceView.setOnStateChangeListener(this);
			progressBar = (ProgressBar) rootView
					.findViewById(R.id.id_ms_progress);
			setOnClickListener(this);
		}
	}

	public void stopPlayback() {
		if (voiceView != null) {
			voiceView.stop();
		}
	}

	/**
	 * Sets the progress and reposts itself every 200 ms until playback goes idle; it removes
	 * its own pending callbacks first, so only one update is pending at a time.
	 */
	private Runnable progressUpdater = new Runnable() {

		@Override
		public void run() {
			if (progressBar != null) {
				progressBar.removeCallbacks(this);
				if (voiceView != null) {
					progressBar.setProgress(voiceView.getCurrentPostion());
					voiceView.postDelayed(this, 200);
				} else {
					progressBar.setProgress(0);
				}
			}
		}
	};

	@Override
	public void onStateChanged(int state) {
		switch (state) {
		case 4: // playing
			if (voiceView != null && progressBar != null) {
				progressBar.setVisibility(View.VISIBLE);
				durationText.setVisibility(View.INVISIBLE);
				// Max and progress both come from the shared player, so they use the same units.
				// The player exists here because the playing state is reported after playback
				// starts.
				progressBar.setMax(voiceView.getDuration());
				// Removing before posting keeps a single updater loop even if the playing state is
				// reported twice.
				voiceView.removeCallbacks(progressUpdater);
				voiceView.post(progressUpdater);
			}
			break;
		case 1: // idle
			if (voiceView != null && progressBar != null) {
				progressBar.setVisibility(View.INVISIBLE);
				durationText.setVisibility(View.VISIBLE);
				// Cancelling here is what ends the 200 ms loop. The loading and failed states
				// leave the bar as it is.
				voiceView.removeCallbacks(progressUpdater);
			}
			break;
		default:
			break;
		}
	}

	public void setVoice(String url, long time) {
		// A time of 12 shows as 12''.
		durationText.setText(time + "''");
		voiceView.setUrl(url);
	}

	@Override
	public void onClick(View v) {
		if (voiceView != null) {
			voiceView.play();
		}
	}
	/**
	 * 设置语音播放控件背景
	 */
	public void setVoiceBg(int resId) {
		if (null != background) {
			background.setBackgroundResource(resId);
		}
	}

	public void setViewBackGround(int resId) {
		// rootView is this widget, so this sets the whole widget's background.
		if (null != rootView) {
			rootView.setBackgroundResource(resId);
		}
	}

}
