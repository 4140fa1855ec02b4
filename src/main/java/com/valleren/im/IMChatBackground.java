/*
 * Offers three ways to set a chat background: the template grid, a picked local image or a new
 * camera photo. Picked and captured images come back through onActivityResult, which shrinks the
 * file in place with resizeImage and passes the path to uploadBackground. uploadBackground applies
 * the image locally through ChatBackgroundManager, shows a loading dialog and starts an
 * ImageUploadThread. The camera route relies on the static imageFile that openCamera sets before
 * the capture starts. A receiver on the same broadcast action as the template screen is registered
 * in onCreate and unregistered in onDestroy.
 */
package com.valleren.im;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.valleren.feed.ImageActivity;
import com.valleren.lianxi.LXApplication;
import com.valleren.lx.help.R;
import com.valleren.model.ChatBackgroud;
import com.valleren.util.BitmapUtil;
import com.valleren.util.StorageUtil;
import com.valleren.util.TextUtil;
import com.valleren.view.LoadingDialog;
import com.valleren.view.TopBar;

import java.io.File;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class IMChatBackground extends ImageActivity {
    private TopBar topBar;
    private RelativeLayout selectLayout;
    private RelativeLayout nativeLayout;
    private RelativeLayout cameraLayout;

    /**
     * Built once from the external storage root when the class loads; openCamera saves its photos
     * here.
     */
    private static final String SAVE_DIRECTORY = Environment
            .getExternalStorageDirectory() + "/tixa/save/chatbackground/";
    /**
     * Static so the camera target survives between openCamera and the result callback; it holds
     * only the most recent capture.
     */
    private static File imageFile;

    Activity activity;
    long toAccountId;
    long imGroupId;
    private AccountClosedReceiver receiver;
    private String imagePath;
    String savedPath;
    ChatBackgroundManager backgroundManager;
    boolean cancelled;

    private void uploadBackground(String filePath) {
        // A null path stops with a toast, and nothing is applied or uploaded.
        if (filePath == null) {
            Toast.makeText(activity, "图片为空", Toast.LENGTH_SHORT).show();
        } else {
            Log.v("TAG", "本地 路径 == " + filePath);
            ChatBackgroud backgroud = new ChatBackgroud();
            // The object carries the file path and both chat ids before the manager gets it; the
            // upload thread receives the same path.
            backgroud.setFilePath(filePath);
            backgroud.setG_accountId(imGroupId);
            backgroud.setS_accountId(toAccountId);
            backgroundManager.applyBackground(backgroud, toAccountId, imGroupId);

            progressDialog = new LoadingDialog(activity, "设置中…");
            progressDialog.show();

            ImageUploadThread imageUploadThread = new ImageUploadThread(this,
                    filePath);
            imageUploadThread.start();
        }
    }

    private String resizeImage(String filePath) {
        // The screen size bounds the decode, and the scaled bitmap overwrites the original file at
        // quality 100. The input path is always returned, so callers get the same file whether or
        // not decoding succeeded.
        int screen_width = activity.getWindowManager().getDefaultDisplay()
                .getWidth();
        int screen_hight = activity.getWindowManager().getDefaultDisplay()
                .getHeight();
        if (TextUtil.isNotBlank(filePath)) {
            Bitmap bitmap = BitmapUtil.decodeScaled(filePath, screen_width,
                    screen_hight);
            if (bitmap != null) {
                BitmapUtil.saveBitmap(filePath, bitmap, 100);
            }
        }
        return filePath;
    }

    LoadingDialog progressDialog;

    private void initViews() {
        topBar = (TopBar) findViewById(R.id.topbar);
        topBar.setupBar("聊天背景", true, false, false);
        topBar.setButtonTexts("", "", "");
        topBar.setmListener(new ChatBackgroundButtonListener(this));

        toAccountId = getIntent().getLongExtra("toAccountId", 0);
        imGroupId = getIntent().getLongExtra("ImGroupId", 0);

        selectLayout = (RelativeLayout) findViewById(R.id.select_chat_backgroud);
        nativeLayout = (RelativeLayout) findViewById(R.id.native_chat_backgroud);
        cameraLayout = (RelativeLayout) findViewById(R.id.camera_chat_backgroud);
        backgroundManager = new ChatBackgroundManager(activity);

        selectLayout.setOnClickListener(new ChatBackgroundOpenListener(this));
        nativeLayout.setOnClickListener(new ChatBackgroundLocalImageListener(this));
        cameraLayout.setOnClickListener(new ChatBackgroundCameraListener(this));
    }

    static void openCamera(Activity context) {
        try {
            // Without mounted external storage the camera is not opened, and a toast explains why.
            if (!StorageUtil.isSdCardMounted()) {
                Toast.makeText(context,
                        context.getString(R.string.no_sd),
                        Toast.LENGTH_SHORT).show();
                return;
            }

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (!new File(SAVE_DIRECTORY).exists()) {
                new File(SAVE_DIRECTORY).mkdirs();
            }

            // The timestamped file is handed to the camera app as a URI, so the photo is written
            // there and the result intent needs no image data.
            imageFile = new File(SAVE_DIRECTORY, createImageFileName());
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
            // Request code 10000 is the one onActivityResult matches for camera shots.
            context.startActivityForResult(intent, 10000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final long getAccountId() {
        return LXApplication.getInstance().getAccountId();
    }

    private static String createImageFileName() {
        // The quoted IMG is literal and the rest is date and time to the second, so two calls
        // within one second yield the same name.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                "'IMG'_yyyyMMdd_HHmmss");
        Date curDate = new Date(System.currentTimeMillis());
        String filepath = simpleDateFormat.format(curDate);
        return filepath + ".jpg";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // A cancel from either source ends here, before any request code is checked.
            if (resultCode == RESULT_CANCELED) {
                Log.v("TAG", "cancle");
                cancelled = false;
                return;
            } else if (requestCode == 17012
                    && resultCode == RESULT_OK) {
                // Only the first path is used; an empty list throws IndexOutOfBoundsException,
                // which the outer catch prints.
                ArrayList<String> localImgPathLis = data.getStringArrayListExtra("list");
                if (localImgPathLis != null) {
                    imagePath = localImgPathLis.get(0); // 只取第0个元素。
                    imagePath = resizeImage(imagePath);
                    uploadBackground(imagePath);
                } else {
                    Log.e("TAG", "没有获取到图片的地址。 返回空！");
                }
            } else if (requestCode == 10000
                    && resultCode == RESULT_OK) {
                // imageFile is null if openCamera has not run since the class was loaded; in that
                // case only an error is logged.
                if (imageFile != null) {
                    String filePath = imageFile.getPath();
                    if (filePath != null) {
                        Log.v("TAG", "拍照后得到的图片路径====="+ filePath);
                        imagePath = resizeImage(filePath);
                        uploadBackground(imagePath);
                    } else {
                        Log.e("TAG", "没有获取到图片的地址!");
                    }
                } else {
                    Log.e("TAG", "拍照时文件错误");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_chat_background);
        activity = this;

        // Uses the same action string that the template screen registers for.
        receiver = new AccountClosedReceiver(this);
        IntentFilter filter = new IntentFilter(
                "com.valleren.im.IMBackgroundSelected");
        registerReceiver(receiver, filter);

        initViews();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The dialog is dismissed but kept, and a later uploadBackground replaces it with a new
        // one.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    Handler handler = new ChatBackgroundHandler(this);
}
