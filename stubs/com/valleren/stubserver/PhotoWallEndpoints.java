// Part of the stand-in for the app's server (see AppServer): the photo wall. Each account's albums
// (per office, mType) with their privacy (everyone, a password, a white or a black list) and the
// pictures uploaded into them, as the app posted them; others see what the album's privacy lets
// them see.
package com.valleren.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Albums and their pictures, in memory. */
public class PhotoWallEndpoints implements AppServer.Endpoints {
	/** Album privacy (PhotosWallAlbum): everyone (0 and 1), a password, a white list, a black list. */
	static final int PRIVACY_PASSWORD = 3;
	static final int PRIVACY_WHITE_LIST = 4;
	static final int PRIVACY_BLACK_LIST = 5;
	private static final int NEW_PICTURES = 20;

	private static PhotoWallEndpoints current;

	private final Map<Integer, Album> albums = new LinkedHashMap<Integer, Album>();
	/** The office whose wall each account's wall of an office shows ("account/mType" to mType). */
	private final Map<String, Long> megaAuth = new HashMap<String, Long>();
	private int nextAlbum = 1;
	private int nextPicture = 1;

	static final class Album {
		int id;
		long owner;
		long mType;
		String name;
		String des;
		int privacyType;
		String white;
		String black;
		String password;
		String customCover;
		final List<Picture> pictures = new ArrayList<Picture>();
	}

	static final class Picture {
		int id;
		String path;
		boolean original;
		long created;
	}

	PhotoWallEndpoints() {
		current = this;
	}

	/** The names of an account's albums, oldest first. */
	public static List<String> albumsOf(long accountId) {
		List<String> found = new ArrayList<String>();
		PhotoWallEndpoints part = current;
		if (part != null) {
			synchronized (part) {
				for (Album a : part.albums.values()) {
					if (a.owner == accountId) {
						found.add(a.name);
					}
				}
			}
		}
		return found;
	}

	/** An album of an account as the owner reads it (PhotosWallAlbum's form), or null. */
	public static String album(long accountId, String name) {
		PhotoWallEndpoints part = current;
		if (part != null) {
			synchronized (part) {
				for (Album a : part.albums.values()) {
					if (a.owner == accountId && a.name.equals(name)) {
						return part.toJson(a, accountId).toString();
					}
				}
			}
		}
		return null;
	}

	/** The served paths of an album's pictures and whether each went up as the original, newest first. */
	public static List<String> picturesOf(long accountId, String albumName) {
		List<String> found = new ArrayList<String>();
		PhotoWallEndpoints part = current;
		if (part != null) {
			synchronized (part) {
				for (Album a : part.albums.values()) {
					if (a.owner == accountId && a.name.equals(albumName)) {
						for (Picture p : a.pictures) {
							found.add(p.path + (p.original ? " original" : ""));
						}
					}
				}
			}
		}
		return found;
	}

	@Override
	public synchronized String answer(AppServer server, String path, Map<String, String> p, Long account) {
		if (!path.startsWith("/api/picwall/")) {
			return null;
		}
		AppServer.Account me = account == null ? null : server.account(account);
		if (me == null) {
			return "-9";
		}
		switch (path.substring("/api/picwall/".length())) {
		case "getAlbumList.jsp":
			return albumList(me, p);
		case "newAlbum.jsp":
			return newAlbum(me, p);
		case "updateAlbum.jsp":
			return updateAlbum(me, p);
		case "deleteAlbum.jsp":
			return deleteAlbum(me, p);
		case "uploadPicture.jsp":
			return upload(me, p);
		case "getPicList.jsp":
			return pictures(me, p);
		case "getNewPicList.jsp":
			return newPictures(me, p);
		case "deletePicture.jsp":
			return deletePictures(me, p);
		case "movePicture.jsp":
			return movePictures(me, p);
		case "setAlbumMegaAuth.jsp":
			megaAuth.put(me.id + "/" + AppServer.toLong(p.get("mType")), AppServer.toLong(p.get("megaMType")));
			return "1";
		default:
			return null;
		}
	}

	/** The office whose albums the owner's wall of this office shows (setAlbumMegaAuth), by default itself. */
	private long wallOf(long owner, long mType) {
		Long shown = megaAuth.get(owner + "/" + mType);
		return shown == null ? mType : shown;
	}

	/** Whether the viewer may see the album at all: its owner always, others unless a list keeps them out. */
	private static boolean listed(Album a, long viewer) {
		if (a.owner == viewer) {
			return true;
		}
		String id = "," + viewer + ",";
		if (a.privacyType == PRIVACY_WHITE_LIST) {
			return ("," + a.white + ",").contains(id);
		} else if (a.privacyType == PRIVACY_BLACK_LIST) {
			return !("," + a.black + ",").contains(id);
		}
		return true;
	}

	/** Whether the viewer may see the album's pictures without a password. */
	private static boolean open(Album a, long viewer) {
		return listed(a, viewer) && (a.owner == viewer || a.privacyType != PRIVACY_PASSWORD);
	}

	/** The albums of showAccountId's wall of the office (mType) that the viewer may see. */
	private String albumList(AppServer.Account me, Map<String, String> p) {
		long owner = AppServer.toLong(p.get("showAccountId"));
		long mType = wallOf(owner, AppServer.toLong(p.get("mType")));
		JsonArray list = new JsonArray();
		for (Album a : albums.values()) {
			if (a.owner == owner && a.mType == mType && listed(a, me.id)) {
				list.add(toJson(a, me.id));
			}
		}
		return list.toString();
	}

	/** An album as PhotosWallAlbum reads it; its password and lists go to its owner only. */
	private JsonObject toJson(Album a, long viewer) {
		JsonObject o = new JsonObject();
		o.addProperty("id", a.id);
		o.addProperty("name", a.name);
		o.addProperty("des", a.des);
		o.addProperty("privacyType", a.privacyType);
		o.addProperty("picnum", a.pictures.size());
		o.addProperty("defaultFlag", 0);
		o.addProperty("white", a.owner == viewer ? a.white : "");
		o.addProperty("black", a.owner == viewer ? a.black : "");
		o.addProperty("password", a.owner == viewer ? a.password : "");
		o.addProperty("cover", a.pictures.isEmpty() || !open(a, viewer) ? "" : a.pictures.get(0).path);
		o.addProperty("customCover", a.customCover);
		return o;
	}

	/** A new album of the account's wall of the office: its id, or -1 for an album without a name. */
	private String newAlbum(AppServer.Account me, Map<String, String> p) {
		if (AppServer.isBlank(p.get("name"))) {
			return "-1";
		}
		Album a = new Album();
		a.id = nextAlbum++;
		a.owner = me.id;
		a.mType = AppServer.toLong(p.get("mType"));
		a.customCover = "";
		edit(a, p);
		albums.put(a.id, a);
		return String.valueOf(a.id);
	}

	private static void edit(Album a, Map<String, String> p) {
		a.name = p.get("name").trim();
		a.des = p.get("des") == null ? "" : p.get("des");
		a.privacyType = AppServer.toInt(p.get("privacyType"));
		a.white = p.get("white") == null ? "," : p.get("white");
		a.black = p.get("black") == null ? "," : p.get("black");
		a.password = p.get("password") == null ? "" : p.get("password");
	}

	private Album own(AppServer.Account me, Map<String, String> p) {
		Album a = albums.get(AppServer.toInt(p.get("albumId")));
		return a == null || a.owner != me.id ? null : a;
	}

	/** Changes an own album: its cover (customCover), or its name, text and privacy; 1 or -1. */
	private String updateAlbum(AppServer.Account me, Map<String, String> p) {
		Album a = own(me, p);
		if (a == null) {
			return "-1";
		}
		if (p.containsKey("customCover")) {
			a.customCover = p.get("customCover");
		} else if (AppServer.isBlank(p.get("name"))) {
			return "-1";
		} else {
			edit(a, p);
		}
		return "1";
	}

	private String deleteAlbum(AppServer.Account me, Map<String, String> p) {
		Album a = own(me, p);
		if (a == null) {
			return "-1";
		}
		albums.remove(a.id);
		return "1";
	}

	/**
	 * A picture uploaded into an own album (the file field; albumId and originalFlag in the query,
	 * as PhotosWallApi.buildShareUrl puts them), answered as UploadPhotoThread reads it: {"data":
	 * [{id, path, albumId, thumbpath, originalpath}]}; -1 for no file or no such album.
	 */
	private String upload(AppServer.Account me, Map<String, String> p) {
		Album a = own(me, p);
		if (a == null || p.get("file") == null) {
			return "-1";
		}
		Picture pic = new Picture();
		pic.id = nextPicture++;
		pic.path = p.get("file");
		pic.original = AppServer.toInt(p.get("originalFlag")) == 1;
		pic.created = System.currentTimeMillis();
		a.pictures.add(0, pic);
		JsonObject e = new JsonObject();
		e.addProperty("id", pic.id);
		e.addProperty("path", pic.path);
		e.addProperty("albumId", a.id);
		e.addProperty("thumbpath", pic.path);
		e.addProperty("originalpath", pic.original ? pic.path : "");
		JsonArray data = new JsonArray();
		data.add(e);
		JsonObject answer = new JsonObject();
		answer.add("data", data);
		return answer.toString();
	}

	private static JsonObject toJson(Picture pic) {
		JsonObject o = new JsonObject();
		o.addProperty("id", pic.id);
		o.addProperty("path", pic.path);
		o.addProperty("thumbnail", pic.path);
		o.addProperty("originalFlag", pic.original ? 1 : 0);
		o.addProperty("originalPath", pic.original ? pic.path : "");
		o.addProperty("createTime", pic.created);
		return o;
	}

	/**
	 * The pictures of an album, newest first: to its owner, to others as its privacy lets them
	 * (a password album with its password); else a bare number, which the app reads as refused
	 * (-3 a wrong password, -1 not allowed).
	 */
	private String pictures(AppServer.Account me, Map<String, String> p) {
		Album a = albums.get(AppServer.toInt(p.get("albumId")));
		if (a == null || !listed(a, me.id)) {
			return "-1";
		}
		if (!open(a, me.id) && !a.password.equals(p.get("password"))) {
			return "-3";
		}
		JsonArray list = new JsonArray();
		for (Picture pic : a.pictures) {
			list.add(toJson(pic));
		}
		return list.toString();
	}

	/** The newest pictures of showAccountId's wall of the office that the viewer may see (the contact details' row). */
	private String newPictures(AppServer.Account me, Map<String, String> p) {
		long owner = AppServer.toLong(p.get("showAccountId"));
		long mType = wallOf(owner, AppServer.toLong(p.get("mType")));
		List<Picture> found = new ArrayList<Picture>();
		for (Album a : albums.values()) {
			if (a.owner == owner && a.mType == mType && open(a, me.id)) {
				found.addAll(a.pictures);
			}
		}
		found.sort((x, y) -> Long.compare(y.created, x.created) != 0 ? Long.compare(y.created, x.created) : y.id - x.id);
		JsonArray list = new JsonArray();
		for (Picture pic : found) {
			if (list.size() < NEW_PICTURES) {
				list.add(toJson(pic));
			}
		}
		return list.toString();
	}

	/** Deletes own pictures (ids, comma-separated); the number deleted. */
	private String deletePictures(AppServer.Account me, Map<String, String> p) {
		int n = 0;
		for (String id : ids(p.get("ids"))) {
			for (Album a : albums.values()) {
				if (a.owner == me.id && a.pictures.removeIf(pic -> String.valueOf(pic.id).equals(id))) {
					n++;
				}
			}
		}
		return String.valueOf(n);
	}

	/** Moves own pictures (ids) into another own album (targetAlbumId); the number moved, -1 for no such album. */
	private String movePictures(AppServer.Account me, Map<String, String> p) {
		Album target = albums.get(AppServer.toInt(p.get("targetAlbumId")));
		if (target == null || target.owner != me.id) {
			return "-1";
		}
		int n = 0;
		for (String id : ids(p.get("ids"))) {
			for (Album a : albums.values()) {
				if (a.owner != me.id || a == target) {
					continue;
				}
				for (Picture pic : new ArrayList<Picture>(a.pictures)) {
					if (String.valueOf(pic.id).equals(id)) {
						a.pictures.remove(pic);
						target.pictures.add(0, pic);
						n++;
					}
				}
			}
		}
		return String.valueOf(n);
	}

	private static List<String> ids(String list) {
		List<String> ids = new ArrayList<String>();
		for (String s : list == null ? new String[0] : list.split(",")) {
			if (!s.trim().isEmpty()) {
				ids.add(s.trim());
			}
		}
		return ids;
	}
}
