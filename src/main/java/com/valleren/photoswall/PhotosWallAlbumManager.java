/*
 * Process-wide holder for the photos wall's album list, the current album and display state.
 * needsReload decides when the cached list belongs to another MType and must be fetched again.
 * setAlbums then installs the fresh list and rebinds the current album by id. Move and delete act
 * on the current album's photos, update stored file paths through PhotosWallApi and set the
 * changed flag that callers read with isChanged.
 */
package com.valleren.photoswall;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册管理
 */
public class PhotosWallAlbumManager {
	/**
	 * Assigned by the static initializer, so getInstance never returns null.
	 */
	private static PhotosWallAlbumManager instance;

	public static PhotosWallAlbumManager getInstance() {
		return instance;
	}

	private ArrayList<PhotosWallAlbum> albums;
	private PhotosWallAlbum currentAlbum;

	private int selectedIndex = 0;
	private String title;
	private String subtitle;
	private boolean changed = false;

	private boolean resultReady = false;

	/**
	 * The MType the list was loaded for; needsReload compares it with the current MType.
	 */
	private long lastLoadMType = 0L;

	static {
		instance = new PhotosWallAlbumManager();
	}

	private PhotosWallAlbumManager() {
		albums = new ArrayList<PhotosWallAlbum>();
	}

	/**
	 * Leaves changed and resultReady untouched.
	 */
	public void reset() {
		albums = new ArrayList<PhotosWallAlbum>();
		title = "";
		subtitle = "";
		currentAlbum = null;
		lastLoadMType = 0L;
		selectedIndex = 0;
	}

	public void addAlbum(PhotosWallAlbum album) {
		// New albums go to the front of the list.
		albums.add(0, album);
		changed = true;
	}

	/**
	 * 相册类型改变或列表为空时重置，并返回true
	 */
	public boolean needsReload() {
		// reset sets lastLoadMType to 0, so it is written back afterwards. Because reset also
		// empties the list, later calls keep returning true until setAlbums or addAlbum fills it.
		if (lastLoadMType != PhotosWallApi.getMType() || (albums == null) || albums.isEmpty()) {
			reset();
			lastLoadMType = PhotosWallApi.getMType();
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 用id获取相册
	 */
	public PhotosWallAlbum findAlbumById(int albumId) {
		if (albums == null || albums.isEmpty()) {
			return null;
		}
		for (int i = 0; i < albums.size(); i++) {
			PhotosWallAlbum album = albums.get(i);
			if (album.getAlbumID() == albumId) {
				return album;
			}
		}
		return null;
	}

	/**
	 * 用id选择一个相册
	 */
	public boolean selectAlbumById(int albumId) {
		// On an empty list currentAlbum keeps its old value; a miss on a non-empty list clears it.
		if (albums == null || albums.size() == 0) {
			return false;
		}

		for (int i = 0; i < albums.size(); i++) {
			PhotosWallAlbum album = albums.get(i);
			if (album.getAlbumID() == albumId) {
				currentAlbum = album;
				return true;
			}
		}

		currentAlbum = null;
		return false;
	}

	/**
	 * Needs a current album. The stored file paths are removed by photo id before the album leaves
	 * the list, and currentAlbum still refers to the removed album afterwards.
	 */
	public void deleteCurrentAlbum(Context context) {
		List<Photo> photosList = currentAlbum.getPhotosList();
		ArrayList<Integer> ids = new ArrayList<Integer>();
		if (photosList != null) {
			for (int i = 0; i < photosList.size(); i++) {
				ids.add(photosList.get(i).getId());
			}
		}

		PhotosWallApi.removeFilePaths(context, currentAlbum.getAlbumID(), ids);

		// 删除相册
		albums.remove(currentAlbum);
		changed = true;
		return;
	}

	public void markChanged() {
		changed = true;
	}

	public void clearChanged() {
		changed = false;
	}

	public void setResultReady(boolean resultReady) {
		this.resultReady = resultReady;
	}

	public void setCurrentAlbum(PhotosWallAlbum album) {
		currentAlbum = album;
	}

	public PhotosWallAlbum getCurrentAlbum() {
		return currentAlbum;
	}

	public ArrayList<PhotosWallAlbum> getAlbums() {
		return albums;
	}

	/**
	 * Needs a current album; returns a new list of its selected photos in album order.
	 */
	public ArrayList<Photo> getSelectedPhotos() {
		ArrayList<Photo> ps = new ArrayList<Photo>();
		for (int i = 0; i < currentAlbum.getPhotosList().size(); i++) {
			if (currentAlbum.getPhotosList().get(i).isSelected()) {
				ps.add(currentAlbum.getPhotosList().get(i));
			}
		}

		return ps;
	}

	public boolean isChanged() {
		return changed;
	}

	/**
	 * Matches by album id rather than by identity, so it still finds the album after setAlbums
	 * swapped in new objects; returns -1 if absent. Needs a current album.
	 */
	public int indexOfCurrentAlbum() {
		for (int i = 0; i < albums.size(); i++) {
			if (albums.get(i).getAlbumID() == currentAlbum.getAlbumID()) {
				return i;
			}
		}

		return -1;
	}

	public boolean isResultReady() {
		return resultReady;
	}

	/**
	 * The list is kept by reference. currentAlbum is rebound to the new object with the same id,
	 * so later edits reach the listed album; when there is no match it keeps the old object.
	 */
	public void setAlbums(ArrayList<PhotosWallAlbum> albums) {
		this.albums = albums;

		if (currentAlbum != null) {
			int albumId = currentAlbum.getAlbumID();
			for (int i = 0; i < this.albums.size(); i++) {
				if (this.albums.get(i).getAlbumID() == albumId) {
					currentAlbum = this.albums.get(i);
					break;
				}
			}
		}

	}

	public String getTitle() {
		return title;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public void setSelectedIndex(int selectedIndex) {
		// Overwrites changed, so setting the same index clears a flag set earlier by markChanged
		// or addAlbum.
		changed = this.selectedIndex != selectedIndex;
		this.selectedIndex = selectedIndex;
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void movePhotosToAlbum(Context context, PhotosWallAlbum album) {
		this.movePhotosBetweenAlbums(context, this.currentAlbum, album);
	}

	/**
	 * Moves every selected photo from fromAlbum to targetAlbum and clears its selection. It then
	 * stores the moved paths under the target and removes them from the source, using the same
	 * ids.
	 */
	public void movePhotosBetweenAlbums(Context context, PhotosWallAlbum fromAlbum, PhotosWallAlbum targetAlbum) {
		ArrayList<Integer> ids = new ArrayList<Integer>();
		ArrayList<String> filePaths = new ArrayList<String>();
		List<Photo> photosList = targetAlbum.getPhotosList();
		for (int i = 0; i < fromAlbum.getPhotosList().size(); i++) {
			Photo photo = fromAlbum.getPhotosList().get(i);
			if (photo.isSelected()) {
				photo = fromAlbum.getPhotosList().remove(i);
				// Stepping back keeps the photo that shifted into slot i from being skipped.
				// Example: with selected photos at 1 and 2, removing 1 moves the other to 1, and
				// it is checked next.
				i--;
				photo.setSelected(false);
				photosList.add(photo);

				ids.add(photo.getId());
				filePaths.add(photo.getFilePath());
			}
		}

		PhotosWallApi.putFilePaths(context, targetAlbum.getAlbumID(), ids, filePaths);
		PhotosWallApi.removeFilePaths(context, fromAlbum.getAlbumID(), ids);

		setSelectedIndex(0);
		// Set again because setSelectedIndex may have cleared it.
		changed = true;
	}
}
