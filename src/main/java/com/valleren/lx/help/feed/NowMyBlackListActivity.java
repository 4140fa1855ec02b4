/*
 * Shows the blocked contacts list and lets the user add or remove entries. onCreate builds the
 * views and loads page 1. openSelectContacts starts a contact picker with request code 302; a
 * successful result is turned into a comma-separated id string and sent by addBlackContacts.
 * Removal goes through a confirmation dialog and removeContact. The callbacks, handler and
 * listeners receive this activity and update contacts, the adapter and the progress dialog;
 * onBlackListChanged is an empty hook for subclasses.
 */
package com.valleren.lx.help.feed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import com.valleren.contact.SelectContacts;
import com.valleren.lx.LXApplication;
import com.valleren.lx.LXBaseActivity;
import com.valleren.lx.help.R;
import com.valleren.model.Contact;
import com.valleren.util.StringUtils;
import com.valleren.view.LXDialog;
import com.valleren.view.LoadingDialog;
import com.valleren.view.PushListView;
import com.valleren.view.TopBar;

import java.util.ArrayList;

public class NowMyBlackListActivity extends LXBaseActivity implements AdapterView.OnItemClickListener {
	PushListView listView;
	BlackListAdapter adapter;
	protected ArrayList<Contact> contacts;
	Activity context;
	private long accountId;
	protected TopBar topBar;
	protected String title = "我屏蔽的"; // 标题
	/**
	 * returnType value sent to the picker; a result with the same value appends its contacts to
	 * the list.
	 */
	private int addReturnType = 1000;
	/**
	 * Matched in onActivityResult; openSelectContacts passes the same number as a literal.
	 */
	private final int requestCode = 302;
	protected Contact selectedContact = new Contact();
	private int resultType = 0;
	protected LoadingDialog progressDialog = null;
	boolean isRefreshing = false;
	protected boolean isSelectingContacts = false;
	int pageSize =15;
	/**
	 * Comma-separated ids built from the last picker result and sent by addBlackContacts.
	 */
	protected String selectedAccountIds;
	@SuppressLint("HandlerLeak")
	protected Handler handler = new BlackListHandler(this);
	
	int pageIndex=1;
	private void loadBlackList(boolean isLoadMore, int page) {
		ShoutLoader.loadBlackList(context, page, new BlackListLoadCallback(this, isLoadMore));
	}
	
	private void initAccountId() {
		this.accountId= LXApplication.getInstance().getAccountId();
	}

	final void openSelectContacts() {
		isSelectingContacts = true;
		startActivityForResult(buildSelectIntent(), 302);
	}
	
	/**
	 * Resets to page 1 and loads it as a fresh list rather than a load-more.
	 */
	final void refresh() {
		pageIndex = 1;
		loadBlackList(false,1);
	}

	protected void onBlackListChanged() {
	}

	/**
	 * Shows a loading dialog and sends the removal request; RemoveContactCallback handles the
	 * result.
	 */
	protected void removeContact(long accountId) {
		progressDialog = new LoadingDialog(context, "请稍候...");
		progressDialog.show();
		ShoutLoader.removeBlackContact(context, accountId, new RemoveContactCallback(this));
	}

	/**
	 * Contacts are appended only when the result's returnType is 1000. The id string is rebuilt
	 * from the returned contacts, so ids 7 and 9 give "7,9" once the trailing comma is dropped. A
	 * null result list leaves both contacts and selectedAccountIds unchanged.
	 */
	protected void handleSelectedContacts(Intent data) {
		resultType = data.getIntExtra("returnType", 0); // 返回的结果
		ArrayList<Contact> contacts = new ArrayList<Contact>();
		contacts = (ArrayList<Contact>) data.getSerializableExtra("selected_friend");
		if (contacts != null) {
			if (resultType == addReturnType) {
				if (this.contacts == null) {
					this.contacts = new ArrayList<Contact>();
				}
				this.contacts.addAll(contacts);
			}
			selectedAccountIds = "";
			for (int i = 0; i < contacts.size(); i++) {
				selectedAccountIds += contacts.get(i).getcAccountId() + ",";
			}
			if (StringUtils.isNotEmpty(selectedAccountIds)) {
				selectedAccountIds = StringUtils.removeLastChar(selectedAccountIds);
			}
		}
	}

	// 确定移除黑名单
	protected void confirmRemove(final ArrayList<Contact> data, final int position) {
		// On confirm, the listener gets the list and the row position to remove.
		final LXDialog dialog = new LXDialog(context, "移除", "确定要移除吗?");
		dialog.setOnConfirmListener(new RemoveConfirmListener(this, data, position));
		dialog.show();
	}

	protected void initViews() {
		listView = (PushListView) findViewById(R.id.list);
		listView.setDivider(null);
		listView.setOnItemClickListener(this);
		listView.setSelector(R.color.transparent);
		topBar = (TopBar) findViewById(R.id.topbar);
		topBar.showConfig(title, true, true, true);
		topBar.setButtonImages(0, 0, R.drawable.topbar_add_icon);
		topBar.setmListener(new TopBarAddListener(this));
		listView.setOnItemClickListener(this);
		listView.setonRefreshListener(new BlackListRefreshListener(this));
		listView.initFooter();
		// The adapter shares this list, so later additions show once it is notified; refresh must
		// run after this.
		contacts = new ArrayList<Contact>();
		adapter = new BlackListAdapter(this, context, contacts);
		listView.setAdapter(adapter);
		listView.setOnFooterClickListener(new BlackListFooterListener(this));
	}

	/**
	 * Passes the current contacts as the picker's pre-selection, together with returnType 1000,
	 * type 1 and office id -1.
	 */
	protected Intent buildSelectIntent() {
		Intent intent = new Intent();
		intent.setClass(context, SelectContacts.class);
		intent.putExtra("returnActName", NowMyBlackListActivity.class.getName());
		intent.putExtra("selected_friend", contacts);
		intent.putExtra("returnType", addReturnType);
		intent.putExtra("accountId", accountId);
		intent.putExtra("type", 1);
		intent.putExtra("officeId", -1L);
		return intent;
	}

	protected void addBlackContacts() {
		progressDialog = new LoadingDialog(context, "请稍候...");
		progressDialog.show();
		ShoutLoader.addBlackContacts(context, selectedAccountIds, new BlackAddCallback(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful result for request 302 adds contacts; others just go to the
		// superclass.
		if (resultCode == RESULT_OK && requestCode == this.requestCode) {
			handleSelectedContacts(data);
			addBlackContacts();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listview_topbar);
		// Set after the layout and before initViews, which builds the adapter and dialogs from it.
		context = this;
		initAccountId();
		initViews();
		refresh();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
}
