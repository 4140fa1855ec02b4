/*
 * Shows the server-stored contact list for one authorization kind and lets the user replace it
 * with the contact picker. The kind is named by the string "type" extra. onCreate reads the
 * extras, builds the list and top bar, then asks ShoutAuthorizationApi.getAuthList for the current
 * list. ContactHandler, held in handler, applies load and save results to contacts and the
 * adapter. A pick returns through onActivityResult: handleSelectResult turns it into a
 * comma-joined id string, and requestContacts sends that string with setAuthList behind a loading
 * dialog. activity3 must be set first, because every dialog and API call here uses it as the
 * context.
 */
package com.valleren.authorization;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import com.valleren.contact.SelectContacts;
import com.valleren.lianxi.LXApplication;
import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lx.help.R;
import com.valleren.model.Contact;
import com.valleren.util.TextUtil;
import com.valleren.view.LXDialog;
import com.valleren.view.LoadingDialog;
import com.valleren.view.PushListView;
import com.valleren.view.TopBar;

import java.util.ArrayList;

/**
 * Android 中和授权相关的好友选取
 */
public class AuthorizationContactAct extends LXBaseActivity implements
		AdapterView.OnItemClickListener {

	private long accountId;
	/**
	 * Sent to SelectContacts as returnType; handleSelectResult only replaces contacts when a
	 * result carries this same value.
	 */
	private int selectReturnType  = 1000;
	private String type;
	PushListView listView;
	protected ArrayList<Contact> contacts;
	AuthorizationContactAdapter adapter;
	Activity activity3;
	protected TopBar topBar;
	protected String title;
	protected Contact selectedContact  = new Contact();
	/**
	 * Request code for the picker; onActivityResult ignores results that carry any other code.
	 */
	private final int requestCode  = 0x12e;

	private int returnType  = 0;
	protected String selectedIds;
	protected LoadingDialog progressDialog  = null;
	/**
	 * Read by ContactHandler on success: when true, selectedContact is removed from contacts; when
	 * false, selectedContact is reset to a new Contact.
	 */
	boolean removing  = false;

	protected boolean requesting  = false;

	@SuppressLint({ "HandlerLeak" })
	public Handler handler;
	 
	public AuthorizationContactAct() {
		handler = new ContactHandler(this);
	}
	  

	private void loadArguments() {
		accountId = LXApplication.getInstance().getAccountId(); 
		// getExtras() is not null-checked, so the starting Intent must carry extras. type is a
		// String here, unlike the int type that AuthorizationContactSetAct reads.
		type = getIntent().getExtras().getString("type");

		title = getIntent().getExtras().getString("title");
	}

	final void startSelectContacts() {
		requesting = true; 
		startActivityForResult(buildSelectIntent(), requestCode);
	}

	/**
	 * 设置失败后的刷新回调，默认不做任何事
	 */
	protected void refresh() {
	}

	/**
	 * 处理从SelectContacts返回页面
	 * 
	 * @param data
	 *            从SelectContacts返回的返回值
	 */
	protected void handleSelectResult(Intent data) {
		returnType = data.getIntExtra("returnType", 0);
		ArrayList<Contact> array = new ArrayList<Contact>();
		array = (ArrayList<Contact>) data.getSerializableExtra("selected_friend");
		if (array != null) {
			// Only a result tagged with selectReturnType replaces the list. With any other tag the
			// old contacts stay, and the id string below is still rebuilt from them.
			if (returnType == selectReturnType) {
				if (contacts == null) {
					contacts = new ArrayList<Contact>();
				}
				contacts = array;
			}
			// The blacklist copy is saved before the ids are built, so the local copy matches the
			// list that requestContacts is about to send.
			syncBlacklist();
			selectedIds = "";
			// Contacts with ids 5 and 9 build "5,9,". An empty list leaves "", and the TextUtil
			// call is skipped.
			for (int i = 0; i < contacts.size(); i++) {
				selectedIds += contacts.get(i).getcAccountId() + ",";
			}
			if (TextUtil.isNotBlank(selectedIds)) {
				selectedIds = TextUtil.removeTrailingComma(selectedIds); 
			}
		}
	}

	/**
	 * 确认移除
	 */
	protected void confirmRemove(final ArrayList<Contact> contacts,
			final int position) {
		// The list and position go to AuthorizationContactRemoveDialogListener, which is set as
		// the button listener of this confirm dialog.
		LXDialog dialog = new LXDialog(activity3, "移除", "确定要移除吗?");
		dialog.setButtonListener(new AuthorizationContactRemoveDialogListener(//
				this, contacts, position));
		dialog.show();
	}

 

	protected void initView() {
		listView = (PushListView) findViewById(R.id.list); 
		listView.setDivider(null); 
		listView.setOnItemClickListener(this); 
		listView.setSelector(R.color.transparent);

		topBar = (TopBar) findViewById(R.id.topbar);
		topBar.setupBar(title, true, true, true);
		topBar.setButtonBackgrounds(0, 0, R.drawable.topbar_add_icon);
		 
		
		topBar.setmListener(new AuthorizationContactDialogListener(//
				this));

		listView.setOnItemClickListener(this);
		listView.setonRefreshListener(//
				new AuthorizationContactRefreshListener(this));
		listView.resetEmptyAndFooter();

		// The adapter is built on this empty list. Once contacts is replaced, the new list must be
		// pushed with adapter.setContacts, as ContactHandler does.
		contacts = new ArrayList<Contact>(); 
		adapter = new AuthorizationContactAdapter(//
				this, activity3, contacts);
		listView.setAdapter(adapter);
	}

	/**
	 * 创建SelectContact的Intent
	 * 
	 * @return 跳转到选择联系人界面的Intent
	 */
	protected Intent buildSelectIntent() {
		// 跳转到选择联系人界面
		Intent intent = new Intent(); 
		intent.setClass(activity3, SelectContacts.class); 
		intent.putExtra("returnActName",
				AuthorizationContactAct.class.getName()); 
		// The current contacts go to the picker as its preselection. The returnType sent here is
		// what handleSelectResult compares against.
		intent.putExtra("selected_friend", contacts); 
		intent.putExtra("returnType", selectReturnType); 
		intent.putExtra("accountId", accountId);  
		intent.putExtra("type", 0);
		intent.putExtra("officeId", -1L);
		return intent;
	}

	/**
	 * 加载联系人
	 */
	protected void loadContacts() {
		ShoutAuthorizationApi.getAuthList(activity3, accountId, type, new AuthorizationContactLoadListener(this));
		
	}

	/**
	 * 设策略给服务器
	 */
	protected void requestContacts() {
		progressDialog = new LoadingDialog(activity3, "请稍候...");
		progressDialog.show();
		ShoutAuthorizationApi.setAuthList(activity3, accountId, type, //
				selectedIds,//
				new AuthorizationContactSaveListener(this));
	}

	/**
	 * 同步客户端黑名单
	 */
	protected void syncBlacklist() {
		// type must be non-null here. Only the "blacklist" kind writes contacts to the client-side
		// copy through saveBlacklist.
		if (type.equals("blacklist")) {
			ShoutAuthorizationApi.saveBlacklist(activity3, contacts);
		}
	}

 

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Both the result and the request code must match. The picked list is then sent to the
		// server at once, with no further confirmation.
		if (resultCode == RESULT_OK && requestCode == this.requestCode) {
			handleSelectResult(data);
			requestContacts();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listview_topbar);
		this.activity3 = this;
		// loadArguments must run before initView, which puts title in the top bar, and before
		// loadContacts, which sends accountId and type.
		loadArguments();
		initView();
		loadContacts();
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

}
