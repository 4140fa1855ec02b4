/*
 * Lists the contacts saved for one rule, picked by the int extras type and filter, and lets the
 * user delete one of them. Each approve, reject and ignore row of AuthorizationListAct opens this
 * screen. onCreate reads the extras, builds the list and top bar, then loadContacts fetches the
 * entries through getAgreeList. deleteContact sends the removal of selectedContact through
 * deleteAgree behind a loading dialog. AuthorizationContactSetHandler, kept in handler, is created
 * with the activity.
 */
package com.valleren.authorization;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import com.valleren.lianxi.LXApplication;
import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lx.help.R;
import com.valleren.model.Contact;
import com.valleren.view.LoadingDialog;
import com.valleren.view.PushListView;
import com.valleren.view.TopBar;

import java.util.ArrayList;

public class AuthorizationContactSetAct extends LXBaseActivity  //
		implements AdapterView.OnItemClickListener {
	PushListView listView; 
	ArrayList<Contact> contacts;
	AuthorizationContactSetAdapter adapter;
	Contact selectedContact = new Contact();

	@SuppressLint("HandlerLeak")
	Handler handler;

	private long accountId;

	LoadingDialog progressDialog = null;
	private int type;
	boolean removing = false;

	private TopBar topBar;
	private String title;
	int filter;

	public AuthorizationContactSetAct() {
		handler = new AuthorizationContactSetHandler(this);
	}

	private void loadArguments() {
		accountId = LXApplication.getInstance().getAccountId(); 
		// type and filter are read as ints, matching the putExtra calls in the list's listeners; a
		// missing key reads as 0.
		type = getIntent().getExtras().getInt("type");
		filter = getIntent().getExtras().getInt("filter");
		title = getIntent().getExtras().getString("title");

	}

	/**
	 * The server call identifies the contact by selectedContact, so that field must be set before
	 * this call. index is passed to deleteAgree unchanged, alongside type.
	 */
	final void deleteContact(int index) {
		progressDialog = new LoadingDialog(this, "请稍候...");
		progressDialog.show();
		ShoutAuthorizationApi.deleteAgree(this, //
				accountId, selectedContact.getcAccountId(),//
				type, index, 
				new AuthorizationContactSetSaveListener(this));
	}

	private void initView() {
		listView = (PushListView) findViewById(R.id.list); 
		listView.setDivider(null);

		listView.setOnItemClickListener(this);

		topBar = (TopBar) findViewById(R.id.topbar);
		topBar.setupBar(title, true, true, true); 
		topBar.setmListener(new AuthorizationContactSetDialogListener(this)); 

		listView.setOnItemClickListener(this);
		listView.setonRefreshListener(//
				new AuthorizationContactSetRefreshListener(this));
		listView.resetEmptyAndFooter();

		contacts = new ArrayList<Contact>();
		adapter = new AuthorizationContactSetAdapter(//
				this, this, contacts); 
		listView.setAdapter(adapter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listview_topbar);
		loadArguments();
		initView();
		loadContacts();
	}

	final void loadContacts() {
		// type and filter are sent together, so each combination that the list listeners send asks
		// the server for its own list.
		ShoutAuthorizationApi.getAgreeList(this, //
				accountId, type, filter, new AuthorizationContactSetLoadListener(this));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}
}
