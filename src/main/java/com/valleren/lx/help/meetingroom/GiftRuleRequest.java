/*
 * One-shot request builder: set the rule type, minimum value and listener, then call request. It
 * posts those values together with the room id and request code to RoomApi.GIFT_RULE_URL.
 */
package com.valleren.lx.help.meetingroom;

import android.content.Context;

import com.valleren.net.NetRequest;
import com.valleren.net.RequestListener;
import com.valleren.net.RequestParams;

/**
 * Sets the gift a member must bring to speak in a room: rule 0 gifts required from the given
 * minimum value, rule 1 none.
 */
public class GiftRuleRequest {
	private final Context context;
	private final int requestCode;
	private int ruleType;
	private int minValue;
	private RequestListener listener;

	public GiftRuleRequest(Context context, int requestCode) {
		this.context = context;
		this.requestCode = requestCode;
	}

	public void setRuleType(int ruleType) {
		this.ruleType = ruleType;
	}

	public void setMinValue(int minValue) {
		this.minValue = minValue;
	}

	public void setListener(RequestListener listener) {
		this.listener = listener;
	}

	/**
	 * Reads the fields at call time, so the setters must run first. A field never set is sent as
	 * 0, and an unset listener stays null.
	 */
	public void request(long roomId) {
		RequestParams params = new RequestParams();
		params.add("requestCode", requestCode);
		params.add("roomId", roomId);
		params.add("ruleType", ruleType);
		params.add("minValue", minValue);
		NetRequest.postWithListener(context, RoomApi.GIFT_RULE_URL, params, listener);
	}
}
