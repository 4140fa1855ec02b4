/*
 * Shows a voice-clip icon that downloads its URL and plays it when tapped. All instances share one
 * static AudioPlayer and a weak reference to the view that last started playback, so starting a
 * clip resets the previous view's icon and stops all audio. Download callbacks are matched against
 * this view's current URL, and a mismatch only restores the default icon. A finished download
 * plays the file in the looping animated state, and completion or stop returns to idle.
 */
package com.valleren.lx.common.base.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.Toast;

import com.valleren.lx.common.AppCommonUtils;
import com.valleren.lx.common.util.AudioPlayer;
import com.valleren.lx.common.util.Logger;
import com.valleren.lx.common.http.download.DownloadListener;
import com.valleren.lx.common.http.download.DownloadManager;
import com.valleren.lx.common.http.download.HttpDownloader;
import com.valleren.lx.help.R;
import com.valleren.lx.servant.StringIds;

import java.io.File;
import java.lang.ref.WeakReference;

public class LoadableVoiceView extends ImageView implements
		MediaPlayer.OnCompletionListener, DownloadListener<File> {

	private static final String TAG = LoadableVoiceView.class.getSimpleName();
	/**
	 * Null until playFile creates it, and null again after each stop.
	 */
	private static AudioPlayer sharedPlayer = null;
	private static WeakReference<LoadableVoiceView> playingView = new WeakReference<LoadableVoiceView>(null);
	// states: 1 idle, 2 loading, 3 failed, 4 playing
	private int state = 1;
	private int defaultImageRes = R.drawable.topic_voice1;
	private int playingImageRes = R.drawable.topic_voice_animation;
	private String url = null;
	private VoiceStateListener stateListener;

	public LoadableVoiceView(Context context) {
		super(context);
	}

	public LoadableVoiceView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public LoadableVoiceView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * The listener hears the new state before the icon changes. States 2 and 3 show the same
	 * default icon as idle.
	 */
	private void setState(int state) {
		this.state = state;
		if (stateListener != null) {
			stateListener.onStateChanged(state);
		}
		Drawable drawable = null;
		AnimationDrawable animationDrawable = null;
		switch (this.state) {
		case 4:
			// The cast requires playingImageRes to be an animation-list drawable, which is then
			// set to loop and started.
			animationDrawable = (AnimationDrawable) getResources().getDrawable(
					playingImageRes);
			drawable = animationDrawable;
			setImageDrawable(drawable);
			if (drawable != null) {
				animationDrawable.setOneShot(false);
				animationDrawable.start();
			}
			break;
		default:
			setImageResource(defaultImageRes);
			if (animationDrawable != null)
				animationDrawable.stop();
			break;
		}
	}

	private void playFile(File file) {
		if (sharedPlayer == null) {
			sharedPlayer = new AudioPlayer();
		}
		sharedPlayer.play(file.getPath(), this);
		// Recorded after playback starts so that a later tap on another view can reset this icon.
		playingView = new WeakReference<LoadableVoiceView>(this);
		showPlayingImage();
	}

	private void showPlayingImage() {
		setState(4);
	}

	private void showDefaultImage() {
		setState(1);
	}

	public void play() {
		loadAudio(this);
	}

	public void loadAudio(DownloadListener<File> callback) {
		// a second tap on the voice that is playing stops it
		if (!TextUtils.isEmpty(url) && sharedPlayer != null
				&& HttpDownloader.resolveKey(url).equals(sharedPlayer.getKey())
				&& sharedPlayer.isPlaying()) {
			stop();
		} else {
			// Before a new download, the previously playing view returns to its default icon and
			// every player is stopped.
			if (sharedPlayer != null) {
				LoadableVoiceView previous = playingView.get();
				if (previous != null) {
					previous.showDefaultImage();
				}
				AudioPlayer.stopAll();
				sharedPlayer = null;
			}
			// The callbacks below compare URLs because setUrl may change this view's URL before
			// the download ends.
			DownloadManager.getInstance().download(url, this);
		}
	}

	@Override
	public void onDownloadStarted(String url) {
		if (!TextUtils.isEmpty(this.url) && this.url.equals(url)) {
			setState(2);
		} else {
			showDefaultImage();
		}
	}

	@Override
	public void onDownloadProgress(String url, int percent) {
		// A progress report for the current URL leaves the loading state unchanged.
		if (TextUtils.isEmpty(this.url) || !this.url.equals(url)) {
			showDefaultImage();
		}
	}

	@Override
	public void onDownloadFailed(String url, Exception e) {
		if (!TextUtils.isEmpty(this.url) && this.url.equals(url)) {
			setState(3);
			// The toast names missing SD card storage when none is available, and otherwise shows
			// a generic download failure.
			if (!AppCommonUtils.isSdCardAvailable()) {
				Toast.makeText(AppCommonUtils.getContext(),
						AppCommonUtils.getContext().getString(StringIds.ms_no_sdcard),
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(
						AppCommonUtils.getContext(),
						AppCommonUtils.getContext().getString(
								StringIds.ms_download_fail),
						Toast.LENGTH_SHORT).show();
			}
		} else {
			showDefaultImage();
		}
	}

	@Override
	public boolean onDownloadComplete(String url, File result) {
		// Returns true only when the file belongs to this view's URL and playback was started.
		if (!TextUtils.isEmpty(this.url) && this.url.equals(url)) {
			playFile(result);
			return true;
		} else {
			showDefaultImage();
			return false;
		}
	}

	public void stop() {
		showDefaultImage();
		if (sharedPlayer != null) {
			AudioPlayer.stopAll();
			sharedPlayer = null;
		}
	}

	@Override
	public void finalize() throws Throwable {
		// Unregisters this listener from the download manager. Any failure is only logged, and
		// super.finalize always runs.
		try {
			DownloadManager.getInstance().unregister(this);
		} catch (Throwable e) {
			Logger.error(TAG, "Finalize: " + e.toString());
		} finally {
			super.finalize();
		}
	}

	/**
	 * Reports the shared player's position, which may belong to another view's clip, or -1 when no
	 * player exists.
	 */
	public int getCurrentPostion() {
		if (sharedPlayer == null) {
			return -1;
		}
		return sharedPlayer.getCurrentPosition();
	}

	public int getDuration() {
		if (sharedPlayer == null) {
			return -1;
		}
		return sharedPlayer.getDuration();
	}

	@Override
	public String getUrl() {
		return url;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		showDefaultImage();
	}

	public void setDefaultImageRes(int defaultImageRes) {
		this.defaultImageRes = defaultImageRes;
	}

	public void setOnStateChangeListener(
			VoiceStateListener voiceStateListener) {
		this.stateListener = voiceStateListener;
	}

	public void setPlayingImageRes(int playingImageRes) {
		this.playingImageRes = playingImageRes;
	}

	public void setUrl(String url) {
		// Only a different URL resets the state to idle, so setting the same URL again keeps a
		// playing or loading state.
		if (TextUtils.isEmpty(this.url) || !this.url.equals(url)) {
			this.url = url;
			setState(1);
		}
	}
}
