/*
 * Keeps each account and office's installed-app map as a serialized LinkedHashMap under the files
 * directory, parses bundled app lists from asset XML filtered by server-configured id lists, and
 * opens an app according to its type. openApp is the entry point. Local apps start an activity or
 * uri, and web apps open a page. Types 3 and 7 first ask the server for app info through AppApi
 * and let AppListCallback either prompt an update or open local content, while type 6 launches or
 * downloads a native package. Load and save helpers share one path scheme, so a load sees only
 * what the matching save wrote, and several paths post Runnables with runOnUiThread, so they need
 * an Activity context.
 */
package com.valleren.lx.config;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;

import com.valleren.analysis.StatisticsUtils;
import com.valleren.login.AccountLoginUtils;
import com.valleren.lianxi.LXApplication;
import com.valleren.lx.help.appcenter.AppApi;
import com.valleren.lx.help.appcenter.AppDownloadManager;
import com.valleren.lx.help.appcenter.DownloadProgressManager;
import com.valleren.util.CommonHelper;
import com.valleren.util.FileUtil;
import com.valleren.util.LogUtil;
import com.valleren.util.TextUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class AppConfig {
	public static int cacheVersion = 15;// 缓存数据的版本号码

	// 动态应用的id (FeedMainAct 的底部引导): the ids of MessageTypeNameMap where this version has the
	// app; the feeds it lacks take free ids after 9901, which no app here carries.
	public static final int ID_USER_DIY = 8;// 自定义 (MessageTypeConfig.typeNames)
	public static final int ID_TALK_FEED = 13;// 吐槽论事
	public static final int ID_USED_FEED = 16;// 交易市场
	public static final int ID_JOB_FEED = 20;// 工作机会
	public static final int OFFICE_FEED = 22;// 告示
	public static final int ID_HEALTH_FEED = 23;// 紧急求救
	public static final int ID_MAKE_FRIENDS_FEED = 27;// 交友场
	public static final int ID_NEARBY_FEED = 29;// 附近互助
	public static final int ID_INTENTION_FEED = 9000;// 所有呼救, as FeedMainAct.selectTabByApp marks 9000
	public static final int ID_FUN_FEED = 9001;// 兴趣活动
	public static final int ID_SADDLING_FEED = 9900;// 公主搭车
	public static final int ID_FASION_FEED = 9902;
	public static final int ID_BABY_FEED = 9903;
	public static final int ID_FLOWER_FEED = 9904;
	public static final int ID_WISH_FEED = 9905;
	public static final int ID_FOOD_FEED = 9906;
	public static final int ID_OUTSIDE_FEED = 9907;
	public static final int ID_STUDY_ABROAD_FEED = 9908;
	public static final int ID_MOBILE_FEED = 9909;
	public static final int VOICE_SHOUT_LIST = 9910;

	/**
	 * 根据应用列表判断是否订阅的应用可否使用
	 * 
	 * @param context
	 * @param officeId
	 * @param appId
	 */
	public static Boolean containsApp(Context context, long accountId, long officeId, long appId) {
		// Returns false, never null, when context is null, accountId or appId is not positive, or
		// no cached map exists; officeId is passed on without any check.
		Boolean isContain = false;
		if (context != null
				&& accountId > 0
				&& appId > 0) {
			LinkedHashMap<Long, LXApp> mainAppMaps = loadMainAppList(context,
					accountId, officeId);
			if (mainAppMaps == null) {
				isContain = false;
			} else {
				// Keys are the app ids stored by saveInstalledApp, so a key lookup answers the
				// question without scanning the values.
				isContain = mainAppMaps.containsKey(appId);// 直接判断是否包含即可
			}
		}
		return isContain;
	}

	public static Boolean containsApp(Context context, long accountId, long officeId, LXApp app) {
		Boolean isContain = false;

		// A null app or one with a non-positive id is reported as absent without reading the
		// cache.
		if (app != null 
				&& app.getId() > 0) {
			isContain = containsApp(context, accountId, officeId, app.getId());
		}

		return isContain;
	}

	/**
	 * 获取当前组织内的appids
	 * 
	 * @return
	 */
	public static String getAppIds(Context context, long accountId, long officeId) {
		LinkedHashMap<Long, LXApp> mainAppMaps = loadMainAppList(context,
				accountId, officeId);
		// A missing or empty map leaves this as the empty string.
		String ids = "";
		if (mainAppMaps != null && mainAppMaps.size() > 0) {
			for (Long id : mainAppMaps.keySet()) {
				LXApp app = mainAppMaps.get(id);
				if (app != null) {
					// Each id is prepended, so the string lists ids in reverse insertion order:
					// ids 5 then 7 build "5," and then "7,5,", which is then passed through
					// TextUtil.removeTrailingComma.
					ids = app.getId() + "," + ids;
				}
			}
			ids = TextUtil.removeTrailingComma(ids);
		}
		return ids;
	}

	public static String getAppDir(Context context, LXApp app) {
		String cacheDir = "";
		if (app == null || context == null) {
			return cacheDir;
		}
		// The path uses the account held by LXApplication, not any argument, plus the app's mType
		// and id, so the same app resolves to different directories under different logged-in
		// accounts.
		String ddsmsHtmlCache = CommonHelper.getHtmlCacheDir(context,
				LXApplication.getInstance().getAccountId(), app.getmType(),
				app.getId());
		cacheDir = ddsmsHtmlCache;
		return cacheDir;
	}

	public static ArrayList<LXApp> loadAppList(Context context, long def) {
		// Delegates to parseAppList, where def chooses the asset file and the server id lists.
		return parseAppList(context, def);
	}

	/**
	 * 根据应用状态排序
	 * 
	 * @param list
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public static ArrayList<LXApp> sortByStatus(ArrayList<LXApp> list) {
		// A null list becomes a new empty list; otherwise the given list is sorted in place,
		// ascending by status through StatusComparator, and returned. Apps that parseAppList marks
		// hidden carry status 1 and so follow any app with a lower status.
		if (list == null) {
			list = new ArrayList<LXApp>();
		} else {
			try {
				System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
				Collections.sort(list, new StatusComparator());
			} catch (Exception e) {
				// Any exception from the sort is printed and the list is returned in whatever
				// order it then holds.
				e.printStackTrace();
			}
		}
		return list;
	}

	/**
	 * 保存已经安装应用到本地缓存
	 */
	public static void saveMainAppList(Context ctx, long aid, long id,
			LinkedHashMap<Long, LXApp> list) {
		// The path is filesDir/<aid>/<id>/ and must stay identical to the one in loadMainAppList,
		// which reads this file; the name hard-codes 15 rather than reading cacheVersion, so
		// changing one leaves the other as it is.
		String folderPath = ctx.getFilesDir().getPath() + "/" + aid + "/" + id + "/";
		String fileName = "main_app_list_15.txt";
		FileUtil.saveObject(folderPath, fileName, list);
	}

	/**
	 * 判断当前广场应用是否已经下载好,未下载下载并启动应用
	 * 
	 * @param context
	 * @param app
	 */
	public static void checkAndOpenApp(Context context, long accountId, LXApp app,
			Bundle gMap) {
		// While this app id is downloading the call returns at once, so a second call during a
		// download sends no request; app must not be null.
		if (DownloadProgressManager.getInstance().isDownloading(app.getId())) {
			return;
		}
		// 检查应用更新,下载
		AppApi.getAppInfo(context, accountId, app.getId(),
				new AppListCallback(app, context, gMap));
	}

	public static void startLianxiIntent(Context context, Intent intent) {
		try {
			if (intent != null && intent.getData() != null
					&& TextUtil.isNotBlank(intent.getData().toString())
					&& intent.getData().toString().indexOf("lianxi://") != -1) {
				// Resolving first avoids the ActivityNotFoundException that startActivity throws
				// when no activity handles the uri; that case shows the 暂未开通 toast instead.
				PackageManager packageManager = context.getPackageManager();
				List<ResolveInfo> resolveInfos = packageManager
						.queryIntentActivities(intent, 0);
				if (resolveInfos == null || resolveInfos.size() == 0) {// 说明没有可处理的app
																		// 就不做打开
					((Activity) context).runOnUiThread(new UnopenedToastRunnable(
							context));
				} else {
					context.startActivity(intent);
				}
			}
		} catch (Exception e) {
			// Any exception, including one from startActivity, is printed and reported with the
			// same 暂未开通 text through UnopenedNoticeRunnable.
			e.printStackTrace();
			((Activity) context).runOnUiThread(new UnopenedNoticeRunnable(context));
		}
	}

	/**
	 * 跳转到第三方应用
	 * 
	 * @param context
	 * @param app
	 * @param gMap
	 */
	public static void openWebApp(Context context, LXApp app, Bundle gMap) {
		Intent in = new Intent();
		in = new Intent();
		in.putExtra("app", app);
		if (gMap != null) {
			in.putExtras(gMap);
		}
		// The page is opened from the app's uri string through CommonHelper.seeUrlWithHeader.
		CommonHelper
				.seeUrlWithHeader(context, app.getUriStr());
	}

	/**
	 * 打开应用
	 * 
	 * @param context
	 * @param app
	 * @param gMap
	 */
	public static void openApp(Context context, LXApp app, Bundle gMap,
			Long officeId) {
		// With no logged-in account (id of 0 or less), an app needing login shows 请先登录 and stops;
		// apps that need no login still open while logged out.
		if (LXApplication.getInstance().getAccountId() <= 0 && app.isNeedLogin()) {
			LogUtil.showToast(context, "请先登录");
			return;
		}
		// The type selects the path: 1 opens a local activity or uri, 2 a web page, 3 and 7 go
		// through a server check in checkAndOpenApp, and 6 is a native package; any other type
		// shows the update-client toast.
		switch (app.getType()) {
		case 1:
			// 跳转到本地应用
			openLocalApp(context, app, gMap);
			break;
		case 2:
			openWebApp(context, app, gMap);
			break;
		case 3:
			// The current account id is passed as the accountId of checkAndOpenApp.
			checkAndOpenApp(context, LXApplication.getInstance().getAccountId(), app, gMap);
			break;
		case 7:
			checkAndOpenApp(context, LXApplication.getInstance().getAccountId(), app, gMap);
			break;
		case 6:
			// For type 6 the uri string holds an Android package name: installed packages are
			// launched, others go to AppDownloadManager.handleExistingFile, and a blank string
			// shows the update-client toast.
			if (TextUtil.isNotBlank(app.getUriStr())) {
				if (isPackageInstalled(context, app.getUriStr())) {
					launchPackage(context, app.getUriStr());
				} else {
					AppDownloadManager.getInstance().handleExistingFile(context, app);
				}
			} else {
				LogUtil.showToast(context, "当前版本不支持此情景，请更新客户端");
			}
			break;
		default:
			LogUtil.showToast(context, "当前版本不支持此情景，请更新客户端");
			break;
		}

	}

	/**
	 * 打开应用
	 * 
	 * @param context
	 * @param app
	 */
	public static void openApp(Context context, LXApp app, Long officeId) {
		openApp(context, app, null, officeId);
	}

	/**
	 * 启动App
	 * 
	 * @param context
	 * @param packageName
	 */
	public static void launchPackage(Context context, String packageName) {
		try {
			// getPackageInfo throws NameNotFoundException for an unknown package; it is printed
			// and nothing starts.
			PackageInfo pi = context.getPackageManager().getPackageInfo(packageName,
					0);
			Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
			resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
			resolveIntent.setPackage(pi.packageName);
			// Queries launcher activities inside that package and starts the first one returned
			// through an explicit ComponentName; a package without a launcher activity starts
			// nothing.
			List<ResolveInfo> apps = context.getPackageManager()
					.queryIntentActivities(resolveIntent, 0);
			if (apps != null && !apps.isEmpty()) {
				ResolveInfo ri = apps.iterator().next();
				if (ri != null) {
					String u_packageName = ri.activityInfo.packageName;
					String className = ri.activityInfo.name;
					Intent intent = new Intent(Intent.ACTION_MAIN);
					intent.addCategory(Intent.CATEGORY_LAUNCHER);

					ComponentName cn = new ComponentName(u_packageName,
							className);

					intent.setComponent(cn);
					context.startActivity(intent);
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 判断该应用是否已经从缓存中拿到
	 * @param context
	 * @param accountId
	 * @param officeId
	 * @param app
	 * @return
	 */
	public static int hasAppInList(Context context, long accountId, long officeId,
			LXApp app) {
		// Returns 1 when the cached installed map for this account and office holds an app with
		// the same id, else 0; a null context, non-positive accountId or null app give 0.
		int hasCache = 0;// 默认无缓存
		if (context == null
				|| accountId<=0 || app == null) {
			return hasCache;
		}
		LinkedHashMap<Long, LXApp> mainAppMaps = loadMainAppList(context, accountId,
				officeId);
		if (mainAppMaps == null) {
			mainAppMaps = new LinkedHashMap<Long, LXApp>();
		}
		// 遍历已经安装的应用
		if (mainAppMaps != null && !mainAppMaps.isEmpty()) {
			// Compares the stored values' ids rather than the keys, so an entry matches by its
			// app's own id whatever key it is filed under.
			for (Long id : mainAppMaps.keySet()) {
				LXApp app2 = mainAppMaps.get(id);
				if (app2.getId() == app.getId()) {

					hasCache = 1;
					break;
				}
			}
		}
		return hasCache;
	}

	/**
	 * 根据id加载app的信息
	 * 
	 * @param context
	 * @param id
	 * @return
	 */
	public static LXApp findAppById(Context context, long id) {
		// Searches the list parsed from app_1.xml first and tries app_3.xml only when that list is
		// empty, so an id present only in the -3 list is found just when the -1 list has no
		// entries. parseAppList never returns null, so size() is safe here.
		ArrayList<LXApp> apps = loadAppList(context, -1L);
		if (apps == null || apps.isEmpty()) {
			apps = loadAppList(context, -3L);
			for (int i = 0; i < apps.size(); i++) {
				if (apps.get(i) != null && apps.get(i).getId() == id) {
					return apps.get(i);
				}
			}
		} else {
			for (int i = 0; i < apps.size(); i++) {
				if (apps.get(i) != null && apps.get(i).getId() == id) {
					return apps.get(i);
				}
			}
		}
		// No match in the searched list gives null.
		return null;
	}

	/**
	 * 获取app的index路径
	 */
	public static String getIndexPath(Context context, LXApp app) {
		String index = "";
		if (app == null || context == null) {
			return index;
		}
		// Resolves to <app dir>/index.html; openContentApp and openOrDownload use whether this
		// file exists to choose between opening and downloading.
		index = getAppDir(context, app) + File.separator + "index.html";
		return index;
	}

	public static String getIndexUrl(Context context, LXApp app) {
		String index = "";
		if (app == null || context == null) {
			return index;
		}
		index = "file://" + getAppDir(context, app) + File.separator
				+ "index.html";
		return index;
	}

	/**
	 * 根据修改时间排序
	 * 
	 * @param list
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public static ArrayList<LXApp> sortByModifyTime(ArrayList<LXApp> list) {
		// Sorts in place ascending by modify time, oldest first. parseAppList stamps each app with
		// the current time, so apps parsed together often tie and, the sort being stable, keep
		// their parsed order.
		if (list == null) {
			list = new ArrayList<LXApp>();
		} else {
			try {
				System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
				Collections.sort(list, new ModifyTimeComparator());
			} catch (Exception e) {
				// Any exception is printed and the list is returned in whatever order it then
				// holds.
				e.printStackTrace();
			}
		}
		return list;
	}

	/**
	 * 从已加载的应用List中删除指定app
	 * 
	 * @param context
	 * @param officeId
	 * @param id
	 */
	public static void removeApp(Context context, long accountId, long officeId, long id) {
		// A null context or a non-positive accountId or id returns without touching the cache; a
		// missing cache file also leaves nothing to remove or save.
		if (context == null 
				|| accountId <= 0 || id <= 0) {
			return;
		}

		try {
			LinkedHashMap<Long, LXApp> mainAppMaps = loadMainAppList(context,
					accountId, officeId);
			if (mainAppMaps != null) {
				// The whole map is rewritten after removal, even when the id was absent.
				mainAppMaps.remove(id);
				saveMainAppList(context, accountId, officeId, mainAppMaps);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 加载已安装APP
	 * 
	 * @param context
	 * @param officeId
	 * @return
	 */
	public static LinkedHashMap<Long, LXApp> loadMainAppList(Context context, long accountId, long officeId) {
		// Must match the path in saveMainAppList, and callers treat null as no cached list. The
		// cast checks only the LinkedHashMap class, not its key and value types, so a wrong
		// element type shows up only where an entry is used.
		String folderPath = context.getFilesDir().getPath() + "/" + accountId + "/" + officeId + "/";
		String fileName = "main_app_list_15.txt";
		@SuppressWarnings("unchecked")
		LinkedHashMap<Long, LXApp> list = (LinkedHashMap<Long, LXApp>) FileUtil
				.readObject(folderPath + fileName);
		return list;
	}

	/**
	 * 保存推荐应用到本地缓存
	 */
	public static void saveRecommendList(Context ctx, long aid, long id,
			LinkedHashMap<Long, LXApp> list) {
		// Recommended apps share the installed map's folder but use their own file, so the two
		// lists never overwrite each other.
		String folderPath = ctx.getFilesDir().getPath() + "/" + aid + "/" + id + "/";
		String fileName = "main_app_list_recommend.txt";
		FileUtil.saveObject(folderPath, fileName, list);
	}

	/**
	 * 加载推荐应用
	 * 
	 * @param context
	 * @param officeId
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public static LinkedHashMap<Long, LXApp> loadRecommendList(Context context,
			long accountId, long officeId) {
		// Reads the file that saveRecommendList writes; the unchecked cast behaves as in
		// loadMainAppList.
		String folderPath = context.getFilesDir().getPath() + "/" + accountId + "/" + officeId + "/";
		String fileName = "main_app_list_recommend.txt";
		LinkedHashMap<Long, LXApp> list = (LinkedHashMap<Long, LXApp>) FileUtil
				.readObject(folderPath + fileName);
		return list;
	}

	/**
	 * 保存(安装的)异常或者是官方应用到本地下来的缓存
	 */
	public static void saveInstalledApp(Context ctx, long aid, long id, LXApp app) {
		// Rejects a null context or app and a non-positive aid or app id; the office id is not
		// checked.
		if (ctx == null || aid <= 0 || app == null || app.getId() <= 0) {
			LogUtil.logError("AppConfig", "saveInstallLXApp args is valid!!!");
			return;
		}

		try {
			LinkedHashMap<Long, LXApp> list = loadMainAppList(ctx, aid, id);
			if (list == null) {
				list = new LinkedHashMap<Long, LXApp>();
			}
			// put replaces an existing entry for the same id, and a LinkedHashMap keeps a replaced
			// key at its original position, so updating an app does not move it to the end.
			list.put(app.getId(), app);
			saveMainAppList(ctx, aid, id, list);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static boolean isPackageInstalled(Context context, String packagename) {
		// A null or empty name is false without asking PackageManager; an unknown package throws
		// NameNotFoundException, which also gives false.
		if (packagename == null || "".equals(packagename))
			return false;
		try {
			ApplicationInfo info = context.getPackageManager()
					.getApplicationInfo(packagename, 0);
			if (info != null) {
				return true;
			}
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
		return false;
	}

	public static void openLocalApp(Context context, LXApp app, Bundle gMap) {
		Intent in = new Intent();
		// The app goes in first and gMap's extras after it, so a gMap key named "app" replaces the
		// app extra.
		in.putExtra("app", app);
		if (gMap != null) {
			in.putExtras(gMap);
		}
		// A class name takes precedence over the uri: the named activity starts explicitly in this
		// app's context, and the start is then recorded through StatisticsUtils with the app
		// title.
		if (TextUtil.isNotBlank(app.getClassName())) {
			in.setClassName(context, app.getClassName());
			context.startActivity(in);
			StatisticsUtils.baiduOnTaskStart(context, app.getTitle());
		} else if (TextUtil.isNotBlank(app.getUriStr())) {
			try {
				Uri uri = Uri.parse(app.getUriStr());
				in.setData(uri);
				if ("http".equals(uri.getScheme())) {
					CommonHelper
							.seeHelpUrlWithHeader(context, uri.toString(), false);
				} else {
					AppConfig.startLianxiIntent(context, in);
				}
				StatisticsUtils.baiduOnTaskStart(context, app.getTitle());
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// Neither a class name nor a uri is set, so only the 暂未开通 toast appears.
			LogUtil.showToast(context, "暂未开通");
		}
	}

	public static void openContentApp(Context context, LXApp app, Bundle gMap) {
		File f = new File(AppConfig.getIndexPath(context, app));
		// An existing index.html means the content is present; a blank contentUrl is then filled
		// with the local file URL, which changes the passed app, and that URL is opened.
		if (f.exists()) {
			if (TextUtil.isBlank(app.getContentUrl())) {
				// Fills contentUrl only when it is blank, so a URL set elsewhere takes precedence
				// over the local index.
				app.setContentUrl(AppConfig.getIndexUrl(context, app));
			}
			Intent in = new Intent();
			in.putExtra("app", app);
			if (gMap != null) {
				in.putExtras(gMap);
			}
			CommonHelper.seeUrlWithHeader(context, app.getContentUrl());
		} else {
			((Activity) context).runOnUiThread(new AppDownloadRunnable(context,
					app));// 下载LXApp
		}
	}

	public static String getUpdateDataPath(Context context, LXApp app) {
		String dir = "";
		if (app == null || context == null) {
			return dir;
		}
		String ddsmsRoot = getAppDir(context, app);
		// The directory name embeds the version: version 3 gives <app dir>/3appUpDataFile. A newer
		// version from the server therefore points to a directory that does not exist yet, and
		// AppListCallback reads that as an update to prompt for.
		dir = ddsmsRoot + "/" + app.getVersion() + "appUpDataFile";
		return dir;
	}

	/**
	 * 用于打开app或者下载app
	 * @param context
	 * @param app
	 * @param gMap
	 */
	public static void openOrDownload(Context context, LXApp app, Bundle gMap) {
		File f = new File(AppConfig.getIndexPath(context, app));
		// Like openContentApp, except that an existing index opens through openLocalApp and a
		// missing one posts AppUpdateRunnable on the UI thread.
		if (f.exists()) {
			openLocalApp(context, app, gMap);
		} else {
			((Activity) context).runOnUiThread(new AppUpdateRunnable(context,
					app));
		}
	}

	/**
	 * 确保数据更新的目录存在
	 * 
	 * @param context
	 * @param app
	 */
	public static void ensureUpdateDir(Context context, LXApp app) {
		if (app == null || context == null) {
			return;
		}
		// Creating this directory, parents included, makes the current version count as present in
		// AppListCallback's update check.
		File dir = new File(getUpdateDataPath(context, app));

		if (!dir.exists()) {
			dir.mkdirs();
		}
	}

	/**
	 * 解析本地资源文件中的应用列表
	 * 
	 * @param context
	 * @return
	 */
	public static ArrayList<LXApp> parseAppList(Context context, long def) {
		// Every path returns a list, never null.
		ArrayList<LXApp> list = null;

		// A def of 0 or above yields an empty list without reading any asset.
		if (def >= 0L) {
			list = new ArrayList<LXApp>();
			return list;
		}
		String appsAss = "";
		String appsAssHide = "";

		list = new ArrayList<LXApp>();
		// The asset name comes from -def: -1 reads app_1.xml and -3 reads app_3.xml.
		String fileName = "app_" + (-def) + ".xml";

		// -3 and -1 each take a shown and a hidden id list from the server config; other negative
		// values read their file but leave both lists as empty strings.
		if (def == -3L) {
			appsAss = AccountLoginUtils.getAppServerConfig(context,
					"near_show");
			appsAssHide = AccountLoginUtils.getAppServerConfig(context,
					"near_hidden");
		} else if (def == -1L) {// 直达号

			appsAss = AccountLoginUtils.getAppServerConfig(context,
					"direct_show");
			appsAssHide = AccountLoginUtils.getAppServerConfig(context,
					"direct_hidden");
		}

		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			XmlPullParser xmlPullParser = factory.newPullParser();
			InputStream inputStream = context.getResources().getAssets()
					.open(fileName);
			xmlPullParser.setInput(inputStream, "utf-8");

			int eventType = xmlPullParser.getEventType();
			// 定义临时变量
			LXApp tempLXApp = null;
			ArrayList<Creatation> tempCreatationList = null;// 暂时存放应用扩张子类型
			Creatation tempCreatation = null;
			// Elements read with nextText leave the parser on their own end tag, which next() then
			// steps past, so only elements read without nextText, such as app and subtype, reach
			// the END_TAG case.
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				// 文档开始
				case XmlPullParser.START_DOCUMENT:
					// Replaces the list created above, which is still empty at this point.
					list = new ArrayList<LXApp>();
					break;
				// 子节点开始
				case XmlPullParser.START_TAG:
					String nodeName = xmlPullParser.getName();
					if (nodeName.equals("app")) {
						tempLXApp = new LXApp();
						tempLXApp.setModifyTime(System.currentTimeMillis());
						tempLXApp.setOrganizationId(def);
						// The id comes first from the tag's first attribute, and a later appkey
						// element overrides it; a missing or non-numeric value throws and is
						// caught at the end.
						tempLXApp.setId(Long.parseLong(xmlPullParser
								.getAttributeValue(0)));
					} else if (nodeName.equals("name")) {
						// Child tags assume an open app element: outside one, tempLXApp is null,
						// and the exception ends parsing with the apps gathered so far.
						tempLXApp.setTitle(xmlPullParser.nextText());
					} else if (nodeName.equals("appkey")) {
						tempLXApp.setId(Long.parseLong(xmlPullParser.nextText()));
					} else if (nodeName.equals("inittype")) {
						tempLXApp.setInitType(Long.parseLong(xmlPullParser
								.nextText()));
					} else if (nodeName.equals("suffixinfo")) {
						// Split on commas without trimming: "a, b" gives "a" and " b".
						tempLXApp.setSuffixinfo(xmlPullParser.nextText().split(
								","));
					} else if (nodeName.equals("type")) {
						tempLXApp.setType(Integer.parseInt(xmlPullParser
								.nextText()));
					} else if (nodeName.equals("version")) {
						tempLXApp.setVersion(Integer.parseInt(xmlPullParser
								.nextText()));
					} else if (nodeName.equals("etirey")) {
						tempLXApp.setExpiry(Boolean.parseBoolean(xmlPullParser
								.nextText()));
					} else if (nodeName.equals("status")) {
						tempLXApp.setStatus(Integer.parseInt(xmlPullParser
								.nextText()));
					} else if (nodeName.equals("needLogin")) {
						tempLXApp.setNeedLogin(Boolean
								.parseBoolean(xmlPullParser.nextText()));
					} else if (nodeName.equals("canDel")) {
						tempLXApp.setCanDel(Boolean.parseBoolean(xmlPullParser
								.nextText()));
					} else if (nodeName.equals("url")) {
						tempLXApp.setUriStr(xmlPullParser.nextText());
					} else if (nodeName.equals("classname")) {
						tempLXApp.setClassName(xmlPullParser.nextText());
					} else if (nodeName.equals("newestType")) {
						tempLXApp.setNewestType(Integer
								.parseInt(xmlPullParser.nextText()));
					} else if (nodeName.equals("recommendType")) {
						tempLXApp.setRecommendType(Integer
								.parseInt(xmlPullParser.nextText()));
					} else if (nodeName.equals("classifyType")) {
						tempLXApp.setClassifyType(xmlPullParser.nextText());
					} else if (nodeName.equals("hintDes")) {
						tempLXApp.setHintDes(xmlPullParser.nextText());
					} else if (nodeName.equals("shortDes")) {
						tempLXApp.setShortDes(xmlPullParser.nextText());
					} else if (nodeName.equals("desc")) {
						tempLXApp.setDes(xmlPullParser.nextText());
					} else if (nodeName.equals("subchannel")) {// 应用扩张子类型
						// Starts a fresh sub-type list for the current app; each closed subtype is
						// appended to it in the END_TAG case.
						tempCreatationList = new ArrayList<Creatation>();
					} else if (nodeName.equals("subtype")) {
						// Takes its id from the first attribute; the following sheadertitle,
						// sfirsttitle, expand and ssuffixinfo tags fill this Creatation until it
						// closes.
						tempCreatation = new Creatation();
						tempCreatation.setId(Long.parseLong(xmlPullParser
								.getAttributeValue(0)));
					} else if (nodeName.equals("sheadertitle")) {
						tempCreatation.setTitle(xmlPullParser.nextText());
					} else if (nodeName.equals("sfirsttitle")) {
						tempCreatation.setSubTitle(xmlPullParser.nextText());
					} else if (nodeName.equals("expand")) {
						tempCreatation.setExtension(xmlPullParser.nextText());
					} else if (nodeName.equals("ssuffixinfo")) {
						tempCreatation.setSubjectArr(xmlPullParser.nextText()
								.split(","));
					}
					break;
				// 子节点结束(</...>)
				case XmlPullParser.END_TAG:
					String endTagName = xmlPullParser.getName();
					if (endTagName.equals("app")) {
						// An app without a subchannel gets a null sub-type list, because the list
						// was reset when the previous app closed.
						tempLXApp.setCreatationArr(tempCreatationList);
						// Ids that TextUtil.containsItem finds in the shown list are kept as
						// parsed, ids found only in the hidden list are kept with status 1, and
						// ids in neither list are dropped.
						if (TextUtil.containsItem(tempLXApp.getId() + "",
								appsAss, ",")) {
							list.add(tempLXApp);
						} else if (TextUtil.containsItem(tempLXApp.getId() + "",
								appsAssHide, ",")) {
							tempLXApp.setStatus(1);
							list.add(tempLXApp);
						}
						// Clears the temporaries so the next app starts with no leftover
						// sub-types.
						tempLXApp = null;
						tempCreatationList = null;
						tempCreatation = null;
					} else if (endTagName.equals("subtype")) {
						// Appends the finished Creatation to the current app's sub-type list.
						tempCreatationList.add(tempCreatation);
					}
					break;
				default:
					break;
				}
				// 标签开始后，判断标签结束
				eventType = xmlPullParser.next();
			}
		} catch (XmlPullParserException e) {
			// Parse, IO and any other errors are printed, and the list collected up to that point
			// is returned.
			e.printStackTrace();
		}

		catch (IOException e) {
			e.printStackTrace();
		}

		catch (Exception e) {
			e.printStackTrace();
		}

		return list;
	}
}
