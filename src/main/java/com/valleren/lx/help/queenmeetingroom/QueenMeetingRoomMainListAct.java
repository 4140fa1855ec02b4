/*
 * Adapts the chat-room list screen to queen meeting rooms: room lists come from
 * QueenMeetingRoomApi, and users whose direct gender is 2 are kept to their own room. Entering a
 * room first passes this queen check. If another chat session is running in a different room, a
 * confirmation dialog then holds the runnable that opens the new one. Creating a room shows a
 * loading dialog, and CreateRoomListener reports the result back as handler messages. The stored
 * queen room id decides whether the create button offers a new room or a return to the existing
 * one.
 */
package com.valleren.lx.help.queenmeetingroom;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import com.valleren.lianxi.LXApplication;
import com.valleren.lx.help.R;
import com.valleren.lx.help.chatroom.ChatRoom;
import com.valleren.lx.help.chatroom.ChatRoomApi;
import com.valleren.lx.help.chatroom.ChatRoomMainListAct;
import com.valleren.thirdpartylibs.download.ChatRoomSession;
import com.valleren.util.CommonHelper;
import com.valleren.util.TextUtil;
import com.valleren.view.LXDialog;
import com.valleren.view.TopBar;

public class QueenMeetingRoomMainListAct extends ChatRoomMainListAct {

	// Returns true when the queen is kept out of the room and a dialog was shown instead
	private boolean canEnterRoom(long roomId) {
		boolean bool = true;
		boolean hasQueenRoom = QueenMeetingRoomApi.hasQueenRoom();
		if (QueenMeetingRoomApi.isMyQueenRoom(roomId)) {
			bool = false;
		} else if (hasQueenRoom) {
			LXDialog dialog = new LXDialog(context, "",
					"女王大人，你的会客厅还在呢。");
			dialog.setPositiveText("回会客厅");
			dialog.setNegativeText("取消");
			dialog.setButtonListener(new MainListOkListener(this));
			dialog.show();
		} else {
			LXDialog dialog = new LXDialog(context, "",
					"女王只能在自己的会客厅会见臣子。");
			dialog.setPositiveText("创建");
			dialog.setNegativeText("取消");
			dialog.setButtonListener(new MainListCancelListener(this));
			dialog.show();
		}
		return bool;
	}

	/**
	 * Looks up the stored queen room among the loaded nearby rooms and enters the first match.
	 * With no valid id or no match it shows an invalid-room toast.
	 */
	final void enterQueenRoom() {
		long roomId = QueenMeetingRoomApi.getQueenRoomId();
		if(roomId>0){
			for (int i = 0; i < nearbyRooms.size(); i++) {
				ChatRoom room = nearbyRooms.get(i);
				if (room.getRoomId() == roomId) {
					enterChatRoom(room, false);
					return;
				}
			}
			Toast.makeText(context, "无效的会客厅", Toast.LENGTH_SHORT).show();
		}else{
			Toast.makeText(context, "无效的会客厅", Toast.LENGTH_SHORT).show();
		}
	}

	private void askReturnToQueenRoom() {
		LXDialog dialog = new LXDialog(context, "", "是否返回您的女王会客厅",
				LXDialog.MODE.NORMAL);
		dialog.setButtonListener(new ReturnToQueenRoomDialogListener(this));
		dialog.show();
	}

	final void showDuplicateCreateTip() {
		Toast.makeText(context, "无法重复创建女王会客厅", Toast.LENGTH_SHORT).show();
	}

	/**
	 * Set in initTopBar and read by TopBarClickListener, so it stays false until the top bar is
	 * set up.
	 */
	boolean isQueen = false;

	private boolean isQueenUser() {
		return LXApplication.getInstance().getDirectGender() == 2;
	}

	@Override
	protected void enterChatRoom(final ChatRoom room, final boolean isNearby) {
		// Non-queen users always continue; a queen continues only into her own room, since
		// canEnterRoom shows a dialog for any other.
		if (!isQueenUser() || !canEnterRoom(room.getRoomId())) {
			Runnable runnable = new ChatRoomDetailsOpener(this, room, isNearby);
			// Opens at once when no session is running or the room is the one last joined;
			// otherwise the same runnable waits on the confirmation dialog.
			if (!ChatRoomSession.getInstance().isRunning()
					|| (room.getRoomId() == ChatRoomApi.getLastRoomId())) {
				runnable.run();
			} else {
				String roomName = ChatRoomApi.getLastRoomCode();
				LXDialog dialog = new LXDialog(context, "提示\t",
						"您已在"
								+ CommonHelper.joinUrl("聊天室", roomName)
								+ (CommonHelper.getCurrentType() == 1
										|| CommonHelper.getCurrentType() == 2 ? "（7星8女）"
										: "") + "，是否选择退出？");
				dialog.setButtonListener(new EnterRoomDialogListener(this,
						runnable));
				dialog.show();
			}
		}
	}

	@Override
	protected void showAutoExitDialog(String roomCode) {
		LXDialog dialog = new LXDialog(context, "提示", "您超过3分钟未发言，已自动退出"
				+ CommonHelper.joinUrl("会客厅", roomCode), LXDialog.MODE.SINGLE_OK);
		dialog.setButtonListener(new SingleOkDialogListener(this));
		dialog.show();
	}

	@Override
	protected void createChatRoom(String text) {
		if (TextUtil.isBlank(text)) {
			Toast.makeText(context, getString(R.string.chatroom_new_name_cant_empty),
					Toast.LENGTH_SHORT).show();
			return;
		}
		// The loading dialog is shown only after the blank check, so an empty name returns without
		// one.
		CommonHelper.showDialogWithText("创建中...", loadingDialog);

		// Reading the location may throw; the failure is reported as message 10018, the same code
		// CreateRoomListener sends on a network error.
		try {
			double lat = locationHelper.getLatitude();
			double lng = locationHelper.getLongitude();
			QueenMeetingRoomApi.createChatRoom(context, accountId, text, lat,
					lng, null, null,new CreateRoomListener(this,text));
		} catch (Exception e) {
			handler.sendEmptyMessage(10018);
		}
	}

	/**
	 * An empty override, so the base screen's guide implementation does not run here.
	 */
	@Override
	protected void showGuide() {
	}

	@Override
	protected void loadChatRooms() {
		QueenMeetingRoomApi.getHistory(context, new RoomListUpdateCallback(this));
	}

	@Override
	protected void loadNearbyRooms() {
		try {
			double lat = locationHelper.getLatitude();
			double lng = locationHelper.getLongitude();
			QueenMeetingRoomApi.searchChatRooms(context, lat, lng, new RoomListLoadCallback(this));
		} catch (Exception e) {
			handler.sendEmptyMessage(10018);
		}
	}

	@Override
	protected void initTopBar() {
		// The same gender test as isQueenUser, stored for the top-bar click listener; only a queen
		// gets the add button.
		isQueen = LXApplication.getInstance().getDirectGender() == 2;
		topBar = (TopBar) findViewById(R.id.topbar);
		topBar.setupBar("女王会客厅", true, false, isQueen);
		if (isQueen) {
			topBar.setButtonBackgrounds(0, 0, R.drawable.topbar_add_icon);
		}
		topBar.setmListener(new TopBarClickListener(this));
	}

	@Override
	protected void showCreateDialog() {
		// With a recorded queen room, the create button asks to return to it instead of offering a
		// new one.
		if (QueenMeetingRoomApi.hasQueenRoom()) {
			askReturnToQueenRoom();
		} else {
			LXDialog createDialog = new LXDialog(context, "新建会客厅", null);
			EditText roomNameText = createDialog.getInputEdit();
			createDialog.setButtonListener(new InputDialogListener(this,roomNameText));
			createDialog.setCanceledOnTouchOutside(false);
			createDialog.show();
			// Focus is requested after show, so the input sits in a displayed window before the
			// keyboard is opened.
			roomNameText.setFocusable(true);
			roomNameText.setFocusableInTouchMode(true);
			roomNameText.requestFocus();
			showKeyboardDelayed(roomNameText);
			
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The location helper is initialized after base setup; createChatRoom and loadNearbyRooms
		// read coordinates from it.
		locationHelper.init(context);
	}
	
	
}
