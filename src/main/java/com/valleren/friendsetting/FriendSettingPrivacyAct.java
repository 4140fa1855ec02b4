/*
 * Lets the user choose which profile sections and core apps the contact may see, and returns the
 * choice as a comma-separated id string. The incoming string lists hidden ids; parseCurrentPrivacy
 * turns each into an unchecked PrivacyItem in selectedItems, which both PrivacyAdapter instances
 * read and toggle. Any id not in selectedItems counts as checked. savePrivacy writes the unchecked
 * ids back as the result for FriendSettingAct.
 */
package com.valleren.friendsetting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.valleren.lianxi.LXApplication;
import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lx.help.R;
import com.valleren.lx.config.AppConfig;
import com.valleren.lx.config.LXApp;
import com.valleren.lx.config.MessageTypeConfig;
import com.valleren.util.TextUtil;
import com.valleren.view.LoadingDialog;
import com.valleren.view.NoScrollListView;
import com.valleren.view.TopBar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

public class FriendSettingPrivacyAct extends LXBaseActivity {

	private TopBar topBar;

	private LoadingDialog progressDialog;
	Activity activity;
	private NoScrollListView profileListView;
	private NoScrollListView appsListView;
	private PrivacyAdapter profileAdapter;
	private PrivacyAdapter appsAdapter;
	/**
	 * Shared with both adapters; holds each id that came in hidden or was toggled at least once.
	 */
	ArrayList<PrivacyItem> selectedItems;
	private ArrayList<LXApp> apps;
	private LinkedHashMap<Long, String> privacyTitles;

	/**
	 * Linear search over the apps loaded in initLists; it returns null when no app has the id, and
	 * getView then sets no icon.
	 */
	final LXApp findApp(long id) {
		LXApp result = null;
		for (int i = 0; i < apps.size(); i++) {
			LXApp app = apps.get(i);
			if (app.getId() == id) {
				result = app;
				break;
			}
		}
		return result;
	}

	void savePrivacy() {
		// the privacy string lists the ids that are not checked
		String privacyStr = "";
		// Only unchecked items contribute; e.g. items 0 and -2 unchecked and 7 checked build
		// "0,-2," before TextUtil.removeTrailingComma. With no unchecked items the string stays
		// empty.
		if (selectedItems != null) {
			for (int i = 0; i < selectedItems.size(); i++) {
				PrivacyItem item = selectedItems.get(i);
				if (!item.checked) {
					privacyStr += (item.appId + ",");
				}
			}
			privacyStr = TextUtil.removeTrailingComma(privacyStr);
		}
		Intent intent = new Intent();
		intent.putExtra("KEY_CURRENT_PRIVACY_STR", privacyStr);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		selectedItems = new ArrayList<PrivacyItem>();
		initLists();
		initTopBar();
		loadPrivacy();
	}

	private void initTopBar() {
		topBar = (TopBar) findViewById(R.id.topbar);
		topBar.setupBarWithProgress("可见授权", true, false, true, false);
		topBar.setButtonTexts("", "", "完成");
		topBar.setmListener(new PrivacyTopBarListener(this));
	}

	private void loadPrivacy() {
		if (parseCurrentPrivacy()) {

		}
	}

 
	private boolean parseCurrentPrivacy() {
		boolean result;
		String privacyStr = getIntent().getStringExtra("KEY_CURRENT_PRIVACY_STR");
		// An empty or missing string leaves selectedItems empty, so every row shows checked.
		if (TextUtils.isEmpty(privacyStr)) return result = false;
		// Entries are parsed in order; a non-numeric entry stops parsing there, keeps the items
		// already added, and the method still returns true.
		String[] privacyArr = privacyStr.split(",");
		try {
			for (int i = 0; i < privacyArr.length; i++) {
				long appId = Long.parseLong(privacyArr[i]);
				PrivacyItem item = new PrivacyItem(this);
				item.appId = appId;
				item.checked = false;
				selectedItems.add(item);
			}
			if (selectedItems.isEmpty()) return result = false;
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return result = true;
	}

	private void initLists() {
		setContentView(R.layout.act_friend_privacy);
		progressDialog = new LoadingDialog(activity, activity.getString(R.string.common_msg_getting_setting_info));
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setOnCancelListener(new PrivacyCancelListener(this));
		profileListView = (NoScrollListView) findViewById(R.id.lv_friend_privacy_my_profile_list);
		// Mode 0 shows the three fixed profile sections and needs no title map.
		profileAdapter = new PrivacyAdapter(this, 0, null);
		profileListView.setAdapter(profileAdapter);
		apps = new ArrayList<LXApp>();
		privacyTitles = new LinkedHashMap<Long, String>();
		// Every app goes into apps for icon lookup, but only core message types get a row in
		// privacyTitles, whose insertion order sets the row order.
		LinkedHashMap<Long, LXApp>HashMap = AppConfig.loadMainAppList(activity, LXApplication.getInstance().getAccountId(), LXApplication.getInstance()
				.getCurrentOfficeId());
		if (HashMap != null && HashMap.size() > 0) {
			Iterator<Long> iter = HashMap.keySet().iterator();
			while (iter.hasNext()) {
				Long id = iter.next();
				LXApp app = HashMap.get(id);
				apps.add(app);
				if (MessageTypeConfig.isCoreType(app.getId())) {
					privacyTitles.put(app.getId(), app.getTitle());
				}
			}
		}
		appsListView = (NoScrollListView) findViewById(R.id.lv_friend_privacy_apps_show_list);
		// Mode 1 rows are the core apps collected above.
		appsAdapter = new PrivacyAdapter(this, 1, privacyTitles);
		appsListView.setAdapter(appsAdapter);
	}

	
	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	
}
