package com.valleren.im;

import android.os.Message;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

import java.util.ArrayList;

/**
 * Relays a member list request to the settings activity's handler: an error sends 1005, and
 * success sends 1006 with the list given at construction, not the response text.
 */
class MemberListCallback implements RequestListener {
	final IMConverGroupSettingAct activity;
	final ArrayList list;

	MemberListCallback(IMConverGroupSettingAct act, ArrayList aInt) {
		activity = act;
		list = aInt;
	}

	@Override
	public void onError(LXHTTPException e) {
		activity.handler.sendEmptyMessage(1005);
	}

	@Override
	public void onComplete(String result) {
		Message msg = new Message();
		msg.what = 1006;
		msg.obj = list;
		activity.handler.sendMessage(msg);
	}
}
