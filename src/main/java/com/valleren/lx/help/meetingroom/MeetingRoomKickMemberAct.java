/*
 * MeetingRoomKickMemberAct lets the user pick room members to kick. It reads the room id from the
 * launching intent, builds a pushable list backed by KickMemberAdapter, and wires refresh, footer,
 * item and top-bar listeners. Each of those listeners takes this activity as an argument. Members
 * are loaded through OnlineMemberRequest, starting at position 0 and offset 0. Selected members
 * collect in kickList, which confirmKick turns into a confirmation dialog.
 */
package com.valleren.lx.help.meetingroom;

import android.app.Activity;
import android.os.Bundle;

import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lx.help.R;
import com.valleren.util.StringUtil;
import com.valleren.view.LXDialog;
import com.valleren.view.PushListView;
import com.valleren.view.TopBar;

import java.util.ArrayList;

public class MeetingRoomKickMemberAct extends LXBaseActivity {

	Activity activity;

	private TopBar topBar;

	PushListView listView;

	KickMemberAdapter adapter;

	/**
	 * This list holds the members chosen for kicking, and confirmKick builds its prompt from it.
	 */
	ArrayList<CustomImMember> kickList = new ArrayList<CustomImMember>();

	/**
	 * 会话室id
	 */
	long roomId;

	ArrayList<CustomImMember> members;
	int limit = 50;
	boolean enabled = true;

	private void initViews() {
		topBar = (TopBar) findViewById(R.id.topbar);
		listView = (PushListView) findViewById(R.id.list);

		initTopBar();

		listView.initFooter();

		members = new ArrayList<CustomImMember>();
		adapter = new KickMemberAdapter(this);
		listView.setAdapter(adapter);

		listView.setonRefreshListener(new KickRefreshListener(this));
		listView.setOnFooterClickListener(new KickFooterClickListener(this));
		listView.setOnItemClickListener(new KickItemClickListener(this));

	}

	/**
	 * 打开踢人列表
	 */
	final void openKickDialog(int position, int offset) {
		// Results arrive asynchronously in KickDialogCallback. The position and offset select
		// which slice of the room's members is loaded.
		OnlineMemberRequest dlg = new OnlineMemberRequest(activity, 0);
		dlg.setPosition(position);
		dlg.setOffset(offset);
		dlg.setRoomId(roomId);

		dlg.load(new KickDialogCallback(this));
	}

	/**
	 * 除去会话的创建者
	 */
	final void removeCreators(ArrayList<CustomImMember> ms) {
		// remove creators
		for (int i = 0; i < ms.size(); i++) {
			// After a removal the later elements shift left, and i-- makes the next pass re-check
			// the same index. For example, with [creator, creator, member] both creators are
			// removed; without i-- the second creator would be skipped.
			if (ms.get(i).getCreateFlag() == 1) {
				ms.remove(i);
				i--;
			}
		}
	}

	/**
	 * 确定踢人
	 * 
	 */
	final void confirmKick() {
		// prompt
		String tmp = "";
		for (int i = 0; i < kickList.size(); i++) {
			// Names are joined with a trailing comma, for example "A,B,". The helper below then
			// strips the final comma to give "A,B".
			tmp += kickList.get(i).getName() + ",";
		}
		tmp = StringUtil.removeTrailingComma(tmp);

		LXDialog dlg = new LXDialog(activity, "", "确认踢出" + tmp + "吗？");
		dlg.setConfirmText("确认");
		dlg.setCancelText("取消");
		dlg.setButtonListener(new KickConfirmListener(this));

		dlg.show();
	}

	private void initTopBar() {
		topBar.setupBar("选择要踢的对象", true, false, true);
		topBar.setButtonText(getString(R.string.ok), 4);
		topBar.setmListener(new KickTopBarListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The activity field is assigned before anything else in this method that might use it.
		this.activity = this;
		super.onCreate(savedInstanceState);
		// If the intent has no room id, roomId falls back to 0.
		roomId = getIntent().getLongExtra("current_room_id", 0);

		setContentView(R.layout.act_kick_meeting_room_member);
		initViews();

		// The initial load runs only after initViews, so the adapter and list already exist when
		// results come back.
		openKickDialog(0, 0);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
