/*
 * Turns the flower balance result into handler messages: 1002 on success with the two amounts, and
 * 1004 on any error.
 */
package com.valleren.lx.help.contact;

import android.os.Message;

import com.valleren.flower.RichInfoListener;

import java.util.HashMap;

/**
 * Callback when getting flowers
 */
class FlowerCallback implements RichInfoListener {
	final ContactInfoDetailsAct activity;
	
	FlowerCallback(ContactInfoDetailsAct act){
		this.activity = act;
	}

	@Override
	public void onError() {
		activity.handler.sendEmptyMessage(1004);
	}

	@Override
	public void onSuccess(HashMap<String, Object> arg0, String arg1) {
		try {
			Message m = Message.obtain();
			m.what = 1002;
			// The values are read with toString and parsed, so {"money_a":"12","useful_pool":"3"}
			// gives arg1 12 and arg2 3. A missing key or a non-integer value lands in the catch
			// block and sends 1004.
			m.arg1 = Integer.parseInt(arg0.get("money_a").toString());
			m.arg2 = Integer.parseInt(arg0.get("useful_pool").toString());
			activity.handler.sendMessage(m);
		} catch (Exception e) {
			activity.handler.sendEmptyMessage(1004);
		}
	}

}
