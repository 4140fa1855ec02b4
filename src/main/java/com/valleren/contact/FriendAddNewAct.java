/*
 * Screen for sending a friend request to one contact, which arrives as the serializable "contact"
 * intent extra. onCreate loads the current account id and the contact and finishes at once if the
 * contact is missing. Only after that does it build the views, because initViews reads the
 * contact's logo and name. The top bar's third button is wired to FriendAddDialogListener.
 * sendRequest shows a loading dialog and fires two ContactApi calls carrying the text of the three
 * edit fields.
 */
package com.valleren.contact;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valleren.lianxi.LXApplication;
import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lianxi.R;
import com.valleren.model.Contact;
import com.valleren.util.CommonHelper;
import com.valleren.view.LoadingDialog;
import com.valleren.view.TopBar;

public class FriendAddNewAct extends LXBaseActivity{
	private long userId;
	private Contact contact;
	Context context;
	@SuppressLint("HandlerLeak")
	Handler handler = new FriendAddHandler(this);
	
	private TopBar topBar;
	
	private LinearLayout layVerification;
	private LinearLayout layMyRemark;
	private LinearLayout layOtherRemark;
	private LinearLayout layAddTo;
	private LinearLayout layAuthorize;
	
	EditText verificationEdit;
	EditText remarkEdit;
	EditText otherRemarkEdit;
	
	/**
	 * 初始化视图.
	 */
	private void initViews() {
		initTopBar();
		
		CommonHelper.displayImage((ImageView) findViewById(R.id.headLogo), contact.getcLogo());
		((TextView) findViewById(R.id.name)).setText(contact.getcName());
		
		layVerification = (LinearLayout) findViewById(R.id.lay_verification);
		layMyRemark = (LinearLayout) findViewById(R.id.lay_myremark);
		layOtherRemark = (LinearLayout) findViewById(R.id.lay_otherremark);
		layAddTo = (LinearLayout) findViewById(R.id.lay_addto);
		layAuthorize = (LinearLayout) findViewById(R.id.lay_Authorize);
		
		// Every row layout reuses the ids edit_name and tx_name, so each lookup is scoped to its
		// row to get that row's own field.
		verificationEdit = (EditText) layVerification.findViewById(R.id.edit_name);
		remarkEdit = (EditText) layMyRemark.findViewById(R.id.edit_name);
		otherRemarkEdit = (EditText) layOtherRemark.findViewById(R.id.edit_name);
		
		((TextView) layVerification.findViewById(R.id.tx_name)).setText("验证请求");
		((EditText) layVerification.findViewById(R.id.edit_name)).setHint("输入验证请求");
		
		((TextView) layMyRemark.findViewById(R.id.tx_name)).setText("我的名称");
		((EditText) layMyRemark.findViewById(R.id.edit_name)).setHint("对方显示我的名称");
		
		((TextView) layOtherRemark.findViewById(R.id.tx_name)).setText("设置备注");
		((EditText) layOtherRemark.findViewById(R.id.edit_name)).setHint("备注对方名称");
		
		((TextView) layAddTo.findViewById(R.id.tx_name)).setText("添加到");
		
		((TextView) layAuthorize.findViewById(R.id.tx_name)).setText("授权");
	}

	/**
	 * 初始化titlebar.
	 */
	private void initTopBar() {
		topBar = (TopBar)this.findViewById(R.id.topbar);
		topBar.setupBar("添加联系人", true, false, true);
		
		topBar.setButtonTexts("", "", "发送");
		topBar.getButton3().setTextSize(16);
		topBar.getButton3().setGravity(Gravity.CENTER);

		topBar.setmListener(new FriendAddDialogListener(this));
	}
	
	LoadingDialog progressDialog;
	
	/**
	 * 发送请求
	 * */
	protected void sendRequest() {
		// context is set in onCreate and the edit fields in initViews, so this must run after
		// both.
		progressDialog = new LoadingDialog(context, "发送中...");
		progressDialog.show();
		
		// Sends the invite with the verification text and my display name. The outcome is handled
		// by InviteSendCallback.
		ContactApi.sendInviteWithContent(context, userId, contact.getcAccountId(),verificationEdit.getText().toString(), remarkEdit.getText().toString(),new InviteSendCallback(this));
		// The remark for the other person goes in a separate call with its own callback. Empty
		// fields are sent as empty strings.
		ContactApi.setRemark(context, userId, contact.getcAccountId(), otherRemarkEdit.getText().toString(),new InviteErrorCallback(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.friends_layout_add_new);
		
		context = this;
		userId = LXApplication.getInstance().getAccountId();
		contact = (Contact) getIntent().getSerializableExtra("contact");
		// Returning here skips initViews, which would otherwise dereference the null contact.
		if (contact == null) {
			finish();
			return;
		}
		
		initViews();
	}
	
	@Override
	protected void onDestroy() {
		// Only clears the field reference before the base class tears down.
		progressDialog = null;
		super.onDestroy();
	}
	
}
