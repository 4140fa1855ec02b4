/*
 * Shows and edits one contact's settings (remark name, blacklist, not-see flag, privacy and
 * deletion) for the contact passed in the starting Intent. onCreate builds the views, then
 * loadSetting fills a ContactSetting through FriendSettingManager. The load, save and delete
 * callbacks post codes to SettingHandler, which refreshes the views or finishes. The checkbox
 * listeners edit the shared setting directly, and the top bar's save button sends it through
 * saveSetting.
 */
package com.valleren.friendsetting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.valleren.contact.ContactUtils;
import com.valleren.lianxi.LXApplication;
import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lx.help.R;
import com.valleren.model.Contact;
import com.valleren.util.LogUtil;
import com.valleren.util.TextUtil;
import com.valleren.view.LXDialog;
import com.valleren.view.LoadingDialog;
import com.valleren.view.TopBar;

import java.util.ArrayList;

public class FriendSettingAct extends LXBaseActivity {

	private TopBar topBar;

	LoadingDialog progressDialog;
	ContactSetting setting;
	Activity activity;
	Contact contact;
	private String remark;
	private EditText nameEdit;
	private CheckBox blackListCheck;
	private View privacyView;
	private Button deleteButton;
	private CheckBox notSeeCheck;
	
	/**
	 * Callbacks hand results back to this activity as message codes: 1 loaded, 2 saved, 3 deleted,
	 * 4 delete refused, 999 network error.
	 */
	Handler handler = new SettingHandler(this);
	void saveSetting() {
		// The edited name is copied into the setting before sending, so that after code 2
		// saveRemark broadcasts this remark.
		setting.setRemark(nameEdit.getText().toString());
		try {
			// Any earlier dialog is dismissed with its dismiss listener cleared first, so that
			// listener does not run; failures here are ignored.
			if (this.progressDialog != null) {
				progressDialog.setOnDismissListener(null);
				progressDialog.dismiss();
			}
		} catch (Exception e) {
		}
		progressDialog = new LoadingDialog(activity, activity.getString(R.string.common_msg_dealing), true);
		progressDialog.show();
		// SettingSaveCallback posts 2 on success or 999 on either error.
		FriendSettingManager.updateAllSettings(activity, setting, new SettingSaveCallback(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		contact = (Contact) getIntent().getSerializableExtra("KEY_TARGET_ACCOUNT_OBJ");
		remark = getIntent().getStringExtra("KEY_TARGET_ACCOUNT_remark");
		// A missing contact or an id of zero or less shows a toast and finishes before any view is
		// built.
		if (contact == null || contact.getcAccountId() <= 0) {
			LogUtil.showToast(activity, "无效的联系人");
			finish();
			return;
		}
		// Order matters: initViews sets the layout and creates the dialog that loadSetting shows,
		// and initTopBar finds the top bar in that layout.
		initViews();
		initTopBar();
		loadSetting();
	}

	private void initTopBar() {
		topBar = (TopBar) findViewById(R.id.topbar);
		topBar.setupBarWithProgress("联系人设置", true, false, true, false);
		topBar.setButtonTexts("", "", "保存");
		topBar.setmListener(new SettingTopBarListener(this));
	}

	private void initViews() {
		setContentView(R.layout.act_friend_setting);
		progressDialog = new LoadingDialog(activity, activity.getString(R.string.common_msg_getting_setting_info));
		// Touching outside does not cancel this first dialog, but a cancel finishes the whole
		// activity through SettingCancelListener.
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setOnCancelListener(new SettingCancelListener(this));
		nameEdit = (EditText) findViewById(R.id.et_friend_setting_name);
		blackListCheck = (CheckBox) findViewById(R.id.cb_friend_setting_add_to_black_list);
		notSeeCheck = (CheckBox) findViewById(R.id.cb_friend_setting_not_see_ta);
		privacyView = findViewById(R.id.rl_friend_setting_privacy_auth);
		deleteButton = (Button) findViewById(R.id.btn_friend_setting_delete_contact);
		deleteButton.setOnClickListener(new DeleteButtonListener(this));
		privacyView.setOnClickListener(new PrivacyRowListener(this));
		blackListCheck.setOnCheckedChangeListener(new BlackListCheckListener(this));
		notSeeCheck.setOnCheckedChangeListener(new NotSeeCheckListener(this));
		// A remark passed in the Intent fills the name field at once, before the stored settings
		// arrive.
		if (TextUtil.isNotBlank(this.remark)) {
			nameEdit.setText(remark);
		}
	}

	private void loadSetting() {
		progressDialog.show();
		// Until this line setting is null, so the checkbox listeners ignore any events;
		// SettingLoadCallback later posts 1 or 999.
		setting = new ContactSetting(contact.getcAccountId());
		FriendSettingManager.loadAllSettings(activity, setting, new SettingLoadCallback(this));
	}

	final void refreshViews() {
		// A remark from the Intent takes priority; otherwise the loaded remark fills the field and
		// the cursor moves to its end, and a null remark is absorbed by the catch.
		if (TextUtil.isNotBlank(remark)) {
			nameEdit.setText(remark);
		} else {
			nameEdit.setText(setting.getRemark());
			try {
				nameEdit.setSelection(setting.getRemark().length());
			} catch (Exception e) {
			}
		}
		// setChecked fires the checkbox listeners only when the state changes; checking re-adds an
		// id that the add methods skip as a duplicate, and checking the blacklist box hides the
		// privacy row.
		boolean containsBlack = containsId(setting.getBlackList(), setting.getAccountId());
		blackListCheck.setChecked(containsBlack);
		boolean containsNotSee = containsId(setting.getNotSeeList(), setting.getAccountId());
		notSeeCheck.setChecked(containsNotSee);
	}

	final void hidePrivacy() {
		privacyView.setVisibility(View.GONE);

	}

	final void showPrivacy() {
		privacyView.setVisibility(View.VISIBLE);
	}

	private boolean containsId(ArrayList<Long> blackList, long accountId) {
		boolean result = false;
		// A null or empty list gives false; otherwise a linear search compares unboxed values.
		if (blackList == null || blackList.isEmpty()) return result;
		for (int i = 0; i < blackList.size(); i++) {
			if (blackList.get(i) == accountId) {
				result = true;
				break;
			}
		}
		return result;
	}

	final void showDeleteConfirm() {
		LXDialog dialog = new LXDialog(activity, "提示", "是否" + contact.getcName() + "删除好友？");
		dialog.setButtonListener(new DeleteDialogListener(this));
		dialog.show();
	}

	final void deleteContact() {
		// A fresh dialog replaces the field, and SettingHandler dismisses it when
		// DeleteContactCallback posts its code.
		progressDialog = new LoadingDialog(activity, getString(R.string.waiting));
		progressDialog.show();
		// The signed-in user's id is passed to the delete call and kept in the callback, which
		// uses it again for the local deletion.
		long myAccountId = LXApplication.getInstance().getAccountId();
		ContactUtils.deleteContactFromNet(activity, myAccountId, contact.getcAccountId(), -1, new DeleteContactCallback(this, myAccountId));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only results other than RESULT_CANCELED are handled; request code 1000 matches
		// PrivacyRowListener, and the returned privacy string is kept in the setting until the
		// next save.
		if (resultCode != Activity.RESULT_CANCELED) {
			if (requestCode == 1000) {
				setting.setPrivacy(data.getStringExtra("KEY_CURRENT_PRIVACY_STR"));
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	final void saveRemark(String remark) {
		// Runs after a successful save: it updates the contact through ContactUtils, then
		// broadcasts the whole contact under one action and the remark with its account id under
		// another.
		contact.setRemark(remark);
		ContactUtils.updateCloudContact(activity, LXApplication.getInstance().getAccountId(), contact);
		Intent intent = new Intent("com.valleren.action.update.contact.list");
		intent.putExtra("contact", contact);
		sendBroadcast(intent);
		intent = new Intent("com.valleren.help.action.update.remark");
		intent.putExtra("remark", remark);
		intent.putExtra("accountId", contact.getcAccountId());
		sendBroadcast(intent);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// A dialog still open when the activity is destroyed is dismissed and released here.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
	
}
