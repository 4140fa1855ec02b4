/*
 * One object serves both steps of a report. As the dialog's listener, it sends the picked index as
 * the reason and passes itself as the request listener. It then toasts "submitted" on the UI
 * thread for status 1 and "failed" otherwise, while a network error shows nothing.
 */
package com.valleren.lx.help.meetingroom;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;
import com.valleren.util.LogUtil;
import com.valleren.view.ItemSelectListener;

/**
 * A reason picked for reporting the room: the report goes to the server.
 */
final class ReportDialogCallback implements ItemSelectListener, RequestListener {
	final MeetingRoomSettingsAct activity;

	ReportDialogCallback(MeetingRoomSettingsAct activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(int index) {
		RoomApi.reportRoom(activity, activity.roomId, index, this);
	}

	@Override
	public void onComplete(final String result) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				LogUtil.showToast(activity, RoomApi.status(result) == 1 ? "举报已提交" : "举报失败");
			}
		});
	}

	@Override
	public void onError(LXHTTPException e) {
	}
}
