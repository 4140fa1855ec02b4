/*
 * Lists local contacts and lets the user pick a phone number, call, text, view or delete a
 * contact. onCreate inflates the root view and runs initData before super.onCreate. initData reads
 * the account id and jump type, builds the list, starts LoadLocalContactsTask on a new thread, and
 * registers ContactListReceiver for five profile and contact-list broadcasts; onDestroy
 * unregisters it. Long-press menu items created in onCreateContextMenu are handled by id in
 * onContextItemSelected, and deletion is confirmed through ConfirmProcessListener. choosePhone
 * hands the chosen number back to the caller when jumpType is 0.
 */
package com.valleren.lx.help.contact;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.valleren.lianxi.LXApplication;
import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lx.config.AppConstants;
import com.valleren.lx.help.R;
import com.valleren.model.Contact;
import com.valleren.util.CommonHelper;
import com.valleren.util.TextUtil;
import com.valleren.view.LXContactLogo;
import com.valleren.view.PushListView;
import com.valleren.view.TopBar;
import com.valleren.view.LoadingDialog;

import java.util.ArrayList;

/**
 * 本地联系人
 */
public class ContactLocalListAct extends LXBaseActivity implements
		View.OnCreateContextMenuListener {
	//↓****** 变量定义 ******↓
	//↓****** 基本控件 ******↓
	PushListView listView;		//联系人列表视图
	/**加载进度条*/
	LoadingDialog progressDialog;
	/**标题栏*/
	private TopBar topBar;
	/**广播接收*/
	private ContactListReceiver contactReceiver;
	/**联系人列表适配器*/
	ContactListAdapter adapter;
	EditText searchEdit;
	/**联系人列表*/
	ArrayList<Contact> contacts;
	InputMethodManager inputManager;
	Activity activity;
	Context context;
	private View rootView;								//根视图
	int tag;
	/**跳转类型*/
	int jumpType;
	/**显示用户名控件*/
	private TextView nameView;
	/**显示用户logo控件*/
	private LXContactLogo logoView;
	public final boolean enabled = true;
	private boolean loading = false;
	/**当前用户的accountId*/
	long myAccountId = 0;
	/**
	 * Delete endpoint built on the shared API base URL.
	 */
	public final String deleteUrl=AppConstants.apiBaseUrl + "contact/deleteContact.jsp";
	boolean deleting = false;
	/**
	 * Wraps ContactLocalHandler so network results come back through that handler.
	 */
	com.valleren.lx.config.CallbackHandler callback = new com.valleren.lx.config.CallbackHandler(new ContactLocalHandler(this));
	//---------------------------事件响应-----------------------------

	/**
	 * 同步联系人列表
	 */
	void syncContacts(int tag) {
		// The tag argument is not read; each call starts its own thread with a new
		// LoadLocalContactsTask.
		new Thread(new LoadLocalContactsTask(this)).start();
	}

	/** 选择手机号码 */
	void choosePhone(Contact contact) {
		String mobiles = contact.getMobiles();
		Log.i("mobiles", "mobiles:" + mobiles);
		// Numbers are only offered when the string is not blank. A string that gives one part
		// after splitting (e.g. "123" or "123,") is returned at
		// once.
		if (TextUtil.isNotBlank(mobiles)) {
			String phones[] = mobiles.split(",");
			// With one number and jumpType 0, the number is returned as the "phone" extra with
			// RESULT_OK; with any other jumpType the screen just closes without a result.
			if (phones.length == 1) {
				if (this.jumpType == 0) {
					Intent intent = new Intent();
					intent.putExtra("phone", phones[0]);
					setResult(Activity.RESULT_OK, intent);
				}
				finish();
			} else {
				// Several numbers, such as "111,222", are offered as a list, and
				// PhoneChooseDialogListener receives the same array to look up the chosen entry.
				new AlertDialog.Builder(activity).setTitle("选择号码")
						.setItems(phones, new PhoneChooseDialogListener(this,phones)).show();
			}
		}
	}

	private void setupHeader() {
	}

	/**
	 * 注册广播接收
	 */
	private void registerReceivers() {
		this.contactReceiver = new ContactListReceiver(this);
		// The receiver listens for these five actions, covering contact and own-profile updates,
		// the end of cloud init and contact-list changes.
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.valleren.action.update.contact.profile");
		filter.addAction("com.valleren.action.update.my.profile");
		filter.addAction("com.valleren.action.cloud.init.end");
		filter.addAction("com.valleren.action.update.office.friendlist.finish");
		filter.addAction("com.valleren.action.update.contact.list");
		activity.registerReceiver(this.contactReceiver, filter);
	}

	private void unregisterReceivers() {
		// Errors are swallowed, so unregistering a receiver that is not registered does not stop
		// onDestroy.
		try {
			if (this.contactReceiver != null) {
				activity.unregisterReceiver(this.contactReceiver);
			}
		} catch (Exception e) {
		}
	}

	/**初始化控件*/
	private void initViews() {
		topBar = (TopBar) findViewById(R.id.topbar);
		topBar.setupBar("本地联系人", true, false, false);
		topBar.setButtonTexts("", "", "");
		topBar.setmListener(new TitleBarClickListener(this));
		
		// Found on rootView; addEmptyHeader adds a header row, which is why every position handler
		// subtracts getHeaderViewsCount.
		listView = (PushListView) rootView.findViewById(R.id.list);
		listView.setDivider(null);
		setupHeader();
		listView.addEmptyHeader();
		// The adapter starts with an empty list that it shares with the contacts field.
		contacts = new ArrayList<Contact>();//联系人列表
		adapter = new ContactListAdapter(activity, contacts);
		listView.setAdapter(adapter);
		listView.setonRefreshListener(new LocalContactRefreshListener(this));
		listView.setOnTouchListener(new HideKeyboardTouchListener(this));
		listView.setOnItemClickListener(new ContactItemClickListener(this));
		listView.setOnCreateContextMenuListener(this);
	}

	/* 刷新头部名称和头像 */
	final void refreshHeader() {
		// Each view is updated only when it is non-null.
		if (nameView != null) {
			nameView.setText(LXApplication.getInstance().getDirectName());
		}
		if (logoView != null) {
			logoView.bindSelfContactWithCorner(LXApplication.getInstance()
					.getAccountId(), LXApplication.getInstance()
					.getDirectLogo(), true);
		}
	}

	 /*初始化数据*/
	protected void initData() {
		myAccountId = ((LXApplication) activity.getApplication())
				.getAccountId();// 我的accountId
		// A missing "Jump" extra defaults to 0, the mode in which choosePhone returns a result.
		this.jumpType = getIntent().getIntExtra("Jump", 0);// 判断跳转类型
		this.inputManager = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		
		initViews();					//设置控件
		syncContacts(3);	//同步联系人列表
		// Receivers are registered after the load thread has started.
		registerReceivers();
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo)item.getMenuInfo();
		// Converts the menu position to an adapter index by removing the header rows.
		int index = menuInfo.position - listView.getHeaderViewsCount();
		Contact contact = adapter.getContacts().get(index);
		int type = contact.getType();
		String number = contact.getPrimaryPhone();
		// Ids 0, 1, 3 and 4 match the items added in onCreateContextMenu.
		switch (item.getItemId()) {
		case 0:// 呼叫
			Intent phoneIntent = new Intent("android.intent.action.CALL", Uri
					.parse("tel:" + number));
			activity.startActivity(phoneIntent);
			break;
		case 1:// 短信
			Uri smsUri = Uri.parse("smsto:" + number);
			Intent sendIntent = new Intent(Intent.ACTION_SENDTO, smsUri);
			activity.startActivity(sendIntent);
			break;
		case 4:// 查看
			CommonHelper.seeContact(activity, contact);
			break;
		case 3:
			String message = "确定要删除吗?";
			// Contacts of type 2 get a longer warning message before deletion.
			if (type == 2) {
				message = "移除联系人会解除对Ta的所有授权，同时删除本地信息，确定要删除吗?";
			}
			
			new AlertDialog.Builder(activity).setTitle("删除联系人")
					.setMessage(message).setPositiveButton("确定",new ConfirmProcessListener(this)).
					setNegativeButton(getString(R.string.cancel), new DialogCancelListener(this))
					.show();
			break;
		}
		// Returns false for every item.
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initData runs before super.onCreate, so the views and the load thread are set up before
		// the base class's onCreate.
		rootView = LayoutInflater.from(this).inflate(
				R.layout.listview_topbar, null);
		activity = this;
		context = this;
		setContentView(rootView);
		initData();
		super.onCreate(savedInstanceState);
	}

	/**
	 * 联系人长按菜单
	 * */
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo)menuInfo;
		int index = info.position - listView.getHeaderViewsCount();
		// A long press on a header row gives a negative index and shows no menu.
		if (index >= 0) {
			Contact contact = adapter.getContacts().get(index);
			// A contact with this account id gets no menu at all.
			if(contact.getcAccountId()==106801L){
				return;
			}
			String title = contact.getName();
			menu.setHeaderTitle(title);
			// Call and SMS are offered only when there is a non-blank primary phone; delete and
			// view are always added.
			if(TextUtil.isNotBlank(contact.getPrimaryPhone())){
				menu.add(1, 0, 0, "呼叫");// 呼叫
				menu.add(1, 1, 1, "发送短信");// 发短信
			}
			
			menu.add(1, 3, 3, "删除联系人");//删除联系人
			menu.add(1, 4, 4, "查看联系人");//查看联系人
		}
	}

	@Override
	public void onDestroy() {
		unregisterReceivers();
		progressDialog = null;
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();

	}
}
