/*
 * Sends SMS to a Contact through the server and keeps a per-contact history of sent messages in
 * app-private storage. onCreate reads the contact and a draft text from the intent; it finishes
 * when no contact is passed and otherwise starts LoadSavedMessagesTask on a background thread.
 * sendSms posts the account, contact type, number and text with SendResultCallback. appendMessage
 * records the sent text and posts msgAppend to SendMessageHandler. saveMessages and
 * deleteSavedFile build the same file path, so both must change together.
 */
package com.valleren.lx.help.contact;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.valleren.contact.SmessageAdapter;
import com.valleren.lianxi.LXApplication;
import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lx.config.AppConstants;
import com.valleren.lx.help.R;
import com.valleren.model.Contact;
import com.valleren.model.Smessage;
import com.valleren.net.NetRequest;
import com.valleren.net.RequestParams;
import com.valleren.util.FileUtil;
import com.valleren.view.BottomMenuDialog;
import com.valleren.view.LXDialog;
import com.valleren.view.TopBar;
import com.valleren.view.LoadingDialog;

import java.io.File;
import java.util.ArrayList;

/**
 * 发送短信界面
 */
public class ContactSendMessageAct extends LXBaseActivity {
	// ↓****** 常量定义 ******↓
	final int codeOk = 1;
	/**
	 * Result codes; only codeOk and the negative error and cancel values are defined here.
	 */
	final int codeError = -2;
	final int codeCancel = -3;
	// ↓****** 变量定义 ******↓
	// ↓****** 基本控件 ******↓
	LoadingDialog progressDialog;
	private TopBar topBar;
	private SmessageAdapter messageAdapter;
	private ListView messageList;
	/** 编辑发送短信框 */
	EditText inputEdit;
	private Button sendButton;
	// ↓****** 消息数据 ******↓
	/** 发送的信息 */
	ArrayList<Smessage> messages;
	/** 联系人 */
	Contact contact;
	String content;
	// ↓****** 页面布局参数 ******↓
	private String draftText = "";
	private String title = "name";
	/**
	 * 菜单模式<br />
	 * true时为清空，false时为删除<br />
	 */
	boolean clearMode = true;
	/**
	 * -1 means no item is selected; removeSelected uses this index directly.
	 */
	int selectedIndex = -1; // 长按选择的item
	// ↓****** 消息响应常量 ******↓
	final int msgRefresh = 1001;
	final int msgAppend = 1002;
	final int msgDelete = 1003;
	Handler handler = new SendMessageHandler(this);

	// ↓****** 事件响应 ******↓

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.details_contact_sendmessage_act);

		contact = (Contact) getIntent().getSerializableExtra("contact");
		// The draft becomes the initial text of the input box in initViews.
		draftText = getIntent().getExtras().getString("sendMessageString");
		if (contact == null) {
			Toast.makeText(getApplicationContext(), "请检查网络连接。。。",
					Toast.LENGTH_SHORT).show();
			finish();
		} else {
			// 加载短信
			loadMessages();
		}
	}
	/**
	 * 确认选择对话框<br />
	 * 
	 * @param option
	 */
	void confirmAction(int option) {
		// Only option 0 acts; clearMode picks a clear confirmation through
		// SendMessageDialogListener, otherwise a delete confirmation through ReloadDialogListener.
		switch (option) {
		case 0:
			if (clearMode) {// 清空
				LXDialog confirmDlg = new LXDialog(
						ContactSendMessageAct.this, "提示", "确认清空吗？");
				confirmDlg.setButtonListener(new SendMessageDialogListener(this));
				confirmDlg.show();
				break;
			}
			if (!clearMode) {// 删除
				LXDialog deleteDlg = new LXDialog(
						ContactSendMessageAct.this, "提示", "确认删除吗？");
				deleteDlg.setButtonListener(new ReloadDialogListener(this));
				deleteDlg.show();
				break;
			}
		}
	}
	/**
	 * Shows a loading dialog before posting, and contact must already be set because its type is
	 * sent.
	 */
	final void sendSms(final String number, final String strMsg) {
		progressDialog = new com.valleren.view.LoadingDialog(this,
				getString(R.string.waiting));
		progressDialog.show();
		RequestParams params = new RequestParams();
		params.add("accountId", LXApplication.getInstance().getAccountId());
		params.add("mType", contact.getType());
		params.add("targetMobile", number);
		params.add("content", strMsg);
		NetRequest.postWithParams(this,AppConstants.apiBaseUrl + "mutual/sendSMS.jsp", params, new SendResultCallback(this));
	}
	void saveMessages(ArrayList<Smessage> sms) {
		// For cAccountId 12 and pid 3 the history goes to files/MySendMessage/12_3sms.tx; save
		// errors are swallowed.
		String path = getFilesDir().getPath() + "/MySendMessage/";
		String fileName = contact.getcAccountId() + "_" + contact.getPid() + "sms.tx";
		try {
			FileUtil.saveObject(path, fileName, sms);
		} catch (Exception e) {
		}
	}
	/**
	 * refreshList hands messages to the adapter, so messages should be loaded before this runs.
	 */
	final void initViews(){
		// 标题
		initTopBar();
		// /编辑框
		inputEdit = (EditText) findViewById(R.id.et_message);
		inputEdit.setText(draftText);
		inputEdit.setSingleLine(false);
		// 发送按钮
		sendButton = (Button) findViewById(R.id.btn_send);
		sendButton.setOnClickListener(new SendSmsClickListener(this));
		// 消息列表
		messageList = (ListView) findViewById(R.id.lv_message);
		messageAdapter = new SmessageAdapter(this);
		refreshList();
	}
	final void appendMessage() {
		// Built from the contact, the current time, the user's own logo and the content field,
		// which must hold the text just sent; messages must be non-null.
		Smessage sMsg = new Smessage();
		sMsg.setAccountId(contact.getcAccountId());
		sMsg.setName(contact.getName());
		sMsg.setPhoneNum(contact.getmCurPhone());
		sMsg.setTime(System.currentTimeMillis());
		sMsg.setLogo(LXApplication.getInstance().getDirectContact().getcLogo());
		sMsg.setMsg(content);
		messages.add(sMsg);
		postMessage(handler, msgAppend, null);
	}
	final void deleteHistory() {
		// The file is deleted on the calling thread after the dialog shows, and the list update is
		// left to msgDelete in the handler.
		progressDialog = new com.valleren.view.LoadingDialog(this, "请稍候...");
		progressDialog.show();
		deleteSavedFile();
		Log.e("tag", "ddddddddd");
		postMessage(handler, msgDelete, null);
	}
	/** 删除文件 */
	private void deleteSavedFile() {
		String path = getFilesDir().getPath() + "/MySendMessage/" + contact.getcAccountId()
				+ "_" + contact.getPid() + "sms.tx";
		File file = new File(path);
		// Only a regular file is deleted; a missing file is skipped.
		if (file.exists() && file.isFile()) {
			file.delete();
		}
	}
	final void refreshList() {
		// The adapter is set again and refilled on every refresh, and the long-click listener is
		// reattached each time.
		messageList.setAdapter(messageAdapter);
		messageAdapter.setMessages(messages);
		messageAdapter.notifyDataSetChanged();
		messageList.setSelection(messageList.getBottom());
		messageList.setOnItemLongClickListener(new SendMessageLongClickListener(this));
	}
	private void loadMessages() {
		new Thread(new LoadSavedMessagesTask(this)).start();
	}
/** 初始化标题 */
	private void initTopBar() {
		// The top bar title is the contact's name.
		title = contact.getName();
		topBar = (TopBar) findViewById(R.id.topbar);
		topBar.setupBar(title, true, true, false);
		topBar.setButtonBackgrounds(0, 0, R.drawable.top_point_menu);
		topBar.setmListener(new SendMessageBarListener(this));
	}
	final void showMenu() {
		new BottomMenuDialog(this, getMenuItems(), new SendMessageSelectCallback(this)).show();
	}
	final void removeSelected() {
		// selectedIndex must name a valid row set by the long-click listener; the list is saved
		// before it is redrawn.
		messages.remove(selectedIndex);
		saveMessages(messages);
		refreshList();
	}
	// ↓****** 公用方法 ******↓
	public void postMessage(Handler handler, int action, Object object) {
		// Message.obtain takes a message from Android's shared pool.
		Message m = Message.obtain();
		m.what = action;
		m.obj = object;
		handler.sendMessage(m);
	}
	/** 设置菜单标题 */
	public String[] getMenuItems() {
		// Gives a single menu entry, either clear or delete depending on clearMode.
		if (clearMode) {
			return new String[] { "清空" };
		}
		if (!clearMode) {
			return new String[] { "删除" };
		}
		return null;
	}

}
