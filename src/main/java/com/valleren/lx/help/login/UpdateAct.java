/*
 * Full-screen, title-less activity that shows a dialog asking whether to upgrade to a newer
 * version. onCreate reads the version object and auto-update flag from the intent, then opens the
 * dialog. The dialog's dismiss and confirm listeners get this activity and can reach the
 * package-visible version field.
 */
package com.valleren.lx.help.login;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lx.help.R;
import com.valleren.lx.help.config.LXVersion;
import com.valleren.view.LXDialog;

public class UpdateAct extends LXBaseActivity {

	LXVersion version;
	private LXDialog updateDialog;
	private View contentView;
	private Context context;

	private int autoUpdate = 0;

	private void showUpdateDialog() {
		updateDialog = new LXDialog(context, "", "发现新版本，是否升级?");
		updateDialog.setOnDismissListener(new UpdateDismissListener(this));
		updateDialog.setButtonListener(new UpdateConfirmListener(this));
		updateDialog.show();
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		context = this;
		// Window features must be requested before any content is set, which is why this comes
		// ahead of setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
		
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		contentView = LayoutInflater.from(this).inflate(
				R.layout.login_dialog_update_2, null);
		this.setContentView(contentView);

		context = this;
		super.onCreate(savedInstanceState);
		version = (LXVersion) this.getIntent().getSerializableExtra("obj");
		// Defaults to 0 when the extra is absent; here the value is only logged.
		autoUpdate = this.getIntent().getIntExtra("isAuto", 0);
		Log.v("update", "isAuto = " + autoUpdate);
		showUpdateDialog();
	}

}
