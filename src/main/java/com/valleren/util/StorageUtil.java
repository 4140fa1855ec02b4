/*
 * Static helpers for the device and the app: camera picture size and availability, keyboard and
 * clipboard, per-account favorites in shared preferences, external storage checks, starting the
 * app's own launcher activity, screen size, network state, and device, version and package
 * details. The enabled flag is the one piece of shared state, and it gates startLauncherActivity.
 * The storage checks build on one another: hasTenMbFree calls hasEnoughSpace, which uses
 * isSdCardMounted and getAvailableSpaceMb. Several lookups catch their exceptions and return a
 * default value instead of throwing.
 */
package com.valleren.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.ClipboardManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.valleren.analysis.CommonUtil;
import com.valleren.lianxi.LXApplication;
import com.valleren.lx.config.AppSettings;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.File;
import java.util.List;

public class StorageUtil {
    /**
     * While false, startLauncherActivity and startLauncher return false at once.
     */
    public static boolean enabled = false; //是否启动自动启动控件
    public static boolean useExternalStorage = false;

    /**
     * 计算出接近图片大小的摄像头支持的图片大小
     *
     * @param camera
     * @param width:保存图片的宽度
     * @param height:保存图片的高度
     * @return 保存图片大小
     */
    public static Camera.Size findBestPictureSize(Camera camera, int width, int height) {
        Camera.Parameters parameters = camera.getParameters();
        List<Camera.Size> supportedPictureSizes = parameters.getSupportedPictureSizes();
        // Areas are computed in long so that large width-by-height products cannot overflow int.
        long temptiaojie = (long) width * (long) height;
        long gap = Long.MAX_VALUE;

        // Walks the supported sizes and stops at the first size whose area gap grows, returning
        // the size before it, so the result is the closest match only when the list is ordered by
        // area. Example: a target of 1280x720 gives 921600; 1920x1080 has a gap of 1152000,
        // 1280x720 a gap of 0, and 640x480 a gap of 614400, which is more than 0, so 1280x720 is
        // returned.
        for (int i = 0; i < supportedPictureSizes.size(); i++) {
            // On the first pass gap is Long.MAX_VALUE, so index 0 never takes this branch and i -
            // 1 stays in range.
            if (Math.abs(temptiaojie - (long) supportedPictureSizes.get(i).width * (long) supportedPictureSizes.get(i).height) > gap) {
                LogUtil.log("TEST", "当前摄像头支持的像素列表匹配结果为 " + supportedPictureSizes.get(i - 1).width + "x" + supportedPictureSizes.get(i - 1).height);
                return supportedPictureSizes.get(i - 1);

            } else {
                gap = Math.abs(temptiaojie - (long) supportedPictureSizes.get(i).width * (long) supportedPictureSizes.get(i).height);
            }
        }
        // Reached when the gap never grows; the last size is then the answer.
        return supportedPictureSizes.get(supportedPictureSizes.size() - 1);
    }

    /**
     * 隐藏键盘
     *
     * @param context 上下文
     * @param view    view
     */
    public static void hideKeyboard(Context context, View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS hides the keyboard unless it was shown with SHOW_FORCED.
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setText(text);
        Toast.makeText(context, "已复制到剪切板", Toast.LENGTH_LONG).show();

    }

    /** Keeps a text among the account's favorites (a JSON array in the "favorites" preferences). */
    public static void saveFavorite(Activity activity, String text) {
        SharedPreferences sp = activity.getSharedPreferences("favorites", Context.MODE_PRIVATE);
        // The key ends in the current account id, so each account keeps its own list; a missing
        // key starts from an empty array.
        String key = "favorites_" + LXApplication.getInstance().getAccountId();
        try {
            JSONArray list = new JSONArray(sp.getString(key, "[]"));
            // Appends without checking, so saving the same text twice stores it twice.
            list.put(text);
            // commit writes synchronously, so the toast appears only after the data is stored.
            sp.edit().putString(key, list.toString()).commit();
            Toast.makeText(activity, "已收藏", Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static boolean hasEnoughSpace(long sizeMb) {
        // Fails when external storage is not mounted. Otherwise it compares whole free megabytes,
        // so a request of 0 passes whenever storage is mounted, even if the free-space lookup
        // failed and gave 0.
        boolean sufficient = isSdCardMounted();
        if (!sufficient) {
            return false;
        } else {
            long availSpace = getAvailableSpaceMb();
            return availSpace >= sizeMb;
        }
    }

    /**
     * 启动启动control
     *
     * @param context
     * @return
     */
    public static boolean startLauncherActivity(Context context, Intent intent) {
        // True only when the launcher activity was started.
        boolean started = false;
        if (enabled) {
            // If the package lookup fails this is empty, getPackageInfo below then throws, and the
            // catch turns that into false.
            String autoPackName = getAppPackageName(context);
            try {
                PackageManager pm = context.getPackageManager();
                final PackageInfo packageInfo = pm.getPackageInfo(autoPackName, 0);
                Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
                resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                resolveIntent.setPackage(packageInfo.packageName);
                // Asks only for launcher activities inside this app's own package.
                final List<ResolveInfo> resolveinfoList = context.getPackageManager().queryIntentActivities(resolveIntent, 0);

                // An empty list makes next() throw NoSuchElementException, which is caught below,
                // so the method returns false.
                ResolveInfo ri = resolveinfoList.iterator().next();
                if (ri != null) {
                    String packageName = ri.activityInfo.packageName;
                    String className = ri.activityInfo.name;
                    Intent launchIntent = new Intent(Intent.ACTION_MAIN);
                    launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);

                    // The new-task flag allows starting from a context that is not an Activity.
                    launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Extras from the caller's intent go to the launcher activity; startLauncher
                    // passes null and sends none.
                    if (intent != null) {
                        launchIntent.putExtras(intent.getExtras());
                    }
                    // An explicit component targets exactly the resolved activity.
                    ComponentName cn = new ComponentName(packageName, className);
                    launchIntent.setComponent(cn);
                    context.startActivity(launchIntent);
                    started = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return started;
    }

    public static boolean isValidLocalPath(String originalFile) {
        // A path passes when it is not blank and either exists now or lies under the external
        // storage root, even if the file is not there yet.
        return !TextUtil.isBlank(originalFile)
                && (new File(originalFile).exists() || originalFile
                .startsWith(Environment.getExternalStorageDirectory()
                        .getAbsolutePath()));
    }

    public static String formatSizeK(long size) {
        String s = "";
        try {
            // Truncates to whole kilobytes with a floor of 1K: 0, 1024 and negative sizes give
            // "1K", 1500 gives "1K", and 2048 gives "2K".
            if (size <= 1024L) {
                s = "1K";
            } else {
                size /= 1024L;
                s = size + "K";
            }
        } catch (Exception e) {
        }
        return s;
    }

    /**
     * 获取屏幕宽度
     *
     * @param activty
     * @return
     */
    public static int getScreenWidth(Activity activty) {
        // Measures in pixels of the default display; getScreenHeight reads heightPixels the same
        // way.
        DisplayMetrics dm = new DisplayMetrics();
        activty.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // No active network counts as unavailable; otherwise that network's own availability flag
        // decides.
        if (netInfo != null) {
            return netInfo.isAvailable();
        }
        return false;
    }

    /**
     * 获取屏幕高度
     *
     * @param activty
     * @return
     */
    public static int getScreenHeight(Activity activty) {
        DisplayMetrics dm = new DisplayMetrics();
        activty.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * 获取设备唯一识别码 根据imei和androidID去获取
     *
     * @param context
     * @return
     */
    public static String getDeviceIdentifier(Context context) {
        // Tries the IMEI first, then the Android ID, and falls back to a fixed string of zeros
        // when both are blank; each lookup runs twice when its value is used.
        return TextUtil.isNotBlank(getImei(context)) ? getImei(context) :
                TextUtil.isNotBlank(getAndroidId(context)) ? getAndroidId(context) : "000000000";
    }

    /**
     * 返回系统的发布版本 和版本号
     *
     * @return
     */
    public static String getSystemInfo() {
        // Returned unchanged if any lookup below throws.
        String info = "无法识别的系统和版本\n";
        try {
            String mobile = Build.MODEL;
            String sdk = Build.VERSION.SDK;
            String releaseVersion = Build.VERSION.RELEASE;

            // Builds one line with the app version code and name, the model, the SDK, the release
            // and the channel, ending in a newline.
            info = ("android版本号:" + AppSettings.getAppVersionCode() + ",版本名称:" + AppSettings.getAppVersionName()
                    + ",手机型号:" + mobile + ",SDK版本:" + sdk + ",操作系统版本:" + releaseVersion + ",渠道:" + CommonUtil.getChennal(LXApplication.getInstance()) + "\n");
        } catch (Exception e) {
        }
        return info;
    }

    /**
     * 获取AndroidID
     *
     * @param context
     * @return
     */
    public static String getAndroidId(Context context) {
        String androidId = "";
        try {
            // Any exception leaves the empty string.
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return androidId;
    }

    /**
     * Return the current build support sdk version
     */
    public static int getSdkVersion() {
        int sdk;
        try {
            // Build.VERSION.SDK is a string, and a value that does not parse as an integer gives
            // 0.
            sdk = Integer.valueOf(android.os.Build.VERSION.SDK);
        } catch (NumberFormatException e) {
            sdk = 0;
        }
        return sdk;
    }


    public static String getImei(Context context) {
        String imei = "";
        try {
            TelephonyManager mTelephonyMgr = (TelephonyManager)
                    context.getSystemService(Context.TELEPHONY_SERVICE);
            // getDeviceId can return null, and callers here test the result with
            // TextUtil.isNotBlank; an exception leaves the empty string.
            imei = mTelephonyMgr.getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imei;
    }

    /**
     * get app version name
     *
     * @param context
     * @return
     */
    public static String getAppVersionName(Context context) {
        // Returned when this package cannot be found.
        String versionName = "0.0.0";
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionName;
    }

    public static void showNoSdCardToast() {
        // Uses the application context, so the toast can be shown without an Activity.
        Toast.makeText(LXApplication.getInstance().getApplicationContext(), "SD卡不存在或空间不足", Toast.LENGTH_SHORT).show();
    }

    public static String getAppPackageName(Context context) {
        String packageName = "";
        try {
            // Stays empty if the lookup fails, which then makes startLauncherActivity return
            // false.
            packageName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).packageName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageName;
    }

    /**
     * Shortcut for hasEnoughSpace(10).
     */
    public static boolean hasTenMbFree() {
        return hasEnoughSpace(10);
    }

    /**
     * 获取剪切板上的文字
     *
     * @param context
     */
    public static String getClipboardText(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.getText().toString();
    }

    /** Whether the system reports that memory is low. */
    public static boolean isLowMemory(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return info.lowMemory;
    }

    /**
     * Return whether an sdcard is mounted or not.
     */
    public static boolean isSdCardMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Get the amount of available space at the sdcard, in M
     *
     * @return Available space
     */
    public static long getAvailableSpaceMb() {
        long availSpaceMb = 0;
        try {
            // The block count times the block size is a long, divided by 1024 twice. Example:
            // 2621440 free blocks of 4096 bytes give 10240 MB. Any failure returns 0.
            StatFs fsStats = new StatFs(Environment.getExternalStorageDirectory().getPath());
            long blockSize = fsStats.getBlockSize();
            long numBlocks = fsStats.getAvailableBlocks();
            availSpaceMb = numBlocks * blockSize / 1024 / 1024;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return availSpaceMb;
    }

    /**
     * 启动application的launcher
     *
     * @param context
     * @return
     */
    public static boolean startLauncher(Context context) {
        // Same as startLauncherActivity with no extras, so it also does nothing unless enabled is
        // true.
        return startLauncherActivity(context, null);
    }

    /**
     * 获取最顶层的包名
     *
     * @param context
     * @return
     */
    public static String getForegroundPackageName(Context context) {
        String packageName = "";
        // Only SecurityException is caught, and it leaves the empty string.
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // The first in the list of RunningTasks is always the foreground   task.
            ActivityManager.RunningTaskInfo foregroundTaskInfo = am.getRunningTasks(1).get(0);
            packageName = foregroundTaskInfo.topActivity.getPackageName();
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return packageName;
    }

    /**
     * 检测摄像头是否可以打开
     */
    public static boolean isCameraAvailable() {
        try {
            // Opens the default camera and releases it at once so the camera is not held. When
            // open fails, or returns null because there is no back-facing camera, an exception
            // follows and the result is false.
            Camera.open().release();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
