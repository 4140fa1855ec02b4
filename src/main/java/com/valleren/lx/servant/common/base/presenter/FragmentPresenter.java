/*
 * Base presenter bound to a fragment, and optionally to an activity, with lifecycle hooks the host
 * calls and helpers for toasts, a progress dialog and finishing. The activity comes from
 * setActivity when given, otherwise from the fragment, and is needed before the dialog can be
 * created. The dialog is built once and then reused; onDestroy dismisses it, and a cancel reaches
 * onDialogCancelled.
 */
package com.valleren.lx.servant.common.base.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.valleren.lianxi.HasAppId;
import com.valleren.lx.servant.common.ServantUtils;
import com.valleren.lx.servant.common.base.fragment.TemplateAbstractFragment;
import com.valleren.view.LoadingDialog;

public abstract class FragmentPresenter<F extends TemplateAbstractFragment>
		implements HasAppId {

	private FragmentActivity activity;
	private F fragment;
	private LoadingDialog dialog;
	private int appId;

	public void dismissProgressDialog() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	protected void finishActivity() {
		finishWithResult(null);
	}

	/**
	 * RESULT_OK is set only when data is non-null; without an activity nothing happens, and any
	 * exception is printed rather than thrown.
	 */
	protected void finishWithResult(Intent data) {
		try {
			Activity activity = getActivity();
			if (activity != null) {
				if (data != null) {
					activity.setResult(Activity.RESULT_OK, data);
				}
				activity.finish();
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public int getAppId() {
		return appId;
	}

	public Context getContext() {
		return getActivity();
	}

	public F getFragment() {
		return fragment;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void onCreate(Bundle savedInstanceState) {
	}

	public void onDestroy() {
		dismissProgressDialog();
	}

	protected void onDialogCancelled() {
	}

	public void onSaveInstanceState(Bundle outState) {
	}

	public void onStart() {
	}

	public void onPause() {
	}

	public void onResume() {
	}

	public void setActivity(FragmentActivity activity) {
		this.activity = activity;
	}

	public void setAppId(int appId) {
		this.appId = appId;
	}

	/**
	 * The fragment must be non-null, since its app id is copied at once.
	 */
	public void setFragment(F fragment) {
		this.fragment = fragment;
		setAppId(fragment.getAppId());
	}

	/**
	 * With no fragment set, messages are silently dropped.
	 */
	public void showMessage(String message) {
		if (getFragment() != null) {
			getFragment().showToast(message);
		}
	}

	public void showMessageRes(int resid) {
		if (getFragment() != null) {
			getFragment().showToast(resid);
		}
	}

	/**
	 * Does nothing if no activity is reachable yet.
	 */
	protected void showProgressDialog(String message) {
		LoadingDialog dialog = getProgressDialog();
		if (dialog != null) {
			dialog.updateMessage(message);
			dialog.show();
		}
	}

	protected void showProgressDialogRes(int resid) {
		showProgressDialog(ServantUtils.getApplication().getString(resid));
	}

	/**
	 * Routes through the fragment, so a fragment must be set.
	 */
	protected void startActivityForResult(Intent intent, int requestCode) {
		getFragment().startActivityForResult(intent, requestCode);
	}

	protected FragmentActivity getActivity() {
		if (activity != null) {
			return activity;
		} else if (fragment != null) {
			return fragment.getActivity();
		} else {
			return null;
		}
	}

	protected LoadingDialog getProgressDialog() {
		// Returns null until an activity is reachable; the dialog can be cancelled by back but not
		// by touching outside.
		if (dialog == null && getActivity() != null) {
			dialog = new LoadingDialog(getActivity(), null, true);
			dialog.setCanceledOnTouchOutside(false);
			dialog.setOnCancelListener(new PresenterCancelListener(this));
		}
		return dialog;
	}

}
