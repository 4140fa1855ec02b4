/*
 * Serves two owners, chosen by constructor. As a request listener for the room screen it settles a
 * queue action, and as a top bar listener for the announcement screen it closes the screen or
 * sends. Each path uses only its own owner, and the other field is null.
 */
package com.valleren.lx.help.meetingroom;

import android.view.View;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;
import com.valleren.util.LogUtil;
import com.valleren.view.ThreeButtonListener;

/**
 * The room's answer to a queue action (jump the queue, wait, watch), which may cost a gift, puts the
 * user in their new place; on the announcement screen, the top bar's publish button sends it.
 */
final class SendGiftCallback implements RequestListener, ThreeButtonListener {
	final CustomImConverDetailsAct activity;
	final int action;
	final PreviewAct preview;

	SendGiftCallback(CustomImConverDetailsAct activity, int action) {
		this.activity = activity;
		this.action = action;
		this.preview = null;
	}

	SendGiftCallback(PreviewAct preview) {
		this.activity = null;
		this.action = 0;
		this.preview = preview;
	}

	@Override
	public void onComplete(String result) {
		final org.json.JSONObject json = RoomApi.parse(result);
		// The send is marked done first, on success, failure and error alike.
		MeetingRoomManager.getInstance().onSendDone();
		if (json.optInt("s") == 1) {
			// On success, the new join status is stored before the room refresh is scheduled.
			MeetingRoomManager.getInstance().setJoinStatus(json.optInt("joinStatus"));
			activity.scheduleRoomRefresh();
		} else {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Status -2 sends the user to buy gold; any other failure shows a toast.
					if (json.optInt("s") == -2) {
						activity.goToBuyGold();
					} else {
						LogUtil.showToast(activity, "操作失败");
					}
				}
			});
		}
	}

	@Override
	public void onError(LXHTTPException e) {
		MeetingRoomManager.getInstance().onSendDone();
	}

	@Override
	public void onButton1Click(View view) {
		preview.finish();
	}

	@Override
	public void onButton2Click(View view) {
	}

	@Override
	public void onButton3Click(View view) {
		preview.send();
	}
}
