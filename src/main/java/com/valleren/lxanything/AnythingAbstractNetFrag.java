/*
 * Base fragment that turns message codes into user feedback. handleMessage maps 1 to a
 * network-error notice, 2 to a load-error notice and 3 to closing the dialog, and ignores other
 * codes. Each notice goes into progressDialog when a subclass has set one, and otherwise appears
 * as a Toast on activity.
 */
package com.valleren.lxanything;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.valleren.util.CommonHelper;
import com.valleren.view.LoadingDialog;

public abstract class AnythingAbstractNetFrag extends Fragment {
	protected Handler handler = new FragmentHandler(this);
	protected LoadingDialog progressDialog;
	protected Activity activity;
	
	@Override
	public View onCreateView(LayoutInflater mInflater, ViewGroup mContainer,
			Bundle mBundle) {
		// activity is assigned only here, so a subclass overriding onCreateView must call super
		// before any Toast path can run.
		activity = getActivity();
		return super.onCreateView(mInflater, mContainer, mBundle);
	}

	protected void showNetError() {
		if (progressDialog != null) {
			CommonHelper.showDialogCentered("网络错误", progressDialog);
		} else {
			Toast.makeText(activity, "网络错误", Toast.LENGTH_SHORT).show();
		}
	}
	
	public void handleMessage(Message msg){
		switch (msg.what) {
		// 网络错误
		case 1:
			showNetError();
			break;
		case 2:
			showLoadError(msg);
			break;
		case 3:
			dismissDialog(msg);
			break;
		default:
			break;
		}
	}

	protected void showLoadError(Message msg) {
		if (progressDialog != null) {
			CommonHelper.showDialogCentered("获取数据失败", progressDialog);
		} else {
			Toast.makeText(activity, "获取数据失败", Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Does nothing when no dialog was set; msg is not read.
	 */
	protected void dismissDialog(Message msg) {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}
}
