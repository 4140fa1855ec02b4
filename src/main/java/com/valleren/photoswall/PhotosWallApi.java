/*
 * Static gateway to the photo-wall server plus state shared across screens. Each request method
 * builds RequestParams, usually including the signed-in account id from LXApplication. It then
 * sends a GET or POST through NetRequest to one of the endpoint URLs, with a listener object that
 * reads the reply and forwards it to a PhotosWallCallback. The static fields hold the current
 * mType, the last album id, and a cache of local file paths that parsePhotos attaches to parsed
 * photos. They also hold megaAuthMap, filled by MovePhotosResultCallback, and one shared progress
 * dialog. The post helpers queue dialog updates onto a given Handler as task objects.
 */
package com.valleren.photoswall;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.valleren.lianxi.LXApplication;
import com.valleren.lx.config.AppConstants;
import com.valleren.net.LXHTTPException;
import com.valleren.net.NetRequest;
import com.valleren.net.RequestListener;
import com.valleren.net.RequestParams;
import com.valleren.view.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class PhotosWallApi {

	public static final String NEW_ALBUM_URL = AppConstants.apiBaseUrl + "picwall/newAlbum.jsp";
	public static final String DELETE_ALBUM_URL = AppConstants.apiBaseUrl + "picwall/deleteAlbum.jsp";
	public static final String ALBUM_LIST_URL = AppConstants.apiBaseUrl + "picwall/getAlbumList.jsp";
	public static final String UPDATE_ALBUM_URL = AppConstants.apiBaseUrl + "picwall/updateAlbum.jsp";
	public static final String UPLOAD_PICTURE_URL = AppConstants.apiBaseUrl + "picwall/uploadPicture.jsp";
	public static final String PIC_LIST_URL = AppConstants.apiBaseUrl + "picwall/getPicList.jsp";
	public static final String DELETE_PICTURE_URL = AppConstants.apiBaseUrl + "picwall/deletePicture.jsp";
	public static final String NEW_PIC_LIST_URL = AppConstants.apiBaseUrl + "picwall/getNewPicList.jsp";
	public static final String MOVE_PICTURE_URL = AppConstants.apiBaseUrl + "picwall/movePicture.jsp";
	public static final String GET_MEGA_AUTH_URL = AppConstants.apiBaseUrl + "picwall/getAlbumMegaAuth.jsp";
	public static final String SET_MEGA_AUTH_URL = AppConstants.apiBaseUrl + "picwall/setAlbumMegaAuth.jsp";
	/**
	 * This is -1 until setLastAlbumId is called. isCurrentUserAlbum compares it with the account
	 * id.
	 */
	private static long lastAlbumId = -1L;
	/**
	 * Can be negative. Request builders send its absolute value, so -5 goes out as "5".
	 */
	private static long mType = 0;

	/**
	 * Keys are "albumId-picId"; for example, album 12 with photo 7 is "12-7". Values are local
	 * file paths.
	 */
	private static ConcurrentHashMap<String, String> filePathCache = new ConcurrentHashMap<String, String>();
	private static boolean cancelled = false;
	/**
	 * Shared by showProgress, dismissProgress, isProgressShowing and setProgressDismissListener.
	 * Each showProgress call replaces it.
	 */
	static LoadingDialog progressDialog;
	/**
	 * Maps an mType (signed, as captured by setMegaAuth) to its megaMType.
	 */
	static HashMap<Long, Long> megaAuthMap = new HashMap<Long, Long>();
	/**
	 * 1 while an album list load started by loadAlbums is pending; resetLoadState resets it
	 * to 0.
	 */
	static int loadState = 0;

	/**
	 * Returns 0 for privacy types 0 and 1, 2 when the photo list request was sent,
	 * and 3 when a password-protected album has no password yet.
	 */
	public static int loadPhotosWithPassword(Context activityContext, long accountId, String password, PhotosWallAlbum album,
			PhotosWallCallback callback) {
		// Starts at 3, the result kept when a password album is given no password.
		int response_type = 3;

		// Open and default albums need no check: no request is sent and 0 is returned.
		if (album.getPrivacyType() == PhotosWallAlbum.PRIVACY_TYPE_ALL
				|| album.getPrivacyType() == PhotosWallAlbum.PRIVACY_TYPE_DEFAULT) {
			return 0;
		}

		// Sends when a password is given, or when the album is not password-protected. Example: a
		// password album with "" returns 3 with no request; another privacy type with "" sends
		// without a password and returns 2.
		if (!TextUtils.isEmpty(password) || album.getPrivacyType() != PhotosWallAlbum.PRIVACY_TYPE_PASSWORD) {
			RequestParams params = new RequestParams();
			params.add("accountId", "" + LXApplication.getInstance().getAccountId());
			params.add("showAccountId", "" + accountId);
			params.add("albumId", "" + album.getAlbumID());

			if (!TextUtils.isEmpty(password)) {
				params.add("password", password);
			}

			NetRequest.getWithParams(activityContext, PIC_LIST_URL, params,
					new PasswordCheckCallback(callback, album));

			response_type = 2;
		}

		return response_type;
	}

	/**
	 * The lookup uses the signed mType, so -5 and 5 are different keys. A missing key returns
	 * null, and unboxing it throws; that exception is caught and logged, so the result stays 1.
	 */
	public static long getMegaTypeValue() {
		long value = 1;

		if (megaAuthMap == null) {
			return 1;
		}

		try {
			value = megaAuthMap.get(getMType());
		} catch (Exception ex) {
			Log.e("", "Getting setting error...");
		}

		return value;
	}

	/**
	 * The flag only controls setCancelable; touching outside never cancels this dialog. The dialog
	 * is returned to the caller and not stored in progressDialog.
	 */
	public static LoadingDialog showProgressDialog(Context activity, String msg, boolean dismissWithTouchOutside) {
		LoadingDialog dialog = new LoadingDialog(activity, msg);
		dialog.setCancelable(dismissWithTouchOutside);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();

		return dialog;
	}

	/**
	 * Only builds a URL string; nothing is sent. des and type are fixed values, originalFlag=1 is
	 * added only when origin is true, and mType is sent as its absolute value.
	 */
	public static String buildShareUrl(Context activity, long accountId, PhotosWallAlbum album, boolean origin) {
		RequestParams params = new RequestParams();
		params.add("albumId", "" + album.getAlbumID());
		params.add("des", "test");
		params.add("type", "none");

		if (origin) {
			params.add("originalFlag", 1);
		}

		params.add("mType", "" + ((getMType() < 0L) ? (-getMType()) : getMType()));

		return UPLOAD_PICTURE_URL + "?" + params.encodeUrl();
	}

	public static void loadNewPhotosWithCallback(Context activity, long accountId, long MType, PhotosWallCallback callback) {
		// Wraps the caller's callback in NewPhotosResponseCallback and delegates the request to
		// loadNewPhotos.
		loadNewPhotos(activity, accountId, MType, new NewPhotosResponseCallback(callback));
	}

	public static long getLastAlbumId() {
		return lastAlbumId;
	}

	/**
	 * Does nothing when no progress dialog exists or it is already hidden.
	 */
	static void dismissProgress() {
		if (progressDialog != null) {
			if (progressDialog.isShowing()) {
				progressDialog.cancel();
			}
		}
	}

	public static boolean isProgressShowing() {
		if (progressDialog == null) {
			return false;
		}

		return progressDialog.isShowing();
	}

	public static void setLastAlbumId(long id) {
		lastAlbumId = id;
	}

	public static void clearFilePathCache(Context activity) {
		filePathCache.clear();
	}

	public static void resetLoadState() {
		loadState = 0;
	}

	/**
	 * Example: album 3, picture 9 is cached under "3-9". ConcurrentHashMap rejects a null path by
	 * throwing; that exception is swallowed, so the path is simply not cached.
	 */
	public static void putFilePath(Context activity, int albumId, int picId, String path) {
		try {
			filePathCache.put(albumId + "-" + picId, path);
		} catch (Exception ex) {
		}

		notifyCacheChanged(activity);
	}

	public static void removeFilePaths(Context context, int albumId, ArrayList<Integer> photoIdList) {
		for (int i = 0; i < photoIdList.size(); i++) {
			filePathCache.remove(albumId + "-" + String.valueOf(photoIdList.get(i)));
		}

		notifyCacheChanged(context);
	}

	public static void putFilePaths(Context activity, int albumId, ArrayList<Integer> photoIdList,
			ArrayList<String> filePathList) {
		// The loop runs over the path list. An id list shorter than the path list makes get throw
		// for the extra entries; each is swallowed, so those paths are skipped.
		for (int i = 0; i < filePathList.size(); i++) {
			try {
				filePathCache
						.put(albumId + "-" + String.valueOf(photoIdList.get(i)), filePathList.get(i));
			} catch (Exception ex) {
			}
		}

		notifyCacheChanged(activity);
	}

	public static void setCancelled(boolean cancel) {
		cancelled = cancel;
	}

	public static boolean isDialogShowing(LoadingDialog dialog) {
		if (dialog == null) {
			return false;
		}

		return dialog.isShowing();
	}

	/**
	 * flag is the album half of the cache key. An empty array gives an empty list, while any parse
	 * error gives null rather than a partial list.
	 */
	static ArrayList<Photo> parsePhotos(int flag, String source) {
		ArrayList<Photo> photoList = new ArrayList<Photo>();

		try {
			JSONArray array = new JSONArray(source);

			if (array != null && array.length() > 0) {
				for (int i = 0; i < array.length(); i++) {
					JSONObject json = array.getJSONObject(i);
					Photo p = new Photo(json);

					if (filePathCache != null) {
						p.setFilePath(filePathCache.get(flag + "-" + p.getId()));
					}

					photoList.add(p);
				}
			}
		} catch (Exception ex) {
			photoList = null;
		}

		return photoList;
	}

	/**
	 * An empty array gives an empty list, while any parse error gives null.
	 */
	static ArrayList<PhotosWallAlbum> parseAlbums(String source) {
		ArrayList<PhotosWallAlbum> albumList = new ArrayList<PhotosWallAlbum>();

		try {
			JSONArray array = new JSONArray(source);

			if (array != null && array.length() > 0) {
				for (int i = 0; i < array.length(); i++) {
					JSONObject json = array.getJSONObject(i);
					albumList.add(new PhotosWallAlbum(json));
				}
			}
		} catch (Exception ex) {
			albumList = null;
		}

		return albumList;
	}

	/**
	 * Sends only when the manager reports a reload is needed; otherwise the callback is never
	 * called. loadState is set to 1 before the request goes out.
	 */
	public static void loadAlbums(Context activity, PhotosWallCallback callback) {
		if (PhotosWallAlbumManager.getInstance().needsReload()) {
			loadState = 1;
			loadAlbumList(activity, LXApplication.getInstance().getAccountId(), new AlbumListResultHandler(
					callback));
		}
	}

	/**
	 * Neither the back key nor an outside touch can cancel this dialog. A dialog from an earlier
	 * call is not dismissed here.
	 */
	public static void showProgress(Context context, String msg) {
		progressDialog = new LoadingDialog(context, msg);
		progressDialog.setCancelable(false);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
	}

	public static void postDialogCancel(LoadingDialog dialog, final Handler handler) {
		postDialogDismiss(dialog, handler);
	}

	public static void postDialogFailure(LoadingDialog dialog, Handler handler, final String msg) {
		handler.post(new ShowDialogFailureTask(dialog, msg));
	}

	/**
	 * Acts on the dialog directly, so it must run on the UI thread, unlike the post helpers.
	 */
	public static void showDialogWithMessage(LoadingDialog dialog, final String msg) {
		dialog.updateMessage(msg);
		dialog.show();
	}

	/**
	 * Ids are joined with commas: ids 4 and 7 give "4,7," and then "4,7". An empty list makes
	 * substring(0, -1) throw, which is reported as a failure with no request sent. The reply goes
	 * to MovePhotosCallback.
	 */
	public static void movePhotos(Context context, ArrayList<Photo> photoList, PhotosWallAlbum targetAlbum,
			PhotosWallCallback callback) {
		RequestParams params = new RequestParams();
		long accountId = LXApplication.getInstance().getAccountId();
		String pids = "";

		for (int i = 0; i < photoList.size(); i++) {
			Photo p = photoList.get(i);
			pids = pids + p.getId() + ",";
		}

		try {
			pids = pids.substring(0, pids.length() - 1);
		} catch (Exception ex) {
			notifyFailure(callback, new LXHTTPException("Moving photos encountered fatal ERROR"));
			return;
		}

		params.add("accountId", "" + accountId);
		params.add("ids", pids);
		params.add("targetAlbumId", targetAlbum.getAlbumID());

		NetRequest.getWithParams(context, MOVE_PICTURE_URL, params, new MovePhotosCallback(callback));
	}

	static void notifyFailure(PhotosWallCallback callback, LXHTTPException e) {
		if (callback != null) {
			callback.onFailure(e);
		}
	}

	/**
	 * Builds the same comma-joined id string as movePhotos. An empty list reports a failure to the
	 * callback. The reply goes to ParsedCountCallback.
	 */
	public static void deletePhotos(Context context, ArrayList<Photo> photoList,
			PhotosWallCallback callback) {
		RequestParams params = new RequestParams();
		params.add("accountId", "" + LXApplication.getInstance().getAccountId());

		String pids = "";

		try {
			for (int i = 0; i < photoList.size(); i++) {
				Photo p = photoList.get(i);
				pids = pids + p.getId() + ",";
			}
			pids = pids.substring(0, pids.length() - 1);
		} catch (Exception ex) {
			ex.printStackTrace();
			if (callback != null) {
				callback.onFailure(new LXHTTPException("Deleting photos encountered fatal error..."));
				return;
			}
		}

		params.add("ids", pids);

		NetRequest.getWithParams(context, DELETE_PICTURE_URL, params, new ParsedCountCallback(callback));
	}

	public static void setMType(long newMType) {
		mType = newMType;
	}

	public static long getMType() {
		return mType;
	}

	public static void setProgressDismissListener(DialogInterface.OnDismissListener listener) {
		if (progressDialog != null) {
			progressDialog.setOnDismissListener(listener);
		}
	}

	public static void setDialogDismissListener(LoadingDialog dialog, DialogInterface.OnDismissListener listener) {
		if (dialog != null) {
			dialog.setOnDismissListener(listener);
		}
	}

	private static void postCancelProgressTask(Handler handler) {
		handler.post(new CancelProgressDialogTask());
	}

	private static void postDialogDismiss(LoadingDialog dialog, final Handler handler) {
		handler.post(new CancelDialogTask(dialog));
	}

	public static void postProgressCancel(Handler handler) {
		postCancelProgressTask(handler);
	}

	public static void postProgressSuccess(Handler handler, final String msg) {
		handler.post(new ShowProgressSuccessTask(msg));
	}

	public static void postProgressFailure(Handler handler, String text) {
		handler.post(new ShowProgressFailureTask(text));
	}

	public static void postDialogSuccess(LoadingDialog dialog, final Handler handler, final String msg) {
		handler.post(new ShowDialogSuccessTask(dialog, msg));
	}

	/**
	 * True only when lastAlbumId equals the signed-in account id.
	 */
	public static boolean isCurrentUserAlbum() {
		return lastAlbumId == LXApplication.getInstance().getAccountId();
	}

	public static void notifyCacheChanged(Context context) {
	}

	/**
	 * The accountId argument becomes showAccountId; the requesting account always comes from
	 * LXApplication. The stored mType is sent as its absolute value.
	 */
	public static void loadAlbumList(Context context, long accountId, PhotosWallCallback callback) {
		RequestParams params = new RequestParams();
		params.add("accountId", "" + LXApplication.getInstance().getAccountId());
		params.add("showAccountId", "" + accountId);
		params.add("mType", "" + ((getMType() < 0L) ? (-getMType()) : getMType()));

		NetRequest.getWithParams(context, ALBUM_LIST_URL, params, new AlbumListRequestCallback(callback));
	}

	/**
	 * Uses POST and the MType argument, not the stored mType.
	 */
	public static void loadNewPhotos(Context context, long accountId, long MType, RequestListener listener) {
		RequestParams params = new RequestParams();
		params.add("accountId", "" + LXApplication.getInstance().getAccountId());
		params.add("showAccountId", "" + accountId);
		params.add("mType", "" + ((MType < 0L) ? (-MType) : MType));
		NetRequest.postWithParams(context, NEW_PIC_LIST_URL, params, listener);
	}

	/**
	 * A password is sent only for password-protected albums. The reply goes to AlbumPhotosCallback
	 * with the album.
	 */
	public static void loadPhotos(Context context, long accountId, PhotosWallAlbum album,
			final PhotosWallCallback callback) {
		RequestParams params = new RequestParams();
		params.add("accountId", "" + LXApplication.getInstance().getAccountId());
		params.add("showAccountId", "" + accountId);
		params.add("albumId", "" + album.getAlbumID());

		if (album.getPrivacyType() == PhotosWallAlbum.PRIVACY_TYPE_PASSWORD) {
			params.add("password", "" + album.getPassword());
		}

		NetRequest.getWithParams(context, PIC_LIST_URL, params, new AlbumPhotosCallback(callback, album));
	}

	/**
	 * Both values are sent as absolute values, but the result callback gets the signed ones. So
	 * megaAuthMap keys match what getMegaTypeValue looks up with getMType.
	 */
	public static void setMegaAuth(Context context, long MType, PhotosWallCallback callback) {
		RequestParams params = new RequestParams();
		params.add("accountId", "" + LXApplication.getInstance().getAccountId());
		params.add("mType", "" + ((getMType() < 0L) ? (-getMType()) : getMType()));
		params.add("megaMType", "" + ((MType < 0L) ? -MType : MType));

		long currentMType = getMType();
		NetRequest.getWithParams(context, SET_MEGA_AUTH_URL, params, new MovePhotosResultCallback(
				callback, currentMType, MType));
	}

	/**
	 * Sent by POST. Empty white and black lists are sent as ",", and a password is added only when
	 * non-empty. The reply goes to CreateAlbumCallback with the album.
	 */
	public static void createAlbum(Context context, PhotosWallAlbum album, final PhotosWallCallback callback) {
		RequestParams params = new RequestParams();
		params.add("accountId", "" + LXApplication.getInstance().getAccountId());
		params.add("name", album.getName());
		params.add("des", album.getDesc());
		params.add("type", "none");
		params.add("privacyType", "" + album.getPrivacyType());
		params.add("mType", "" + ((getMType() < 0L) ? (-getMType()) : getMType()));

		if (!TextUtils.isEmpty(album.getWhiteList())) {
			params.add("white", album.getWhiteList());
		} else {
			params.add("white", ",");
		}

		if (!TextUtils.isEmpty(album.getBlackList())) {
			params.add("black", album.getBlackList());
		} else {
			params.add("black", ",");
		}

		if (!TextUtils.isEmpty(album.getPassword())) {
			params.add("password", album.getPassword());
		}

		NetRequest.postWithParams(context, NEW_ALBUM_URL, params, new CreateAlbumCallback(callback, album));
	}

	/**
	 * Sends only the account, album id and customCover path. The reply goes to
	 * AlbumCallbackWithoutDialog.
	 */
	public static void updateAlbumCover(Context context, final PhotosWallAlbum album, String picPath, 
			final PhotosWallCallback callback) {
		RequestParams params = new RequestParams();
		params.add("accountId", "" + LXApplication.getInstance().getAccountId());
		params.add("albumId", "" + album.getAlbumID());
		params.add("customCover", picPath);
		NetRequest.getWithParams(context, UPDATE_ALBUM_URL, params, new AlbumCallbackWithoutDialog(
				callback, album));
	}

	/**
	 * Uses the same fields and "," defaults as createAlbum, but sends albumId instead of mType and
	 * uses GET. The reply goes to AlbumEditCallback.
	 */
	public static void updateAlbum(Context context, final PhotosWallAlbum album, final PhotosWallCallback callback) {
		RequestParams params = new RequestParams();
		params.add("accountId", "" + LXApplication.getInstance().getAccountId());
		params.add("albumId", "" + album.getAlbumID());
		params.add("name", album.getName());
		params.add("des", album.getDesc());
		params.add("type", "none");
		params.add("privacyType", "" + album.getPrivacyType());

		if (!TextUtils.isEmpty(album.getWhiteList())) {
			params.add("white", album.getWhiteList());
		} else {
			params.add("white", ",");
		}

		if (!TextUtils.isEmpty(album.getBlackList())) {
			params.add("black", album.getBlackList());
		} else {
			params.add("black", ",");
		}

		if (!TextUtils.isEmpty(album.getPassword())) {
			params.add("password", album.getPassword());
		}

		NetRequest.getWithParams(context, UPDATE_ALBUM_URL, params, new AlbumEditCallback(callback, album));
	}

	/**
	 * Only the account and album id are sent. The reply goes to AlbumSaveCallback with the album.
	 */
	public static void deleteAlbum(Context context, final PhotosWallAlbum album, final PhotosWallCallback callback) {
		RequestParams params = new RequestParams();
		params.add("accountId", "" + LXApplication.getInstance().getAccountId());
		params.add("albumId", "" + album.getAlbumID());
		NetRequest.getWithParams(context, DELETE_ALBUM_URL, params, new AlbumSaveCallback(callback, album));
	}
}
