package com.valleren.util;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.valleren.lx.config.AppConstants;
import com.valleren.lx.res.StringIds;

public class LogUtil {

	/**
	 * showNetError
	 * 
	 * @param context
	 */
	public static void showNetError(Context context) {
		if (context == null) {
			log("log", "showNetError context is null!!!", Log.ERROR);
			return;
		}
		try {
			showToast(context, context.getString(StringIds.net_error));
		} catch (Exception e) {
			e.printStackTrace();
			LogUtil.log("log", "showNetError toast error!!!", Log.ERROR);
		}
	}

	public static void showToast(Context context, String msg) {
		showToast(context, msg, Toast.LENGTH_SHORT);
	}

	/**
	 * 发TOAST
	 * 
	 * @param context 上下文
	 * @param msg 提示信息
	 * @param second 显示时长
	 */
	public static void showToast(Context context, String msg, int second) {
		if (context == null || TextUtil.isBlank(msg)) {
			log("log", "loggerUtil show args is invalid!!!", Log.ERROR);
			return;
		}

		int message = Toast.LENGTH_SHORT;
		if (second >= 3000) {
			message = Toast.LENGTH_LONG;
		}
		Toast.makeText(context, msg, message).show();
	}

	/**
	 * 输出日志
	 * 
	 * @param msg 信息
	 */
	public static void log(String msg) {
		printLog("log", msg, AppConstants.featureBeta, Log.VERBOSE);
	}

	/**
	 * 输出日志
	 * 
	 * @param tag 标签
	 * @param msg 信息
	 */
	public static void log(String tag, String msg) {
		printLog(tag, msg, AppConstants.featureBeta, Log.VERBOSE);
	}

	/**
	 * 输出日志
	 * 
	 * @param tag 标签
	 * @param msg 信息
	 * @param level 级别
	 */
	public static void log(String tag, String msg, int level) {
		printLog(tag, msg, AppConstants.featureBeta, level);
	}

	/**
	 * 打印日志
	 * 
	 * @param tag 标签
	 * @param msg 信息
	 * @param enable
	 * @param type 级别
	 */
	public static void printLog(String tag, String msg, boolean enable, int type) {
		if (enable) {
			switch (type) {
			case Log.VERBOSE:
				Log.v(tag, msg);
				break;

			case Log.DEBUG:
				Log.d(tag, msg);
				break;

			case Log.INFO:
				Log.i(tag, msg);
				break;

			case Log.WARN:
				Log.w(tag, msg);
				break;

			case Log.ERROR:
				Log.e(tag, msg);
				break;

			default:
				Log.v(tag, msg);
				break;
			}
		}
	}

	/**
	 * 记录错误信息
	 * 
	 * @param tag 标签
	 * @param msg 消息
	 */
	public static void logError(String tag, String msg) {
		printLog(tag, msg, AppConstants.featureBeta, Log.ERROR);
	}

	/**
	 * 记录警告信息
	 * 
	 * @param tag 标签
	 * @param msg 消息
	 */
	public static void logWarn(String tag, String msg) {
		printLog(tag, msg, AppConstants.featureBeta, Log.WARN);
	}

	/**
	 * 记录详细信息
	 * 
	 * @param tag 标签
	 * @param msg 消息
	 */
	public static void logVerbose(String tag, String msg) {
		printLog(tag, msg, AppConstants.featureBeta, Log.VERBOSE);
	}

	public static void logInfo(String tag, String msg) {
		printLog(tag, msg, AppConstants.featureBeta, Log.INFO);
	}

	public static void logDebug(String tag, String msg) {
		printLog(tag, msg, AppConstants.featureBeta, Log.DEBUG);
	}
}
