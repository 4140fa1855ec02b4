/*
 * Static facade over CommonHelper, DigestUtil and a few platform calls, used by the screens for
 * images, loading indicators, dialogs and navigation. Many methods are aliases of one another: the
 * url helpers all end in CommonHelper.getImageFullUrl, the loading setters in
 * CommonHelper.showLoading, and the profile openers in openContact. Only shareCard, openFile,
 * clearLoginPages, decodeString and setVisible build intents or do work themselves. The class
 * holds no state, and every method runs on the caller's thread except setAnimatingWithRes, which
 * posts to the view.
 */
package com.valleren.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;

import com.valleren.view.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;

/**
 * The view, image and screen-opening helpers that the screens call under this name; each hands on
 * to the app's own helper (CommonHelper, StorageUtil, DigestUtil) that does the work.
 */
public class ViewUtils {

	/**
	 * Private constructor, so the class is used only through its static methods.
	 */
	private ViewUtils() {
	}

	/** Loads an image url (or path the server gave) into the view. */
	public static void loadImage(ImageView view, String url) {
		CommonHelper.displayImage(view, url);
	}

	public static void displayImage(ImageView view, String url) {
		CommonHelper.displayImage(view, url);
	}

	/** The full url of an image path that the server gave. */
	public static String toFullUrl(String path) {
		return CommonHelper.getImageFullUrl(path);
	}

	public static String formatLogoUrl(String logo) {
		return toFullUrl(logo);
	}

	public static String getLogoUrl(String logo) {
		return toFullUrl(logo);
	}

	public static String getFullImageUrl(String path) {
		return toFullUrl(path);
	}

	public static String toImageUrl(String path) {
		return toFullUrl(path);
	}

	public static String getMiddleLogo(String path) {
		return CommonHelper.getMediumThumb(path);
	}

	/** The id under which an avatar url is kept (its digest). */
	public static String toAvatarId(String logo) {
		return DigestUtil.md5(logo);
	}

	/** A url-encoded string (as the intents carry lists of urls) in plain form. */
	public static String decodeString(String text) throws IOException {
		// The UnsupportedEncodingException this can throw is an IOException, hence the throws
		// clause. "+" becomes a space, so "a%2Fb+c" decodes to "a/b c".
		return URLDecoder.decode(text, "UTF-8");
	}

	public static void releaseImageView(ImageView view) {
		CommonHelper.recycleImageViewBitmap(view);
	}

	public static void setVisible(View view, boolean visible) {
		// GONE rather than INVISIBLE, so a hidden view also gives up its layout space.
		view.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/** The empty-list image: the loading animation while loading, the empty picture after. */
	public static void setLoading(ImageView view, boolean loading) {
		CommonHelper.showLoading(view, loading);
	}

	public static void setEmptyImage(ImageView view, boolean loading) {
		CommonHelper.showLoading(view, loading);
	}

	public static void setAnimating(ImageView view, boolean loading) {
		CommonHelper.showLoading(view, loading);
	}

	public static void setLoadingImage(ImageView view, boolean loading, int loadingRes, int emptyRes) {
		CommonHelper.showLoadingOrEmpty(view, loading, loadingRes, emptyRes);
	}

	/** As setLoadingImage with the default empty picture, after the given delay (ms). */
	public static void setAnimatingWithRes(final ImageView view, final boolean loading, final int loadingRes,
			int delay) {
		// The work is posted on the view's own handler, so it runs on the UI thread after the
		// delay.
		view.postDelayed(new Runnable() {
			@Override
			public void run() {
				// 0 is passed as the empty resource, so only loadingRes is chosen by the caller.
				CommonHelper.showLoadingOrEmpty(view, loading, loadingRes, 0);
			}
		}, Math.max(delay, 0));
	}

	/** When asked to update: hides the empty image once there is data, else shows it empty. */
	public static void updateEmptyImage(boolean update, boolean hasData, ImageView view) {
		// A null view or update false makes this a no-op.
		if (update && view != null) {
			CommonHelper.showLoadingView(false, hasData, view);
		}
	}

	public static void showLoading(String msg, LoadingDialog dialog) {
		CommonHelper.showDialogWithText(msg, dialog);
	}

	public static void showLoadingText(String msg, LoadingDialog dialog) {
		CommonHelper.showDialogWithText(msg, dialog);
	}

	public static void dismissLoadingFailed(String msg, LoadingDialog dialog) {
		// Both dismiss methods ignore a null dialog, so callers need not check whether one was
		// ever created.
		if (dialog != null) {
			dialog.showFailure(msg);
		}
	}

	public static void dismissLoadingSucceeded(String msg, LoadingDialog dialog) {
		if (dialog != null) {
			dialog.showSuccess(msg);
		}
	}

	/** Opens a person's details screen. */
	public static void openContact(Context context, long accountId) {
		CommonHelper.seeContactDetail(context, accountId);
	}

	public static void showUserProfile(Context context, long accountId) {
		openContact(context, accountId);
	}

	public static void showUserInfo(Context context, long accountId) {
		openContact(context, accountId);
	}

	public static void showPersonalPage(Context context, long accountId) {
		openContact(context, accountId);
	}

	public static void goToLogin(Context context) {
		CommonHelper.startLogin(context);
	}

	/** Closes the pages of the login flow still open (the find-password pages listen for it). */
	public static void clearLoginPages(Context context) {
		// The broadcast goes to every receiver registered for this action; nothing here checks
		// whether any page is open.
		context.sendBroadcast(new Intent("com.valleren.login.find.pwd.success.close.act"));
	}

	/** Shares a person's card (JSON: name, logo, ...) to a chat through the share-to-IM screen. */
	public static void shareCard(Context context, String cardJson) {
		try {
			// Invalid JSON is printed and no screen is started. optString gives "" for a missing
			// name or logo.
			JSONObject card = new JSONObject(cardJson);
			Intent intent = new Intent("com.valleren.action.view", Uri.parse("lianxi://common/share_to_im"));
			intent.putExtra("title", card.optString("name"));
			// The whole JSON text goes through unchanged under the "cotent" key, next to the title
			// and image taken from it.
			intent.putExtra("cotent", cardJson);
			intent.putExtra("imgstr", card.optString("logo"));
			context.startActivity(intent);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/** Shows images (urls or device paths) in the image pager, from the given one. */
	public static void showImages(Context context, String[] paths, int index) {
		CommonHelper.startImagePager(context, paths, index);
	}

	public static void openFiles(Context context, String[] paths, int index) {
		showImages(context, paths, index);
	}

	public static void previewFile(Context context, String path) {
		// A single path becomes a one-element array opened at index 0.
		showImages(context, new String[] { path }, 0);
	}

	/** Opens a received file in an app that takes its type; throws when no app takes it. */
	public static void openFile(Activity activity, String path) {
		// Any path starting with "http" (which includes https) is used as a remote Uri; everything
		// else is treated as a local file.
		Uri uri = path.startsWith("http") ? Uri.parse(path) : Uri.fromFile(new File(path));
		String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(FileUtil.getFileExtension(path).replace(".", ""));
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(uri, type == null ? "*/*" : type);
		// ActivityNotFoundException is not caught, so the caller must handle it.
		activity.startActivity(intent);
	}
}
