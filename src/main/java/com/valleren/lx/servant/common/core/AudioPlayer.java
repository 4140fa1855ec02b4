/*
 * Plays one local audio file at a time through a MediaPlayer held statically, so all instances
 * share one player and listener. play resets or creates the player, then sets the source, prepares
 * and starts it. stop releases the player, calls the remembered listener itself and clears both
 * fields, so the next play builds a new player.
 */
package com.valleren.lx.servant.common.core;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;

import java.io.IOException;
import java.lang.ref.WeakReference;

public class AudioPlayer {

	private static MediaPlayer player = null;
	private static WeakReference<OnCompletionListener> completionListenerRef;
	private static boolean completed = false;// 播放完成标记
	private String path = null;// 本地音频路径

	/**
	 * 停止播放
	 */
	public void stop() {
		if (player != null) {
			player.stop();
			player.release();
			try {
				if (completionListenerRef != null
						&& completionListenerRef.get() != null) {
					completionListenerRef.get().onCompletion(player);
				}
				completionListenerRef = null;
			} catch (Exception e) {
				e.printStackTrace();
			}
			player = null;
		}
	}

	public boolean play(String path, OnCompletionListener listener) {
		boolean playing = false;
		if (player != null) {
			// Reusing the player keeps the listener registered when the player was created; a
			// listener passed on this call is ignored.
			player.reset();
		} else {
			player = new MediaPlayer();
			player.setOnCompletionListener(listener);
			completionListenerRef = new WeakReference<OnCompletionListener>(
					listener);
		}

		completed = false;
		player.setLooping(false);
		try {
			this.path = path;
			player.setDataSource(path);

		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			return playing;
		} catch (IllegalStateException e) {
			e.printStackTrace();
			return playing;
		} catch (IOException e) {
			e.printStackTrace();
			return playing;
		}
		try {
			// prepare is synchronous, so play blocks until the file is ready; any exception during
			// setup or prepare makes it return false.
			player.prepare();
		} catch (IllegalStateException e) {
			e.printStackTrace();
			return playing;
		} catch (IOException e) {
			e.printStackTrace();
			return playing;
		}

		player.start();
		playing = true;

		return playing;
	}

	public boolean isPlaying() {
		return player == null ? false : player.isPlaying();
	}

	public String getPath() {
		return path;
	}

	public int getDuration() {
		// Milliseconds, or -1 when no player exists.
		return player == null ? -1 : player.getDuration();
	}

	public int getPosition() {
		return player == null ? -1 : player.getCurrentPosition();
	}
}
