/*
 * Dispatches the meeting room screen's broadcasts: it strips the package prefix from the action,
 * then calls the matching CustomImConverDetailsAct method or fragment refresh. Nothing is handled
 * while the activity is inactive or when the action is null. Room entry waits for the views of the
 * three fragments: ACTION_INIT_OVER reposts itself every 50 ms until they exist, and only then
 * enters the room and starts the timer. IM broadcasts are matched on the full action and room
 * actions on the stripped name. Pushed messages arrive as a NewIMIQ whose JSON array is unpacked
 * into one IM per element.
 */
package com.valleren.lx.help.meetingroom;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valleren.im.IM;
import com.valleren.xmpp.NewIMIQ;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The room screen's actions, sent by the room manager, the pages and the message service; and the
 * messages pushed to the user (com.valleren.message.receiver), each handed to the screen.
 */
final class ActionReceiver extends BroadcastReceiver {
	/**
	 * Actions starting with this prefix are matched by their suffix, so
	 * "com.valleren.lx.help.meetingroom.ACTION_JUMP_SCR" and "ACTION_JUMP_SCR" reach the same
	 * branch.
	 */
	private static final String PREFIX = "com.valleren.lx.help.meetingroom.";
	final CustomImConverDetailsAct activity;

	ActionReceiver(CustomImConverDetailsAct activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(final Context context, final Intent intent) {
		String action = intent.getAction();
		// An inactive activity drops the broadcast entirely, and a delayed ACTION_INIT_OVER retry
		// also stops here once the activity is no longer active.
		if (action == null || !activity.active) {
			return;
		}
		String name = action.startsWith(PREFIX) ? action.substring(PREFIX.length()) : action;
		if (name.equals("ACTION_INIT_OVER")) {
			if (activity.roomInfoFrag.getView() == null || activity.mainFrag.getView() == null
					|| activity.viseFrag.getView() == null) {
				// the pager makes its pages at its first layout: the room is shown on them after it
				activity.handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						// The retry calls onReceive again with the same intent, so the active
						// check and the view checks run again, every 50 ms, until the views exist
						// or the activity is inactive.
						onReceive(context, intent);
					}
				}, 50L);
				return;
			}
			activity.onRoomEntered();
			activity.startTimer();
		} else if (name.equals("ACTION_JUMP_SCR")) {
			// With no scrIndex extra the pager moves to page 1.
			activity.viewPager.setCurrentItem(intent.getIntExtra("scrIndex", 1));
		} else if (name.equals("ACTION_START_JOINING_ROOM") || name.equals("ACTION_INSERT_QUEUE")) {
			activity.showMenu();
		} else if (name.equals("ACTION_START_LINING_UP")) {
			activity.sendQueueRequest(1, 0, 0);
		} else if (name.equals("ACTION_LINE_UP_DONE")) {
			activity.scheduleRoomRefresh();
		} else if (name.equals("ACTION_CHANGE_ROOM_MODE")) {
			// The mode comes from MeetingRoomManager, not from the intent. It is pushed to the
			// activity, the vise fragment setup and both fragments' status before the room UI is
			// redrawn.
			int mode = MeetingRoomManager.getInstance().getRoomMode();
			activity.setRoomMode(mode);
			activity.updateViseFragment();
			activity.mainFrag.setRoomMode(mode, false);
			activity.viseFrag.updateRoomStatus(mode, false);
			activity.refreshRoomUI(mode);
		} else if (name.equals("ACTION_UPDATE_IM_DATA") || name.equals("ACTION_NOTIFY_DATA_SET_CHANGE")
				|| action.equals("com.valleren.message.receive.im") || action.equals("com.valleren.message.update.im")
				|| action.equals("com.valleren.message.clear.im")) {
			// All five actions refresh the same views: the main fragment's messages and avatars
			// and the vise fragment's messages. The three IM actions are compared with the full
			// action string, not the stripped name.
			activity.mainFrag.refreshMessages();
			activity.mainFrag.refreshAvatars();
			activity.viseFrag.refreshMessages();
		} else if (action.equals("com.valleren.message.receiver") && intent.getSerializableExtra("obj") instanceof NewIMIQ) {
			try {
				JSONArray ims = new JSONArray(((NewIMIQ) intent.getSerializableExtra("obj")).getJson());
				// Each element becomes one IM with type set to 1 and is passed to onImReceived
				// with its sender account. A JSON error ends the loop, but elements already passed
				// on stay delivered.
				for (int i = 0; i < ims.length(); i++) {
					IM im = new IM(ims.getJSONObject(i));
					im.setType(1);
					activity.onImReceived(im.getFromAccount(), im);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if (name.equals("ACTION_UPDATE_ROOM_SETTING") || name.equals("ACTION_UPDATE_FOCUS_AND_ONLINE_NUM")) {
			activity.loadRoomInfo();
		} else if (name.equals("ACTION_SHOW_TOAST")) {
			activity.showToast(intent.getStringExtra("msg"));
		} else if (name.equals("ACTION_SHOW_SEND_IM_FAILED")) {
			activity.showToast("发送失败");
		} else if (name.equals("ACTION_SHOW_DIALOG_NO_GOLD")) {
			activity.goToBuyGold();
		} else if (name.equals("ACTION_SEND_GIFT_TO_MASTER")) {
			activity.handleGiftResult(intent);
		} else if (name.equals("ACTION_SHOW_SEND_GIFT_TO_MASTER_VIEW")) {
			activity.mainFrag.showSendGiftPanel();
		} else if (name.equals("ACTION_SHOW_ANIMATION_MSG")) {
			activity.handleGiftNotice(intent);
		} else if (name.equals("ACTION_KICKED_BY_MASTER")) {
			// Kicks by the host and kicks for long silence reach the same handler, told apart only
			// by status 1 or 99.
			activity.onRoomStatusChanged(1);
		} else if (name.equals("ACTION_KICKED_LONG_TIME_NO_SAY")) {
			activity.onRoomStatusChanged(99);
		} else if (name.equals("ACTION_SHOW_GUIDE")) {
			String key = intent.getStringExtra("key");
			// The tip shows only while its key is unset or true in meeting_room_tips;
			// ConfirmSendCallback writes false under the key to stop it, and a missing key extra
			// skips it.
			if (key != null && activity.getSharedPreferences("meeting_room_tips", Context.MODE_PRIVATE).getBoolean(key, true)) {
				activity.handleSendResult(key);
			}
		} else if (name.equals("ACTION_UPDATE_GIFT_VIEW") || name.equals("ACTION_CHANGE_GIFT_NUM")
				|| name.equals("ACTION_REINIT_SEND_GIFT_BUTTON_WHEN_MASTER_IN_OR_OUT")) {
			// Gift view updates refresh only the main fragment's gift info.
			activity.mainFrag.refreshGiftInfo();
		}
	}
}
