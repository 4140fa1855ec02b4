/*
 * Queues photo uploads for an album and reports their outcome. uploadPhotos wraps each path in an
 * UploadPhotoThread inside an UploadTask and hands the tasks to the shared UploadTaskQueue, which
 * runs one task at a time. The notify methods broadcast an update intent and call the
 * PhotosWallActionListener. The finish paths also post a runnable to the handler while the
 * progress dialog is showing. A static PhotoSelection session is kept separately through
 * startSession, getSession and clearSession.
 */
package com.valleren.photoswall;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.valleren.view.LoadingDialog;

import java.util.ArrayList;

/**
 * 照片上传管理类(此类非单例)
 */
public class PhotosUploadManager {

	int pendingAlbumId = -1;

	Handler handler;
	LoadingDialog progressDialog;
	// 完成后是否释放context和listener
	private boolean clearOnFinish = true;
	Context context;

	private PhotosWallActionListener listener;

	private int currentAlbumId = -1;

	private int successCount = 0;
	private int failureCount = 0;

	private boolean cancelled = false;

	/**
	 * Shared by all managers; startSession replaces it and clearSession drops it.
	 */
	public static PhotoSelection currentSession;

	public static void clearSession() {
		currentSession = null;
	}

	/**
	 * Progress notice: it broadcasts and calls onNeutral, and unlike the two finish paths it keeps
	 * context and listener.
	 */
	private void notifyUploadUpdated(int albumId) {
		sendUploadBroadcast(albumId);

		// 回调接口
		if (listener != null) {
			listener.onNeutral();
		}
	}

	final void notifyUploadFailed(int albumId) {
		// The broadcast must come before the clearOnFinish step, because sendUploadBroadcast uses
		// context and that step sets it to null; the listener is likewise called before it is
		// released.
		sendUploadBroadcast(albumId);

		// 回调接口
		if (listener != null) {
			listener.onConfirm();
		}

		if (clearOnFinish) {
			context = null;
			listener = null;
		}

		if (progressDialog != null && progressDialog.isShowing()) {
			handler.post(new UploadSuccessRunnable(this));
		}
	}

	final void notifyUploadFinished(int albumId) {
		sendUploadBroadcast(albumId);

		// 回调接口
		if (listener != null) {
			listener.onCancel();
		}

		if (clearOnFinish) {
			context = null;
			listener = null;
		}

		if (progressDialog != null && progressDialog.isShowing()) {
			handler.post(new UploadFailRunnable(this));
		}
	}

	public static PhotoSelection getSession() {
		return currentSession;
	}

	/**
	 * Copies the paths into the new session's own list; the caller's list object is not kept.
	 */
	public static void startSession(int selectedCount, ArrayList<String> paths, boolean selectAll) {
		currentSession = new PhotoSelection();
		currentSession.selectedCount = selectedCount;
		currentSession.selectedPaths.addAll(paths);
		currentSession.selectAll = selectAll;
	}

	public PhotosUploadManager(Context context) {
		// new Handler() binds to the calling thread's Looper, so build this manager on a thread
		// that has one; runnables posted later run on that thread.
		this.handler = new Handler();
		this.context = context;
		progressDialog = new LoadingDialog(context, "上传中");
	}

	/**
	 * 发送广播
	 */
	void sendUploadBroadcast(int albumId) {
		// Two broadcasts share one action: a bare one first, then one carrying isNeedRefresh true
		// and the album id.
		this.context.sendBroadcast(new Intent("com.valleren.help.photoswall.update.uploading.mission.watcher"));

		Intent i = new Intent("com.valleren.help.photoswall.update.uploading.mission.watcher");
		i.putExtra("isNeedRefresh", true);
		i.putExtra("albumId", albumId);
		this.context.sendBroadcast(i);
	}

	public void cancel() {
		// Only records the request for isCancelled; tasks already queued are not removed here.
		this.cancelled = true;
	}

	public void setListener(PhotosWallActionListener listener) {
		this.listener = listener;
	}

	/**
	 * 上传图片
	 * 
	 * @param filePaths
	 *            上传路径
	 * @param albums
	 *            相册
	 * @param currentAlbumId
	 *            当前相册号
	 * @param refreshImages
	 *            刷新的图片列表
	 */
	public void uploadPhotos(final ArrayList<String> filePaths, PhotosWallAlbum albums, int currentAlbumId,
			final ArrayList<Photo> refreshImages) {
		this.uploadPhotos(filePaths, albums, currentAlbumId, refreshImages, false);
	}

	/**
	 * 上传图片
	 * 
	 * @param filePaths
	 *            上传路径
	 * @param album
	 *            相册
	 * @param currentAlbumId
	 *            当前相册号
	 * @param refreshImages
	 *            刷新的图片列表
	 * @param original
	 *            原图？
	 * 
	 */
	public void uploadPhotos(final ArrayList<String> filePaths, PhotosWallAlbum album, int currentAlbumId,
			final ArrayList<Photo> refreshImages, final boolean original) {
		this.currentAlbumId = currentAlbumId;
		// The counters restart for each batch.
		this.successCount = 0;
		this.failureCount = 0;

		final int albumId = album.getAlbumID();

		for (int i = 0; i < filePaths.size(); i++) {

			final long photoId = PhotosWallApi.getLastAlbumId();

			String filePath = filePaths.get(i).replace("file://", "");

			String shareURL = PhotosWallApi.buildShareUrl(context, photoId, album, original);
			UploadPhotoThread upload = new UploadPhotoThread(this, album, shareURL, photoId, filePath, original,
					albumId, refreshImages, filePaths, i);
			UploadTask task = new UploadTask();
			task.setThread(upload);
			task.setAlbumId(album.getAlbumID());

			// Every task is queued before any starts, so a batch added while another is uploading
			// joins the queue instead of running alongside it.
			UploadTaskQueue.getInstance().addTask(task);
		}

		// Starts the head task only if the queue is idle; otherwise it waits until
		// completeCurrentTask reaches it.
		UploadTaskQueue.getInstance().startIfIdle();
	}

	public boolean isCancelled() {
		return this.cancelled;
	}

}
