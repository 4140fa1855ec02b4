/*
 * Collects usage analytics (screen sessions, custom events, client and device details, positions
 * and crash reports) and either posts each record at once or queues it in a per-type cache file
 * for later upload. onResume stores the start time, session id and activity name in static fields,
 * and the following onPause reads them to build an Event with the elapsed time, so each screen
 * must call onResume before onPause. Uploads run through NetworkUitlity.post on short-lived
 * threads. When the device is offline, the stored send strategy is not 0, or a post fails,
 * saveInfoToFile hands the JSON to one background handler thread for writing. The first onResume
 * with network while isPostFile is set sends the cached event file and deletes it once the server
 * accepts it.
 */
package com.valleren.analysis;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.valleren.lianxi.LXApplication;
import com.valleren.util.DigestUtil;
import com.valleren.util.FileUtil;
import com.valleren.util.SharedPrefsUtil;
import com.valleren.util.TextUtil;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.File;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提供移动数据分析服务的调用接口。
 */
public class LXAnaServer {
	/**
	 * Set when the class loads, because the eager instance field runs the constructor; every
	 * cache-file write is queued on this handler's single thread, so writes run one at a time in
	 * posting order.
	 */
	private static Handler handler;
	public static boolean mUseLocationService = true;
	/**
	 * Set by onResume and read by onPause. Both times are epoch milliseconds, so duration is end
	 * minus start: a resume at 1000 and a pause at 4500 give 3500. If onPause runs before any
	 * onResume, start is still 0 and duration equals the whole current epoch time.
	 */
	public static String start_millis = null;
	public static long start = 0l;
	public static String end_millis = null;
	public static long end = 0l;
	public static long duration = 0l;
	/**
	 * Generated on the first onResume and then kept for the life of the process; nothing in this
	 * class resets it.
	 */
	public static String session_id = null;
	public static String activities = null;
	/**
	 * Overwritten with the current app key by both onPause and reportError.
	 */
	public static String appkey = "";
	public static String stacktrace = null;
	public static String time = null;
	public static String os_version = null;
	public static String deviceID = null;
	public static String curVersion = null;// 当前应用版本
	public static String packagename = null;
	public static String sdk_version = null;
	/**
	 * Created eagerly, so the looper thread and handler exist before any static method runs.
	 */
	private static LXAnaServer instance = new LXAnaServer();

	public static boolean mUpdateOnlyWifi = true;

	/**
	 * Gates the one-time upload of cached events in onResume. It is cleared as soon as the upload
	 * thread starts, whatever the outcome, and setPostFile(true) arms it again.
	 */
	private static boolean isPostFile = true;

	/**
	 * Starts a looper thread that lives for the process. Each construction starts another thread
	 * and replaces the shared handler.
	 */
	private LXAnaServer() {
		HandlerThread handlerThread = new HandlerThread("UmsAgent");
		handlerThread.start();
		handler = new Handler(handlerThread.getLooper());
	}

	/**
	 * Hashes the app key followed by the current time string, so successive calls give different
	 * ids; returns null when no app key is available.
	 */
	public static String generateSeesion(Context context) {
		String oldAppID = CommonUtil.getAppKey(context);
		if (oldAppID != null) {
			String orgSession = oldAppID + CommonUtil.getTime();
			return DigestUtil.md5(orgSession);
		}
		return null;
	}

	/**
	 * Returns the stored first account id. When the stored value is not positive, it falls back to
	 * the application's current account and stores that only if it is positive, so the first
	 * logged-in account stays fixed. For example, with nothing stored and current account 42, it
	 * stores and returns 42; if the app later switches to account 77, it still returns 42. It
	 * returns zero or less while no account is known.
	 */
	public static long getFirstLoginAccountId(Context context) {
		long acID = SharedPrefsUtil.getLong(context,
				AnaConstants.LX_ANALYSIS_SETTING, AnaConstants.FIRST_REG_ACCOUNTID);
		if (acID <= 0l) {
			acID = LXApplication.getInstance().getAccountId();
			if (acID > 0l) {
				SharedPrefsUtil.putLong(context,
						AnaConstants.LX_ANALYSIS_SETTING,
						AnaConstants.FIRST_REG_ACCOUNTID, acID);
			}
		}
		return acID;
	}

	/**
	 * Recreates the instance only if it is null; saveEvent(LXAnaServer, ...) can also replace it.
	 */
	public static LXAnaServer getInstance() {
		if (instance == null) {
			instance = new LXAnaServer();
		}
		return instance;
	}

	/**
	 * 检查设置上传的间隔
	 * 
	 * @param context
	 * @return
	 */
	public static int getReportPolicyInterval(Context context) {
		// Every policy and flag setting in this class shares one preferences file, named by the
		// analysis prefix plus the package name. The interval defaults to 0 when unset.
		String xmlFile = context.getPackageName();
		SharedPreferences mPreferences = context.getSharedPreferences(
				AnaConstants.LX_ANALYSIS_SETTING + xmlFile, Context.MODE_PRIVATE);
		return mPreferences.getInt(AnaConstants.DEFAULT_UPLOAD_INTERVAL, 0);
	}

	/**
	 * 检查设置上传的模式是否为实时发送
	 * 
	 * @param context
	 * @return
	 */
	public static int getReportPolicyMode(Context context) {
		String xmlFile = context.getPackageName();

		SharedPreferences mPreferences = context.getSharedPreferences(
				AnaConstants.LX_ANALYSIS_SETTING + xmlFile, Context.MODE_PRIVATE);
		// Returns -1 when the mode was never set. Callers treat only 0 as real-time sending, so -1
		// and 1 both lead to caching.
		return mPreferences.getInt(AnaConstants.SETTING_SEND_STRATEGY, -1);
	}

	public static boolean isPostFile() {
		return isPostFile;
	}

	/**
	 * 判断是否已将用户信息发送出去
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isUserInfoSended(Context context) {
		String xmlFile = context.getPackageName();
		SharedPreferences mPreferences = context.getSharedPreferences(
				AnaConstants.LX_ANALYSIS_SETTING + xmlFile, Context.MODE_PRIVATE);
		return mPreferences.getBoolean(AnaConstants.SETTING_USERINFO_SENDED, false);
	}

	/**
	 * 为崩溃提供回调，设置接收崩溃发生的Handler
	 * 
	 * @param context
	 */
	public static void onError(final Context context) {
		// Replaces the process-wide default handler, so any handler installed earlier is no longer
		// called by the runtime.
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {

			@Override
			public void uncaughtException(Thread thread, Throwable ex) {
				Log.e("ana", "lxanaServer onError");
				StringWriter stackTrace = new StringWriter();
				PrintWriter writer = new PrintWriter(stackTrace);
				ex.printStackTrace(writer);
				String stackTraceText = stackTrace.toString();

				writer.close();
				// Passing true makes reportError end the process after trying to send or save the
				// report.
				reportError(context, stackTraceText, true);
			}
		});
	}

	/**
	 * 统计点击次数，每次事件发生次数+1
	 * 
	 * @param context
	 * @param event_id
	 */
	public static void onEvent(Context context, String event_id) {
		// Counts one occurrence without a label, through the (context, id, acc) overload.
		onEvent(context, event_id, 1);
	}

	/**
	 * 统计自定义事件的属性和次数
	 * 
	 * @param context
	 * @param eventId
	 * @param acc
	 *            次数
	 */
	public static void onEvent(Context context, String eventId, int acc) {
		onEvent(context, eventId, null, acc);
	}

	/**
	 * 统计自定义属性事件的次数
	 * 
	 * @param context
	 * @param eventId
	 * @param label
	 */
	public static void onEvent(Context context, String eventId, String label) {
		// A blank label is dropped, not sent as an unlabeled event; to send without a label, use
		// an overload that takes no label.
		if (label != null && !label.equals("")) {
			onEvent(context, eventId, label, 1);
		} else {
			if (AnaConstants.DebugMode) {
				Log.e("UMSAgent", "label is null or empty in onEvent(4p)");
			}
		}
	}

	/**
	 * 统计自定义属性事件的次数
	 * 
	 * @param context
	 * @param eventId
	 * @param label
	 */
	public static void onEvent(Context context, String eventId, String label,
			int acc) {
		// Checks run in order: app key, context, event id, then acc, which must be at least 1. Any
		// check that fails returns without recording anything.
		try {
			String appKey = CommonUtil.getAppKey(context);
			if (appKey == null || appKey.length() == 0) {
				if (AnaConstants.DebugMode) {
					Log.e("UMSAgent",
							"unexpected empty appkey in onEvent(4p)");
				}
				return;
			}
			if (context == null) {
				Log.e("UMSAgent", "unexpected null context in onEvent(4p)");
				return;
			}
			if (eventId == null || eventId.equals("")) {
				if (AnaConstants.DebugMode) {
					Log.e("UMSAgent", "tag is null or empty in onEvent(4p)");
				}
				return;
			}
			if (acc <= 0) {
				if (AnaConstants.DebugMode) {
					Log.e("UMSAgent",
							"Illegal value of acc in onEvent(4p)");
				}
				return;
			}
			// The record is built and dispatched off the caller's thread.
			new EventThread(context, appKey, eventId, label, acc).start();
		} catch (Exception e) {
			if (AnaConstants.DebugMode) {
				Log.e("UMSAgent", "Exception occurred in onEvent()");
				e.printStackTrace();
			}

		}
	}

	/**
	 * Each lifecycle pair tags its pause with a fixed module name ("AppInstall", "AppStart",
	 * "AppUpdate"); the resume side is the plain onResume.
	 */
	public static void onInstallPause(Context context) {
		onPause(context, "AppInstall");
	}

	public static void onInstallResume(Context context) {
		onResume(context);
	}
	
	
	/**
	 * 设置结束time，保存当前activity数据
	 * 
	 * @param context
	 */
	public static void onMainPause(Context context) {
		onPause(context, "AppStart");
	}

	/**
	 * 设置启动time
	 * 
	 * @param context
	 */
	public static void onMainResume(Context context) {
		onResume(context);
	}

	public static void onPause(Context context) {
		onPause(context, "");
	}

	public static void onPause(Context context, String myModuleName) {
		onPause(context, myModuleName, "");
	}

	public static void onPause(final Context context, String myModuleName,
			String myEventName) {
		if (context == null) {
			// The logged text names onResume, although this is the pause path.
			Log.e("ana", "onResume param error!");
			return;
		}

		// Closes the span opened by the latest onResume; the static start time is not cleared, so
		// a second pause without a new resume measures from the same start.
		end_millis = CommonUtil.getTime();
		end = Long.valueOf(System.currentTimeMillis());
		duration = end - start;
		appkey = CommonUtil.getAppKey(context);

		activities = CommonUtil.getActivityName(context);
		CommonUtil.getActPackageName(context);

		// Resolves names: module "" with event "Login" gives module and event "Login"; module
		// "AppStart" with event "" gives event = current activity name; both blank gives the
		// activity name for both.
		if (TextUtil.isBlank(myModuleName) && !TextUtil.isBlank(myEventName)) {
			myModuleName = myEventName;
		}

		String moduleName = TextUtil.isBlank(myModuleName) ? activities
				: myModuleName;
		String eventName = TextUtil.isBlank(myEventName) ? activities
				: myEventName;

		final Event event = new Event();
		event.setBeginTime(start);
		event.setEndTime(end);
		event.setDurationTime(duration);
		event.setEventName(eventName);
		event.setModuleName(moduleName);
		event.setNetwork(CommonUtil.getNetConnectType(context));

		if (AnaConstants.DebugMode) {
			Log.v("ana",
					"onPause getReportPolicyMode(context) = "
							+ getReportPolicyMode(context));
		}
		if (AnaConstants.DebugMode) {
			Log.d("ana", "eventJson is  = " + event.toJson().toString());
		}
		// Only mode 0 tries an immediate post, and only when the network is available; a failed
		// post falls back to the cache file.
		if (getReportPolicyMode(context) == 0) {
			if (!CommonUtil.isNetworkAvailable(context)) {
				saveInfoToFile(AnaConstants.DATA_EVENT, event.toJson(), context);
			} else {
				new Thread(new Runnable() {

					@Override
					public void run() {
						if (AnaConstants.DebugMode) {
							Log.d("activityInfo", "onPause enter thread");
						}
						JSONArray array = new JSONArray();
						// Sent as a one-element JSON array, the same shape used for every upload
						// in this class.
						array.put(event.toJson());
						LXHttpMessage hm = NetworkUitlity.post(context,
								AnaConstants.DATA_EVENT, array.toString());
						if (AnaConstants.DebugMode) {
							Log.d("activityInfo", "onPause enter http");
						}
						if (!hm.isFlag()) {
							saveInfoToFile(AnaConstants.DATA_EVENT,
									event.toJson(), context);
							if (AnaConstants.DebugMode) {
								Log.e("error", hm.getMsg());
							}
						}
					}
				}).start();
			}
		} else {
			// Any mode other than 0 caches the event for a later batch upload.
			saveInfoToFile(AnaConstants.DATA_EVENT, event.toJson(), context);
		}
	}


	/**
	 *
	 *<p>调用接口onResume函数，用于用户行为分析</p>
	 *<p> 在每个Activity 的onResume 函数中调用此函数</p required>
	 *@param Context context 关联Activity的上下文指针     
	 */
	public static void onResume(final Context context) {
		if (context == null) {
			Log.e("ana", "onResume param error!");
			return;
		}
		// Going offline stores send mode 1 (batch), and it stays stored after the network returns
		// until something sets mode 0. The interval argument is not stored by
		// setDefaultReportPolicy.
		if (!CommonUtil.isNetworkAvailable(context)) {
			setDefaultReportPolicy(context, 1, 0);
		} else {
			Log.v("ana", "onResume LXAnaServer.isPostFile " + isPostFile);
			if (isPostFile) {

				new Thread(new Runnable() {

					@Override
					public void run() {
						String fileDic = CommonUtil.getFileDic(context);
						String fileNameByType = CommonUtil
								.getFileNameByType(AnaConstants.DATA_EVENT);

						String fileData = (String) FileUtil.readFile(fileDic
								+ fileNameByType);
						Log.v("ana", "GetInfoFromFile thread start!!! fila data = "
								+ fileData);

						// A blank file or an empty JSON array is not posted.
						if (TextUtil.isNotBlank(fileData)
								&& !fileData.equals("[]")) {
							LXHttpMessage hm = NetworkUitlity
									.post(context, AnaConstants.DATA_EVENT,
											fileData);

							Log.d("ana", hm.getMsg().toString());
							// The cache file is deleted only after the server accepts the post; a
							// failed post leaves it for the next attempt.
							if (hm.isFlag()) {
								String tempFieString = fileDic + fileNameByType;
								Log.v("ana", "GetInfoFromFile tempFieString = "
										+ tempFieString);
								File realFile = new File(tempFieString);
								Log.v("ana",
										"GetInfoFromFilefile.exists = "
												+ realFile.exists());
								if (realFile.exists()) {
									realFile.delete();
								}
							}
						}

					}
				}).start();

				// Cleared right after the thread starts, not after success, so later resumes skip
				// the upload until setPostFile(true) is called.
				isPostFile = false;

			}
		}

		activities = CommonUtil.getActivityName(context);
		try {
			// A generation failure is only printed, leaving session_id null so the next resume
			// tries again.
			if (session_id == null) {
				session_id = generateSeesion(context);
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		// Recorded last, after the optional upload thread has started, so the measured span starts
		// at the end of this method.
		start_millis = CommonUtil.getTime();
		start = Long.valueOf(System.currentTimeMillis());

	}

	public static void onUpdatePause(Context context) {
		onPause(context, "AppUpdate");
	}


	/**
	 *
	 *<p>调用接口onUpdateResume函数，用于用户行为分析</p>
	 *<p> 在应用程序升级更新代码启动时调用此函数</p required>
	 *@param Context context 上下文指针     
	 */
	public static void onUpdateResume(Context context) {
		onResume(context);
	}

	
	
	/**
	 *
	 *<p>调用接口postClientData函数，用于用户行为分析</p>
	 *<p>提交客户端及设备信息</p required>
	 *@param Context context 上下文指针     
	 */
	public static void postClientData(Context context) {
		postClientData(context, false);
	}

	/**
	 * 
	 * <p>调用接口postClientData函数，用于用户行为分析</p>
	 * <p>
	 * 提交客户端及设备信息，无网络时保存到文件
	 * </p>
	 * @param Context
	 *            context 上下文指针
	 */

	public static void postClientData(Context context, boolean isEntryApp) {
		if (context == null) {
			Log.e("ana", "postClientData param error!");
			return;
		}
		try {
			// Timestamps for check and modify time are taken separately, so they can differ by a
			// few milliseconds.
			final UserInfo uinfo = new UserInfo();
			uinfo.setAddress("");
			uinfo.setCanal(CommonUtil.getChennal(context));

			uinfo.setCheckTime(new Date().getTime());

			String userClient = CommonUtil.getVersion(context);

			uinfo.setClientModel(userClient);

			uinfo.setClientName(CommonUtil.getClientName(context));

			uinfo.setMBrand(CommonUtil.getMobileBrand(context));

			uinfo.setMModel(CommonUtil.getMobileModel(context));

			// The account number is set only when positive. The first call may store the current
			// account as the first account, and the second call then reads that stored value.
			if(LXAnaServer.getFirstLoginAccountId(context)>0l){
				uinfo.setMNumber("" + LXAnaServer.getFirstLoginAccountId(context));
			}
			uinfo.setModifyTime(new Date().getTime());

			uinfo.setMResolution(CommonUtil
					.getResolution(context));

			uinfo.setNetworkOwner(CommonUtil.getNetworkType(context));

			uinfo.setOModel(CommonUtil.getOsVersion(context));

			uinfo.setOType("Android");

			uinfo.setRegType("原生");

			uinfo.setSdkModel(CommonUtil.getSdkVersion(context));

			// Offline, the record is cached under the user-info type; online,
			// UserInfoUploadRunnable sends it on a new thread.
			if (!CommonUtil.isNetworkAvailable(context)) {
				saveInfoToFile(AnaConstants.DATA_USERINFO, uinfo.toJson(),
						context);
			} else {
				new Thread(new UserInfoUploadRunnable(uinfo, context)).start();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 *
	 *<p>调用接口postPostion函数，用于用户行为分析</p>
	 *<p>向服务器提交用户位置信息</p required>
	 *@param Context context 上下文指针     
	 */
	@SuppressWarnings("deprecation")
	public static void postPostion(final Context context) {
		if (context == null) {
			Log.e("ana", "postPostion param error!");
			return;
		}
		try {
			// The online path looks up the location and resolves an address on a background
			// thread; the offline path saves coordinates with an empty address.
			if (CommonUtil.isNetworkAvailable(context)) {
				new Thread(new Runnable() {

					@Override
					public void run() {
						SItude location = CommonUtil.getSimpleSItude(context);
						if (location == null
								|| TextUtil.isBlank(location.latitude)
								|| TextUtil.isBlank(location.longitude)) {
							Log.e("Errorinfo", "ana getPostion is null");
						} else {
							JSONObject json = new JSONObject();
							try {
								// A non-numeric coordinate throws and abandons this report without
								// caching it.
								double latitude = Double
										.parseDouble(location.latitude);
								double longtitude = Double
										.parseDouble(location.longitude);
								json.put("la", latitude);
								json.put("ln", longtitude);
								String address = CommonUtil.getAddress(context,
										latitude, longtitude);
								json.put("a", address);
								json.put("c", System.currentTimeMillis());
							} catch (Exception e) {
								e.printStackTrace();
								return;
							}
							JSONArray array = new JSONArray();
							array.put(json);

							LXHttpMessage hm = NetworkUitlity.post(context,
									AnaConstants.DATA_POSITION, array.toString());

							// On failure only this record is cached. On success the cached
							// position file is deleted and the user-info-sent flag is set.
							if (!hm.isFlag()) {
								saveInfoToFile(AnaConstants.DATA_POSITION,
										json, context);
								Log.e("Errorinfo", hm.getMsg());
							} else {
								String fileDir = CommonUtil.getFileDic(context);
								String filename = CommonUtil
										.getFileNameByType(AnaConstants.DATA_POSITION);
								File file = new File(fileDir + filename);
								if (file.exists()) {
									file.delete();
							    }
								setUserInfoSended(context);
							}
						}				
					}
				}).start();
			} else {
				SItude location = CommonUtil.getSimpleSItude(context);
				if (location == null
						|| TextUtil.isBlank(location.latitude)
						|| TextUtil.isBlank(location.longitude)) {
					Log.e("Errorinfo", "ana getPostion is null");
				} else {
					// Parsing here is outside any inner try, so a bad coordinate is caught by the
					// outer handler and nothing is saved.
					double latitude = Double.parseDouble(location.latitude);
					double longtitude = Double.parseDouble(location.longitude);
					JSONObject json = new JSONObject();
					json.put("la", latitude);
					json.put("ln", longtitude);
					json.put("a", "");
					json.put("c", System.currentTimeMillis());
					saveInfoToFile(AnaConstants.DATA_POSITION, json, context);
				}		
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 上传地理位置信息
	 * @param context
	 * @param lat
	 * @param lng
	 * @param address
	 */
	public static void postPostion(final Context context, double lat, double lng,
										  String address){
			// Both a context and a non-blank address are required; coordinates are taken as given.
			if(context==null|| TextUtil.isBlank(address)){
				Log.e("ana", "postPosion param error!");
				return;
			}
		
			final Position mPosition = new Position();
			mPosition.setAddress(address);
			mPosition.setCheckTime(System.currentTimeMillis());
			mPosition.setLat(lat);
			mPosition.setLng(lng);
			if (!CommonUtil.isNetworkAvailable(context)) {
			/**
			 * 保存到文件
			 */
			saveInfoToFile(AnaConstants.DATA_POSITION, mPosition.toJson(), context);
			
			} else {
			/**
			 * 立即发送
			 */
			Log.d("ana","postPostion enter");
			// Send mode 1 routes to PositionFlushRunnable, and any other mode routes to
			// PositionPostRunnable, each on a new thread.
			if(getReportPolicyMode(context)==1){
				new Thread(new PositionFlushRunnable(context, mPosition)).start();
			}else{
                new Thread(new PositionPostRunnable(context, mPosition)).start();
				}
			}
	}



	/**
	 *  上传错误日志
	 * @param context
	 * @param stackTrace
	 * @param isForceClose
	 */
	public static void reportError(final Context context,
			String stackTrace, final boolean isForceClose) {
		// Refreshes the shared static fields; the report itself reads most values again through
		// CommonUtil.
		activities = CommonUtil.getActivityName(context);
		time = CommonUtil.getTime();

		appkey = CommonUtil.getAppKey(context);
		os_version = CommonUtil.getOsVersion(context);

		sdk_version = CommonUtil.getSdkVersion(context);

		final JSONObject obj = new JSONObject();
		final StringBuffer sb = new StringBuffer();
		// Builds comma-joined key:value pairs ending with the stack trace, for example
		// "appkey:K,versionName:1.0,activity:Main,...,errormsg:<trace>".
		sb.append("appkey:" + CommonUtil.getAppKey(context)).append(",");
		sb.append("versionName:" + CommonUtil.getVersion(context))
				.append(",");
		sb.append("activity:" + activities).append(",");
		sb.append("os_version:" + CommonUtil.getOsVersion(context))
				.append(",");
		sb.append("deviceid:" + CommonUtil.getDeviceID(context)).append(
				",");
		sb.append("time:" + time).append(",");
		sb.append("errormsg:" + stackTrace);

		try {
			obj.put("e", sb.toString());
			obj.put("c", new Date().getTime());
			obj.put("cn", CommonUtil.getActPackageName(context));
			obj.put("cm", CommonUtil.getVersion(context));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		if (AnaConstants.DebugMode)
			Log.d("onError", obj.toString());

		if (CommonUtil.isNetworkAvailable(context)) {
			// When online with an empty stack trace, nothing is sent and the process is not ended,
			// even when isForceClose is true.
			if (!stackTrace.equals("")) {

				new Thread(new Runnable() {

					@Override
					public void run() {
						try {
							// Error records saved earlier from the file are merged with the new
							// one and sent in a single request. A blank file, or one that does
							// not parse, starts an empty array.
							String fileData = (String) FileUtil
									.readFile(CommonUtil.getFileDic(context)
											+ CommonUtil
													.getFileNameByType(AnaConstants.DATA_ERROR));
							
							JSONArray array=null;
							if(TextUtil.isBlank(fileData)){
								array = new JSONArray();
							}else{
								try {
									array = new JSONArray(fileData);
								} catch (JSONException e) {
									e.printStackTrace();
									array = new JSONArray();
								}
							}
							
							// The new record is appended after any records read from the cache, so
							// one post carries them all.
							array.put(obj);

							LXHttpMessage hm = NetworkUitlity.post(context,
									AnaConstants.DATA_ERROR, array.toString());
							Log.d("xdz",hm.getMsg());
							// 如果传输失败则保存到文件
							if (!hm.isFlag()) {
								// On failure only the new record is queued for saving; the older
								// records stay in the file because it is not deleted.
								saveInfoToFile(AnaConstants.DATA_ERROR, obj,
										context);
								if (AnaConstants.DebugMode) {
									Log.e("error", hm.getMsg());
								}
							} else {
								// Every cached record was in the accepted post, so the file can be
								// removed.
								String fileDir = CommonUtil.getFileDic(context);
								String filename = CommonUtil
										.getFileNameByType(AnaConstants.DATA_ERROR);
								File file = new File(fileDir + filename);
								if (file.exists()) {
									file.delete();
								}
							}

							// The 3-second pause gives the handler thread time to run a save
							// queued just above before the process is killed and exits with status
							// 10.
							if (isForceClose) {
								Thread.sleep(3000);
								android.os.Process.killProcess(android.os.Process.myPid());
								System.exit(10);
							}

						} catch (InterruptedException e) {
							e.printStackTrace();
						}

					}
				}).start();
			}
		} else {
			// Offline reports are always cached, whatever the stack trace, and a forced close
			// follows the same 3-second wait.
			saveInfoToFile(AnaConstants.DATA_ERROR, obj, context);

			if (isForceClose) {
				try {
					Thread.sleep(3000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				android.os.Process.killProcess(android.os.Process.myPid());
				System.exit(10);
			}
		}

	}

	/**
	 * 设置实例并保存自定义事件
	 * @param anaServer
	 * @param context
	 */
	public static void saveEvent(LXAnaServer anaServer, Context context,
			String appkey, String event_identifier, String lable, int acc) {
		// Replaces the shared instance with the one given, then delegates to its instance
		// saveEvent.
		instance = anaServer;
		anaServer.saveEvent(context, appkey, event_identifier, lable, acc);
	}

	/**
	 * 保存数据到文本
	 * @param dataType
	 * @param object
	 * @param context
	 */
	static void saveInfoToFile(final int dataType, final JSONObject object,
			final Context context) {

		// Asynchronous: the write runs later on the handler thread, so the file may not yet hold
		// the record when this returns.
		if (handler != null) {
			handler.post(new SaveInfo(context, object, dataType));
		} else {
			if (AnaConstants.DebugMode) {
				Log.e(CommonUtil.getActivityName(context), "handler--null");
			}
		}
		
	}

	/**
	 * 设置是否自动获取位置true/false 默认为true 
	 * @param autoLocation
	 */
	public static void setAutoLocation(boolean autoLocation) {
		mUseLocationService = autoLocation;
	}

	/**
	 *
	 *<p>调用接口setDebugMode函数，用于用户行为分析</p>
	 *<p>设置程序运行的模式  true为调试模式，否则为发布模式</p required>
	 *@param Boolean debugMode 调试模式及发布模式的开关     
	 */
	public static void setDebugMode(boolean debugMode) {
		AnaConstants.DebugMode = debugMode;
	}

	/**
	 * 设置默认参数，发送模式与发送间隔
	 * @param sendStrategy
	 * @param interval
	 */

	public static void setDefaultReportPolicy(Context context,
			int sendStrategy, int interval) {
		Log.v("ana", "enter setDefaultReportPolicy reportModel = " + sendStrategy
				+ ",interval=" + interval);
		// Only 0 and 1 are stored; any other strategy is ignored, and the interval is never stored
		// here.
		if (sendStrategy == 0
				|| sendStrategy == 1) {
			setReportPolicyMode(context, sendStrategy);
		}
	}

	public static void setPostFile(boolean isPostFile) {
		LXAnaServer.isPostFile = isPostFile;
	}

	/**
	 * 设置Receiver
	 * @param context
	 */
	public static void setReceiver(final Context context) {
		// Enables UploadReceiver at run time; DONT_KILL_APP keeps the app running while the
		// setting changes.
		ComponentName cName = new ComponentName(context, UploadReceiver.class);
		context.getPackageManager().setComponentEnabledSetting(cName,
				PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
				PackageManager.DONT_KILL_APP);
	}

	/**
	 * 设置上传的间隔
	 * 
	 * @param context
	 */
	public static void setReportPolicyInterval(Context context, int interval) {
		String xmlFile = context.getPackageName();
		SharedPreferences mPreferences = context.getSharedPreferences(
				AnaConstants.LX_ANALYSIS_SETTING + xmlFile, Context.MODE_PRIVATE);
		// commit writes synchronously, so the value is on disk before this returns.
		mPreferences.edit()
				.putInt(AnaConstants.DEFAULT_UPLOAD_INTERVAL, interval).commit();
	}

	/**
	 * 调用接口setReportPolicy函数，用于用户行为分析
	 * 
	 * <p>
	 * 设置发送模式 0为实时发送，1为批量发送
	 * </p>
	 * required
	 * 
	 * @param context 关联Activity的上下文指针
	 * @param reportModel
	 *            发送的模式，实时或批量发送
	 */
	public static void setReportPolicyMode(Context context, int reportModel) {
		String xmlFile = context.getPackageName();
		SharedPreferences mPreferences = context.getSharedPreferences(
				AnaConstants.LX_ANALYSIS_SETTING + xmlFile, Context.MODE_PRIVATE);
		mPreferences.edit()
				.putInt(AnaConstants.SETTING_SEND_STRATEGY, reportModel)
				.commit();
	}

	/**
	 * 
	 * @param millis
	 *            在millis时间段继续为同一session
	 */
	public static void setSessionContinueMillis(long millis) {
		// Changes a process-wide value in AnaConstants.
		AnaConstants.kContinueSessionMillis = millis;
	}

	/**
	 * 设置是否仅在WIFI网络下发送数据
	 * @param updateOnlyWifi
	 */
	public static void setUpdateOnlyWifi(boolean updateOnlyWifi) {
		mUpdateOnlyWifi = updateOnlyWifi;
		if (AnaConstants.DebugMode) {
			Log.d("mUpdateOnlyWifi value", mUpdateOnlyWifi + "");
		}
	}

	/**
	 * 设置数据已发送到服务器
	 * @param context
	 */
	public static void setUserInfoSended(Context context) {
		String xmlFile = context.getPackageName();
		SharedPreferences mPreferences = context.getSharedPreferences(
				AnaConstants.LX_ANALYSIS_SETTING + xmlFile, Context.MODE_PRIVATE);
		// Once set, this flag is never cleared in this class.
		mPreferences.edit()
				.putBoolean(AnaConstants.SETTING_USERINFO_SENDED, true)
				.commit();
	}

	public static void uploadLog(final Context context) {
		// Runs the cached-data upload on a new thread, whatever the network state or send mode.
		new Thread(new CachedDataUploadRunnable(context)).start();
	}

	/**
	 * Builds a flat event record; the label is added only when non-null. Dispatch matches onPause:
	 * mode 0 with network posts at once and caches on failure; otherwise the record is cached.
	 */
	public void saveEvent(final Context context, String appkey,
			String event_identifier, String lable, int acc) {
		String timeStamp = CommonUtil.getTime();
		final JSONObject eventContent = new JSONObject();

		try {
			eventContent.put("time", timeStamp);
			eventContent.put("version", CommonUtil.getVersion(context));
			eventContent.put("event_identifier", event_identifier);
			eventContent.put("appkey", appkey);
			eventContent.put("activity", CommonUtil.getActivityName(context));
			if (lable != null)
				eventContent.put("label", lable);
			eventContent.put("acc", acc);

		} catch (JSONException e) {
			if (AnaConstants.DebugMode) {
				Log.i("UmsAgent", "json error in emitCustomLogReport");
				e.printStackTrace();
			}
			return;
		}

		// A send mode that was never set (-1) also falls to the caching branch.
		if (getReportPolicyMode(context) == 0) {
			if (!CommonUtil.isNetworkAvailable(context)) {
				saveInfoToFile(AnaConstants.DATA_EVENT, eventContent, context);
			} else {
				try {
					new Thread(new Runnable() {

						@Override
						public void run() {
							JSONArray array = new JSONArray();
							array.put(eventContent);

							LXHttpMessage hm = NetworkUitlity.post(context,
									AnaConstants.DATA_EVENT, array.toString());

							Log.d("xdz", hm.getMsg().toString());
							// The same JSON object is cached on failure, so a later batch upload
							// sends it unchanged.
							if (!hm.isFlag()) {
								saveInfoToFile(AnaConstants.DATA_EVENT,
										eventContent, context);
								Log.e("error", hm.getMsg());
							}
							Log.d("UMSAgent", "errorInfo" + hm.getMsg());

						}
					}).start();
				} catch (Exception e) {
					Log.d("UmsAgent", "fail to post eventContent");
				}
			}
		} else {
			saveInfoToFile(AnaConstants.DATA_EVENT, eventContent, context);
		}
	}

}
