/*
 * Builds a dialog-looking screen from an inflated layout, filling its title and message from
 * intent extras. onCreate inflates the layout, reads the extras and then calls bindViews, which
 * finds the child views and sets texts and visibility. bindViews also picks one or two buttons by
 * mode and attaches the click listeners. Because mode starts as SINGLE_OK and is never reassigned
 * here, only the positive button is shown.
 */
package com.valleren.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lx.help.R;
import com.valleren.util.TextUtil;

/**
 * 
 *  Description：对话框代码与XML绑定实现
 *  
 */
public class ActivityDialogStyle extends LXBaseActivity {

	private View dialogView;
	private TextView titleView, messageView;
	private Button positiveButton, negativeButton;
	private CheckBox contactCheck;
	private EditText messageEdit;
	private String message = "";
	private String title = "";
	private MODE mode = MODE.SINGLE_OK;

	/**
	 * Needs dialogView inflated and title, message and mode set first. The check box and edit
	 * field are hidden, leaving a plain message.
	 */
	public void bindViews() {
		titleView = (TextView) dialogView.findViewById(R.id.alertTitle);
		messageView = (TextView) dialogView.findViewById(R.id.message);
		contactCheck = (CheckBox) dialogView.findViewById(R.id.check_contact);
		contactCheck.setVisibility(View.GONE);
		messageEdit = (EditText) dialogView.findViewById(R.id.message_edit);
		messageEdit.setVisibility(View.GONE);
		messageView.setVisibility(View.VISIBLE);
		positiveButton = (Button) dialogView.findViewById(R.id.button1);
		positiveButton.setText("确定");
		negativeButton = (Button) dialogView.findViewById(R.id.button2);
		negativeButton.setText("取消");
		negativeButton.setVisibility(View.VISIBLE);
		// Both single modes hide the cancel button and give the confirm button the single-button
		// background; NORMAL keeps both buttons.
		if (mode == MODE.SINGLE_OK) {
			negativeButton.setVisibility(View.GONE);
			positiveButton.setBackgroundResource(R.drawable.btn_dialog_single);
		} else if (mode == MODE.SINGLE_OK_WITH_COUNTING_DOWN) {
			negativeButton.setVisibility(View.GONE);
			positiveButton.setBackgroundResource(R.drawable.btn_dialog_single);
		}
		titleView.setText(title);
		messageView.setText(message);

		positiveButton.setOnClickListener(new DialogCloseListener(this));
		negativeButton.setOnClickListener(new DialogDismissListener(this));

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The window feature must be requested before setContentView, so this comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogView = LayoutInflater.from(this).inflate(R.layout.lx_dialog, null);
		setContentView(dialogView);
		activity = this;
		super.onCreate(savedInstanceState);
		message = getIntent().getStringExtra("msg");
		title = getIntent().getStringExtra("strTitle");
		// A missing or blank "strTitle" extra falls back to the default title.
		if (TextUtil.isBlank(title))
			title = "提示";
		bindViews();
	}

	public enum MODE {
		NORMAL, SINGLE_OK, SINGLE_OK_WITH_COUNTING_DOWN
	}

}
