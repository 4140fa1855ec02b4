/*
 * Keeps the current account's chat-background settings and sends background choices to the server.
 * The settings object is loaded in the constructor for the account. Saving adds an entry and
 * writes the whole object back to that account's file, and applying tags the entry with chat ids
 * first. Uploading builds its own request.
 */
package com.valleren.im;

import android.content.Context;
import android.util.Log;

import com.valleren.lianxi.LXApplication;
import com.valleren.lx.config.AppConstants;
import com.valleren.model.ChatBackgroud;
import com.valleren.model.ChatBackgroundInfo;
import com.valleren.net.NetRequest;
import com.valleren.net.RequestParams;

public class ChatBackgroundManager {
	ResultListener listener;
	Context context;
	private ChatBackgroundInfo backgroundInfo;
	private boolean ready;

	ChatBackgroundManager(Context context) {
		this.context = context;
		loadBackground();
	}

	private void loadBackground() {
		backgroundInfo = ChatBackgroundInfo.getInstance(context,
				getAccountId());
	}

	private long getAccountId() {
		return LXApplication.getInstance().getAccountId();
	}

	/**
	 * When the constructor's load left the field null, a fresh instance is returned without being
	 * stored, so each such call fetches again.
	 */
	public ChatBackgroundInfo getBackgroundInfo() {
		if (backgroundInfo == null) {
			return ChatBackgroundInfo.getInstance(context,
					getAccountId());
		}
		return backgroundInfo;
	}

	public void setListener(ResultListener listener) {
		this.listener = listener;
	}

	public void saveBackground(ChatBackgroud background) {
		if (background != null) {
			backgroundInfo.addChatBackgroundInfo(background);
			ChatBackgroundInfo.saveToFile(context, getAccountId(),
					backgroundInfo);
		}
	}

	public void applyBackground(ChatBackgroud background, long sAccountId,
			long gAccountId) {
		// Both ids are set on the entry before saving, so the stored entry records which single
		// chat or group it belongs to.
		background.setS_accountId(sAccountId);
		background.setG_accountId(gAccountId);
		saveBackground(background);
		backgroundInfo.showAllChatBackgroundInfo();
	}

	public void uploadBackground(ChatBackgroud background, long sAccountId,
			long gAccountId, String filePath) {
		long mType;
		String url = AppConstants.apiBaseUrl + "message/setChatBackground.jsp";
		RequestParams params = new RequestParams();
		params.add("accountId", getAccountId());
		if (LXApplication.getInstance().getCurrentOfficeId() < 0) {
			// mType is the absolute value of the current office id: an office id of -7 and one of
			// 7 both send 7.
			mType = -LXApplication.getInstance().getCurrentOfficeId();
		} else {
			mType = LXApplication.getInstance().getCurrentOfficeId();
		}
		params.add("mType", mType);
		// showAccountId or groupId is sent only when that id is positive and the other is not;
		// with both positive, or both zero or less, neither is added.
		if (sAccountId > 0 && gAccountId <= 0) {
			params.add("showAccountId", sAccountId);
		}
		if (gAccountId > 0 && sAccountId <= 0) {
			params.add("groupId", gAccountId);
		}
		params.add("filePath", filePath);
		Log.v("TAG", url);
		Log.v("TAG", mType + "");
		
		// UploadCallback broadcasts the result once the request has completed.
		NetRequest.postWithParams(context, url, params, new UploadCallback(
				this));
	}

	public void setReady(boolean ready) {
		this.ready = ready;
	}
}
