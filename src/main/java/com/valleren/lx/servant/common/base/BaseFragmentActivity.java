/*
 * Base activity that carries an app id through its lifecycle and into every activity it starts,
 * and offers shared toast, error and loading-dialog helpers. The id and a back URI are read from
 * the launching intent in onCreate before the superclass runs, and the id is saved to the instance
 * state when nonzero. Both startActivity overrides write the id as the "app_id" extra. One loading
 * dialog is created lazily, reused by later show and update calls, and dismissed in onDestroy;
 * cancelling it calls the onInteractingDialogCancelled hook.
 */
package com.valleren.lx.servant.common.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.valleren.lianxi.AppHelper;
import com.valleren.lianxi.HasAppId;
import com.valleren.lianxi.LXBaseFragmentActivity;
import com.valleren.lx.servant.common.core.LogUtil;
import android.text.TextUtils;
import com.valleren.lx.servant.common.ServantUtils;
import com.valleren.lx.servant.StringIds;
import com.valleren.view.LoadingDialog;

public abstract class BaseFragmentActivity extends LXBaseFragmentActivity implements HasAppId {
	private LoadingDialog loadingDialog;

	private String backIntentUri;
	private int appId;
	
	/**
	 * A null error, or one without a network response, shows the network message; any HTTP
	 * response shows the server message and logs its status code.
	 */
	public static void showRequestError(VolleyError error) {
		int resId;
		NetworkResponse response = error != null ? error.networkResponse : null;
		if (response == null) {
			resId = StringIds.ms_network_error_try_later;
		} else {
			resId = StringIds.ms_server_error_try_later;
			LogUtil.warn("request error", "code:" + response.statusCode);
		}
		showToast(resId);
	}
	
	public static void showToast(int resId) {
		showToast(resId, Toast.LENGTH_SHORT);
	}
	
	/**
	 * Uses the application context, so static callers can use it; resource ids of zero or below
	 * are ignored.
	 */
	public static void showToast(int resId, int duration) {
		if (resId > 0) {
			Toast.makeText(ServantUtils.getApplication(), resId, duration).show();
		}
	}
	
	public static void showToast(CharSequence text) {
		showToast(text, Toast.LENGTH_SHORT);
	}
	
	/**
	 * Null or empty text shows nothing.
	 */
	public static void showToast(CharSequence text, int duration) {
		if (!TextUtils.isEmpty(text)) {
			Toast.makeText(ServantUtils.getApplication(), text, duration).show();
		}
	}
	
	protected void beginActivity(Class<? extends Activity> cls) {
		Intent intent = new Intent();
		intent.setClass(this, cls);
		
		intent.putExtra("app_id", appId);
		
		startActivity(intent);
	}
	
	public void dismissInteractingProgressDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}
		
		@Override
	public int getAppId() {
		return appId;
	}

	public String getBackIntentUri() {
		return backIntentUri;
	}

	/**
	 * Built once and then reused; back can cancel it but touching outside cannot, and a cancel is
	 * routed to onInteractingDialogCancelled.
	 */
	protected LoadingDialog getInteractingDialog() {
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(this, null, true);
			loadingDialog.setCanceledOnTouchOutside(false);
			loadingDialog.setOnCancelListener(new InteractingCancelListener(this));
		}
		return loadingDialog;
	}
	
	public String getResStr(int resid){
    	return this.getResources().getString(resid);
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Values are taken before super.onCreate runs; saved state is read only when there is no
		// intent, and a missing key leaves appId at 0.
		if (getIntent() != null) {
			backIntentUri = getIntent().getStringExtra("back_activity_uri");
			appId = AppHelper.getAppIdFromIntent(getIntent());
			LogUtil.debug("appId", "Activity, appId:" + appId);
		} else if (savedInstanceState != null) {
			if (savedInstanceState.containsKey("app_id")) {
				appId = savedInstanceState.getInt("app_id");
			}
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		dismissInteractingProgressDialog();
		super.onDestroy();
	}
	
	protected void onInteractingDialogCancelled() {
		
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		
		// Zero is treated as unset and is not saved.
		if (appId != 0) {
			outState.putInt("app_id", appId);
		}
	}

	public void setAppId(int appId) {
		this.appId = appId;
	}

	protected void setBackButton(View backBtn) {
		if (backBtn != null) {
			backBtn.setOnClickListener(new FinishClickListener(this));
		}
	}
	
	/**
	 * Has no effect until a first show call has created the dialog.
	 */
	protected void setInteractingProgressDialogCancelable(boolean cancelable) {
		if (loadingDialog != null) {
			loadingDialog.setCancelable(cancelable);
		}
	}

	public void showInteractingProgressDialog(int resId) {
		showInteractingProgressDialog(ServantUtils.getApplication().getString(resId));
	}

	protected void showInteractingProgressDialog(String message) {
		LoadingDialog dialog = getInteractingDialog();
		if (dialog != null) {
			dialog.updateMessage(message);
			dialog.show();
		}
	}
	
	/**
	 * Every started intent gets the current appId, overwriting any "app_id" extra the caller set;
	 * beginActivity also passes through here.
	 */
	@Override
	public void startActivity(Intent intent) {
		if (intent != null) {
			intent.putExtra("app_id", appId);
		}
		super.startActivity(intent);
	}
	
	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		if (intent != null) {
			intent.putExtra("app_id", appId);
		}
		super.startActivityForResult(intent, requestCode);
	}
	
	protected void updateInteractingProgressDialogMessage(int resId) {
		updateInteractingProgressDialogMessage(ServantUtils.getApplication().getString(resId));
	}

	public void updateInteractingProgressDialogMessage(String message) {
		if (loadingDialog != null) {
			loadingDialog.updateMessage(message);
		}
	}
}
