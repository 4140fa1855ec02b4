/*
 * Holds one album parsed from a JSON object: its name, its cover URLs, its photo list and a
 * privacy type with its white list, black list and password. getMappedPrivacyType and
 * getReverseMappedPrivacyType convert between the class constants and a second numbering. Edited
 * privacy settings are staged in a separate pending album (albumWhosDataAboutToSave) until
 * clearFakeAlbum drops it. getCoverImageURL prefers a custom cover over the stored one.
 */
package com.valleren.photoswall;

import android.text.TextUtils;

import com.valleren.model.Contact;
import com.valleren.util.CommonHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 相册
 */
public class PhotosWallAlbum implements Serializable {
	/**
	 * The second numbering used by the mapping methods is 3 for all/default, 5 for password, 4 for
	 * white list and 1 for black list; no constant here has the value 2.
	 */
	public static final int PRIVACY_TYPE_DEFAULT = 0;
	public static final int PRIVACY_TYPE_ALL = 1;
	public static final int PRIVACY_TYPE_PASSWORD = 3;
	public static final int PRIVACY_TYPE_WHITE_LIST = 4;
	public static final int PRIVACY_TYPE_BLACK_LIST = 5;

	private static final long serialVersionUID = -6364567113400807759L;
	private String name;
	private String desc;
	private int albumID;
	private int picNum;
	/**
	 * Only the no-argument constructor keeps this default; the JSON constructor overwrites it with
	 * optInt, which yields 0 (PRIVACY_TYPE_DEFAULT) when the key is missing.
	 */
	private int privacyType = PRIVACY_TYPE_ALL;
	private String whiteList;
	private String blackList;
	private String password;
	private String coverImageURL;
	private String coverImageCustom;
	/**
	 * setPhotosList copies into this same list, so a list already obtained from getPhotosList
	 * keeps seeing the current photos.
	 */
	private List<Photo> photosList = new ArrayList<Photo>();
	private boolean isDefaultAlbum = false;
	private String coverImageURLFromNet;
	private int coverImageResID;

	/**
	 * Pending copy of the privacy fields only: white list, black list, type and password. It is
	 * filled by saveToFakeAlbum or by getAlbumWhosDataAboutToSave(true).
	 */
	private PhotosWallAlbum albumWhosDataAboutToSave;

	public PhotosWallAlbum() {
	}

	/**
	 * optString gives an empty string for missing keys, so name, desc and the lists are never null
	 * here. A default album whose name contains a certain substring is renamed.
	 */
	public PhotosWallAlbum(JSONObject album) {
		setName(album.optString("name"));
		setDesc(album.optString("des"));
		setPrivacyType(album.optInt("privacyType"));
		setPicNum(album.optInt("picnum"));
		setAlbumID(album.optInt("id"));
		setWhiteList(album.optString("white"));
		setBlackList(album.optString("black"));
		setPassword(album.optString("password"));
		isDefaultAlbum = album.optInt("defaultFlag") == 1;
		if (isDefaultAlbum && !TextUtils.isEmpty(name) && name.contains("头像")) {
			name = "默认头像";
		}

		setCoverImageURLFromNet(album.optString("cover"));
		setCoverImageCustom(album.optString("customCover"));

	}
	

	/**
	 * After this, getAlbumWhosDataAboutToSave(false) returns this album again.
	 */
	public void clearFakeAlbum() {
		this.albumWhosDataAboutToSave = null;
	}

	/**
	 * An empty value leaves any earlier custom cover in place; a non-empty one is expanded to a
	 * full URL.
	 */
	public void setCoverImageCustom(String customCover) {

		if (!TextUtils.isEmpty(customCover)) {
			coverImageCustom = CommonHelper.getImageFullUrl(customCover);
		}
	}

	public int getAlbumID() {
		return albumID;
	}

	/**
	 * With no pending copy, true creates one holding the four privacy fields and false returns
	 * this album itself; an existing copy is returned whatever the flag.
	 */
	public PhotosWallAlbum getAlbumWhosDataAboutToSave(boolean show) {
		if (albumWhosDataAboutToSave == null) {
			if (show) {
				albumWhosDataAboutToSave = new PhotosWallAlbum();
				albumWhosDataAboutToSave.whiteList = this.whiteList;
				albumWhosDataAboutToSave.blackList = this.blackList;
				albumWhosDataAboutToSave.privacyType = this.privacyType;
				albumWhosDataAboutToSave.password = this.password;
				return albumWhosDataAboutToSave;
			}
			return this;
		}
		return albumWhosDataAboutToSave;
	}

	public String getBlackList() {
		return blackList;
	}

	public String getCoverImageCustom() {
		return coverImageCustom;
	}
	
	public int getCoverImageResID() {
		return coverImageResID;
	}

	public String getCoverImageURL() {
		if (!TextUtils.isEmpty(coverImageCustom)) {
			return coverImageCustom;
		}
		return coverImageURL;
	}

	public String getCoverImageURLFromNet() {
		return coverImageURLFromNet;
	}

	public String getDesc() {
		return desc;
	}

	/**
	 * PRIVACY_TYPE_ALL and PRIVACY_TYPE_DEFAULT give 3, PRIVACY_TYPE_PASSWORD gives 5,
	 * PRIVACY_TYPE_WHITE_LIST gives 4, and PRIVACY_TYPE_BLACK_LIST and unknown types give 1.
	 */
	public int getMappedPrivacyType() {
		if (privacyType == PRIVACY_TYPE_ALL || privacyType == PRIVACY_TYPE_DEFAULT) {
			return 3;
		}
		if (privacyType == PRIVACY_TYPE_PASSWORD) {
			return 5;
		}
		if (privacyType == PRIVACY_TYPE_WHITE_LIST) {
			if (TextUtils.isEmpty(whiteList)) {
				return 4;
			}
			return 4;
		}
		if (privacyType == PRIVACY_TYPE_BLACK_LIST) {
			return 1;
		}
		return 1;
	}

	public String getName() {
		return name;
	}

	public String getPassword() {
		return password;
	}

	public List<Photo> getPhotosList() {
		return photosList;
	}

	public int getPicNum() {
		return this.picNum;
	}

	public int getPrivacyType() {
		return privacyType;
	}

	/**
	 * A white or black list that is empty or exactly "," counts as having no one. The black-list
	 * count comes from split, so "12,34" counts 2; PRIVACY_TYPE_DEFAULT and unknown types fall to
	 * the default label.
	 */
	public String getPrivacyTypeName() {
		String result;
		int privacyType = this.privacyType;
		switch (privacyType) {
		case PRIVACY_TYPE_ALL:
			result = "所有人可见";
			break;
		case PRIVACY_TYPE_PASSWORD:
			result = "需要密码访问";
			break;
		case PRIVACY_TYPE_WHITE_LIST:
			if (TextUtils.isEmpty(this.whiteList) || this.whiteList.equals(",")) {
				result = "仅自己可见";
			} else {
				result = "指定人可见";
			}
			break;

		case PRIVACY_TYPE_BLACK_LIST:
			int blackListSize = 0;
			if (TextUtils.isEmpty(this.blackList)
					|| this.blackList.equals(",")) {
				blackListSize = 0;
			} else {
				blackListSize = this.blackList.split(",").length;
			}
			if (TextUtils.isEmpty(this.blackList)
					|| this.blackList.equals(",")) {
				result = "所有联系人可见";
			} else {
				result = "黑名单屏蔽" + blackListSize + "人";
			}
			break;
		default:
			result = "公开";
			break;
		}
		return result;
	}

	/**
	 * Maps 1→5, 4→4, 3→1, 5→3 and anything else →1. A round trip keeps ALL, PASSWORD, WHITE_LIST
	 * and BLACK_LIST, but turns PRIVACY_TYPE_DEFAULT (0→3→1) into PRIVACY_TYPE_ALL.
	 */
	public int getReverseMappedPrivacyType(int mappedPrivacyType) {
		if (mappedPrivacyType == 1) {
			return 5;
		}
		if (mappedPrivacyType == 4) {
			return 4;
		}
		if (mappedPrivacyType == 3) {
			return 1;
		}
		if (mappedPrivacyType == 5) {
			return 3;
		}
		return 1;
	}

	public String getWhiteList() {
		return whiteList;
	}

	public boolean isDefaultAlbum() {
		return isDefaultAlbum;
	}

	public void saveToFakeAlbum(String whiteList, String blackList,
			String password, int mappedPrivacyType) {
		if (albumWhosDataAboutToSave == null) {
			albumWhosDataAboutToSave = new PhotosWallAlbum();
		}
		albumWhosDataAboutToSave.whiteList = whiteList;
		albumWhosDataAboutToSave.blackList = blackList;
		albumWhosDataAboutToSave.privacyType = getReverseMappedPrivacyType(mappedPrivacyType);
		albumWhosDataAboutToSave.password = password;
	}

	/**
	 * Account IDs are joined with commas and the last comma is cut, so IDs 12 and 34 give "12,34".
	 * With an empty list setLength(-1) throws, and a null list also throws; the catch turns both
	 * into an empty string.
	 */
	public void saveToFakeAlbum(ArrayList<Contact> whiteContacts,
			ArrayList<Contact> blackContacts, String password,
			int mappedPrivacyType) {
		if (albumWhosDataAboutToSave == null) {
			albumWhosDataAboutToSave = new PhotosWallAlbum();
		}
		int i = 0;
		StringBuffer whiteBuffer = new StringBuffer();
		try {
			for (i = 0; i < whiteContacts.size(); i++) {
				whiteBuffer.append(whiteContacts.get(i).getcAccountId() + ",");
			}
			whiteBuffer.setLength(whiteBuffer.length() - 1);
		} catch (Exception e) {
			whiteBuffer.setLength(0);
		}
		albumWhosDataAboutToSave.whiteList = whiteBuffer.toString();

		StringBuffer blackBuffer = new StringBuffer();
		try {
			for (i = 0; i < blackContacts.size(); i++) {
				blackBuffer.append(blackContacts.get(i).getcAccountId() + ",");
			}
			blackBuffer.setLength(blackBuffer.length() - 1);
		} catch (Exception e) {
			blackBuffer.setLength(0);
		}
		albumWhosDataAboutToSave.blackList = blackBuffer.toString();
		albumWhosDataAboutToSave.privacyType = getReverseMappedPrivacyType(mappedPrivacyType);
		albumWhosDataAboutToSave.password = password;
	}

	public void setAlbumID(int ID) {
		this.albumID = ID;
	}

	public void setBlackList(String blackList) {
		this.blackList = blackList;
	}

	public void setCoverImageResID(int coverImageResID) {
		this.coverImageResID = coverImageResID;
	}

	/**
	 * Stored as given; getCoverImageURL returns it only when no custom cover is set.
	 */
	public void setCoverImageURL(String coverImageURL, boolean custom) {
		if (!TextUtils.isEmpty(this.coverImageURL)) {
		}
		this.coverImageURL = coverImageURL;
	}

	/**
	 * Every value, even an empty one, goes through getImageFullUrl.
	 */
	public void setCoverImageURLFromNet(String coverImageURL) {
		this.coverImageURLFromNet = CommonHelper.getImageFullUrl(coverImageURL);
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setPhotosList(List<Photo> photosList) {
		this.photosList.clear();
		this.photosList.addAll(photosList);
	}

	public void setPicNum(int mediaCount) {
		this.picNum = mediaCount;
	}

	public void setPrivacyType(int privacyType) {
		this.privacyType = privacyType;
	}

	public void setWhiteList(String whiteList) {
		this.whiteList = whiteList;
	}
}
