/*
 * Static pass-through from the sub-apps to the host application. Every context getter returns the
 * host's application instance, and session values are read from it. Image, statistics, gift,
 * recharge, picture and notification screens are handed to the host helpers. Calls that open a
 * screen for a result pass the caller's request code, except video recording, which always uses
 * the fixed code below; the receiving onActivityResult must check for that code.
 */
package com.valleren.lx.servant.common;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.widget.ImageView;

import com.valleren.activity.VideoRecord;
import com.valleren.analysis.StatisticsUtils;
import com.valleren.flower.FlowerApi;
import com.valleren.flower.ISendGiftRequest;
import com.valleren.lianxi.LXApplication;
import com.valleren.lx.servant.DrawableRes;
import com.valleren.lx.servant.common.server.ServerConfig;
import com.valleren.lx.servant.model.User;
import com.valleren.net.NetRequest;
import com.valleren.net.RequestListener;
import com.valleren.net.RequestParams;
import com.valleren.photoswall.PhotosWallApi;
import com.valleren.photoswall.PhotosWallCallback;
import com.valleren.util.CommonHelper;
import com.valleren.util.StorageUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * 子应用（仆人、女王、国王）与宿主应用之间的桥：应用上下文、宿主账号的会话信息、图片加载、统计，
 * 以及打开宿主的界面（录像、看图等）。
 */
public class ServantUtils {

	/** 录像结果的请求码，MediaPicker.onActivityResult 按它读取 videoPath、videoTime */
	private static final int REQUEST_VIDEO_RECORD = 7015;

	/**
	 * getAppContext and getApplication return this same host application instance, never an
	 * activity context.
	 */
	public static Context getContext() {
		return LXApplication.getInstance();
	}

	public static Context getAppContext() {
		return getContext();
	}

	public static Context getApplication() {
		return getContext();
	}

	public static ContentResolver getContentResolver() {
		return getContext().getContentResolver();
	}

	/** 宿主账号当前会话的 apiCode，子应用的请求带着它（各子应用相同） */
	public static String getApiCode(String appId) {
		return LXApplication.getInstance().getApiCode();
	}

	/** 宿主账号的手机号 */
	public static String getMobile(String appId) {
		return LXApplication.getInstance().getMobile();
	}

	public static void loadImage(ImageView view, String url) {
		CommonHelper.displayImage(view, url);
	}

	/** 用户头像：有完整地址时用它，否则用头像路径的中等缩略图 */
	public static void loadAvatar(ImageView view, User user) {
		// A null user still goes through the image loader with a null url rather than being
		// skipped; a user with an empty avatar url falls back to the medium thumbnail built from
		// avatarId.
		if (user == null) {
			loadImage(view, null);
		} else if (!TextUtils.isEmpty(user.getAvatarUrl())) {
			loadImage(view, user.getAvatarUrl());
		} else {
			loadImage(view, CommonHelper.getMediumThumb(user.avatarId));
		}
	}

	public static void trackResume(Activity activity) {
		StatisticsUtils.collectDataOnResume(activity);
	}

	public static void trackPause(Activity activity) {
		StatisticsUtils.collectDataOnPause(activity);
	}

	public static void trackPageStart(Context context, String page) {
		StatisticsUtils.onPageStart(context, page);
	}

	public static void trackPageEnd(Context context, String page) {
		StatisticsUtils.onPageEnd(context, page);
	}

	/** 打开宿主的录像界面，录好的视频交回 activity 的 onActivityResult */
	public static void startVideoRecord(Activity activity) {
		Intent intent = new Intent(activity, VideoRecord.class);
		// Limits the recording to 10000 ms, which is ten seconds, and 1048576 bytes, which is one
		// MiB.
		intent.putExtra("cMaxRecordDurationInMs", 10000);
		intent.putExtra("cMaxFileSizeInBytes", 1048576);
		// The result comes back under REQUEST_VIDEO_RECORD, not under a code chosen by the caller.
		activity.startActivityForResult(intent, REQUEST_VIDEO_RECORD);
	}

	/** 大图浏览 */
	public static void openImagePreview(Context context, String appId, String[] urls, int index) {
		CommonHelper.startImagePagerWithButton(context, urls, index, false);
	}

	/** 宿主的通知列表，只列这个子应用的通知（totleType） */
	public static void openTopicWall(Context context, String appId, long officeId, long totleType) {
		// The title is an empty string and the 0 and true flags are fixed, so only officeId and
		// totleType vary between calls.
		CommonHelper.startNotificationListWithTitle(context, officeId, totleType, 0, true, "");
	}

	/** 取一个用户照片墙上新近的照片（应答为照片的 JSON 数组） */
	public static void loadNewPhotos(Context context, String appId, long uid, long officeId, RequestListener listener) {
		PhotosWallApi.loadNewPhotos(context, uid, officeId, listener);
	}

	public static boolean isNetworkAvailable() {
		return StorageUtil.isNetworkAvailable(getContext());
	}

	public static boolean isExternalStorageMounted() {
		return StorageUtil.isSdCardMounted();
	}

	public static boolean isAppInForeground() {
		// True only when the package that the storage helper reports as being in the foreground
		// equals this app's own package name.
		return getContext().getPackageName().equals(StorageUtil.getForegroundPackageName(getContext()));
	}

	/* ---- the queen's and king's calls on the host ---- */

	/** 头像；没有用户时用默认头像（kind 1：男，其他：女） */
	public static void loadAvatarOrDefault(ImageView view, User user, int kind, int appId) {
		if (user != null) {
			loadAvatar(view, user);
		} else {
			// The default drawable is set directly, so no image load is started when user is null.
			view.setImageResource(kind == 1 ? DrawableRes.default_boy : DrawableRes.default_girl);
		}
	}

	/**
	 * 宿主的送礼界面：送给 uid，礼物由 request 发出；送完关闭并把 extra 连同送出的数量交回
	 * fragment（或 activity）的 onActivityResult(requestCode)
	 */
	public static void sendGift(FragmentActivity activity, Fragment fragment, String appId, long uid, int officeId,
			boolean finishWhenSent, int requestCode, String extra, ISendGiftRequest request) {
		CommonHelper.startSendGiftWithRequest(activity, fragment, uid, officeId, false, requestCode, finishWhenSent,
				extra, request);
	}

	/** 宿主的送礼界面，送给 officeId 所指的账号 */
	public static void sendGift(Context context, String appId, long officeId, int appIdCode) {
		CommonHelper.startSendGift(context, officeId, false);
	}

	/** 子应用网页的地址前缀（女王 50 与国王的页面各在自己的路径下） */
	public static String getHtmlUrl(int appId) {
		// Example: appId 50 gives the web server url followed by /lianxi-queen/html; 51 or any
		// other value gives the same url followed by /lianxi-king/html.
		return ServerConfig.getWebServerUrl() + (appId == 50 ? "/lianxi-queen" : "/lianxi-king") + "/html";
	}

	/** 取一个用户照片墙上新近的照片，解析成照片列表交给 callback */
	public static void loadNewPhotos(Context context, String appId, long uid, long officeId, PhotosWallCallback callback) {
		PhotosWallApi.loadNewPhotosWithCallback(context, uid, officeId, callback);
	}

	/** 子应用缓存的默认头像文件 */
	public static String getDefaultAvatarName(int appId, boolean large) {
		// Example: appId 50 with large true names default_avatar_50_l.png in the external cache
		// directory, and with large false it names default_avatar_50.png.
		return new File(ServerConfig.getExternalCacheDirPath(), "default_avatar_" + appId + (large ? "_l" : "") + ".png")
				.getPath();
	}

	/** 宿主账号的金币账户（富财信息，应答里 moneyAccount.money_a） */
	public static void loadMoneyAccount(Context context, String appId, long officeId, RequestListener listener) {
		RequestParams params = new RequestParams();
		// The sign of officeId is dropped, so officeId -7 and 7 both send mType 7.
		params.add("mType", Math.abs(officeId));
		NetRequest.request(context, FlowerApi.RICH_MANAGER_URL, params, listener);
	}

	/** 宿主的选图界面，selected 为已选的图 */
	public static void selectImages(Activity activity, int selectNum, int maxNum, int requestCode,
			ArrayList<String> selected) {
		CommonHelper.pickImagesFromList(activity, selectNum, maxNum, requestCode, false, false, selected);
	}

	/** 宿主的买金币界面 */
	public static void openGoldRecharge(Context context, String appId, Fragment fragment, int requestCode) {
		CommonHelper.startBuyGold(context, fragment, requestCode);
	}

	/** 记下网页里的一次关注（统计事件） */
	public static void followUser(Context context, String appId, String logId, int type, int count, Integer profession) {
		// The event id joins "follow_" and appId, so appId "50" logs follow_50 with logId attached
		// and profession passed along.
		StatisticsUtils.baiduOnEvent(context, "follow_" + appId, logId, profession);
	}
}
