/*
 * Checks a server for a newer build, downloads either a full APK or a patch into a fixed folder on
 * external storage, and starts the install, showing download progress in a notification.
 * checkUpdate posts the installed version to the server, and UpdateCheckCallback turns the reply
 * into messages on handler. downloadUpdate starts an UpdateDownloadTask with the update URL;
 * downloadApk and installUpdate report every outcome, failures included, as messages to
 * UpdateHandler. The checking and updateRunning flags stop a second check or download from
 * starting while one is in flight. downloadApk, showProgressNotification and updateProgress share
 * the byte counts and the notification fields.
 */
package com.valleren.lx.help.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.widget.RemoteViews;

import com.valleren.lianxi.LXApplication;
import com.valleren.lianxi.MainAct;
import com.valleren.lx.config.AppConstants;
import com.valleren.lx.config.AppSettings;
import com.valleren.lx.help.R;
import com.valleren.lx.help.config.LXVersion;
import com.valleren.net.NetRequest;
import com.valleren.net.RequestParams;
import com.valleren.util.StorageUtil;
import com.valleren.util.TextUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Objects;

public class AppUpdater {

    /**
     * Endpoint that checkUpdate posts to, built from the shared API base when the class loads.
     */
    private static final String checkUpdateUrl = AppConstants.apiBaseUrl + "standard/checkUpdate.jsp";
    private static AppUpdater instance = null;
    /**
     * Every downloaded file goes here: full builds as lx_<versionId>.apk and patches as
     * lxhelp.patch. downloadApk, installUpdate, OldFileCleaner and UpdateHandler all rely on these
     * same names.
     */
    static final String downloadDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/tixa/download";
    private final boolean enabled = true;

    private Notification notification;
    /**
     * Checked before each read in the download loop; when false the loop stops and downloadApk
     * returns null instead of the file.
     */
    private boolean downloading = true;
    /**
     * Byte counts for the current download: totalSize is the server's content length (-1 when none
     * is sent), and downloadedSize grows by each chunk and is reset to 0 when the progress
     * notification is built.
     */
    private int totalSize = 0;
    private int downloadedSize = 0;
    private RemoteViews notificationView = null;

    /**
     * progress is the fraction from 0 to 1 shown as a percentage; updateCounter limits
     * notification refreshes to one in every 201 calls of updateProgress.
     */
    double progress = 0;
    int updateCounter = 0;
    /**
     * updateRunning guards downloadUpdate and is cleared by UpdateHandler on any message; checking
     * guards checkUpdate and is cleared by UpdateCheckCallback after the reply or error.
     */
    boolean updateRunning = false;
    public boolean checking = false;

    /**
     * A Handler built without a Looper binds to the creating thread's looper, so worker threads
     * and network callbacks post here to show toasts and start activities.
     */
    Handler handler =new UpdateHandler(this);

    NotificationManager notificationManager;

    /**
     * Creates the shared instance on the first call and returns that same object afterwards.
     */
    public static AppUpdater getInstance() {
        if (null == instance) {
            instance = new AppUpdater();
        }
        return instance;
    }

    public AppUpdater() {

    }

    /**
     * obj must be an LXVersion; the file delete runs on a new thread, so the handler that calls
     * this does not wait on file IO.
     */
    static void deleteOldFiles(Object obj) {
        LXVersion ilxVersion = (LXVersion) obj;
        new Thread(new OldFileCleaner(ilxVersion)).start();
    }

    /**
     * True for keys 5000 through 5999: 5123 is bad, while 4999 and 6000 are not.
     */
    private boolean isBadAppKey(int vlue) {
        return vlue >= 5000 && vlue < 6000;
    }


    /**
     * Rounds half up through BigDecimal, e.g. 0.4567 becomes 0.46 and shows as 46%. NaN or
     * infinity make the BigDecimal constructor throw, and the value is then returned unchanged.
     */
    public double roundToTwoDecimals(double d) {
        try {
            BigDecimal bg = new BigDecimal(d); // 将double值转换为BigDecimal类型
            d = bg.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue(); // 执行四舍五入
        } catch (Exception e) {
        }
        return d;
    }

    /**
     * The notification manager is fetched here the first time, because showProgressNotification
     * and updateProgress use it without a null check.
     */
    public void downloadUpdate(final LXVersion ilxVersion) {
        if (null == notificationManager) {
            notificationManager = (NotificationManager) LXApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        }
        if (!updateRunning) {
            // The task receives the shared instance from getInstance rather than this object.
            new UpdateDownloadTask(Objects.requireNonNull(AppUpdater.getInstance()), ilxVersion).execute(ilxVersion.getUpdateUrl());
            // Stays true until UpdateHandler handles a message; every failure path and install
            // path posts one.
            updateRunning = true;
        }
    }


    /**
     * Chooses by file extension. An .apk goes to the system package installer, and a .patch is
     * merged with the cached old APK on a worker thread. A missing or extension-less name, any
     * other extension, or any exception posts -109, which cancels the notification and deletes the
     * download.
     */
    protected void installUpdate(File file, final LXVersion ilxVersion) {
        try {
            Log.i("update", "installApk file name : " + file.getName());
            Log.i("update", "ilxVersion getUpdateUrl name : " + ilxVersion.getUpdateUrl());
            if (file == null || TextUtil.isBlank(file.toString()) || file.toString().indexOf(".") <= -1) {
                handler.obtainMessage(-109, ilxVersion).sendToTarget();
            } else if (file.toString().endsWith(".apk")) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                LXApplication.getInstance().startActivity(intent);
                // UpdateHandler has no case for 1006, so there it only clears updateRunning.
                handler.sendEmptyMessage(1006);
            } else if (file.toString().endsWith(".patch")) {
                String patchUrl = ilxVersion.getUpdateUrl();
                // The last URL segment carries both version codes after the first underscore, as
                // old-new before the first dot. For x_12-15.patch, verInfo is 12-15.patch, the old
                // code is 12 and the new code is 15. A name without these parts throws, and the
                // exception is caught and reported as -109.
                String patchInfo[] = patchUrl.split("/");
                String verInfo = patchInfo[patchInfo.length - 1].split("_")[1];
                String oldVersionCode = verInfo.split("\\.")[0].split("-")[0];
                String currVersionCode = verInfo.split("\\.")[0].split("-")[1];
                // The fixed name downloadApk gives to patches.
                String patchPath = downloadDir + "/lxhelp.patch";
                String newApkPath = downloadDir + "/lx_" + currVersionCode + ".apk";
                String oldApkPath = downloadDir + "/lx_" + oldVersionCode + ".apk";
                File newApk = new File(newApkPath);
                // The merge needs the full APK of the old version cached in downloadDir; when it
                // is missing, -110 is posted and no thread starts.
                if (new File(oldApkPath).exists()) {
                    Log.i("update", " -------------  PatchClient().applyPatchToOldAp ------------ ");
                    new Thread(new PatchApplyTask(this, newApkPath, oldApkPath, patchPath, ilxVersion)).start();
                } else {
                    handler.sendEmptyMessage(-110);
                }
            } else {
                handler.obtainMessage(-109, ilxVersion).sendToTarget();
            }
        } catch (Exception e) {
            e.printStackTrace();
            handler.obtainMessage(-109, ilxVersion).sendToTarget();
        }
    }


    /**
     * Only one check runs at a time: checking is set here and cleared by UpdateCheckCallback once
     * the server answers or the request fails.
     */
    public void checkUpdate(final boolean checkByUser) {

        if (!checking) {
            checking = true;

            int nowVersionId = AppSettings.getAppVersionCode();
            String nowVersionName = AppSettings.getAppVersionName();

            // isExpiry becomes 1 when no full APK of the installed version is cached. Example:
            // version 42 without lx_42.apk, or a folder that had to be created just now.
            boolean isExpiry = false;
            File file = new File(downloadDir);
            if (!file.exists()) {
                file.mkdirs();
                isExpiry = true;
            } else {
                File newFile = new File(downloadDir, "lx_" + nowVersionId + ".apk");
                if (!newFile.exists()) {
                    isExpiry = true;
                }
            }

            RequestParams params = new RequestParams();
            params.add("nowVersionId", nowVersionId);
            params.add("nowVersionName", nowVersionName);
            int appKey = AppSettings.getMetaDataInt(LXApplication.getInstance(), "LX_APPKY");
            // A key in the 5000s is sent as 3000 and also forces isExpiry to 1.
            if (isBadAppKey(appKey)) {
                appKey = 3000;
                isExpiry = true;
            }
            params.add("isExpiry", isExpiry ? 1 : 0);

            params.add("appkey", appKey);
            NetRequest.postWithParams(LXApplication.getInstance(), checkUpdateUrl, params, new UpdateCheckCallback(this, checkByUser));
        }
    }


    /**
     * Blocking network download, so it must run off the main thread. The file is written as
     * lx_<latestVersionId>.apk for a complete update and as lxhelp.patch otherwise. Returns the
     * file on success and null on every failure; storage problems post -101 or -102, and
     * exceptions post -106.
     */
    public File downloadApk(LXVersion ilxVersion) {
        String path = ilxVersion.getUpdateUrl();
        Log.i("update", " getFileFromServer path " + path);
        File file = null;
        RandomAccessFile randomAccessFile = null;
        BufferedInputStream bis = null;
        InputStream is = null;
        HttpURLConnection conn = null;
        try {
            // Both storage checks run before any file is created, so these failures leave nothing
            // on disk.
            if (!StorageUtil.isSdCardMounted()) {//判断SD卡是否存在
                handler.sendEmptyMessage(-101);
                return null;
            }
            if (!StorageUtil.hasEnoughSpace(ilxVersion.getMinSpaceRequiredToInstall())) {//判断sd卡存储空间
                handler.sendEmptyMessage(-102);
                return null;
            }
            if (ilxVersion.getIsCompleteUpdate() == 1) {
                file = new File(downloadDir, "lx_" + ilxVersion.getLatestVersionId() + ".apk");
            } else {
                file = new File(downloadDir, "lxhelp.patch");
            }
            if (!file.exists()) {
                file.createNewFile();
            }
            randomAccessFile = new RandomAccessFile(file, "rw");
            URL url = new URL(path);
            // Truncates earlier content, so a second download overwrites the file instead of
            // appending to it.
            randomAccessFile.setLength(0);
            randomAccessFile.seek(0);
            conn = (HttpURLConnection) url
                    .openConnection();
            // Only the connect timeout is set; reads use the connection's default.
            conn.setConnectTimeout(5000);
            conn.connect();

            if (conn != null) {
                totalSize = conn.getContentLength();
            }

            // With no content length (-1), nothing is read and null is returned without posting
            // any message.
            if (totalSize > -1) {
                // Must come before the loop: it builds the notification that updateProgress edits
                // and resets downloadedSize to 0.
                showProgressNotification();
                is = conn.getInputStream();
                bis = new BufferedInputStream(is);
                byte[] buffer = new byte[1024];
                int len = 0;
                // Reads 1 KB chunks; updateProgress runs per chunk but redraws only on every 201st
                // chunk, roughly every 201 KB.
                while (downloading && (len = bis.read(buffer)) != -1) {
                    randomAccessFile.write(buffer, 0, len);
                    downloadedSize += len;
                    updateProgress();
                }
                if (downloading) {
                    return file;
                }
            }

            return null;
        } catch (Exception ex) {
            ex.printStackTrace();
            // UpdateHandler cancels the notification for -106 and deletes the partial file for
            // this version.
            handler.obtainMessage(-106, ilxVersion).sendToTarget();
        } finally {
            // Close errors are ignored; each resource is closed only if it was opened.
            try {
                if (randomAccessFile != null) randomAccessFile.close();
                if (bis != null) bis.close();
                if (is != null) is.close();
                if (conn != null) conn.disconnect();
                if (randomAccessFile != null) randomAccessFile.close();
            } catch (Exception ex) {

            }
        }
        return null;
    }

    /**
     * Builds the ongoing notification with id 200, which updateProgress refreshes and
     * UpdateHandler cancels on failure. A separate layout is used when the device model contains
     * MI, and FLAG_NO_CLEAR stops the user from swiping it away. Errors are only logged.
     */
    public void showProgressNotification() {
        try {
            notification = new Notification();
            if (Build.MODEL.contains("MI")) {
                notificationView = new RemoteViews(LXApplication.getInstance()
                        .getPackageName(), R.layout.login_update_notify_for_mi3);
            } else {
                notificationView = new RemoteViews(LXApplication.getInstance()
                        .getPackageName(), R.layout.login_update_notify);
            }
            notificationView.setImageViewResource(R.id.imageView_update, R.drawable.logo);
            notificationView.setTextViewText(R.id.textView_update_appname, LXApplication.getInstance().getString(R.string.app_name));
            downloadedSize = 0;
            notificationView.setProgressBar(R.id.progressBar_update, totalSize, downloadedSize, false);
            notificationView.setTextViewText(R.id.textView_update_percent, (int) (roundToTwoDecimals(progress) * 100) + "%");
            notification.icon = R.drawable.logo;
            notification.flags = Notification.FLAG_NO_CLEAR;
            notification.contentView = notificationView;
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.setPackage(LXApplication.getInstance().getPackageName());
            // Tapping opens MainAct only when an account id above 0 is set; otherwise the intent
            // names just the package.
            if (LXApplication.getInstance().getAccountId() > 0)
                intent.setClass(LXApplication.getInstance(), MainAct.class);
            PendingIntent contentIntent = PendingIntent.getActivity(
                    LXApplication.getInstance(), 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            notification.contentIntent = contentIntent;
            notificationManager.notify(200, notification);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * On the 201st call since the last redraw, it clamps downloadedSize to totalSize and
     * recomputes progress. Example: 51200 of 204800 bytes gives 0.25, shown as 25%.
     */
    public void updateProgress() {
        if (updateCounter == 200) {
            updateCounter = 0;
            if (downloadedSize >= totalSize) {
                downloadedSize = totalSize;
            }
            progress = (double) downloadedSize * 1.0 / (double) totalSize * 1.0;
            notification.contentView.setTextViewText(
                    R.id.textView_update_percent, (int) (roundToTwoDecimals(progress) * 100) + "%");
            notification.contentView.setProgressBar(R.id.progressBar_update, totalSize, downloadedSize, false);
            notificationManager.notify(200, notification);
        } else {
            updateCounter++;
        }
    }


    /**
     * Posts notification 102 saying a new version arrived; tapping it opens MainAct with the
     * version and type 102 as extras. UpdateHandler uses it when the update screen is not opened
     * directly, and the suppression covers the old Notification constructor and
     * setLatestEventInfo.
     */
    @SuppressWarnings("deprecation")
    public void notifyNewVersion(LXVersion ilxVersion) {
        try {
            if (null == notificationManager) {
                notificationManager = (NotificationManager) LXApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
            }
            Context context = LXApplication.getInstance();
            CharSequence contentTitle = context
                    .getString(R.string.app_name);
            CharSequence contentText = context
                    .getString(R.string.notifi_updateclient_receive);
            CharSequence tickerText = context
                    .getString(R.string.notifi_updateclient_receive);
            Notification notify1 = new Notification(R.drawable.logo, tickerText,
                    System.currentTimeMillis());
            notify1 = AppSettings.applyNotificationSettings(context, 0L, notify1);

            Intent notificationIntent = new Intent();
            notificationIntent.setClass(LXApplication.getInstance(), MainAct.class);
            notificationIntent.putExtra("version", ilxVersion);
            notificationIntent.putExtra("type", 102);
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PendingIntent contentItent = PendingIntent.getActivity(context, 0,
                    notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            notify1.setLatestEventInfo(context, contentTitle, contentText,
                    contentItent);
            notificationManager.notify(102, notify1);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
