/*
 * Shows the details of one app and lets the user open, install or uninstall it. The app comes from
 * the "LxApp" extra; otherwise it is fetched by the "appId" extra while a loading dialog is shown.
 * If neither is present, nothing is bound. showApp binds the views, and the status button's label
 * depends on whether the app can be deleted and whether it is already in the user's list. Clicks
 * go through InstallClickListener to openApp or confirmUninstall, which send install or uninstall
 * requests through AppApi with callbacks holding this activity. On back, the result code reports
 * whether anything changed.
 */
package com.valleren.lx.help.appcenter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valleren.lianxi.LXApplication;
import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lx.config.AppConfig;
import com.valleren.lx.config.LXApp;
import com.valleren.lx.res.ColorIds;
import com.valleren.lx.res.DrawableResources;
import com.valleren.lx.res.Layout;
import com.valleren.lx.res.StringIds;
import com.valleren.lx.res.ViewIds;
import com.valleren.message.MessageConfig;
import com.valleren.util.CommonHelper;
import com.valleren.util.TextUtil;
import com.valleren.view.LXDialog;
import com.valleren.view.LoadingDialog;
import com.valleren.view.TopBar;

import java.io.File;

public class AppDescription extends LXBaseActivity {
	long userId;
	long accountId;
	LXApp app;
	/**
	 * 0 means no id was supplied; loadApp only fetches when this is non-zero.
	 */
	private long appId = 0;
	Context context;

	private TopBar topBar;
	private ImageView iconView;
	private TextView titleView;
	AppUploadView statusButton;
	private ImageView statusIcon;
	private TextView friendNumView;
	private LinearLayout friendIconLayout;
	private HorizontalScrollView imageScroll;
	private TextView descView;

	private int[] imageIds = new int[] { DrawableResources.bg_chat_background81 };

	/**
	 * Read on back press to choose RESULT_OK or RESULT_CANCELED.
	 */
	boolean changed = false;

	LoadingDialog progressDialog = null; // 进度条
	/**
	 * Only matters when the app is already in the list: true shows the uninstall label, false
	 * shows the open label.
	 */
	boolean installed = false; // 是否标记为安装
	Handler handler = new InstallHandler(this);
	private DescriptionUpdateReceiver receiver;

	private void readIntent() {
		userId = LXApplication.getInstance().getAccountId();
		accountId = LXApplication.getInstance().getCurrentOfficeId();
		app = (LXApp) this.getIntent().getSerializableExtra("LxApp");
		appId = this.getIntent().getLongExtra("appId", 0);
	}

	private void registerReceiver() {
		receiver = new DescriptionUpdateReceiver(this);
		MessageConfig.registerCustomReceiver(
				context,
				receiver,
				"com.valleren.help.action.updata.app.add.success",
				"com.valleren.help.action.updata.app.delete.success");
	}

	private void loadApp() {
		// With no app and no appId, views are never initialised and the screen stays on the bare
		// layout.
		if (app == null) {
			if(appId != 0){
				progressDialog = new LoadingDialog(context, "正在获取...");
				progressDialog.show();
				progressDialog
						.setOnCancelListener(new DescriptionCancelListener(this));
				AppApi.getAppInfo(context, userId, appId,
						new AppInfoCallback(this));
			}
		} else {
			// showApp runs here directly only when the app came in the Intent.
			showApp();
		}
	}

	private void initViews() {
		topBar = (TopBar) findViewById(ViewIds.topbar);
		iconView = (ImageView) findViewById(ViewIds.imageIcon);
		titleView = (TextView) findViewById(ViewIds.title);
		statusButton = (AppUploadView) findViewById(ViewIds.statue);
		statusIcon = (ImageView) findViewById(ViewIds.imageStatue);
		friendNumView = (TextView) findViewById(ViewIds.friendNum);
		friendIconLayout = (LinearLayout) findViewById(ViewIds.friendIconLayout);
		imageScroll = (HorizontalScrollView) findViewById(ViewIds.imageLayout);
		descView = (TextView) findViewById(ViewIds.desContent);
	}

	final void showApp() {
		// The order matters: bindData uses the view fields that initViews fills, so it must run
		// after it.
		initViews();
		initTopBar();
		bindData();
	}

	private void initTopBar() {
		topBar.setupBar(
				getResources().getString(StringIds.app_center_title) + "详情",
				true, false, false);
		topBar.setButtonTexts("", "", "");
		topBar.setmListener(new DescriptionButtonListener(this));
	}

	final void bindData() {
		statusButton.setUid(app.getId());
		// A blank logo URL falls back to the app's local icon resource.
		if (TextUtil.isBlank(app.getAppLogo())) {
			iconView.setImageResource(app.getIcon());
		} else {
			CommonHelper.displayImage(iconView, app.getAppLogo());
		}

		titleView.setText(app.getTitle());
		descView.setText(app.getDes());

		// 如果应用来自可卸载的渠道，就判断是区分安装类型
		if (app.isCanDel()) {
			// A state of 1 leads to uninstall or open depending on installed; any other value
			// shows install.
			int downState = AppConfig.hasAppInList(context, userId, accountId,
					app);
			if (downState == 1) {
				if (installed) {
					statusButton.setText(getResources().getString(
							StringIds.app_center_uninstall));
					statusButton
							.setTextColor(getResources().getColor(
									ColorIds.app_list_uninstall));
					statusButton
							.setBackgroundResource(DrawableResources.app_list_uninstall_btn);
				} else {
					statusButton.setText(getResources().getString(
							StringIds.app_center_open));
					statusButton.setTextColor(getResources().getColor(
							ColorIds.app_list_open));
					statusButton
							.setBackgroundResource(DrawableResources.app_list_open_btn);
				}
			} else {
				statusButton.setText(getResources().getString(
						StringIds.app_center_install));
				statusButton.setTextColor(getResources().getColor(
						ColorIds.app_list_install));
				statusButton.setBackgroundResource(DrawableResources.app_list_install_btn);
			}
		} else {
			// Apps that cannot be deleted always show the open label.
			statusButton.setText(getResources().getString(
					StringIds.app_center_open));
			statusButton.setTextColor(getResources().getColor(
					ColorIds.app_list_open));
			statusButton.setBackgroundResource(DrawableResources.app_list_open_btn);
		}

		friendNumView.setText("有10个好友已加入");
		// The friend count, friend icons and screenshot strip are all hidden, so the fixed text is
		// never seen.
		friendNumView.setVisibility(View.GONE);
		friendIconLayout.setVisibility(View.GONE);
		imageScroll.setVisibility(View.GONE);
		// The click listener is reattached each time the data is bound.
		statusButton.setOnClickListener(new InstallClickListener(this));
	}

	final void confirmUninstall() {
		// While the app is still downloading, the call does nothing and no dialog appears.
		if (!DownloadProgressManager.getInstance().isDownloading(app.getId())) {
			// 未在下载时才弹出卸载确认
			LXDialog dialog = new LXDialog(
					context,
					"提示",
					"亲，还有更多精彩内容没有来得及看呢！真的要"
							+ context.getResources().getString(
									StringIds.app_center_uninstall) + "吗？");
			dialog.setButtonListener(new DescriptionUninstallDialogListener(this, dialog));
			dialog.show();
		}
	}

	final void openApp() {
		// Type 1 goes straight to the install request. Types 3 and 7 need their local index file,
		// and if it exists a blank content URL is first filled from getIndexUrl. Type 6 needs its
		// package installed on the device. Any other type installs directly. When the local check
		// fails, the app is handed to AppDownloadManager instead.
		if (app.getType() == 1) {
			showInstallProgress();
		} else if (app.getType() == 3
				|| app.getType() == 7) {
			File file = new File(AppConfig.getIndexPath(context, app));
			if (file.exists()) {
				if (TextUtil.isBlank(app.getContentUrl())) {
					app.setContentUrl(AppConfig.getIndexUrl(context, app));
				}
				showInstallProgress();
			} else {
				AppDownloadManager.getInstance().handleExistingFile(context, app);
			}
		} else if (app.getType() == 6) {
			if (AppConfig.isPackageInstalled(context, app.getUriStr())) {
				showInstallProgress();
			} else {
				AppDownloadManager.getInstance().handleExistingFile(context, app);
			}
		} else {
			showInstallProgress();
		}
	}

	private void showInstallProgress() {
		// A new dialog is shown with "正在" and the install string before the request starts.
		progressDialog = new LoadingDialog(context, "正在"
				+ context.getResources().getString(StringIds.app_center_install));
		progressDialog.show();
		install(app);
	}

	public void install(LXApp app) {
		// The callback keeps both the activity and the app whose install was requested.
		AppApi.installAppRequest(context, userId, app.getId(), accountId,
				new DescriptionInstallCallback(this, app));
	}

	public void uninstall(LXApp app) {
		AppApi.uninstallAppRequest(context, userId, app.getId(), accountId,
				new UninstallCallback(this, app));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(Layout.app_module_detail);
		context = this;
		readIntent();
		registerReceiver();
		loadApp();
	}

	@Override
	public void onDestroy() {
		// The dialog is dismissed before teardown; it may be null if nothing was fetched or
		// installed.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		MessageConfig.unregisterReceiver(context, receiver);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key is acted on: the result is set from changed, then the activity
		// finishes.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (changed) {
				setResult(RESULT_OK);
			} else {
				setResult(RESULT_CANCELED);
			}
			finish();
		}
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
