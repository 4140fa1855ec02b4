/*
 * Shows the members of a ChatGroup, passed in the launching intent under "group", in a grid with a
 * top bar and an enter-chat button. initData sets up the top bar and the button first, because
 * initJoinButton also finds the grid. It then copies the group's members into the members field
 * and attaches GroupMemberAdapter only when a group was passed.
 */
package com.valleren.lx.help.contact;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.GridView;

import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lx.help.R;
import com.valleren.model.ChatGroup;
import com.valleren.model.GroupMember;
import com.valleren.view.TopBar;

import java.util.ArrayList;

public class ChatGroupContactDetail extends LXBaseActivity {
	private TopBar topBar;
	ChatGroup group;
	private GridView memberGrid;
	private GroupMemberAdapter memberAdapter;
	ArrayList<GroupMember> members;
	Context context;
	private Button joinButton;
	private boolean loaded = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_chat_group_contact_detail);
		context = this;
		initData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void initData() {
		members = new ArrayList<GroupMember>();
		initTopBar();
		// Must come before the adapter is set, since it is what assigns memberGrid.
		initJoinButton();
		group = (ChatGroup) getIntent().getSerializableExtra("group");
		if (group != null) {
			// This local shadows the field; members are copied into this.members at the front, and
			// a null or empty member list leaves the field empty while the adapter is still
			// attached.
			ArrayList<GroupMember> members = group.getMembers();
			if (members != null && members.size() > 0) {
				this.members.addAll(0, members);
			}
			memberAdapter = new GroupMemberAdapter(this);
			memberGrid.setAdapter(memberAdapter);
		}
	}

	private void initJoinButton() {
		memberGrid = (GridView) findViewById(R.id.baseGridView);
		joinButton = (Button) findViewById(R.id.btn_join_chat);
		joinButton.setText("进入聊天");
		// The button text is set to white through the resources.
		joinButton
				.setTextColor(ChatGroupContactDetail.this.getResources()
						.getColor(R.color.white));
		joinButton.setOnClickListener(new ChatGroupDetailClickListener(this));
	}

	private void initTopBar() {
		topBar = (TopBar) findViewById(R.id.topbar);
		topBar.setupBar("详细资料", true, false, true);
		topBar.setButtonBackgrounds(0, 0, 0);
		topBar.setmListener(new ChatGroupDetailTitleListener(this));
	}

}
