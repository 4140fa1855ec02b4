/*
 * Lets the user pick a default sharing mode, held in shareMode, plus a contact set for the custom
 * mode, and saves both to the server. loadSettings reads the stored mode, ids and black and white
 * lists through ShoutAuthorizationApi. A stored mode of 0 triggers a server fetch with
 * getDefaultPrivacy; any other mode lets buildItems draw the three choice rows at once. A row tap
 * checks only that row, and for mode 4 it opens SelectContacts. handleSelectResult turns the
 * picker's result into the black or white list plus a comma-joined selectedIds. save sends
 * shareMode and selectedIds with setDefaultPrivacy.
 */
package com.valleren.authorization;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.valleren.contact.SelectContacts;
import com.valleren.lianxi.LXApplication;
import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lx.help.R;
import com.valleren.model.Contact;
import com.valleren.model.FunItem;
import com.valleren.util.DensityUtil;
import com.valleren.util.TextUtil;
import com.valleren.view.LoadingDialog;
import com.valleren.view.PushListView;
import com.valleren.view.TopBar;

import java.util.ArrayList;

/**
 * 授权 - 共享范围设置
 */
public class ShareRangeAct extends LXBaseActivity implements//
		AdapterView.OnItemClickListener {

	/**
	 * Picker return tags: a result tagged 1000 fills whiteContacts, and one tagged 2000 fills
	 * blackContacts. onItemClick only ever sends 1000.
	 */
	private int selectedModeAll  = 1000;
	protected int selectedModeCustom  = 2000;
	/**
	 * Flags for the mode 1 and mode 4 rows, also used as keys for the local black and white lists
	 * in loadSettings.
	 */
	protected final String blackFlag  = "with_black";
	protected final String whiteFlag  = "with_white";

	long accountId;

	/**
	 * Holds the row id of the chosen mode: 1, 3 or 4. A value of 0 makes loadSettings fetch from
	 * the server, and buildItems turns it into 1.
	 */
	int shareMode  = 1;
	String selectedIds;
	protected ArrayList<Contact> blackContacts;
	ArrayList<Contact> whiteContacts;

	private final int requestCode  = 0x12e;

	Activity activity5;
	ShareRangeItemAdapter adapter;
	private ArrayList<FunItem> items;
	private TopBar topBar;
	private PushListView listView;
	protected boolean showMyself;

	LoadingDialog progressDialog = null;

	@SuppressLint("HandlerLeak")
	Handler handler;
	private int returnType  = 0;
	private String title;

	public ShareRangeAct() {
		handler = new ShareRangeHandler(this);
	}

	/**
	 * activity5 must already be set, as onCreate does, because every ShoutAuthorizationApi call
	 * here uses it as the context.
	 */
	private void loadSettings() {
		accountId = LXApplication.getInstance().getAccountId(); 
		shareMode = ShoutAuthorizationApi.getDefaultPrivacyType(
				activity5, accountId);
		selectedIds = ShoutAuthorizationApi.getDefaultPrivacyIds(
				activity5, accountId);
		blackContacts = ShoutAuthorizationApi.getLocalDefaultPrivacy( //
				activity5, accountId, blackFlag); 
		whiteContacts = ShoutAuthorizationApi.getLocalDefaultPrivacy( //
				activity5, accountId, whiteFlag); 

		// A stored mode of 0 skips buildItems here and fetches the settings from the server
		// instead. Any other mode builds the rows from the local values.
		if (shareMode == 0) {
			// 请求服务器
			loadRemoteSettings();
		} else {
			buildItems();
		}
	}

	private void handleSelectResult(Intent data) {
		returnType = data.getIntExtra("returnType", 0);
		ArrayList<Contact> array = new ArrayList<Contact>();
		array = (ArrayList<Contact>) data
				.getSerializableExtra("selected_friend");
		if (array != null) {
			// A 1000 result makes the picks the white list and clears the black list; a 2000
			// result does the reverse. Any other tag leaves both lists unchanged but still
			// rebuilds selectedIds.
			if (returnType == selectedModeAll) {
				if (whiteContacts == null) {
					whiteContacts = new ArrayList<Contact>();
				}
				whiteContacts = array;
				blackContacts = new ArrayList<Contact>();

			}
			if (returnType == selectedModeCustom) {
				if (blackContacts == null) {
					blackContacts = new ArrayList<Contact>();
				}
				blackContacts = array;
				whiteContacts = new ArrayList<Contact>();
			}

			selectedIds = "";
			// Ids come from the returned array itself. Picks 12 and 40 build "12,40,"; an empty
			// pick leaves "", and the TextUtil call is skipped.
			for (int i = 0; i < array.size(); i++) {
				selectedIds += array.get(i).getcAccountId() + //
						",";
			}
			if (TextUtil.isNotBlank(selectedIds)) {
				selectedIds = TextUtil.removeTrailingComma(selectedIds); 
			}
		}
	}

	private void initView() {
		// A missing or blank title extra falls back to the default heading.
		if (TextUtil.isBlank(title)) {
			title = "共享范围";
		}

		listView = (PushListView) findViewById(R.id.list);
		listView.setDivider(null);
		listView.setPadding(0, DensityUtil.dip2px(activity5, 15.0F), 0, 0);
		listView.setOnItemClickListener(this);
   
		topBar = (TopBar) findViewById(R.id.topbar);
		topBar.setupBar(title, true, true, true);  
		// Only the third top-bar button gets text, the submit label.
		topBar.setButtonTexts("", "", "提交");
		topBar.setmListener(new ShareRangeDialogListener(this));
	}

	private void loadRemoteSettings() {
		progressDialog = new LoadingDialog(activity5, "请稍候...");
		progressDialog.show();
		ShoutAuthorizationApi.getDefaultPrivacy(//
				activity5, accountId, new ShareRangeLoadListener(this));
	}

 

	final void save() {
		// Mode 4 needs at least one white contact. Without one, save stops before any dialog or
		// request.
		if (shareMode == 4//
				&& (whiteContacts == null || whiteContacts.size() <= 0)) {
			Toast.makeText(activity5, "自定义需要指定人", Toast.LENGTH_SHORT).show();
			return;
		}
		progressDialog = new LoadingDialog(activity5, "请稍候...");
		progressDialog.show();

		// Each mode keeps only its own list. Mode 1 keeps the black list and its ids, and clears
		// the ids when that list is empty. Mode 4 keeps the white list and its ids. Any other
		// mode, such as 3, sends empty ids and clears both lists.
		if (shareMode == 1) {
			if (blackContacts == null || blackContacts.size() <= 0) {
				selectedIds = "";
			}
			whiteContacts = new ArrayList<Contact>();
		} else if (shareMode == 4) {
			blackContacts = new ArrayList<Contact>();
		} else {
			selectedIds = "";
			blackContacts = new ArrayList<Contact>();
			whiteContacts = new ArrayList<Contact>();
		}

		
		ShoutAuthorizationApi.setDefaultPrivacy(//
				activity5, accountId, //
				shareMode, //
				selectedIds,//
						new ShareRangeSaveListener(this));
	}

	final void buildItems() {
		// Mode 0 becomes 1, so the first row is checked instead of none.
		if (shareMode == 0) {
			shareMode = 1;
		}

		items = new ArrayList<FunItem>();
		FunItem funItem;

		// Rows use privacyNames and privacyDescriptions at indexes 0, 2 and 3. Their ids 1, 3 and
		// 4 are the mode values that onItemClick copies into shareMode. Index 1, mode 2, gets no
		// row.
		funItem = new FunItem(ShoutAuthorizationApi.privacyNames[0],//
				ShoutAuthorizationApi.privacyDescriptions[0],//
				new ShareAllContactsNoopListener(this), true);
		funItem.setId(1);
		funItem.setFlag(blackFlag);
		if (shareMode == 1) {
			funItem.setChecked(true);
		} else {
			funItem.setChecked(false);
		}
		items.add(funItem);

		funItem = new FunItem(ShoutAuthorizationApi.privacyNames[2],//
				ShoutAuthorizationApi.privacyDescriptions[2],//
				new SharePrivateNoopListener(this), true);
		funItem.setId(3);
		if (shareMode == 3) {
			funItem.setChecked(true);
		} else {
			funItem.setChecked(false);
		}
		items.add(funItem);

		funItem = new FunItem(ShoutAuthorizationApi.privacyNames[3],//
				ShoutAuthorizationApi.privacyDescriptions[3], //
				new ShareCustomNoopListener(this), true);
		funItem.setId(4);
		funItem.setFlag(whiteFlag);
		if (shareMode == 4) {
			funItem.setChecked(true);
		} else {
			funItem.setChecked(false);
		}
		items.add(funItem);

		adapter = new ShareRangeItemAdapter(this, activity5,
				items);
		listView.setAdapter(adapter);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// After a pick the rows are only redrawn; nothing reaches the server until save runs.
		if (resultCode == RESULT_OK && requestCode == this.requestCode) {
			handleSelectResult(data);
			adapter.notifyDataSetChanged();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listview_topbar);
		this.activity5 = this;
		// title must be read before initView puts it in the top bar. initView must set listView
		// before loadSettings, because buildItems attaches the adapter to it.
		title = getIntent().getStringExtra("title");
		initView();
		loadSettings();
	}

	@Override
	protected void onDestroy() {
		progressDialog = null;
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Header views shift positions. With one header, position 3 maps to index 2, the mode 4
		// row.
		int index = position - listView.getHeaderViewsCount();
		if (index < 0 || index >= items.size()) {
			return;
		}
		// The checks work as a radio group: only the tapped row stays checked.
		for (int i = 0; i < items.size(); i++) {
			if (i == index) {
				items.get(i).setChecked(true);
			} else {
				items.get(i).setChecked(false);
			}
		}
		// The row id becomes the mode at once, before any save.
		shareMode = (int) items.get(index).getId();
		// Mode 4 opens the picker with the current white list preselected and tag 1000, so
		// handleSelectResult makes the result the new white list.
		if (shareMode == 4) {
			Intent intent = new Intent();
			intent.setClass(activity5, SelectContacts.class);
			intent.putExtra("returnActName",
					ShareRangeAct.class.getName());
			intent.putExtra("selected_friend", whiteContacts);
			intent.putExtra("returnType", selectedModeAll);
			intent.putExtra("accountId", accountId);
			intent.putExtra("officeId", -1L);
			intent.putExtra("type", 0);
			intent.putExtra("showMyself", showMyself);
			startActivityForResult(intent, requestCode);
		}
		adapter.notifyDataSetChanged();
	}
}
