/*
 * Uploads one image file on its own thread and records the result. run builds a file name, calls
 * FileUtil.uploadFile and parses the "data" array of the JSON reply. When parsing succeeds, it
 * adds a Photo to photoList, caches the URLs and local path, updates the current album's cover and
 * completes the current UploadTaskQueue task. When parsing fails, it clears the whole queue and
 * calls notifyUploadFinished.
 */
package com.valleren.photoswall;

import android.text.TextUtils;

import com.valleren.util.CommonHelper;
import com.valleren.util.FileUtil;
import com.valleren.util.imageViewPager.ImageUrlCache;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class UploadPhotoThread extends Thread {
	final PhotosUploadManager uploader;
	final PhotosWallAlbum album;
	final String filePath;
	final long userId;
	final boolean compress;
	final ArrayList photoList;
	final ArrayList filePaths;
	final int index;
	final String serverUrl;
	final int requestCode;

	UploadPhotoThread(PhotosUploadManager uploader, PhotosWallAlbum album, String url, long userId, String filePath,
			boolean compress, int requestCode, ArrayList photoList, ArrayList filePaths, int index) {
		this.uploader = uploader;
		this.album = album;
		this.serverUrl = url;
		this.userId = userId;
		this.filePath = filePath;
		this.compress = compress;
		this.requestCode = requestCode;
		this.photoList = photoList;
		this.filePaths = filePaths;
		this.index = index;
	}

	public void run() {
		boolean isSuccess = false;
		Random r = new Random();
		// The album id, nanoTime and a random int make repeated uploads to the same album get
		// distinct names. The ".png" suffix is used for every source file.
		String fileName = "LXB-PhotosWall-" + album.getAlbumID() + "-" + System.nanoTime()
				+ r.nextInt() + ".png";
		String response = FileUtil.uploadFile(uploader.context, serverUrl, userId, fileName, filePath,
				100, compress, false);

		int id = -1;
		String path = "";
		String thumbpath = "";
		String originnalpath = "";
		try {
			JSONObject json = new JSONObject(response);
			JSONArray array = json.getJSONArray("data");
			// Each element overwrites the previous values, so only the last one is kept. An empty
			// array leaves id at -1 and the paths empty, yet still counts as success.
			for (int i = 0; i < array.length(); i++) {
				JSONObject element = array.getJSONObject(i);
				id = element.optInt("id");
				path = element.optString("path");
				// pendingAlbumId on the uploader is written from this worker thread.
				uploader.pendingAlbumId = element.optInt("albumId");
				thumbpath = element.optString("thumbpath");
				originnalpath = element.optString("originalpath");
			}
			isSuccess = true;
		} catch (JSONException e) {
			e.printStackTrace();
			isSuccess = false;
		}
		
		if (isSuccess) {
			Photo p = new Photo();
			// When photoList is null, p keeps no image URL, and the cover URL derived from it
			// below comes from that empty Photo.
			if (photoList != null) {
				p.setFilePath((String) filePaths.get(index));
				p.setImageURL(path);
				p.setThumbPath(thumbpath);
				p.setName(fileName);
				p.setCreateTime(System.currentTimeMillis());
				p.setId(id);
				p.setOriginalPath(originnalpath);
				// Also stores a 300-width variant of the image URL.
				p.setSpecifiedWidthOriginalPath(CommonHelper.getImageUrlByWidth(p.getImageURL(), 300));
				photoList.add(0, p);
			}
			// Only compressed uploads are cached, mapping the full image URL to the full original
			// URL with the local file's size; any exception is ignored.
			if (compress) {
				try {
					ImageUrlCache.getInstance().put(CommonHelper.getImageFullUrl(path),
							CommonHelper.getImageFullUrl(originnalpath), (int) new File(filePath).length());
				} catch (Exception e) {
				}
			}
			
			// update cache
			try {
				// Any failure in caching the local path or cover is swallowed, so the
				// notifications below still run.
				PhotosWallApi.putFilePath(uploader.context, album.getAlbumID(), id, (String) filePaths.get(index));
				// The cover uses a 150-width variant, and an empty result leaves the current
				// album's cover unchanged.
				String coverUrl = CommonHelper.getImageUrlByWidth(p.getImageURL(), 150);
				if (!TextUtils.isEmpty(coverUrl)) {
					PhotosWallAlbumManager.getInstance().getCurrentAlbum().setCoverImageURL(coverUrl, false);
				}
			} catch (Exception e) {
			}
			PhotosWallApi.setCancelled(true);
			
			// send notifications
			if (UploadTaskQueue.getInstance().completeCurrentTask()) {
				uploader.notifyUploadFailed(requestCode);
			} else {
				uploader.sendUploadBroadcast(requestCode);
			}
		} else {
			// Any parse failure drops all queued tasks, not just this one.
			UploadTaskQueue.getInstance().clearTasks();
			uploader.notifyUploadFinished(requestCode);
		}
	}
}
