/*
 * Picks one contact or a new group as a forward target on top of ChatToCloudContactAct. Choosing
 * one contact or building a group each opens a confirm dialog whose listener holds the choice.
 * transmitTo asks the server to create the group and passes the answer to MemberIdCallback.
 * startGroupChat, given a positive group id, sets up the chat thread, prepares IMSelectionManager
 * for sending, and returns RESULT_OK, which IMTransmitAct treats as a finished forward.
 */
package com.valleren.im;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.valleren.lianxi.LXApplication;
import com.valleren.lx.help.R;
import com.valleren.model.Contact;
import com.valleren.util.LogUtil;
import com.valleren.view.LXDialog;
import com.valleren.view.LoadingDialog;
import com.valleren.view.TopBar;

public class IMTransmitSelectContactsAct extends ChatToCloudContactAct {

	Context context;
	private TopBar topBar4;
	/**
	 * Set in onCreate; used as the creator when a group is made and as the owner of the new chat
	 * thread.
	 */
	private long accountId3;

	/**
	 * Does not finish by itself; it only asks for confirmation, and SelectContactsConfirmListener
	 * receives the chosen contact.
	 */
	void finishWithContact(final Contact contact) {
		LXDialog dialog = new LXDialog(this, "", contact.getcName() + "",
				LXDialog.MODE.NORMAL);
		dialog.setButtonListener(new SelectContactsConfirmListener(this, contact));
		dialog.show();
	}

	private void showConfirmDialog(final String groupName, final String contactIdString) {
		LXDialog dialog = new LXDialog(this, "", groupName + "",
				LXDialog.MODE.NORMAL);
		dialog.setButtonListener(new SelectContactsSendListener(this, groupName, contactIdString));
		dialog.show();
	}

	final void transmitTo(String name, String contacts) {
		Log.v("test", "officeId=" + officeId);
		// The handler closes the screen's loading dialog on every answer.
		loadingDialog = new LoadingDialog(context, "");
		loadingDialog.show();
		ImMessageHelper.requestCreateGroup(context, accountId3, contacts, officeId, new MemberIdCallback(this));
	}

	/**
	 * A group id of zero or less only shows a failure toast and keeps the screen open. Otherwise
	 * the thread is looked up or created for the group before IMSelectionManager is put into edit
	 * mode and prepared with a Contact that carries the group id.
	 */
	@Override
	protected void startGroupChat(long groupId) {
		if (groupId > 0) {
			IM im = new IM();
			im.setAccountId(accountId3);
			im.setImGroupId(groupId);
			im.setImGroupName(groupName);
			im.setToAccount(0);
			im.setOrganizationId(officeId);
			im.setDate(System.currentTimeMillis());
			long threadId = ChatThreadHelper.getOrCreateThreadId(context, im, 0);
			Log.v("", "chatTOContact groupId = " + threadId + ",imGroupid= "
					+ groupId);
			Contact cLcontact = new Contact();
			cLcontact.setcLogo(",");
			cLcontact.setcAccountId(groupId);

			IMSelectionManager.getInstance().setEditMode(true);
			IMSelectionManager.getInstance().prepareForSend(context, cLcontact, officeId);

			setResult(RESULT_OK);
			finish();
		} else
			LogUtil.showToast(context, "发起群聊失败");
	}

	/**
	 * Routes the base class's single pick and group creation to confirm dialogs instead of acting
	 * at once.
	 */
	@Override
	protected void createLogoTab(Contact c) {
		finishWithContact(c);
	}

	@Override
	protected void createGroup(String groupName, String contactIdString) {
		showConfirmDialog(groupName, contactIdString);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		context = this;
		super.onCreate(savedInstanceState);
		accountId3 = LXApplication.getInstance().getAccountId();
		setSelectListener(new SelectContactsRefreshListener(this));
		setSingleSelectListener(new SelectContactsPickListener(this));
		topBar4 = (TopBar) findViewById(R.id.topbar);
		topBar4.setupBar("", true, false, false);
	}

	/**
	 * Dismisses any loading dialog still showing from transmitTo so it is not left attached to a
	 * closed window.
	 */
	@Override
	protected void onDestroy() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		super.onDestroy();
	}

}
