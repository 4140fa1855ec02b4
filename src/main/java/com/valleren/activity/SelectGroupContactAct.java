/*
 * Lets the user pick the group member to be reminded and returns that member's name to the caller.
 * readIntentExtras takes the member list from the intent and drops the current account from it.
 * When no list was passed it finishes at once, and onCreate then skips building the top bar and
 * list. A selection ends in returnSelectedName, which sets RESULT_OK with a "name" extra.
 */
package com.valleren.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.valleren.lianxi.LXApplication;
import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lx.help.R;
import com.valleren.model.GroupMember;
import com.valleren.view.TopBar;

import java.util.ArrayList;

/**
 * 群聊时选择提醒人的界面
 */
public class SelectGroupContactAct extends LXBaseActivity {
	protected TopBar topBar;
	private ListView listView;
	private GroupMemberAdapter adapter;
	ArrayList<GroupMember> members;
	private long officeId;
	private boolean noMembers = false;

	private void initListView() {
		listView = (ListView) findViewById(R.id.listview_select_contact_in_group_chat);
		adapter = new GroupMemberAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new GroupMemberClickListener(this));
	}
	/**
	 * 关闭当前页面，并携带参数返回上一界面
	 */
	final void returnSelectedName(String name) {
		Intent data = new Intent();
		data.putExtra("name", name);
		setResult(Activity.RESULT_OK, data);
		finish();
	}

	private void readIntentExtras() {
		// Falls back to the application's current office when the caller passes none.
		officeId = getIntent().getLongExtra("officeId",
				LXApplication.getInstance().getCurrentOfficeId());
		members = (ArrayList<GroupMember>) getIntent().getSerializableExtra(
				"list");
		if (members != null) {
			// Only the first entry matching the signed-in account is removed, and the method
			// returns right after, so later duplicates stay.
			for (int i = 0; i < members.size(); i++) {
				if ((members.get(i).accountId == LXApplication.getInstance()
						.getAccountId())) {
					members.remove(i);
					return;
				}
			}
		} else {
			noMembers = true;
			finish();
		}
	}

	protected void initTopBar() {
		topBar = (TopBar) findViewById(R.id.topbar);
		topBar.setupBar("选择提醒的人", true, false, false);
		topBar.setmListener(new GroupContactTitleBarListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_seclet_contact_in_group_chat);
		readIntentExtras();
		if (!noMembers) {
			initTopBar();
			initListView();
		}

	}
}
