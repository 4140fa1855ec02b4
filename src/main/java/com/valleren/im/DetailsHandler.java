/*
 * Handler for the conversation details activity with three codes: 1011 carries a file copy status
 * from SaveFileTask, 11111 applies the chat background string that ServerDataCallback stored in
 * draftSummary, and 1010 advances or ends voice playback progress.
 */
package com.valleren.im;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.valleren.lx.config.AppConstants;
import com.valleren.util.BitmapUtil;
import com.valleren.util.TextUtil;

class DetailsHandler extends Handler {
	final IMConverDetailsAct activity;

	DetailsHandler(IMConverDetailsAct act) {
		activity = act;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1011:
			// A status of zero or less shows the failure text; a positive one shows the success
			// text.
			if (((Integer) msg.obj).intValue() <= 0)
				Toast.makeText(activity.context, "下载失败", Toast.LENGTH_SHORT).show();
			else
				Toast.makeText(activity.context, "下载成功", Toast.LENGTH_SHORT).show();
			break;
		case 11111:
			// A numeric reply indexes the built-in backgrounds; any other reply is treated as an
			// image path and turned into a full URL.
			if (activity.draftSummary == null) {
				activity.unreadTotal = 0;
			} else if (IMConverDetailsAct.isNumeric(activity.draftSummary)) {
				int i = Integer.parseInt(activity.draftSummary);
				if ((i >= 0)
						&& (i < ChatBackgrounds.chatBackgroundsAlt.length)) {
					activity.unreadTotal = ChatBackgrounds.chatBackgroundsAlt[i];
					activity.backgroundBitmap = BitmapUtil.readBitmap(
							activity.context,
							activity.unreadTotal, null);
					activity.backgroundView
							.setImageBitmap(activity.backgroundBitmap);
					activity.backgroundView.setVisibility(View.VISIBLE);
					ChatBackgrounds.selectedBackground = i;
				} else if ((i == 200) ||( activity.loadBackgroundOnStart == true) ) {
					activity.showDefaultBackground();
				}else{
					activity.backgroundView.setVisibility(View.GONE);
				}
			} else {
				String url = TextUtil.buildImageUrls(activity.draftSummary,AppConstants.serverBaseUrl);
				activity.loadImageInto(activity.backgroundView,
						url);
				ChatBackgrounds.selectedBackground = -1;
			}
			break;
		case 1010:
			// With voiceDelay 120, progress goes 50, 100, 150, and playback stops on the third
			// message since 150 exceeds 120.
			if (activity.voiceDelay >= activity.voiceProgress) {
				activity.voiceProgress += 50;
				activity.handler.postDelayed(activity.voicePlayThread, 50);
			} else {
				activity.pauseVoicePlayback();
				activity.adapter.voicePlaying = false;
				activity.adapter.playingPosition = -1;
				activity.voiceProgress = 50;
				activity.adapter.notifyDataSetChanged();

				activity.scrollToLast();
			}
			break;
		}
		super.handleMessage(msg);
	}
}
