package com.valleren.feed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.valleren.activity.LocationActivity;
import com.valleren.lianxi.R;
import com.valleren.util.CommonHelper;
import com.valleren.util.StorageUtil;
import com.valleren.util.TextUtil;

import java.io.File;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class MediaPicker {
    /**
     * Folder under the external storage root, fixed once at class load; camera photos are written
     * here.
     */
    private static final String saveDir;
    /**
     * Most recent chooser dialog; each showPickerDialog call replaces it.
     */
    static Dialog dialog;
    /**
     * Target of the last camera launch; the 7011 branch reads it, so startCamera must set it
     * before that result arrives, and a null or missing file there yields a retry toast.
     */
    public static File photoFile;

    static {
        saveDir = Environment.getExternalStorageDirectory() + "/tixa/save/";
    }

    /**
     * The name is IMG, an underscore, year, month and day, an underscore, then hours, minutes and
     * seconds, plus .jpg; names made within one second are equal.
     */
    public static String createImageFileName() {
        Date d = new Date(System.currentTimeMillis());
        return new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss").format(d) + ".jpg";
    }

    /**
     * Without mounted storage this only shows a toast; otherwise it creates the save folder if
     * absent and asks the camera app to write the image to a new timestamped file.
     */
    public static void startCamera(Activity activity) {
        if (StorageUtil.isSdCardMounted()) {
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            if (!new File(saveDir).exists()) {
                new File(saveDir).mkdirs();
            }
            photoFile = new File(saveDir, createImageFileName());
            // This output extra tells the capture app where to store the picture, which is why the
            // 7011 branch reads photoFile rather than the intent.
            intent.putExtra("output", Uri.fromFile(photoFile));
            activity.startActivityForResult(intent, 7011);
            return;
        }
        StorageUtil.showNoSdCardToast();
    }

    public static void openPicker(Activity activity, int quality, int maxSize) {
        showPickerDialog(activity, quality, maxSize);
    }

    /**
     * Results that are not RESULT_OK are ignored; others are dispatched on the request code that
     * their launcher used.
     */
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent, MediaPickCallback callback) {
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 7011) {
                if (photoFile == null || !photoFile.exists()) {
                    Toast.makeText(activity, "拍照错误，请重试", Toast.LENGTH_SHORT).show();
                } else {
                    String images = photoFile.getPath();
                    ArrayList<String> imgPathList = new ArrayList<>();
                    if (TextUtil.isNotEmpty(images)) {
                        if (images.startsWith("file://")) {
                            imgPathList.add(images);
                        } else {
                            imgPathList.add("file://" + images);
                        }
                    }
                    callback.onImagesPicked(imgPathList);
                }
            } else if (requestCode == 17012) {
                // A null intent produces no callback, while a missing or empty list produces a
                // call with an empty list.
                if (intent != null) {
                    ArrayList<String> imgPathList = intent.getStringArrayListExtra("list");
                    ArrayList<String> result = new ArrayList<>();
                    if (!(imgPathList == null || imgPathList.isEmpty())) {
                        for (int i = 0; i < imgPathList.size(); i++) {
                            String imgPath = imgPathList.get(i);
                            if (!TextUtil.isEmpty(imgPath)) {
                                if (imgPath.startsWith("file://")) {
                                    result.add(imgPath);
                                } else {
                                    result.add("file://" + imgPath);
                                }
                            }
                        }
                    }
                    callback.onImagesPicked(result);
                }
            } else if (requestCode == 7014) {
                // A file URI gives its path directly; a content URI is queried and column 1 of the
                // first row is taken as the path; other schemes give no callback, and duration is
                // reported as 0.
                String scheme = intent.getData().getScheme();
                if (scheme.equalsIgnoreCase("file")) {
                    callback.onVideoPicked(intent.getData().getPath(), 0);
                } else if (scheme.equalsIgnoreCase("content")) {
                    Cursor cursor = activity.getContentResolver().query(intent.getData(), null, null, null, null);
                    cursor.moveToFirst();
                    callback.onVideoPicked(cursor.getString(1), 0);
                }
            } else if (requestCode == 7015) {
                Bundle b = intent.getExtras();
                callback.onVideoPicked(b.getString("videoPath"), b.getInt("videoTime"));
            } else if (requestCode == 7016) {
                Bundle b = intent.getExtras();
                callback.onVoicePicked(b.getString("voicePath"), b.getInt("voiceTime"));
            } else if (requestCode == 7017) {
                if (intent != null) {
                    intent.getStringExtra("map_name");
                    String placeAddress = intent.getStringExtra("map_address");
                    callback.onLocationPicked(intent.getDoubleExtra("map_lat", 0.0d), intent.getDoubleExtra("map_lng", 0.0d), placeAddress);
                }
            } else if (requestCode != 7018) {
                if (requestCode == 7019 && intent != null) {
                    Bundle bundle = intent.getExtras();
                    // Two serialized lists and a group id, -1 when absent, reach the callback only
                    // if it also implements ContactPickCallback.
                    ArrayList albumList = (ArrayList) bundle.getSerializable("white");
                    ArrayList tagList = (ArrayList) bundle.getSerializable("black");
                    int tag = bundle.getInt("groupId", -1);
                    if (callback instanceof ContactPickCallback) {
                        ((ContactPickCallback) callback).onContactsSelected(albumList, tagList, tag);
                    }
                }
            } else if (intent != null) {
                new ArrayList<>();
                // Code 7018 passes the selected friend list to onContactsPicked, again only for a
                // ContactPickCallback.
                ArrayList list2 = (ArrayList) intent.getSerializableExtra("selected_friend");
                if (callback instanceof ContactPickCallback) {
                    ((ContactPickCallback) callback).onContactsPicked(list2);
                }
            }
        }
    }

    /**
     * Both helpers use request code 17012, whose result is parsed above; keepPic chooses
     * pickImagesForcedPreview over pickImages.
     */
    public static void pickFiles(Activity activity, int maxCount, int mode, boolean keepPic) {
        if (keepPic) {
            CommonHelper.pickImagesForcedPreview(activity, maxCount, mode, 17012);
        } else {
            CommonHelper.pickImages(activity, maxCount, mode, 17012);
        }
    }

    public static void onToggle(Activity activity, boolean isOpen) {
    }

    public static void openLocationPicker(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, LocationActivity.class);
        activity.startActivityForResult(intent, 7017);
    }

    public static void pickFromAlbum(Activity activity, int quality, int maxSize) {
        // The two numbers are forwarded in order as the count and mode of pickFiles, without
        // forced preview.
        pickFiles(activity, quality, maxSize, false);
    }

    private static void showPickerDialog(Activity activity, int quality, int maxSize) {
        // The layout's first two buttons are relabelled take photo and choose from album, and the
        // third cancels.
        View view = LayoutInflater.from(activity).inflate(R.layout.help_dialog_style, null);
        Button goodInvestmentButton = (Button) view.findViewById(R.id.btn_zhaopin);
        Button openViewButton = (Button) view.findViewById(R.id.btn_qiuzhi);
        Button cancelButton = (Button) view.findViewById(R.id.btn_clear);
        goodInvestmentButton.setText("拍照上传");
        openViewButton.setText("从相册选择");
        goodInvestmentButton.setOnClickListener(new CameraClickListener(activity));
        openViewButton.setOnClickListener(new AlbumClickListener(activity, quality, maxSize));
        cancelButton.setOnClickListener(new DismissClickListener());
        // The dialog is stored in the static field before showing, so the listeners dismiss this
        // instance.
        dialog = new Dialog(activity, R.style.transparentFrameWindowStyle);
        // Content is laid out 10 pixels narrower than the display, such as 1070 on a 1080-pixel
        // display, with wrapped height.
        dialog.setContentView(view, new WindowManager.LayoutParams(activity.getWindowManager().getDefaultDisplay().getWidth() - 10, WindowManager.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = activity.getWindowManager().getDefaultDisplay().getHeight();
        dialog.onWindowAttributesChanged(wl);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        Display display = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // After showing, the window width is reset to the full display width, replacing the
        // narrower content width set above.
        params.width = display.getWidth();
        dialog.getWindow().setAttributes(params);
    }
}
