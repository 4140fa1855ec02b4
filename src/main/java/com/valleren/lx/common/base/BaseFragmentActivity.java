/*
 * Fragment activity base that tracks an app id. The id comes from the intent or from saved state,
 * is saved again on state save, and is added to every intent this activity starts. Scene user
 * lookups go to the DatabaseManager DAO for that app id. Static helpers show toasts through the
 * ServantUtils context. A single LoadingDialog is created lazily, reused for progress display and
 * dismissed in onDestroy.
 */
package com.valleren.lx.common.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.valleren.lianxi.HasAppId;
import com.valleren.lianxi.LXBaseFragmentActivity;
import com.valleren.lx.AppIdUtils;
import com.valleren.lx.common.db.DatabaseManager;
import com.valleren.lx.scene.dao.SceneUserDao;
import com.valleren.lx.scene.model.SceneInfo;
import com.valleren.lx.scene.model.SceneUser;
import com.valleren.lx.servant.StringIds;
import com.valleren.lx.servant.common.ServantUtils;
import com.valleren.lx.servant.common.core.LogUtil;
import com.valleren.view.LoadingDialog;

import de.greenrobot.event.EventBus;

public abstract class BaseFragmentActivity extends LXBaseFragmentActivity implements HasAppId {

	private int appId;

	private LoadingDialog loadingDialog;

	public static int getSceneId(int appId) {
		SceneUser sceneUser = getSceneUser(appId);
		// The result is 0 when there is no stored user or the user has no scene info.
		return sceneUser != null && sceneUser.getSceneDto() != null ? sceneUser.getSceneDto().getSceneId() : 0;
	}

	public static SceneUser getSceneUser(int appId) {
		return DatabaseManager.getDao(appId, SceneUserDao.class).get(appId);
	}

	public static void showRequestError(VolleyError error) {
		NetworkResponse response = error != null ? error.networkResponse : null;
		// A null error or a missing networkResponse means the server was not reached, which gives
		// the network error text. Any response gives the server error text and logs its status
		// code.
		int message = response == null ? StringIds.ms_network_error_try_later : StringIds.ms_server_error_try_later;
		if (response != null) {
			LogUtil.debug("request error", "code:" + response.statusCode);
		}
		showToast(message, Toast.LENGTH_SHORT);
	}

	public static void showToast(int resId) {
		showToast(resId, Toast.LENGTH_SHORT);
	}

	public static void showToast(int resId, int duration) {
		// Ids of zero or below show nothing.
		if (resId > 0) {
			Toast.makeText(ServantUtils.getContext(), resId, duration).show();
		}
	}

	public static void showToast(CharSequence str) {
		showToast(str, Toast.LENGTH_SHORT);
	}

	public static void showToast(CharSequence str, int duration) {
		// Null or empty text shows nothing.
		if (!TextUtils.isEmpty(str)) {
			Toast.makeText(ServantUtils.getContext(), str, duration).show();
		}
	}

	protected EventBus eventBus;

	protected void beginActivity(Class<? extends Activity> clz) {
		Intent intent = new Intent();
		intent.setClass(this, clz);
		// startActivity below puts app_id again, overwriting this same value.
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
	protected LoadingDialog getInteractingDialog() {
		// The dialog is built once and reused, and touching outside it does not close it.
		if (this.loadingDialog == null) {
			this.loadingDialog = new LoadingDialog(this, null, true);
			this.loadingDialog.setCanceledOnTouchOutside(false);
			this.loadingDialog.setOnCancelListener(new InteractingCancelListener(this));
		}
		return this.loadingDialog;
	}

	public String getResStr(int id) {
		return getResources().getString(id);
	}

	public int getSceneId() {
		return getSceneId(getAppId());
	}

	public SceneInfo getSceneInfo() {
		SceneUser sceneUser = getSceneUser();
		return sceneUser != null ? sceneUser.getSceneDto() : null;
	}

	public SceneUser getSceneUser() {
		return getSceneUser(getAppId());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		eventBus = EventBus.getDefault();
		// Saved state takes precedence on recreation; otherwise the app id comes from the intent.
		if(savedInstanceState != null && savedInstanceState.containsKey("app_id")) {
			appId = savedInstanceState.getInt("app_id");
			// The saved scene user is written back into the DAO so that getSceneUser works again
			// after the activity is recreated.
			SceneUser user = (SceneUser) savedInstanceState.getSerializable("sc_user");
			SceneUserDao dao = DatabaseManager.getDao(appId, SceneUserDao.class);
			dao.put(user);
		} else if(getIntent() != null) {
			appId = AppIdUtils.getAppId(getIntent());
			LogUtil.debug("appId", "Activity, appId:" + appId);
		}
		// appId and eventBus are set before the superclass onCreate runs.
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		// The progress dialog is dismissed on destroy so it does not outlive the activity window.
		dismissInteractingProgressDialog();
		super.onDestroy();
	}

	protected void onInteractingDialogCancelled() {
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// An appId of 0 is treated as unset, and nothing is saved. On recreation, containsKey then
		// fails and the id is read from the intent again.
		if(appId != 0) {
			outState.putInt("app_id", appId);
			outState.putSerializable("sc_user", getSceneUser());
		}
	}

	public void setAppId(int appId) {
		this.appId = appId;
	}

	protected void setBackButton(View view) {
		if (view != null) {
			view.setOnClickListener(new BackClickListener(this));
		}
	}

	protected void setInteractingProgressDialogCancelable(boolean flag) {
		if (loadingDialog != null) {
			loadingDialog.setCancelable(flag);
		}
	}

	public void showInteractingProgressDialog(int msg) {
		// The resource is resolved through the ServantUtils context, not through this activity.
		showInteractingProgressDialog(ServantUtils.getContext().getString(msg));
	}
	protected void showInteractingProgressDialog(String msg) {
		LoadingDialog dialog = getInteractingDialog();
		if (dialog != null) {
			dialog.setMessage(msg);
			dialog.show();
		}
	}
	@Override
	public void startActivity(Intent intent) {
		if(intent != null) {
			// Every started activity gets this activity's app_id, replacing any app_id extra
			// already on the intent.
			intent.putExtra("app_id", appId);
		}
		super.startActivity(intent);
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		if(intent != null) {
			intent.putExtra("app_id", appId);
		}
		super.startActivityForResult(intent, requestCode);
	}

	protected void updateInteractingProgressDialogMessage(int resId) {
		updateInteractingProgressDialogMessage(ServantUtils.getContext().getString(resId));
	}
	public void updateInteractingProgressDialogMessage(String msg) {
		// This only changes the text of an existing dialog and never creates one.
		if (loadingDialog != null) {
			loadingDialog.setMessage(msg);
		}
	}
}
