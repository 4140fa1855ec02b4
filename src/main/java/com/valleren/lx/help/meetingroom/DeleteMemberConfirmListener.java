/*
 * Handles the confirm dialog for removing one member. Button 1 shows a deleting dialog and sends
 * the removal request, with this object as the request's listener. Each outcome then closes the
 * loading dialog through done. Success also reloads the member list, and any other outcome shows a
 * toast instead.
 */
package com.valleren.lx.help.meetingroom;

import android.os.Message;

import com.valleren.util.LogUtil;
import com.valleren.view.TwoButtonCallback;

/**
 * Confirms removing a member from the room: the server removes them, then the list is loaded
 * again.
 */
final class DeleteMemberConfirmListener implements TwoButtonCallback, MessageResultListener {
	final CustomImMemberListAct activity;
	final int position;

	DeleteMemberConfirmListener(CustomImMemberListAct activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onBtn1Click() {
		// The position is read from activity.members when the button is pressed, so it picks
		// whichever member sits there at that moment.
		activity.showDeletingDialog(position);
		MeetingRoomMemberRequest request = new MeetingRoomMemberRequest(activity, 1104);
		request.setListener(this);
		request.removeMembers(activity.roomId, String.valueOf(activity.members.get(position).getcAccountId()));
	}

	@Override
	public void onBtn2Click() {
	}

	@Override
	public void onSettingAction(int action) {
		// A settings action from the request is handled as a network failure: the dialog closes, a
		// toast shows, and the list is not reloaded.
		done("网络不给力");
	}

	@Override
	public void onMessageResult(int what, Message msg) {
		done(null);
		activity.requestMembers();
	}

	@Override
	public void onMessageFailed(int what, Message msg) {
		done("删除失败");
	}

	/**
	 * Shared ending for every outcome. It closes the loading dialog only if one exists, and a null
	 * error means success, so no toast is shown.
	 */
	private void done(String error) {
		if (activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
		}
		if (error != null) {
			LogUtil.showToast(activity, error);
		}
	}
}
