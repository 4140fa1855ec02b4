/*
 * Saves the server path returned after an image upload as the room's logo through a settings
 * request; an upload error only shows a message.
 */
package com.valleren.lx.help.meetingroom;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

/**
 * The new logo is uploaded: the room takes the path the server keeps it under.
 */
final class ImageUploadCallback implements RequestListener {
	final CustomImSettingAct activity;
	final String path;

	ImageUploadCallback(CustomImSettingAct activity, String path) {
		this.activity = activity;
		this.path = path;
	}

	@Override
	public void onComplete(String savedPath) {
		// submit targets activity.room when it is set, else the current room through
		// getRoomId(CustomImRoom); FieldTextCallback receives the field name "logo" and the saved
		// path.
		MeetingRoomSettingRequest request = new MeetingRoomSettingRequest(activity, 0);
		request.setLogo(savedPath);
		request.setCallback(new FieldTextCallback(activity, "logo", savedPath));
		request.submit(MeetingRoomManager.getInstance().getRoomId(activity.room));
	}

	@Override
	public void onError(LXHTTPException e) {
		activity.showMessage("上传失败");
	}
}
