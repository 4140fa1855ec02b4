/*
 * Activity for picking contacts, either one at a time through a single-select listener or several
 * at once with checkboxes, a strip of selected avatars and a counted OK button. onCreate reads the
 * account, type, office id and the preselected, excluded and preloaded contacts from the intent.
 * initView then builds the views and calls loadContacts, which posts the preloaded list, asks the
 * server for office or nearby contacts, or posts an empty-office message. Loaded lists arrive on
 * messageHandler through ContactLoadHandler. The adapter's checked-state map, keyed by pid, is
 * what getSelectedContacts reads.
 */
package com.valleren.contact;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valleren.activity.HonSlideViewAct;
import com.valleren.lianxi.LXApplication;
import com.valleren.lianxi.R;
import com.valleren.lx.config.CallbackHandler;
import com.valleren.model.Contact;
import com.valleren.util.StorageUtil;
import com.valleren.util.TextUtil;
import com.valleren.view.LoadingDialog;
import com.valleren.view.LogoTab;
import com.valleren.view.PushListView;
import com.valleren.view.SideBar;
import com.valleren.view.TopBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public class SelectContacts extends HonSlideViewAct implements AdapterView.OnItemClickListener {

	/**
	 * Values for the isSingleSelect intent extra; only 1 switches the screen to single selection.
	 */
	public static int SINGLE_SELECT = 1;
	public static int MULTI_SELECT = 0;

	protected PushListView listView;
	protected RelativeLayout searchLayout;
	protected EditText searchEdit;
	/**
	 * A value of 1 hides the bottom bar and the checkboxes; any other value keeps multi-selection.
	 */
	protected int singleSelect = 0;
	protected ArrayList<Contact> contacts;
	protected ArrayList<Contact> selectedContacts;
	protected int returnType;
	private TopBar topBar;
	ContactListAdapter adapter;
	boolean sideBarShowing = false;
	SideBar sideBar;
	TextView dialogText;
	private LinearLayout selectedLayout;
	private Button okButton;
	LoadingDialog loader;
	Activity activity;
	InputMethodManager inputMethodManager;
	protected boolean showIndex = true;
	
	private RelativeLayout bottomLayout;

	/**
	 * 消息处理器
	 */
	protected CallbackHandler messageHandler = new CallbackHandler(new ContactLoadHandler(this));
	boolean showMyself;
	long accountId;
	/**
	 * Type 0 shows delete controls and restores the selected strip; type 1 hides accounts that are
	 * already selected in filterContacts.
	 */
	protected int selectType;
	/**
	 * -1 loads from the server, -3 loads nearby contacts, other values at or below 0 post 10003,
	 * and positive ids without preloaded data load nothing here.
	 */
	public long officeId = 0;

	private LogoTab createLogoTab(Contact contact) {
		return new LogoTab(activity, contact, 36, 36);
	}

	/**
	 * Excluded accounts are always dropped, and with selectType 1 already-selected accounts are
	 * dropped too; the rest are sorted by initial. Example: keys {1,2,3}, excluded {2}, selected
	 * {3}: type 1 gives [1], type 0 gives [1,3].
	 */
	ArrayList<Contact> filterContacts(HashMap<Long, Contact> allHash) {
		ArrayList<Contact> contacts = new ArrayList<Contact>();

		HashSet<Long> accountIdSet = new HashSet<Long>();
		// Only excluded contacts that are non-null and have a positive account id count.
		if (exceptContacts != null && !exceptContacts.isEmpty()) {
			for (int i = 0; i < exceptContacts.size(); i++) {
				Contact contact = exceptContacts.get(i);
				if (contact != null && contact.getcAccountId() > 0) {
					accountIdSet.add(contact.getcAccountId());
				}
			}
		}
		if (selectType == 1) {
			for (long accountId : allHash.keySet()) {
				boolean isAdded = false;
				if (selectedContacts != null && !selectedContacts.isEmpty()) {
					for (int i = 0; i < selectedContacts.size(); i++) {
						if (accountId == selectedContacts.get(i).getcAccountId()) {
							isAdded = true;
						}
					}
				}
				if (!accountIdSet.isEmpty() && accountIdSet.contains(accountId)) {
					isAdded = true;
				}
				if (!isAdded) {
					contacts.add(allHash.get(Long.valueOf(accountId)));
				}
			}
		} else {
			for (long accountId : allHash.keySet()) {
				boolean isAdded = false;
				if (!accountIdSet.isEmpty() && accountIdSet.contains(accountId)) {
					isAdded = true;
				}
				if (!isAdded) {
					contacts.add(allHash.get(Long.valueOf(accountId)));
				}
			}
		}
		return ContactUtils.sortByInitial(contacts);
	}

	private void initSearchBar() {
		searchLayout = (RelativeLayout) findViewById(R.id.group_search_rl);

		ImageView delButton = (ImageView) searchLayout.findViewById(R.id.btn_del_search);

		searchEdit = (EditText) searchLayout.findViewById(R.id.EditText_Search);
		searchEdit.addTextChangedListener(new SearchTextWatcher(this, delButton));
		delButton.setOnClickListener(new ClearSearchClickListener(this));

		searchLayout.setOnClickListener(new ShowKeyboardClickListener(this));

		// The clear button starts hidden when the search box begins empty.
		String key = searchEdit.getText().toString();
		if (TextUtil.isBlank(key)) {
			delButton.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * 排除在列表外的联系人
	 */
	private ArrayList<Contact> exceptContacts;
	private ArrayList<Contact> allData;

	/**
	 * Only for selectType 0: marks each preselected contact with a positive account id as checked
	 * and redraws the selected strip.
	 */
	void restoreSelected() {
		if (selectType == 0) {
			selectedLayout.removeAllViews();
			for (int i = 0; i < selectedContacts.size(); i++) {
				Contact tmpSelectedContact = selectedContacts.get(i);
				if (tmpSelectedContact != null && tmpSelectedContact.getcAccountId() > 0) {
					adapter.setContactChecked(tmpSelectedContact, true);
				}
				refreshSelectedView();
			}
		}
	}

	/**
	 * 在选择的联系人区域显示
	 */
	void refreshSelectedView() {
		// Rebuilds the strip from the adapter's checked states; tapping an avatar unselects that
		// contact, and the OK label shows the count, e.g. three selected gives '确定(3)'.
		ArrayList<Contact> filteredContacts = this.getSelectedContacts();
		LogoTab tab;
		selectedLayout.removeAllViews();
		for (int i = 0; i < filteredContacts.size(); i++) {
			Contact tempContact = filteredContacts.get(i);
			if (tempContact != null && tempContact.getcAccountId() > 0) {
				tab = this.createLogoTab(tempContact);
				tab.setOnClickListener(new ContactUnselectClickListener(this, tempContact));
				selectedLayout.addView(tab);
			}
		}
		if (filteredContacts.size() == 0) {
			okButton.setText("确定");
		} else {
			okButton.setText("确定" + "(" + filteredContacts.size() + ")");
		}
	}

	private ContactSelectListener singleSelectListener;	// 单选处理列表
	private CompletionListener selectListener;				// 多选处理列表

	public void setSelectListener(CompletionListener listener) {
		this.selectListener = listener;
	}

	public void setSingleSelectListener(ContactSelectListener listener) {
		this.singleSelectListener = listener;
	}

	/**
	 * Posts the list to the handler as a loaded list (10002), so it is shown on the handler's thread.
	 */
	public void setContacts(ArrayList<Contact> contacts) {
		this.contacts = contacts;
		Message message = new Message();
		message.what = 10002;
		message.obj = contacts;
		messageHandler.sendMessage(message);
	}

	protected void initView() {
		inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		listView = (PushListView) findViewById(R.id.list);
		initSearchBar();
		refreshListView();

		bottomLayout = (RelativeLayout) findViewById(R.id.bottomLayout);
		if (singleSelect == 1) {
			bottomLayout.setVisibility(View.GONE);
		}
		
		// Delete controls follow selectType 0, and checkboxes are hidden only in single-select
		// mode.
		boolean showDelete =  selectType == 0;
		boolean showCheckbox = singleSelect != 1;
		contacts = new ArrayList<Contact>();
		adapter = new ContactListAdapter(activity, contacts,showIndex, showCheckbox, showDelete);
		listView.setAdapter(adapter);
		selectedLayout = (LinearLayout) findViewById(R.id.selectView_layout);
		okButton = (Button) findViewById(R.id.okBtn);
		topBar = (TopBar) findViewById(R.id.topbar);

		sideBar = (SideBar) findViewById(R.id.sideBar);
		dialogText = (TextView) findViewById(R.id.dialogText);
		sideBar.setVisibility(View.GONE);
		topBar.setupBar("选择联系人", true, false, false);
		topBar.setmListener( new DialogButtonListener(this));

		// The argument 3 is passed unchanged to whichever server loader runs.
		loadContacts(3);
		listView.setOnItemClickListener(this);
		listView.setOnTouchListener(new KeyboardHideTouchListener(this));

		// selectedContacts is null when the intent carried no 'selected_friend' extra, so an empty
		// list replaces it.
		if (selectedContacts == null) {
			selectedContacts = new ArrayList<Contact>();
		}
		okButton.setOnClickListener(new ConfirmSelectClickListener(this));
	}

	public void loadContacts(int c) {
		// Preloaded data from the intent takes priority over any server load.
		if (allData != null) {
			messageHandler.obtainMessage(10002, allData).sendToTarget();
		} else {
			if (officeId == -1L) {
				loadFromServer(c);
			} else if (officeId == -3L) {
				loadNearbyFromServer(c);
			} else {
				if (officeId <= 0) {
					messageHandler.sendEmptyMessage(10003);
				}
			}
		}
	}

	protected void loadFromServer(int c) {
		ContactUtils.loadContacts(activity, accountId, c, new SelectContactsCallback(this));
	}

	protected void refreshListView() {
		listView.addEmptyHeader();
	}

	protected void loadNearbyFromServer(int c) {
		ContactUtils.fetchNearbyContacts(activity, accountId, c, new NearbyContactsCallback(this));
	}

	public CompletionListener getSelectListener() {
		return selectListener;
	}

	public ContactSelectListener getSingleSelectListener() {
		return singleSelectListener;
	}
	
	public ArrayList<Contact> getSelectedContacts() {
		ArrayList<Contact> selectedContacts = new ArrayList<Contact>();
		// Keeps the contacts whose pid maps to true in the adapter's checked states, so the result
		// follows list order, not tap order.
		if (contacts == null || contacts.size() == 0) {
			return selectedContacts;
		}
		for (int i = 0; i < contacts.size(); i++) {
			if (this.adapter.getCheckedStates().containsKey(contacts.get(i).getPid())
					&& this.adapter.getCheckedStates().get(contacts.get(i).getPid())) {
				selectedContacts.add(contacts.get(i));
			}
		}
		return selectedContacts;
	}

	public ArrayList<Contact> getContacts() {
		return this.contacts;
	}

	public void hideSideBar() {
		if (sideBar != null) {
			sideBar.setVisibility(View.GONE);
		}
		sideBarShowing = false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		activity = this;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contact_select_act_2);

		showMyself = getIntent().getBooleanExtra("showMyself", false);
		selectType = getIntent().getIntExtra("type", 0);
		// Without an officeId extra, the application's current office id is used.
		officeId = this.getIntent().getLongExtra("officeId", LXApplication.getInstance().getCurrentOfficeId());

		accountId = LXApplication.getInstance().getAccountId();
		// The application's account id takes precedence; the intent extra is read only when that
		// id is 0 or below.
		if (accountId <= 0) {
			accountId = this.getIntent().getLongExtra("accountId", 0);
		}

		if (accountId <= 0) {
			Toast.makeText(activity, "未传入账户信息，无法获取联系人", Toast.LENGTH_SHORT).show();
			finish();
		}

		returnType = getIntent().getIntExtra("returnType", 0);
		selectedContacts = (ArrayList<Contact>) getIntent().getSerializableExtra("selected_friend");
		// 是否单选
		singleSelect = this.getIntent().getIntExtra("isSingleSelect", 0);
		// The preselected, excluded and preloaded lists stay null when their extras are absent.
		exceptContacts = (ArrayList<Contact>) getIntent().getSerializableExtra("exceptArrayList");
		allData = (ArrayList<Contact>) getIntent().getSerializableExtra("intentAllData");
		initView();
	}

	@Override
	protected void onDestroy() {
		loader = null;
		super.onDestroy();

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// List positions count header views, e.g. with one header, position 1 becomes index 0;
		// taps on a header give a negative index and are ignored.
		int newPosition = position - this.listView.getHeaderViewsCount();

		StorageUtil.hideKeyboard(activity, searchEdit);

		ArrayList<Contact> allTempContacts = adapter.getContacts();

		if (newPosition >= 0) {
			// If no single-select listener is set, single-select mode falls back to toggling the
			// checkbox.
			if (singleSelect == 1 && this.getSingleSelectListener() != null) {
				this.getSingleSelectListener().onContactSelected(allTempContacts.get(newPosition));
			} else {
				// A contact counts as checked only when its pid is in the map with the value true;
				// the tap flips that state and redraws the strip.
				if (this.adapter.getCheckedStates().containsKey(allTempContacts.get(newPosition).getPid())
						&& this.adapter.getCheckedStates().get(allTempContacts.get(newPosition).getPid())) {
					this.adapter.setContactChecked(allTempContacts.get(newPosition), false);
				} else {
					this.adapter.setContactChecked(allTempContacts.get(newPosition), true);
				}
				this.refreshSelectedView();
			}
		}
	}
}
