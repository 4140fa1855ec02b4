/*
 * Drives downloading and installing center apps from a singleton manager. Entry points check the
 * app's URL, skip apps already being downloaded and show a confirm, update or file-exists dialog;
 * button listeners and callbacks then call back into this manager. The on-disk location is always
 * download dir plus the name from getFileName, so the check, install and unzip steps all use the
 * same file. A static map, shared by all callers, links task ids to progress listeners.
 */
package com.valleren.lx.help.appcenter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.valleren.lianxi.LXApplication;
import com.valleren.lx.config.AppConfig;
import com.valleren.lx.config.LXApp;
import com.valleren.lx.res.StringIds;
import com.valleren.util.StorageUtil;
import com.valleren.util.TextUtil;
import com.valleren.view.LXDialog;

import java.io.File;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class AppDownloadManager {
    private static AppDownloadManager instance = new AppDownloadManager();
    /**
     * Task id to progress listener; a plain HashMap, so callers must not touch it from several
     * threads at once.
     */
    public static Map<Long, ProgressDownloadListener> downloadTasks = new HashMap<Long, ProgressDownloadListener>();
    public final int mode;
    /**
     * Holds the package name read from the last archive passed to installApk; it stays null if
     * that archive could not be parsed.
     */
    private String installedPackage;
    DownloadStatusListener listener;
    private int notifyId;
    private String fromKey;
    private String notificationKey;
    private String appKey;
    private String fileSizeKey;

    private AppDownloadManager() {
        mode = 1;
        installedPackage = null;

        notifyId = -1;
        fromKey = "from";
        notificationKey = "notification";
        appKey = "LxApp";
        fileSizeKey = "filesize";
    }


    public static AppDownloadManager getInstance() {
        return instance;
    }

    public static ProgressDownloadListener removeTask(long taskId) {
        return downloadTasks.remove(taskId);
    }

    public static void putTask(long taskId, ProgressDownloadListener handler) {
        downloadTasks.put(taskId, handler);
    }


    /**
     * Posts to the main looper so the toast can be raised from any thread; the text is the install
     * string resource plus a failure suffix.
     */
    final void showInstallError(final Context context) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, (new StringBuilder())
                        .append(context.getResources().getString(
                                StringIds.app_center_install)).append("失败").toString(), Toast.LENGTH_SHORT)
                        .show();
            }
        });
    }

    /**
     * The context must be an Activity, since the install intent is started with
     * startActivityForResult (request code 1).
     */
    final void installApk(Context context, LXApp app) {
        String path = (new StringBuilder())
                .append(getDownloadDir(context)).append(File.separator)
                .append(getFileName(context, app)).toString();
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = packageManager
                .getPackageArchiveInfo(path, 1);
        // Only a parsable archive updates installedPackage, so a corrupt file leaves the previous
        // value in place.
        if (packageInfo != null) {
            installedPackage = packageInfo.packageName;
        }

        Intent mIntent = new Intent("android.intent.action.VIEW");
        mIntent.setDataAndType(Uri.parse((new StringBuilder())
                .append("file://").append(path).toString()),
                "application/vnd.android.package-archive");
        ((Activity) context).startActivityForResult(mIntent, 1);
        // When the app's status is 0, the server install request is also sent, using the
        // application context and the current account id.
        if (app.getStatus() == 0) {
            requestDownload(LXApplication.getInstance(), LXApplication
                    .getInstance().getAccountId(), app);
        }
    }

    /**
     * Uses HALF_UP rounding on the exact binary value of d, so 1.005 (stored as 1.00499…) gives
     * 1.0, not 1.01.
     */
    public double roundTwoDecimals(double d) {
        try {
            BigDecimal bd = new BigDecimal(d);
            bd = bd.setScale(2, 4);
            return bd.doubleValue();
        } catch (Exception e) {
            return d;
        }
    }

    /**
     * Uses the external storage root when the SD card is mounted, otherwise the app's private
     * files dir; the result ends with a slash.
     */
    public String getDownloadDir(Context context) {
        String dir;
        if (StorageUtil.isSdCardMounted())
            dir = Environment.getExternalStorageDirectory().getPath();
        else
            dir = context.getFilesDir().getPath();
        dir = (new StringBuilder()).append(dir).append("/tixa/download/").toString();
        return dir;
    }


    /**
     * Sends the install request for this app; DownloadRequestCallback gets this manager, context,
     * app and account id to act on the reply.
     */
    public void requestDownload(final Context context, long accountId,
                                final LXApp app) {
        AppApi.installAppRequest(
                context,
                accountId,
                app.getId(),
                app.getmType(),
                new DownloadRequestCallback(this, context,
                        app, accountId));
    }

    public void confirmDownload(final Context context, final LXApp app) {
        if (app == null || context == null) {
            return;
        }
        // A blank URL would make getFileName and the later download meaningless, so the user is
        // told and nothing starts.
        if (TextUtil.isBlank(app.getDownloadUrl())) {
            Toast.makeText(context, "下载路径异常", Toast.LENGTH_SHORT).show();
            return;
        }
        final LXDialog dialog = new LXDialog(context, "下载提示", "亲，马上下载吗？");
        dialog.setPositiveText("下载体验");
        dialog.setNegativeText("稍候再说");
        dialog.setButtonListener(new DownloadConfirmListener(this, dialog, context, app));
        dialog.show();
    }

    public void onProgress(Context context, LXApp app, int total, int progress) {

    }

    /**
     * Path and file name are worked out on the calling thread; the runnable then runs on the UI
     * thread, so context must be an Activity.
     */
    public void prepareDownload(Context context, LXApp app, ProgressDownloadListener<ProgressDialog> listener) {
        if (app == null || context == null) {
            return;
        }
        String path = getDownloadDir(context);
        String fileName = getFileName(context, app);
        ((Activity) context).runOnUiThread(new PrepareDownloadRunnable(this, listener, context, app, path, fileName));
    }


    public void handleExistingFile(Context context, LXApp lxApp) {
        if (lxApp == null || context == null) {
            return;
        }
        if (TextUtil.isBlank(lxApp.getDownloadUrl())) {
            Toast.makeText(context, "下载路径异常", Toast.LENGTH_SHORT).show();
            return;
        }
        // Returns with no dialog while this app id is still downloading, so a second tap starts
        // nothing.
        if (DownloadProgressManager.getInstance().isDownloading(lxApp.getId())) {
            return;
        }
        String filePath = getDownloadDir(context) + File.separator + getFileName(context, lxApp);
        File file = new File(filePath);
        if (file.exists()) {
            LXDialog dialog = new LXDialog(context, "下载提示", "文件已经存在，您是否要重新下载？");
            String posTxt = "直接安装";
            // The positive label reads unzip for types 3 and 7; type 6 and every other type keep
            // the install label.
            if (lxApp.getType() == 6) {
                posTxt = "直接安装";
            } else if (lxApp.getType() == 3 || lxApp.getType() == 7) {
                posTxt = "直接解压";
            }
            dialog.setPositiveText(posTxt);
            dialog.setNegativeText("重新下载");
            dialog.setButtonListener(new ExistingFileListener(this, context, lxApp));
            dialog.show();
        } else {
            // With no file on disk, the flow goes on to the normal download confirm dialog.
            confirmDownload(context, lxApp);
        }
    }

    public void promptUpdate(Context context, LXApp app) {
        if (app == null || context == null) {
            return;
        }
        if (TextUtil.isBlank(app.getDownloadUrl())) {
            Toast.makeText(context, "下载路径异常", Toast.LENGTH_SHORT).show();
            return;
        }
        if (DownloadProgressManager.getInstance().isDownloading(app.getId())) {
            return;
        }
        LXDialog dialog = new LXDialog(context, "下载提示", "发现新内容！");
        dialog.setNegativeText("以后再说");
        dialog.setPositiveText("更新");
        dialog.setButtonListener(new UpdateDialogListener(this, context, app, dialog));
        dialog.show();
    }


    /**
     * Prefixes the last URL segment with the app id so different apps with the same file name
     * don't collide: id 42 and ".../files/game.apk" give "42game.apk". A URL without "/" gives id
     * plus the whole URL.
     */
    public String getFileName(Context context, LXApp app) {
        String fileName = "";
        // A null app or context yields an empty name.
        if (app == null || context == null) {
            return fileName;
        }
        String downloadUrl = app.getDownloadUrl();
        int pos = downloadUrl.lastIndexOf("/");
        fileName = app.getId() + downloadUrl.substring(pos + 1);

        return fileName;
    }

    public void installLocalFile(final Context context, final LXApp app) {
        String path = getDownloadDir(context) + File.separator + getFileName(context, app);
        File file = new File(path);
        if (!file.exists()) {
            Toast.makeText(context, "文件不存在", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            UnzipTask unzip;
            // A thread with no Looper has the task posted to the main looper to start it there; a
            // thread with a Looper starts it directly.
            if (Looper.myLooper() == null) {
                unzip = new UnzipTask(path, AppConfig.getAppDir(context, app), context, app, true);
                final UnzipTask task = unzip;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        task.execute();
                    }
                });
            } else {
                unzip = new UnzipTask(path, AppConfig.getAppDir(context, app), context, app, true);
                unzip.execute();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
