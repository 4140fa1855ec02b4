/*
 * Shows the room's members in a single-choice list so the current user can pick one to remove from
 * the chat room. onCreate reads the account id, the room id (default -1) and the
 * queen-meeting-room flag from the intent, builds the views, then calls loadData, which shows a
 * loading dialog and requests all members through ChatRoomApi.getAllPersons. A tap records the
 * chosen index in checkPosition and highlights that row. kickMember sends the removal request to
 * one of two backends, chosen by the queen-meeting-room flag. The dialog is shared by loadData,
 * the handler and onDestroy.
 */
package com.valleren.lx.help.chatroom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.valleren.lianxi.LXApplication;
import com.valleren.lianxi.LXBaseFragmentActivity;
import com.valleren.lx.help.R;
import com.valleren.lx.help.queenmeetingroom.QueenMeetingRoomApi;
import com.valleren.view.LoadingDialog;
import com.valleren.view.PushListView;
import com.valleren.view.TopBar;

import java.util.ArrayList;

public class ChatRoomMemberKickListAct extends LXBaseFragmentActivity implements
		AdapterView.OnItemClickListener {

	Context context;
	ImageView emptyImageView;
	long userId;

	private ListView kickListView;

	ChatRoomKickAdapter adapter;

	ArrayList<ChatRoomMember> memberList = new ArrayList<ChatRoomMember>();

	private PushListView pushListView;
	private TopBar topBar;

	LoadingDialog progressDialog;

	private long roomId = -1;

	/**
	 * Index into memberList of the selected member, already corrected for list headers; -1 means
	 * no row has been tapped yet.
	 */
	int checkPosition = -1;

	boolean isQueenMeetingRoom = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_flower_record);
		context = this;
		userId = LXApplication.getInstance().getAccountId();
		roomId = getIntent().getLongExtra("roomId", -1);
		readIntentExtras();
		initView();
		loadData();
	}

	private void readIntentExtras() {
		isQueenMeetingRoom = getIntent().getBooleanExtra("isQueenMeetingRoom",
				false);
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}

	}

	/**
	 * Message 1 shows the loading dialog, creating it only if none exists. Message 2 dismisses it
	 * and sets it to null, so the next message 1 builds a fresh one.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {

		public void handleMessage(android.os.Message msg) {

			switch (msg.what) {

			case 1:
				if (progressDialog == null) {
					progressDialog = new LoadingDialog(context, "读取数据中...");
				}

				progressDialog.show();

				break;
			case 2:
				if (progressDialog != null) {
					progressDialog.dismiss();
					progressDialog = null;
				}

				break;
			default:
				break;

			}
		}
	};

	private void initView() {

		initTopBar();

		emptyImageView = (ImageView) findViewById(R.id.emptyimgview_);

		pushListView = (PushListView) findViewById(R.id.list_flower_record);
		// The layout holds both lists, so the pull list is hidden and the plain kick list is
		// shown.
		pushListView.setVisibility(View.GONE);

		kickListView = (ListView) findViewById(R.id.list_kick);
		kickListView.setVisibility(View.VISIBLE);
		// The adapter gets this same memberList instance, so changes made to memberList appear
		// after notifyDataSetChanged.
		adapter = new ChatRoomKickAdapter(context, memberList);
		kickListView.setAdapter(adapter);
		kickListView.setOnItemClickListener(this);

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// The position counts header views, so they are subtracted. With one header, tapping
		// position 3 selects member index 2.
		int index = position - kickListView.getHeaderViewsCount();

		checkPosition = index;

		Log.i("funny", "onItemClick  checkPosition " + checkPosition);

		adapter.setSelectedPosition(index);

		adapter.notifyDataSetChanged();

	}

	private void loadData() {
		// A new dialog is created each time. It is dismissed by handler message 2 or in onDestroy.
		progressDialog = new LoadingDialog(context, "读取数据中...");
		progressDialog.show();
		ChatRoomApi.getAllPersons(context, userId, roomId, new MemberLoadCallback(this));
	}

	private void initTopBar() {
		
		topBar = (TopBar) findViewById(R.id.topbar);
		topBar.setupBar("选择要踢的对象", true, false, true);
		topBar.setButtonTexts("", "", "完成");
		topBar.setmListener(new KickTopBarListener(this));

	}

	protected void kickMember(long memberId) {

		// A queen meeting room removes the member directly. Any other room starts a kick vote with
		// a single-space reason.
		if (isQueenMeetingRoom) {
			QueenMeetingRoomApi.kickUser(context, memberId, roomId,
					new KickMemberCallback(this));
		} else {
			ChatRoomApi.startVote(context, userId, memberId, roomId, " ",
					new KickRoomCallback(this));
		}

	}
}
