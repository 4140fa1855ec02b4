/*
 * Settings screen for a chat, which is either a one-on-one chat (toAccountId > 0) or an IM group
 * (imGroupId > 0). onCreate reads these ids from the intent, registers two broadcast receivers,
 * binds the views and then loads members, which reach the handler as message 3001 either at once
 * from cache or later through loader callbacks. Toggles write through ChatGroupManager or
 * ShakeManager and broadcast an intent, while server actions go through GroupApi behind a loading
 * dialog and callback objects that hold this activity. Contacts picked in SelectContacts come back
 * as request 2001, are merged into one comma-separated id list, and either create a new group or
 * reset the group's members.
 */
package com.valleren.im;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valleren.contact.SelectContacts;
import com.valleren.db.ConversationTable;
import com.valleren.db.ImTable;
import com.valleren.lianxi.LXApplication;
import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lx.help.R;
import com.valleren.message.MessageConfig;
import com.valleren.model.ChatGroup;
import com.valleren.model.Contact;
import com.valleren.model.GroupMember;
import com.valleren.shake.ShakeManager;
import com.valleren.util.ChatGroupManager;
import com.valleren.util.CommonHelper;
import com.valleren.util.ContactLoader;
import com.valleren.util.FileUtil;
import com.valleren.util.LogUtil;
import com.valleren.util.TextUtil;
import com.valleren.view.LXDialog;
import com.valleren.view.LoadingDialog;
import com.valleren.view.TopBar;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Timer;

/**
 * 聊天群信息
 */
public class IMConverGroupSettingAct extends LXBaseActivity implements
		AdapterView.OnItemClickListener {
	Context context;
	TopBar topBar;
	GridView gridView;
	GroupMemberAdapter adapter;
	private RelativeLayout groupNameFrame;// 群的名称区域
	private RelativeLayout chatBackgroundFrame;// 背景设置区域
	private RelativeLayout qrCodeFrame;// 二维码区域
	private RelativeLayout myNickNameFrame;// 我在群的昵称区域
	private LinearLayout gridViewLayout;
	private RelativeLayout saveToContactFrame;// 保存到联系人区域
	private RelativeLayout closeRingFrame;// 屏蔽区域
	private RelativeLayout closeNameFrame;// 显示名称区域
	private RelativeLayout closeShakeFrame;// 屏蔽摇一摇区域

	private CheckBox muteCheckBox;// 屏蔽群复选框
	/**
	 * Groups read from "saved_chat_group.tx" and keyed by group id; if imGroupId is present, the
	 * save-to-contacts box shows as checked.
	 */
	HashMap<Long, ChatGroup> savedGroups;
	CheckBox showNameCheckBox;// 显示名称复选框
	private CheckBox saveGroupCheckBox;// 保存到联系人复选框
	private CheckBox closeShakeCheckBox;// 控制屏蔽摇一摇复选框

	TextView myNickNameText;// 我的昵称

	long myAccountId;

	ArrayList<GroupMember> members;

	/**
	 * Set when the grid cell just after the add cell is tapped, and cleared by the back key; the
	 * adapter is notified after each change.
	 */
	boolean deleteMode = false;

	/**
	 * A new dialog is made for each server request, replacing the previous one; onDestroy drops
	 * the reference.
	 */
	LoadingDialog progressDialog = null;
	private FinishOnSuccessReceiver backgroundReceiver;
	private RemarkUpdateReceiver remarkReceiver;
	private long officeId;
	private ChatGroupManager groupManager;
	ChatGroup group;
	/**
	 * Both ids come from the intent and default to 0; most branches in this class pick a mode by
	 * checking which one is positive.
	 */
	long toAccountId;
	long imGroupId;

	private TextView groupNameText;
	private Button quitButton;

	protected InputMethodManager inputMethodManager;

	@SuppressLint("HandlerLeak")
	Handler handler = new GroupSettingHandler(this);

	@SuppressWarnings("unchecked")
	private void loadMembers() {
		// Holds the single member of a one-on-one chat; the same list is handed to the callback in
		// case the contact is not yet available.
		ArrayList<GroupMember> sampleMembers = new ArrayList<GroupMember>();

		if (toAccountId > 0) {
			// A non-null return means the contact was already at hand, so it is posted at once;
			// otherwise only MembersLoadCallback can deliver it.
			Contact contact = ContactLoader.getInstance().requestContact(
					toAccountId, officeId, new MembersLoadCallback(this, sampleMembers));
			if (contact != null) {
				sampleMembers.add(new GroupMember(contact));
				Message msg = new Message();
				msg.what = 3001;
				msg.obj = sampleMembers;
				handler.sendMessage(msg);
			}
		} else {
			groupManager = ChatGroupManager.getInstance();
			// If the group is cached its members are posted right away; the listener covers the
			// case where the load completes later.
			group = groupManager.getChatGroup(myAccountId, imGroupId, true,
					new GroupLoadListener(this));
			if (group != null) {
				Message msg = new Message();
				msg.what = 3001;
				msg.obj = group.getMembers();

				handler.sendMessage(msg);
			}
		}
	}

	/**
	 * Removes the current account's local data for a group: the conversation row, all message rows
	 * matching the same account and group, and the cache folder named cacheDir plus the row's rids
	 * value.
	 */
	public static void deleteChatGroup(Context context, long imGroupId) {
		long accountId = LXApplication.getInstance().getAccountId();
		Cursor cursor = context.getContentResolver().query(
				ConversationTable.getConversationUri(context),
				null,
				"accountid =? and imgroupid=?",
				new String[] { accountId + "", imGroupId + "" }, null);

		if (cursor != null && cursor.getCount() > 0) {
			Log.v("TAG", "cursor === !null $$+ " + cursor.getCount());
			cursor.moveToFirst();

			// rids is read from the first row before the deletes, since the row is gone afterwards
			// and the folder path depends on it.
			long rid = cursor.getLong(cursor
					.getColumnIndexOrThrow("rids"));

			context.getContentResolver().delete(
					ConversationTable.getConversationUri(context),
					"accountid =? and imgroupid=?",
					new String[] { accountId + "", imGroupId + "" });

			context.getContentResolver().delete(
					ImTable.getImUri(context),
					"accountid=? and imgroupid = ?",
					new String[] { accountId + "", imGroupId + "" });

			File folder = new File(IMConverMainFrag.cacheDir + rid);

			if (folder.exists()) {
				FileUtil.deleteFile(IMConverMainFrag.cacheDir + rid);
			}
		} else {
			// When no conversation row exists, nothing is deleted, not even the message rows.
			Log.v("TAG", "删除群聊时，找不到对应的数据!");
		}

		// The cursor is closed on both paths, including the empty one.
		if (cursor != null) {
			cursor.close();
		}
	}

	// 显示聊天群的名称
	void showGroupName(ChatGroup group) {
		// A null or empty name leaves whatever text the view already shows.
		if (groupNameText != null) {
			String name = group.getName();
			if (TextUtil.isNotEmpty(name)) {
				groupNameText.setText(name);
			}
		}
	}

	void modifyMemberNick(GroupMember member, final int position) {
		progressDialog = new LoadingDialog(context, "正在修改");
		progressDialog.show();
		// Sends the member's account id and the current group id; the position reaches
		// SettingSaveCallback so the result can be tied to one grid cell.
		GroupApi.requestDeleteMember(
				context,
				member.accountId,
				this.group.getId(),
				officeId,
				this.myAccountId,
				new SettingSaveCallback(this,position));
	}

	// 修改我的昵称
	void saveMyNickName(final String name) {
		String nickName = name;
		// A null or empty entry is replaced by the account's own nickname before the request is
		// sent.
		if (TextUtils.isEmpty(nickName)) {
			nickName = LXApplication.getInstance().getNickName();
		}
		GroupApi.requestSetGroupMask(
				context,
				nickName,
				imGroupId,
				new NicknameUpdateCallback(this, nickName));
	}

	// 增加聊天群的人员
	private void addMembers(String ids, final ArrayList<GroupMember> addMembers) {
		// No request is made when nothing new was picked, e.g. when only existing members were
		// selected and addMembers stays empty.
		if (TextUtil.isEmpty(ids) || addMembers == null
				|| addMembers.size() == 0) {
			return;
		}
		progressDialog = new LoadingDialog(context, "正在修改");
		progressDialog.show();
		// ids carries the full membership (existing, new and own id), while the callback receives
		// only the newly added members.
		GroupApi.requestResetMember(
				context,
				this.myAccountId,
				this.group.getId(),
				this.officeId,
				ids,
				0,
				new MemberListCallback(this, addMembers));
	}

	final void toggleCloseShake() {
		// Flips the box first, then stores that same state per chat partner, so the box and the
		// stored flag stay in step.
		boolean checked = !closeShakeCheckBox.isChecked();
		closeShakeCheckBox.setChecked(checked);
		ShakeManager sm = ShakeManager.getInstance();
		sm.setShakeEnabled(toAccountId, checked);
	}

	void renameGroup(final String name) {
		// An empty name only shows a toast; no dialog and no request.
		if (TextUtil.isEmpty(name)) {
			LogUtil.showToast(context, "群名称不能为空");
			return;
		}
		progressDialog = new LoadingDialog(context, "正在修改");
		progressDialog.show();
		GroupApi.requestUpdateChatGroup(
				context,
				myAccountId,
				this.group.getId(),
				officeId,
				name,
				"",
				new GroupNameUpdateCallback(this, name));
	}

	/**
	 * In group mode this dereferences group, so it must run only after the group has been loaded.
	 */
	final void refreshSettingsView() {
		// One-on-one chats hide every group-only row and keep just the shake row and its listener.
		if (!isImGroup()) {
			quitButton.setVisibility(View.GONE);
			groupNameFrame.setVisibility(View.GONE);
			qrCodeFrame.setVisibility(View.GONE);
			myNickNameFrame.setVisibility(View.GONE);
			saveToContactFrame.setVisibility(View.GONE);

			closeRingFrame.setVisibility(View.GONE);
			closeNameFrame.setVisibility(View.GONE);
			// For a special room id the shake row is hidden as well, though its checkbox state and
			// listener are still set below.
			if (CommonHelper.isSpecialRoomId(toAccountId)) {
				closeShakeFrame.setVisibility(View.GONE);
			}
			closeShakeCheckBox.setChecked(ShakeManager.getInstance()
					.isShakeEnabled(toAccountId));
			closeShakeFrame.setOnClickListener(new CloseShakeClickListener(this));
		} else {
			closeShakeFrame.setVisibility(View.GONE);
			showGroupName(group);
			groupNameFrame.setOnClickListener(new RenameGroupClickListener(this));
			qrCodeFrame.setOnClickListener(new GroupQrcodeClickListener(this));
			myNickNameFrame.setOnClickListener(new ModifyClickListener(this));

			// Muting shows the pressed mute icon in the top bar and hides image 3.
			if (group.isMute()) {
				muteCheckBox.setChecked(true);
				topBar.setButtonBackgrounds(0,
						R.drawable.chat_mute_notify_pressed, 0);
				topBar.getImage3().setVisibility(View.INVISIBLE);
			} else {
				muteCheckBox.setChecked(false);
				topBar.setButtonBackgrounds(0, 0, 0);
			}
			closeRingFrame.setOnClickListener(new MuteClickListener(this));
			if (group.isShowChatPersonName()) {
				showNameCheckBox.setChecked(true);
			} else {
				showNameCheckBox.setChecked(false);
			}
			closeNameFrame.setOnClickListener(new ShowNameClickListener(this));

			// 从本地读取存储在手机的群信息
			savedGroups = ChatGroupManager.getInstance()
					.loadChatGroupMapFile(context, myAccountId,
							"saved_chat_group.tx");
			// The box is checked only when the map holds imGroupId; a non-null map without that id
			// leaves the box as it was.
			if (savedGroups != null) {
				if (savedGroups.get(imGroupId) != null) {
					saveGroupCheckBox.setChecked(true);
				}
			} else {
				saveGroupCheckBox.setChecked(false);
			}
			saveToContactFrame.setOnClickListener(new SaveGroupClickListener(this));
		}
	}

	private void addContactsToChat(String ids) {

		progressDialog = new LoadingDialog(context, "正在修改");
		progressDialog.show();
		// From a one-on-one chat, adding people creates a new group from the merged ids with an
		// empty name.
		GroupApi.requestCreateChatGroup(
				context,
				myAccountId,
				officeId,
				ids,
				"",
				new ResultCallback(this));
	}

	// 设置昵称。
	final void showNickNameDialog() {
		// The input is prefilled with the user's current nickname in this group; both the confirm
		// button and the editor action route the text through the listeners.
		final LXDialog dialog = new LXDialog(context, "我在本群的昵称", "");
		EditText input = dialog.getEditText();
		dialog.getEditorView().setOnEditorActionListener(new EditorActionListener(this, dialog, input));
		dialog.setInputText(group.findSelfNickName());
		dialog.setOnConfirmListener(new DialogButtonListener(this, input, dialog));
		dialog.show();
		input.setFocusable(true);
		input.setFocusableInTouchMode(true);
		input.requestFocus();
		// The keyboard opens 200 ms later through showKeyboardDelayed, after the dialog has been
		// shown and focus requested.
		showKeyboardDelayed(input);

	}

	final void toggleMute() {
		// 不在通知栏 和 状态栏提示新消息
		if (muteCheckBox.isChecked()) {
			// Unmuting hides image 2, while muting sets the pressed mute background and hides
			// image 3, matching refreshSettingsView.
			muteCheckBox.setChecked(false);
			topBar.getImage2().setVisibility(View.GONE);
			group.setMute(false);
		} else {
			muteCheckBox.setChecked(true);
			topBar.setButtonBackgrounds(0,
					R.drawable.chat_mute_notify_pressed, 0);
			topBar.getImage3().setVisibility(View.INVISIBLE);
			group.setMute(true);

		}
		// The mute flag is saved locally before the broadcast goes out.
		ChatGroupManager.getInstance().saveChatGroup(context, group);
		// 必须要！否则 通知的铃声图标将无法 被更新
		sendBroadcast(new Intent("updata_group_ring_icon"));

	}

	final void toggleShowName() {
		// Flips the show-name flag, saves the group, then broadcasts the change.
		if (showNameCheckBox.isChecked()) {
			showNameCheckBox.setChecked(false);
			group.setShowChatPersonName(false);
		} else {
			showNameCheckBox.setChecked(true);
			group.setShowChatPersonName(true);
		}
		ChatGroupManager.getInstance().saveChatGroup(context, group);
		sendBroadcast(new Intent("updata_group_name_display"));
	}

	final void toggleSaveGroup() {
		// 储存群聊
		if (saveGroupCheckBox.isChecked()) {
			saveGroupCheckBox.setChecked(false);
			GroupApi.requestDeleteGroupHistory(
					context,
					imGroupId,
					new DeleteSavedGroupCallback(this));
		} else {
			saveGroupCheckBox.setChecked(true);
			GroupApi.requestSetGroupHistory(
					context,
					imGroupId,
					new SaveGroupCallback(this));
		}
	}

	private void initViews() {

		gridViewLayout = (LinearLayout) findViewById(R.id.baseGridViewLayout);
		gridView = (GridView) findViewById(R.id.baseGridView);
		// A special room id forces the grid visible; otherwise a special account hides it, and in
		// every other case the layout's own visibility stays.
		if (CommonHelper.isSpecialRoomId(officeId)) {
			gridViewLayout.setVisibility(View.VISIBLE);
		} else {
			if (CommonHelper.isSpecialAccount(officeId)) {
				gridViewLayout.setVisibility(View.GONE);
			}
		}

		gridView.setOnTouchListener(new TitleTouchListener(this));

		topBar = (TopBar) this.findViewById(R.id.topbar);
		gridView.setOnItemClickListener(this);
		topBar.setupBar("聊天信息", true, false, false);
		topBar.setButtonTexts("", "", "");
		topBar.setmListener(new SettingButtonListener(this));

		groupNameFrame = (RelativeLayout) findViewById(R.id.group_name_frame);
		chatBackgroundFrame = (RelativeLayout) findViewById(R.id.set_chat_backgroud);

		qrCodeFrame = (RelativeLayout) findViewById(R.id.group_QRcode_frame);
		myNickNameFrame = (RelativeLayout) findViewById(R.id.group_myself_nick_name_frame);
		myNickNameText = (TextView) findViewById(R.id.group_myself_nick_name);
		myNickNameText.setText(LXApplication.getInstance().getNickName());
		saveToContactFrame = (RelativeLayout) findViewById(R.id.save_chat_group_to_contact);
		saveGroupCheckBox = (CheckBox) findViewById(R.id.check_btn_chat_group);
		closeShakeCheckBox = (CheckBox) findViewById(R.id.check_btn_close_shake_in_im);
		closeShakeFrame = (RelativeLayout) findViewById(R.id.close_shake_in_im);
		closeRingFrame = (RelativeLayout) findViewById(R.id.close_ring_frame);
		muteCheckBox = (CheckBox) findViewById(R.id.check_btn);
		closeNameFrame = (RelativeLayout) findViewById(R.id.close_name_frame);
		showNameCheckBox = (CheckBox) findViewById(R.id.check_btn_name);
		groupNameText = (TextView) findViewById(R.id.group_name);
		quitButton = (Button) findViewById(R.id.quit);

		chatBackgroundFrame
				.setOnClickListener(new ChatBackgroundClickListener(this));
		quitButton.setOnClickListener(new QuitGroupClickListener(this));
	}

	final boolean isOwner() {
		// False until group has loaded; otherwise compares the group's sender account with the
		// logged-in account.
		return group != null
				&& group.getSenderAccid() == LXApplication.getInstance().getAccountId();
	}

	final boolean isImGroup() {
		// Group mode depends only on imGroupId being positive; one-on-one chats keep the default
		// 0.
		return imGroupId > 0;
	}

	final void quitGroup() {
		progressDialog = new LoadingDialog(context, "正在退出");
		progressDialog.show();
		// The own account id is passed both as the acting account and as the member to remove.
		GroupApi.requestDeleteMember2(
				context,
				myAccountId,
				this.group.getId(),
				this.officeId,
				this.myAccountId,
				new QuitGroupCallback(this));
	}

	// 打开联系人选择界面，已有成员作为已选项
	private void openContactPicker() {
		Intent i = new Intent(context, SelectContacts.class);
		// Only members with a positive account id are preselected; type 1 and request code 2001
		// are matched in onActivityResult.
		if (members != null && members.size() > 0) {
			ArrayList<Contact> contacts = new ArrayList<Contact>();
			for (int index = 0; index < members.size(); index++) {
				if (members.get(index).accountId > 0) {
					contacts.add(members.get(index).toContact());
				}
			}
			i.putExtra("selected_friend", contacts);
		}
		i.putExtra("type", 1);
		startActivityForResult(i, 2001);
	}

	// Show the keyboard after a delay
	protected void showKeyboardDelayed(final View view) {
		new Timer().schedule(new ShowKeyboardTask(this, view), 200);
	}

	// Hide the soft keyboard
	protected void hideKeyboard(View view) {
		inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// A cancelled picker skips all merging and goes straight to the superclass.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 2001:
				// 获得选择的人员
				ArrayList<Contact> contacts = (ArrayList<Contact>) data
						.getSerializableExtra("selected_friend");
				if (contacts == null || contacts.isEmpty()) {
					break;
				}

				// Each id is added with a leading comma, and idSet drops duplicates. Example:
				// members 5 and 7, own id 5, picked 7 and 9 gives ",5,7,9", and addMembers holds
				// only 9.
				String ids = "";
				HashSet<Long> idSet = new HashSet<Long>();
				ArrayList<GroupMember> addMembers = new ArrayList<GroupMember>();
				for (int i = 0; i < members.size(); i++) {
					GroupMember groupMember = members.get(i);
					if (groupMember != null && groupMember.accountId > 0
							&& !idSet.contains(groupMember.accountId)) {
						ids += "," + groupMember.accountId;
						idSet.add(groupMember.accountId);
					}
				}

				for (int i = 0; i < contacts.size(); i++) {
					Contact contact = contacts.get(i);
					if (contact != null && contact.getcAccountId() > 0
							&& !idSet.contains(contact.getcAccountId())) {
						addMembers.add(new GroupMember(contact));
						ids += "," + contact.getcAccountId();
						idSet.add(contact.getcAccountId());
					}
				}

				// The own account is always added to the list, even if it was not among the
				// members.
				if (!idSet.contains(LXApplication.getInstance().getAccountId())) {
					ids += "," + LXApplication.getInstance().getAccountId();
				}

				if (TextUtil.isNotEmpty(ids)) {
					// Strips the leading (and any trailing) comma, so ",5,7,9" becomes "5,7,9".
					ids = TextUtil.removeTrailingComma(TextUtil.removeLeadingComma(ids));
				}

				LogUtil.log("IM", "im add contact ids = " + ids);
				// The one-on-one path returns here without calling super.onActivityResult.
				if (toAccountId > 0) {
					addContactsToChat(ids);
					return;
				} else {
					addMembers(ids, addMembers);
				}
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		// In delete mode, the first back press only leaves that mode; a second one closes the
		// screen.
		if (deleteMode) {
			deleteMode = false;
			adapter.notifyDataSetChanged();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.im_layout_chat_group);
		context = this;
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		myAccountId = LXApplication.getInstance().getAccountId();
		// Without an officeId extra, the current office is used.
		officeId = getIntent().getLongExtra("officeId", LXApplication.getInstance().getCurrentOfficeId());
		toAccountId = getIntent().getLongExtra("toAccountId", 0);
		imGroupId = getIntent().getLongExtra("imGroupId", 0);
		backgroundReceiver = new FinishOnSuccessReceiver(this);
		IntentFilter backgroundFilter = new IntentFilter(
				"com.valleren.im.IMBackgroundSelected");
		registerReceiver(backgroundReceiver, backgroundFilter);
		// Views are bound before loadMembers so that the member results delivered later find every
		// field set.
		initViews();
		loadMembers();

		// 注册备注名改变的广播，用于及时更新相关的备注信息
		remarkReceiver = new RemarkUpdateReceiver(this);
		MessageConfig.registerReceiver(
				context, remarkReceiver,
				new IntentFilter(
						"com.valleren.help.action.update.remark"));
	}

	@Override
	protected void onDestroy() {
		progressDialog = null;
		// Unregisters both receivers, each through the same route used to register it in onCreate.
		MessageConfig.unregisterReceiver(context, remarkReceiver);
		unregisterReceiver(backgroundReceiver);
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View view, int position,
							long id) {
		// The grid lays out members at 0..n-1, the add cell at n and the delete cell at n+1; with
		// n = 3, position 3 opens the picker, 4 enters delete mode, and 0 to 2 open that member's
		// contact details.
		if (position == members.size()) {
			openContactPicker();
			return;
		}
		if (position == members.size() + 1) {
			deleteMode = true;
			adapter.notifyDataSetChanged();
			return;
		}
		if (position < members.size()) {
			GroupMember m = members.get(position);
			CommonHelper.seeContactDetailOffice(context, m.accountId, officeId);
		}
	}
}
