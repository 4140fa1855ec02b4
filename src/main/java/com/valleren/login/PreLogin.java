/*
 * Splash activity: onCreate shows a stored or bundled background and posts PreLoginCheckTask,
 * whose scheduleNextScreen sends delayed messages that PreLoginHandler turns into the welcome,
 * login or main screen before finishing this activity. Back is ignored meanwhile, and install
 * analytics run while the client-updated flag is unset.
 */
package com.valleren.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.valleren.analysis.LXAnaServer;
import com.valleren.lianxi.LXBaseFragmentActivity;
import com.valleren.lx.help.R;
import com.valleren.thirdpartylibs.common.ThirdPartyManager;
import com.valleren.util.BitmapUtil;
import com.valleren.util.CommonHelper;
import com.valleren.util.LoginTimeStore;
import com.valleren.util.StorageUtil;

import java.io.File;
import java.io.FileInputStream;

public class PreLogin extends LXBaseFragmentActivity {
	private String bgDir; 
	private Bitmap bgBitmap;
	Intent intent;// 接收第一个页面启动请求的intent，为了处理从推送消息中启动的情况
	/** 判断是否第一次运行 */
	private boolean firstRun = true;
	/** 标记，是否从推送中点击启动，如果是，应该直接进入对应界面 */
	private boolean _isStartFromNotification = false;
	Context context;

	@SuppressLint("HandlerLeak")
	private Handler handler = new PreLoginHandler(this);

	Runnable task = new PreLoginCheckTask(this);

	@Override
	public void onBackPressed() {
		// 不响应后退按键。
	}

	/**
	 * 清除全屏标志位，打开状态栏。
	 */
	final void clearFullscreen() {
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	/**
	 * 进入登录注册启动界面。
	 */
	final void startLoginScreen() {
		// A just-logged-in user with no nonzero third-party auth type goes to
		// LoginContactActivity; everyone else goes to LoginDlg.
		if (AccountLoginUtils.hasJustLoginUser(context)
				&& !ThirdLoginHelper.hasBoundAccount(context))
			startActivity(new Intent(context, LoginContactActivity.class));
		else
			startActivity(new Intent(context, LoginDlg.class));
	}

	/** 加载背景图。 */
	private Bitmap loadSpecifiedBackground() {
		Bitmap bmp = null;
		try {
			File dir = new File(bgDir);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			// Decodes only if the file exists; a missing file, read error or undecodable image
			// returns null and onCreate falls back to the bundled drawable.
			File txt = new File(bgDir + "pre_login_specified_bg.tx");
			if (txt.exists()) {
				FileInputStream fis = new FileInputStream(txt);
				bmp = BitmapUtil.decodeBitmap(BitmapUtil.decodeStream(fis), null);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bmp;
	}

	/** 安排下一步的界面显示。 */
	final void scheduleNextScreen() {
		// Clearing the flag right after scheduling makes every later launch take the else branch.
		if (LoginPrefs.isFirstLogin(context)) {
			// 第一次登录。
			handler.sendEmptyMessageDelayed(1001, 1500);
			LoginPrefs.setFirstLogin(context, false);
		} else {
			// 不是第一次登录
			handler.sendEmptyMessageDelayed(1002, _isStartFromNotification ? 1500
					: 1500);
			// Fires 300 ms before message 1002, so fullscreen is cleared before the next screen
			// opens.
			handler.sendEmptyMessageDelayed(1003, 1200);
		}
	}

	/** Asks by broadcast for a background check for an update of the app. */
	final void requestUpdateCheck() {
		CommonHelper.checkUpdateLxHelp(context, true);
	}

	/** 用广播的方式下达查询网络配置的指令。 */
	final void requestNetConfig() {
		Intent broadcast = new Intent("com.valleren.help.config.get.netsystem.config");
		CommonHelper.sendLXBroadcastIntent(context, broadcast);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		context = this;
		bgDir = context.getFilesDir().getPath() + "/preLoginBg/";

		// false only while the client-updated flag is unset, which turns on the install reports in
		// onPause and onResume.
		firstRun = LoginPrefs.isClientUpdated(context);

		bgBitmap = loadSpecifiedBackground();
		if (bgBitmap == null)
			bgBitmap = BitmapUtil.loadResourceBitmap(this, R.drawable.login_pre_bgd);

		// Keeps the start intent only when isStartFromNotification is true; otherwise it is nulled
		// and the handler opens the main screen the default way.
		intent = getIntent();
		if (intent != null) {
			_isStartFromNotification = intent.getBooleanExtra(
					"isStartFromNotification", false);
			if (!_isStartFromNotification) {
				intent = null;
			}
		}

		View rootView = LayoutInflater.from(context).inflate(R.layout.login_pre_login, null);
		ImageView iv = (ImageView) rootView.findViewById(R.id.ll_pre_login);

		iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
		iv.setImageBitmap(bgBitmap);
		handler.post(task);

		Window win = getWindow();
		ViewGroup rt = (ViewGroup) win.getDecorView();
		rt.removeAllViews();
		rt.addView(rootView, 0);

		LoginTimeStore.saveLoginTime(this);
	}

	@Override
	protected void onDestroy() {
		if (bgBitmap != null && !bgBitmap.isRecycled()) {
			bgBitmap.recycle();
			System.gc();
		}

		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// Reports once, then sets both the field and the stored flag so later pauses and launches
		// skip it.
		if (!firstRun) {
			LXAnaServer.onInstallPause(context);
			firstRun = true;
			LoginPrefs.setClientUpdated(context, true);
		}

		super.onPause();
	}

	@Override
	protected void onResume() {
		if (!firstRun)
			LXAnaServer.onInstallResume(context);

		super.onResume();

		StorageUtil.enabled = false;
		ThirdPartyManager.getInstance().onResume();
	}
}
