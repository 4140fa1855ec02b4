/*
 * A dialog with a spinner and a message that can switch to a success, failure or info icon and
 * then close itself. The show helpers post a dismiss task to dismissHandler after 1000 ms. That
 * task sends code 10 back to the same handler, which dismisses only if the dialog is still showing
 * and the activity is not finishing. The context must be an Activity, and show is skipped once
 * that activity is finishing.
 */
package com.valleren.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valleren.lx.help.R;
import com.valleren.util.TextUtil;

public class LoadingDialog extends Dialog {

	Activity activity;
	@SuppressLint("HandlerLeak")
	Handler dismissHandler = new DismissHandler(this);
	private ImageView resultIcon;
	private TextView messageText;
	private ProgressBar progressBar;
	
	public LoadingDialog(Context context, String message) {
		this(context, message, true);
	}
	
	public LoadingDialog(Context context, String message, boolean cancelable) {
		super(context, R.style.dialog);
		// Throws ClassCastException if context is not an Activity.
		activity = (Activity) context;
		LayoutInflater mLayoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		View viewLayout = mLayoutInflater.inflate(R.layout.lx_progressdialog, null);
		progressBar = (ProgressBar) viewLayout.findViewById(R.id.progressbar);
		resultIcon = (ImageView) viewLayout.findViewById(R.id.result_info);
		messageText =  (TextView) viewLayout.findViewById(R.id.dialog_text);
		messageText.setText(message);
		setContentView(viewLayout);
		setCancelable(cancelable);
	}
	

	/**
	 * Inflates a fresh layout and repoints the three view fields at its widgets. updateMessage, by
	 * contrast, only changes the text in place.
	 */
	public void setMessage(String message) {
		LayoutInflater mLayoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View viewLayout = mLayoutInflater.inflate(R.layout.lx_progressdialog, null);
		progressBar = (ProgressBar) viewLayout.findViewById(R.id.progressbar);
		resultIcon = (ImageView) viewLayout.findViewById(R.id.result_info);
		messageText =  (TextView) viewLayout.findViewById(R.id.dialog_text);
		messageText.setText(message);
		setContentView(viewLayout);
	}

	public void showSuccess(String message) {
		// The dialog is shown only if it is not already visible and the activity is alive. The
		// icon and text below are set either way.
		if (activity!=null&&!isShowing()&&!activity.isFinishing()) {
			show();
		}
		progressBar.setVisibility(View.GONE);
		resultIcon.setImageResource(R.drawable.dialog_success); 
		resultIcon.setVisibility(View.VISIBLE);
		// A blank message falls back to a default success text.
		if(TextUtil.isBlank(message)){
			messageText.setText("操作成功");
		}else{
			messageText.setText(message);
		}
		dismissHandler.postDelayed(new SuccessDismissTask(this), 1000);
	}

	public void showFailure(String message) {
		if (activity!=null&&!isShowing()&&!activity.isFinishing()) {
			show();
		}
		progressBar.setVisibility(View.GONE);
		resultIcon.setImageResource(R.drawable.dialog_failed);
		resultIcon.setVisibility(View.VISIBLE);
		if(TextUtil.isBlank(message)){
			messageText.setText("操作失败");
		}else{
			messageText.setText(message);
		}
		dismissHandler.postDelayed(new FailureDismissTask(this), 1000);
	}
	
	public void showInfo(String message) {
		if (activity!=null&&!isShowing()&&!activity.isFinishing()) {
			show();
		}
		progressBar.setVisibility(View.GONE);
		resultIcon.setImageResource(R.drawable.dialog_info);
		resultIcon.setVisibility(View.VISIBLE);
		// Unlike the success and failure cases, the message is shown as given, with no default.
		messageText.setText(message);
		dismissHandler.postDelayed(new InfoDismissTask(this), 1000);
	}
	
	
	public void updateMessage(String message){
		messageText.setText(message);
	}
	
	@Override
	public void show() {
		if (activity!=null&&!activity.isFinishing()) {
			super.show();
		}
	}

	// The names that callers use for the methods above.
	public void setMessageString(String message) { updateMessage(message); }
	public void setLoadingText(String message) { updateMessage(message); }
	public void setNegativeText(String message) { updateMessage(message); }
	public void showError(String message) { showFailure(message); }
	public void showMessage(String message) { showInfo(message); }
}
