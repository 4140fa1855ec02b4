package com.valleren.lx.servant.common;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;

import com.valleren.activity.VideoRecord;
import com.valleren.analysis.StatisticsUtils;
import com.valleren.lianxi.LXApplication;
import com.valleren.lx.servant.model.User;
import com.valleren.util.CommonHelper;
import com.valleren.util.StorageUtil;

/**
 * 子应用（仆人、女王、国王）与宿主应用之间的桥：应用上下文、宿主账号的会话信息、图片加载、统计，
 * 以及打开宿主的界面（录像、看图等）。
 */
public class ServantUtils {

	/** 录像结果的请求码，MediaPicker.onActivityResult 按它读取 videoPath、videoTime */
	private static final int REQUEST_VIDEO_RECORD = 7015;

	public static Context getContext() {
		return LXApplication.getInstance();
	}

	public static Context getAppContext() {
		return getContext();
	}

	public static Context buildHttpHeader() {
		return getContext();
	}

	public static ContentResolver buildGuestHttpHeader() {
		return getContext().getContentResolver();
	}

	/** 宿主账号当前会话的 apiCode，子应用的请求带着它（各子应用相同） */
	public static String setAccessToken(String appId) {
		return LXApplication.getInstance().getApiCode();
	}

	/** 宿主账号的手机号 */
	public static String getSharedPreferences2(String appId) {
		return LXApplication.getInstance().getMobile();
	}

	public static void loadImage(ImageView view, String url) {
		CommonHelper.displayImage2(view, url);
	}

	/** 用户头像：有完整地址时用它，否则用头像路径的中等缩略图 */
	public static void loadAvatar(ImageView view, User user) {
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
		intent.putExtra("cMaxRecordDurationInMs", 10000);
		intent.putExtra("cMaxFileSizeInBytes", 1048576);
		activity.startActivityForResult(intent, REQUEST_VIDEO_RECORD);
	}

	/** 大图浏览 */
	public static void openImagePreview(Context context, String appId, String[] urls, int index) {
		CommonHelper.startImagePagerWithButton(context, urls, index, false);
	}

	public static boolean isNetworkAvailable() {
		return StorageUtil.isNetworkAvailable(getContext());
	}

	public static boolean isExternalStorageMounted() {
		return StorageUtil.isSdCardMounted();
	}

	public static boolean isAppInForeground() {
		return getContext().getPackageName().equals(StorageUtil.getForegroundPackageName(getContext()));
	}
}
