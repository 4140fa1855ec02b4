/*
 * Image view that plays a voice clip from a URL. Load downloads the file through the download
 * manager, and the completion callback plays it on one static AudioPlayer shared by every
 * instance, so starting one clip stops any other. Each download callback compares its URL with
 * this view's current one, because the view may have been rebound, and falls back to idle on a
 * mismatch.
 */
package com.valleren.lx.servant.common.base.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.Toast;

import com.valleren.lx.servant.DrawableRes;
import com.valleren.lx.servant.StringIds;
import com.valleren.lx.servant.common.ServantUtils;
import com.valleren.lx.servant.common.core.AudioPlayer;
import com.valleren.lx.servant.common.core.LogUtil;
import com.valleren.lx.servant.common.http.download.DownloadManager;
import com.valleren.lx.servant.common.http.download.HttpDownloader;
import com.valleren.lx.servant.common.http.download.LoadCallback;

import java.io.File;

public class LoadableVoiceView extends ImageView implements MediaPlayer.OnCompletionListener, LoadCallback<File>
{
	private static final String TAG = LoadableVoiceView.class.getSimpleName();
	private int state = 1;
	private String url = null;
	private int defaultImageRes= DrawableRes.topic_voice1;
	private int playingImageRes = DrawableRes.topic_voice_animation;
	private OnStateChangeListener stateListener;

	/**
	 * Static so one player serves all views; load nulls it after stopping, and playFile recreates
	 * it.
	 */
	private static AudioPlayer sharedPlayer = null;

	public LoadableVoiceView(Context context) {
		super(context);
	}

	public LoadableVoiceView(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
	}

	public LoadableVoiceView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	// States: 1 idle, 2 loading, 3 error, 4 playing
	private void setState(int state) {
		this.state = state;

		if (this.stateListener != null) {
			stateListener.onStateChanged(this.state);
		}
		
		AnimationDrawable drawable = null;
		switch (this.state)
		{
		case 4:
			drawable = (AnimationDrawable) getResources()
					.getDrawable(playingImageRes);

			setImageDrawable(drawable);
			if (drawable != null) {
				drawable.setOneShot(false);
				drawable.start();
			}

			break;

		case 1:
		case 3:
		default:
			setImageResource(defaultImageRes);

			if (drawable != null) {
				drawable.stop();
			}
			
			break;
		}
	}

	public int getDuration() {
		return sharedPlayer == null ? -1 : sharedPlayer.getDuration();
	}

	private void playFile(File f) {
		if (sharedPlayer == null) {
			sharedPlayer = new AudioPlayer();
		}

		sharedPlayer.play(f.getPath(), this);
		showPlaying();
	}

	private void showPlaying() {
		setState(4);
	}

	private void showIdle() {
		setState(1);
	}

	/**
	 * Shows idle first, then stops and drops the shared player so the next load starts fresh.
	 */
	private void stopPlayback() {
		showIdle();
		sharedPlayer.stop();

		sharedPlayer = null;
	}

	public void togglePlay() {
		load(this);
	}

	/**
	 * Acts as a toggle: if the shared player is playing this view's normalized URL, playback
	 * stops; otherwise the URL is downloaded with this view as callback.
	 */
	public void load(LoadCallback<File> callback) {
		if (!TextUtils.isEmpty(url) && sharedPlayer != null
				&& HttpDownloader.normalizePath(url).equals(sharedPlayer.getPath())
				&& sharedPlayer.isPlaying()) {
			stopPlayback();
			return;
		}

		// Stops another view's playback; AudioPlayer.stop resets that view's icon through its
		// onCompletion.
		if (sharedPlayer != null) {
			sharedPlayer.stop();

			sharedPlayer = null;
		}

		DownloadManager.getInstance().download(url, this);
	}

	@Override
	public void onStart(String url) {
		// Only a start for the current URL shows loading; callbacks for an old URL reset the icon
		// to idle.
		if (!TextUtils.isEmpty(this.url) && this.url.equals(url)) {
			setState(2);
		} else {
			setState(1);
		}
	}

	@Override
	public void onProgress(String url, int progress) {
		// Progress values are not shown; the callback only resets the icon when the URL no longer
		// matches.
		if (TextUtils.isEmpty(this.url) || !this.url.equals(url)) {
			setState(1);
		}
	}

	@Override
	public boolean onComplete(String url, File response) {
		boolean playing = false;

		if (!TextUtils.isEmpty(this.url) && this.url.equals(url)) {
			playFile(response);
			playing = true;
		} else {
			setState(1);
		}

		return playing;
	}

	@Override
	public void onError(String url, Exception ex) {
		if (!TextUtils.isEmpty(this.url) && this.url.equals(url)) {
			setState(3);
			
			if(!ServantUtils.isExternalStorageMounted()) {
				Toast.makeText(ServantUtils.getApplication(), ServantUtils.getApplication().getString(StringIds.ms_no_sdcard), Toast.LENGTH_SHORT).show();
			}else {
				Toast.makeText(ServantUtils.getApplication(), ServantUtils.getApplication().getString(StringIds.ms_download_fail), Toast.LENGTH_SHORT).show();
			}
		} else {
			setState(1);
		}
	}

	@Override
	public void finalize() throws Throwable {
		try {
			DownloadManager.getInstance().removeCallback(this);
		} catch (Throwable t) {
			LogUtil.info(TAG, "Finalize: " + t.toString());
		} finally {
			super.finalize();
		}
	}

	public int getCurrentPostion() {
		return sharedPlayer == null ? -1 : sharedPlayer.getPosition();
	}

	@Override
	public String getUrl() {
		return url;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		showIdle();
	}

	public void setDefaultImageRes(int defaultImageRes) {
		this.defaultImageRes = defaultImageRes;
	}

	public void setOnStateChangeListener(OnStateChangeListener l) {
		this.stateListener = l;
	}

	public void setPlayingImageRes(int playingImageRes) {
		this.playingImageRes = playingImageRes;
	}

	public void setUrl(String newUrl) {
		// Only a different URL resets the icon to idle, so rebinding the same URL keeps a playing
		// or loading state.
		if (TextUtils.isEmpty(this.url) || !this.url.equals(newUrl)) {
			this.url = newUrl;
			setState(1);
		}
	}
}
