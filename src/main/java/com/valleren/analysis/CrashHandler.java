/*
 * Installs a process-wide handler for uncaught exceptions. It builds a report from the stack
 * trace, the account ID, the name, the time and system info, writes it to Log.e, and posts it to
 * the server's error endpoint when offline mode is off and the device is on Wi-Fi. init must run
 * first so that the previous default handler is saved before this singleton replaces it. On a
 * crash, handleException starts a thread for an optional toast and another for the report. The
 * crashing thread then sleeps three seconds and kills the process.
 */
package com.valleren.analysis;

import android.os.Looper;
import android.util.Log;

import com.valleren.lianxi.LXApplication;
import com.valleren.lx.config.AppConstants;
import com.valleren.net.LXHTTPException;
import com.valleren.net.NetRequest;
import com.valleren.net.RequestListener;
import com.valleren.net.RequestParams;
import com.valleren.util.LogUtil;
import com.valleren.util.StorageUtil;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * UncaughtException处理类,当程序发生Uncaught异常的时候,由该类来接管程序,并记录发送错误报告.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
	public static final String TAG = "error";

	// 系统默认的UncaughtException处理类
	private Thread.UncaughtExceptionHandler mDefaultHandler;
	// CrashHandler实例
	private static CrashHandler INSTANCE = new CrashHandler();

	/**
	 * Formats the report time as year-month-day hour:minute:second on a 24-hour clock.
	 */
	private DateFormat formatter = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");
	
	/**
	 * Because the field is static final, this is resolved once at class load, so a later change to
	 * apiBaseUrl does not affect it.
	 */
	private  static final String HTTPURL = AppConstants.apiBaseUrl+"standard/error.jsp";
	
	/**
	 * Compared against currentCrashTime after it is incremented, so the fourth call to
	 * uncaughtException (4 > 3) kills the process at once.
	 */
	private static final int MAX_CRASH_TIME = 3;
	private int currentCrashTime = 0;

	/** 获取CrashHandler实例 ,单例模式 */
	public static CrashHandler getInstance() {
		return INSTANCE;
	}

	/**
	 * 捕获异常，发送异常信息到服务器
	 * @return 如果自定义处理了返回true，否则是false
	 */
	private boolean handleException(final Throwable ex) {
		if (ex == null) {
			return false;
		}
		// Looper.prepare gives this new thread a message queue so it can show a toast, and
		// Looper.loop then blocks to keep that queue running.
		new Thread() {
			public void run() {
				Looper.prepare();
				if (AppConstants.featureOffline) {
					LogUtil.showToast(LXApplication.getInstance(), "出错啦！！！"); // 显示出错提示
				}
				Looper.loop();
			}
		}.start();
		new Thread() {
			public void run() {
				Looper.prepare();
				sendCrashInfo2Mail(ex);
				Looper.loop();
			}
		}.start();
		// Any non-null throwable counts as handled, so uncaughtException delegates to the saved
		// default handler only when ex is null.
		return true;
	}
	
	
	 /**
     * 发送错误报告到服务器.
     */
    final void sendCrashInfo2Mail(final Throwable ex) {
    	// Any exception while building or posting the report is caught and printed, so nothing
    	// escapes the report thread.
    	try{
    	LXApplication application = LXApplication.getInstance();
    	LogUtil.log(TAG, "enter send mail");
    	Writer writer = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer);
		ex.printStackTrace(printWriter);  
		long currentTime = System.currentTimeMillis();  
		Date date = new Date(currentTime);  
		String timestamp = formatter.format(date);
		  
		StringBuilder sb = new StringBuilder();
		sb.append("账户ID:" + application.getAccountId() + "\r\n");
		sb.append("姓名:" + application.getDirectName() + "\r\n");     
		sb.append("时间:" + timestamp); 
		sb.append(StorageUtil.getSystemInfo()+"\r\n");
		sb.append("错误信息:" + writer.toString() + "\r\n");
		Log.e(TAG,sb.toString());
		// The request uses type 0, and the listener ignores both success and error. When the
		// request is skipped, the report exists only in the Log.e output above.
		if(!AppConstants.featureOffline&&CommonUtil.isNetworkTypeWifi(application)){
				RequestParams params = new RequestParams();
				params.add("errorMsg", sb.toString());
				params.add("type", 0);
				NetRequest.postWithParams(application, HTTPURL,
						params, new RequestListener(){
					@Override
					public void onComplete(String response) {}
					@Override
					public void onError(LXHTTPException e) {}
				});
		}
    	}catch(Exception e){
    		e.printStackTrace();
    	}
    }
    
	/**
	 * 初始化
	 *
	 */
	public void init() {
		mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}
	
	/**
	 * 当应用程序发生Uncaught异常的时候,由该方法来处理
	 */
	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		currentCrashTime++;
		if(currentCrashTime > MAX_CRASH_TIME) {
			LogUtil.logError(TAG, "Too much CRASH. Kill process.");
			android.os.Process.killProcess(android.os.Process.myPid());
			//退出程序
			System.exit(1);
			return;
		}
		if (!handleException(ex) && mDefaultHandler != null) {
			// 如果用户没有处理则让系统默认的异常处理器来处理
			mDefaultHandler.uncaughtException(thread, ex);
		} else {
			//显示提示信息 3 秒后结束程序
			try {
				// The toast and report threads get these three seconds to run. The process is then
				// killed whether or not they have finished.
				Thread.sleep(3000);
			} catch (InterruptedException e) {
				LogUtil.log(TAG, "error : ");
			}
			
			// 退出程序
			android.os.Process.killProcess(android.os.Process.myPid());
			// Reached only if killProcess has not already ended the process.
			System.exit(1);
		}
	}
}
