/*
 * Runs one image pick at a time. showImageSelector stores a callback and an upload tag in static
 * fields, rebuilds two bottom menus, shows one and returns a proxy backed by SelectHandler. The
 * camera and gallery helpers start other activities with request codes 7014 and 7015, and the
 * caller must forward onActivityResult to handleResult. That method either sends the image to
 * CropImage under 7012 or hands the path to onImageChosen, which notifies the callback and uploads
 * only when a tag was given. Because all state is static, a new selection replaces the previous
 * callback, tag and photo file.
 */
package com.valleren.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.valleren.activity.CropImage;
import com.valleren.lianxi.LXApplication;
import com.valleren.lx.res.StringIds;
import com.valleren.view.BottomMenuDialog;

import java.io.File;
import java.lang.reflect.Proxy;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("SimpleDateFormat")
public class ImageSelectUtil {

	/**
	 * The file the camera is told to write to. It is set right before each capture intent and read
	 * back in handleResult for codes 7014 and 7011.
	 */
	private static File photoFile;

	/**
	 * Built by initDialogs; the show methods dereference these, so initDialogs must run before
	 * either menu is shown.
	 */
	private static BottomMenuDialog takePhotoMenu;
	private static BottomMenuDialog localPhotoMenu;

	/**
	 * Set by showImageSelector and read by the result, upload and path-resolving steps. Null is
	 * allowed and skips the notifications.
	 */
	static SelectCallback callback;
	static String uploadTag;

	private static final String saveDir = Environment
			.getExternalStorageDirectory() + "/tixa/save/";

	/**
	 * 
	 * @param activity
	 *            调用的Activity
	 * @param uploadTag
	 *            上传类型
	 * @param isTakePhoto
	 *            是否显示带模板选项的菜单
	 * @param callback
	 *            回调
	 */
	@SuppressWarnings("unchecked")
	public static <L extends SelectCallback> ImageSelectResult showImageSelector(
			Activity activity, String uploadTag, boolean isTakePhoto,
			L callback, boolean showActionBar) {
		ImageSelectUtil.callback = callback;
		ImageSelectUtil.uploadTag = uploadTag;
		// With isOverWrite true, both menus are rebuilt so their listeners hold this activity. The
		// fragment is null and the menu listener gets showActionBar false; only the returned proxy
		// receives the caller's value.
		initDialogs(activity, null, true, false);
		if (isTakePhoto) {
			showTakePhotoMenu();
		} else {
			showLocalPhotoMenu();
		}
		// Every method call on the returned ImageSelectResult goes to SelectHandler.invoke, which
		// holds the same activity and showActionBar.
		return (ImageSelectResult) Proxy.newProxyInstance(activity.getClass()
				.getClassLoader(), new Class<?>[] { ImageSelectResult.class },
				new SelectHandler(activity, showActionBar));
	}

	@SuppressLint("SdCardPath")
	public static void takePhoto(Activity activity) {
		// When StorageUtil.hasTenMbFree reports too little space, only a toast is shown and
		// photoFile keeps its old value.
		if (StorageUtil.hasTenMbFree()) {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			if (!new File(saveDir).exists())
				new File(saveDir).mkdirs();
			// File names have one-second resolution, so two captures started within the same
			// second write to the same file.
			photoFile = new File(saveDir, createImageFileName());
			intent.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(photoFile));
			// 7014 is the code handleResult treats as a finished camera capture.
			activity.startActivityForResult(intent, 7014);
		} else {
			Toast.makeText(activity, activity.getString(StringIds.no_sd),
					Toast.LENGTH_SHORT).show();
		}
	}

	public static void handleResult(Activity activity, Fragment fragment,
			int requestCode, int resultCode, Intent data, boolean showActionBar) {
		// isNeedCrop is read before the result-code check; a missing intent or a missing extra
		// both mean crop.
		boolean isNeedCrop = true;
		if (data == null) {
			isNeedCrop = true;
		} else {
			isNeedCrop = data.getBooleanExtra("isNeedCrop", true);
		}
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		if (requestCode == 7014) {
			// photoFile is static and is set only in takePhoto or takePhotoFromFragment; if the
			// process was recreated while the camera was in front it is null and the result is dropped.
			if (photoFile == null) {
				return;
			}
			String imagePath = photoFile.getPath();
			if (isNeedCrop) {
				startCrop(activity, fragment, imagePath, 7012);
			} else {
				onImageChosen(activity, imagePath, showActionBar);
			}
		} else if (requestCode == 7011) {
			String path = photoFile.getPath();
			if (TextUtil.isBlank(path) && callback != null && callback.isEnabled()) {
			}
			onImageChosen(activity, path, showActionBar);
		} else if (requestCode == 7015) {
			List<String> imgs = new ArrayList<String>();
			List<String> pathStrings = data
					.getStringArrayListExtra("list");
			if (pathStrings != null && !pathStrings.isEmpty()) {
				for (int i = 0; i < pathStrings.size(); i++) {
					imgs.add(pathStrings.get(i));
				}
			}
			try {
				// Only the first path is used. An empty list makes get(0) throw
				// IndexOutOfBoundsException, which is caught and printed, so nothing is chosen and
				// the callback hears nothing.
				String imagePath = imgs.get(0);
				if (isNeedCrop) {
					startCrop(activity, fragment, imagePath, 7012);
				} else {
					onImageChosen(activity, imagePath, showActionBar);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if(requestCode == 7012){
			// Reads back the same image-path key that startCrop puts into the crop intent.
			String imagePath = data.getStringExtra("image-path");
			if (TextUtil.isBlank(imagePath) && callback != null && callback.isEnabled()) {
			}
			onImageChosen(activity, imagePath, showActionBar);
		}
	}

	public static void startCrop(Activity activity, Fragment fragment,
			String filePath,int requestCode) {
		Intent intent = new Intent(activity, CropImage.class);
		intent.putExtra("image-path", filePath);
		intent.putExtra("scale", true);
		// aspectX and aspectY of 1 request a square crop.
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// Starting from the fragment delivers the result to that fragment's onActivityResult
		// instead of the activity's.
		if (fragment != null) {
			fragment.startActivityForResult(intent, requestCode);
		} else {
			activity.startActivityForResult(intent, requestCode);
		}
	}
	/**
	 * 初始化菜单
	 */
	private static void initDialogs(Activity activity, Fragment fragment,
			boolean isOverWrite, boolean showActionBar) {

		if (takePhotoMenu == null || isOverWrite) {
			String[] items = {
					activity.getResources().getString(
							StringIds.common_msg_use_template),
					activity.getResources()
							.getString(
									StringIds.photos_wall_menu_title_take_photo_from_local),
					activity.getResources().getString(
							StringIds.photos_wall_menu_title_take_photo) };

			takePhotoMenu = new BottomMenuDialog(activity, items,
					new TakePhotoListener(fragment, activity, showActionBar));

			// Same entries as the first menu, minus the leading template entry.
			String[] localPhotoItems = {
					activity.getResources()
							.getString(
									StringIds.photos_wall_menu_title_take_photo_from_local),
					activity.getResources().getString(
							StringIds.photos_wall_menu_title_take_photo) };
			localPhotoMenu = new BottomMenuDialog(activity, localPhotoItems,
					new LocalPhotoListener(fragment, activity));
		}

	}

	public static void uploadImage(Activity activity, String filePath, boolean showActionBar) {
		if (callback != null) {
			// onUpdate fires before UploadTask is started, so the callback sees the local path
			// ahead of any upload work.
			callback.onUpdate(filePath);
		}
		new UploadTask(activity,filePath, showActionBar).start();
	}
	
	public static String resolveImagePath(Activity activity, String filePath, boolean showActionBar){
		String url = null;
		if (TextUtil.isNotBlank(filePath)) {
			url = FileUtil.saveImage(activity, ImageSelectUtil.uploadTag, LXApplication
					.getInstance().getAccountId(), 1, "image.jpg", filePath, showActionBar);
			// String.replace removes every occurrence, so /opt/a/b.jpg becomes /a/b.jpg.
			url = url.replace("/opt", "");
			url = TextUtil.removeLeadingComma(url);
			// A callback decides the final format; without one, the result goes through
			// CommonHelper.getThumbUrlSimple. A blank filePath skips all of this and returns null.
			if (callback != null) {
				url = callback.formatText(url);
			} else {
				url = CommonHelper.getThumbUrlSimple(url);
			}
		}
		return url;
	}

	public static class CallbackException extends RuntimeException {
	}


	public static void pickImages(final Activity context) {
		// 7015 routes the picker's list result to the list branch of handleResult.
		CommonHelper.pickImages(context, 1, 0, 7015);
	}

	private static void showTakePhotoMenu() {
		takePhotoMenu.show();
	}


	private static void onImageChosen(Activity activity, String filePath,
			boolean showActionBar) {
		if (callback != null) {
			// A blank path counts as a dismissal. A null callback is skipped, but the upload below
			// can still run.
			if (TextUtil.isBlank(filePath)) {
				callback.onDismiss();
			} else {
				callback.onSelect(filePath);
			}
		}
		// 未指定上传类型时不上传
		if (TextUtil.isNotBlank(uploadTag) && TextUtil.isNotBlank(filePath)) {
			uploadImage(activity, filePath, showActionBar);
		}
	}

	// ///////////////////////////////////////////////Fragment提供调用方法//////////////////////////////////////////////////////

	static void takePhotoFromFragment(Fragment fragment) {
		// Same flow as takePhoto, but the camera result returns to the fragment, which must
		// forward it to handleResult with itself as the fragment.
		if (StorageUtil.hasTenMbFree()) {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			if (!new File(saveDir).exists())
				new File(saveDir).mkdirs();
			photoFile = new File(saveDir, createImageFileName());
			intent.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(photoFile));
			fragment.startActivityForResult(intent, 7014);
		} else {
			Toast.makeText(fragment.getActivity(),
					fragment.getActivity().getString(StringIds.no_sd),
					Toast.LENGTH_SHORT).show();
		}
	}

	private static void showLocalPhotoMenu() {
		localPhotoMenu.show();
	}

	static void pickImagesFromFragment(final Fragment fragment) {
		CommonHelper.pickImagesFromFragment(fragment, 1, 0, 7015);
	}

	@SuppressLint("SimpleDateFormat")
	private static String createImageFileName() {
		// The quoted IMG is literal. The pattern yields IMG, an underscore, an 8-digit date, an
		// underscore and a 6-digit 24-hour time, 19 characters in all before .jpg is appended, in
		// the default time zone.
		SimpleDateFormat format = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
		Date date = new Date(System.currentTimeMillis());
		String dateStr = format.format(date);
		return dateStr + ".jpg";
	}
}
