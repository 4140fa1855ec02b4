/*
 * Adds view creation, progress and toast helpers to BaseFragment. onCreateView inflates
 * getLayoutResId with the inflater returned by createInflater, and passes the root to initView
 * before returning it. A single LoadingDialog is created on first use, reports cancels to
 * onProgressCancelled through CancelListener, and is dismissed in onDestroy.
 */
package com.valleren.lx.servant.common.base.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.valleren.lx.servant.common.ServantUtils;
import com.valleren.view.LoadingDialog;

public abstract class TemplateAbstractFragment extends BaseFragment {

	private View contentView;
	private LoadingDialog progressDialog;

	/**
	 * layout of the views' root viewgroup
	 */
	protected abstract int getLayoutResId();

	/**
	 * Subclasses can return a different inflater here; the default returns the given one
	 * unchanged.
	 */
	protected LayoutInflater createInflater(LayoutInflater inflater) {
		return inflater;
	}

	/**
	 * init the views
	 * 
	 * @param contentview
	 */
	protected abstract void initView(View contentview);

	public void showToast(String str) {
		// Uses the application context, so the toast holds no reference to the activity.
		Toast.makeText(ServantUtils.getApplication(), str, Toast.LENGTH_SHORT).show();
	}

	protected void showProgress(String progressString) {
		LoadingDialog pd = getProgressDialog();
		// getProgressDialog returns null when the fragment has no activity, and then nothing is
		// shown.
		if (null != pd) {
			pd.updateMessage(progressString);
			pd.show();
		}
	}

	public void showToast(int stringId) {
		Toast.makeText(ServantUtils.getApplication(), stringId, Toast.LENGTH_SHORT).show();
	}

	public void showProgress(int resId) {
		showProgress(ServantUtils.getApplication().getString(resId));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		inflater = createInflater(inflater);
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		contentView = inflater.inflate(getLayoutResId(), container, false);
		initView(contentView);

		return contentView;
	}
	

	@Override
	public void onDestroy() {
		dismissProgress();
		super.onDestroy();
	}

	public View getContentView() {
		return contentView;
	}

	public void finishActivity() {
		finishWithResult(null);
	}

	/**
	 * A result is set only for a non-null intent, so finishActivity finishes without setting one;
	 * any exception is printed and swallowed.
	 */
	public void finishWithResult(Intent intent) {
		try {
			if (getActivity() != null) {
				if(intent != null){
					getActivity().setResult(Activity.RESULT_OK, intent);
					
				}
				getActivity().finish();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected LoadingDialog getProgressDialog() {
		if (null == progressDialog && getActivity() != null) {
			// Created once per fragment and reused; later showProgress calls only update the
			// message.
			progressDialog = new LoadingDialog(getActivity(), null, true);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.setOnCancelListener(new CancelListener(this));
		}
		return progressDialog;
	}

	public void dismissProgress() {
		if (progressDialog != null) {
			// Dismisses without checking whether the dialog is showing; the instance is kept for
			// reuse.
			progressDialog.dismiss();
		}
	}

	protected void onProgressCancelled() {

	}
}
